/*
 * Passes a condition map to UserRuleDockerDAO.selectByCondition and returns its rows unchanged.
 * Which keys filter the rows is defined by the DAO's query.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.UserRuleDockerDAO;
import com.torletia.cloud.core.model.entity.UserRuleDocker;
import com.torletia.cloud.core.service.UserRuleDockerService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserRuleDockerServiceImpl implements UserRuleDockerService {

    @Autowired
    private UserRuleDockerDAO userRuleDockerDAO;

    @Override
    public List<UserRuleDocker> findByCondition(Map<String, Object> condition) {
        return userRuleDockerDAO.selectByCondition(condition);
    }
}
