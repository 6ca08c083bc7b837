/*
 * Reads protection log types: the type strings for a model id and event type, and the full
 * LogProtectType rows for a list of ids. Both come straight from LogProtectTypeDAO, with no
 * filtering or caching here.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.LogProtectTypeDAO;
import com.torletia.cloud.core.model.entity.LogProtectType;
import com.torletia.cloud.core.service.LogProtectTypeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LogProtectTypeServiceImpl implements LogProtectTypeService {

    @Autowired
    private LogProtectTypeDAO logProtectTypeDAO;

    @Override
    public List<String> getLogType(String modelId, String eventType) {
        return logProtectTypeDAO.selectLogType(modelId, eventType);
    }

    @Override
    public List<LogProtectType> getLogEventByIds(List<String> ids) {
        return logProtectTypeDAO.selectLogEventByIds(ids);
    }
}
