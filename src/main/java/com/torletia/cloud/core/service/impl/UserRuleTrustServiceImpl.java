/*
 * Passes a condition map to UserRuleTrustDAO.selectByCondition and returns its rows unchanged.
 * Which keys filter the rows is defined by the DAO's query.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.UserRuleTrustDAO;
import com.torletia.cloud.core.model.entity.UserRuleTrust;
import com.torletia.cloud.core.service.UserRuleTrustService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserRuleTrustServiceImpl implements UserRuleTrustService {

    @Autowired
    private UserRuleTrustDAO userRuleTrustDAO;

    @Override
    public List<UserRuleTrust> findByCondition(Map<String, Object> condition) {
        return userRuleTrustDAO.selectByCondition(condition);
    }
}
