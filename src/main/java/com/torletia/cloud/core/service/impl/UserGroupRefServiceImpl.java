/*
 * Removes user-to-group links through the MyBatis-Plus delete of UserGroupRefDAO.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.core.dao.UserGroupRefDAO;
import com.torletia.cloud.core.model.entity.UserGroupRef;
import com.torletia.cloud.core.service.UserGroupRefService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserGroupRefServiceImpl implements UserGroupRefService {

    @Autowired
    private UserGroupRefDAO userGroupRefDAO;

    @Override
    public void batchDeleteByGroupIds(List<String> groupIds) {
        // Issues one DELETE with group_id IN the given ids. group_id is the table column name, not
        // the entity field.
        userGroupRefDAO.delete(new QueryWrapper<UserGroupRef>().in("group_id", groupIds));
    }
}
