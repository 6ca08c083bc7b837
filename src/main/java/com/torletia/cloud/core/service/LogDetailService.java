package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.LogDetail;

/**
 * The handling suggestions of the protect-log event ids.
 */
public interface LogDetailService {

    /**
     * null when the event id has none.
     */
    LogDetail findByEventId(Integer eventId);
}
