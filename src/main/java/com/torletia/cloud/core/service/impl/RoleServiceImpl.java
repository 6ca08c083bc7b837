/*
 * Manages roles through RoleDAO. Reads pass straight through, and each write runs in a transaction
 * that rolls back on any exception, checked ones too.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.RoleDAO;
import com.torletia.cloud.core.model.entity.Role;
import com.torletia.cloud.core.service.RoleService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RoleServiceImpl implements RoleService {

    @Autowired
    private RoleDAO roleDAO;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void saveRole(String name) {
        // The id is a fresh GUID from Utils, so a caller supplies only the name.
        roleDAO.insert(new Role(Utils.getGUID(), name));
    }

    @Override
    public List<Role> findByPage(PageRequest pageRequest) {
        return roleDAO.selectByPage(pageRequest);
    }

    @Override
    public Role findById(String id) {
        return roleDAO.select(id);
    }

    @Override
    public List<Role> findNotByCondition(Map<String, Object> condition) {
        // Returns the result of selectNotByCondition unchanged; which rows the condition excludes
        // is decided by the DAO's query.
        return roleDAO.selectNotByCondition(condition);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(String id) {
        roleDAO.delete(id);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(Role role) {
        roleDAO.update(role);
    }
}
