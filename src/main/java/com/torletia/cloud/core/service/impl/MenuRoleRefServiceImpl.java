/*
 * Maintains the links between roles and menu ids: it reads a role's menu ids, deletes all links of
 * a role, and inserts one link at a time.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.MenuRoleRefDAO;
import com.torletia.cloud.core.model.entity.MenuRoleRef;
import com.torletia.cloud.core.service.MenuRoleRefService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MenuRoleRefServiceImpl implements MenuRoleRefService {

    @Autowired
    private MenuRoleRefDAO menuRoleRefDAO;

    @Override
    public List<Integer> findMenuIdByRoleId(String roleId) {
        return menuRoleRefDAO.selectMenuIdsByRoleId(roleId);
    }

    /**
     * delByRoleId and save each run in a transaction that also rolls back on checked exceptions.
     * Under Spring's default propagation they join a transaction the caller already has open, so a
     * delete followed by inserts inside one caller transaction commits or rolls back as a unit.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delByRoleId(String roleId) {
        menuRoleRefDAO.deleteByRoleId(roleId);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(MenuRoleRef menuRoleRef) {
        menuRoleRefDAO.insert(menuRoleRef);
    }
}
