/*
 * Reads operation log types: the type strings for a model id and event type, and the full
 * LogOperationType rows for a list of ids. Both come straight from LogOperationTypeDAO, with no
 * filtering or caching here.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.LogOperationTypeDAO;
import com.torletia.cloud.core.model.entity.LogOperationType;
import com.torletia.cloud.core.service.LogOperationTypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LogOperationTypeServiceImpl implements LogOperationTypeService {

    @Autowired
    private LogOperationTypeDAO logOperationTypeDAO;

    @Override
    public List<String> getLogType(String modelId, String eventType) {
        return logOperationTypeDAO.selectLogType(modelId, eventType);
    }

    @Override
    public List<LogOperationType> getLogEventByIds(List<String> ids) {
        return logOperationTypeDAO.selectLogEventByIds(ids);
    }
}
