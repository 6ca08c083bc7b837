/*
 * Looks up the single log detail record for an event id by delegating to LogDetailDAO, with no
 * processing of its own.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.LogDetailDAO;
import com.torletia.cloud.core.model.entity.LogDetail;
import com.torletia.cloud.core.service.LogDetailService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LogDetailServiceImpl implements LogDetailService {

    @Autowired
    private LogDetailDAO logDetailDAO;

    @Override
    public LogDetail findByEventId(Integer eventId) {
        return logDetailDAO.selectByEventId(eventId);
    }
}
