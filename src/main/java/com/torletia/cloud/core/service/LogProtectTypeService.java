package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.LogProtectType;

import java.util.List;

/**
 * The protect-log categories (大类) and their types (小类).
 */
public interface LogProtectTypeService {

    /**
     * The names of the types under the category named eventType that the licence model modelId
     * opens (through its tenant administrator's role, descStr ZHGLY), by id.
     */
    List<String> getLogType(String modelId, String eventType);

    /**
     * The categories among the given type ids.
     */
    List<LogProtectType> getLogEventByIds(List<String> ids);
}
