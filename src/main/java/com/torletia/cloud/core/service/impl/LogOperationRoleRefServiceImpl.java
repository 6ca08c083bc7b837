/*
 * Passes a caller-built condition map to LogOperationRoleRefDAO and returns the log ids it
 * selects; the keys the map may carry are whichever ones that DAO's query reads.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.LogOperationRoleRefDAO;
import com.torletia.cloud.core.service.LogOperationRoleRefService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LogOperationRoleRefServiceImpl implements LogOperationRoleRefService {

    @Autowired
    private LogOperationRoleRefDAO logOperationRoleRefDAO;

    @Override
    public List<String> findLogIdsByCondition(Map<String, Object> condition) {
        return logOperationRoleRefDAO.selectLogIdsByCondition(condition);
    }
}
