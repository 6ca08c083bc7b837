/*
 * Passes a caller-built condition map to LogProtectRoleRefDAO and returns the log ids it selects;
 * the keys the map may carry are whichever ones that DAO's query reads.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.LogProtectRoleRefDAO;
import com.torletia.cloud.core.service.LogProtectRoleRefService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LogProtectRoleRefServiceImpl implements LogProtectRoleRefService {

    @Autowired
    private LogProtectRoleRefDAO logProtectRoleRefDAO;

    @Override
    public List<String> findLogIdsByCondition(Map<String, Object> condition) {
        return logProtectRoleRefDAO.selectLogIdsByCondition(condition);
    }
}
