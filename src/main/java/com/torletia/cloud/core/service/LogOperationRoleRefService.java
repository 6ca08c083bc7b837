package com.torletia.cloud.core.service;

import java.util.List;
import java.util.Map;

/**
 * Which operation-log categories and types each licence role may see.
 */
public interface LogOperationRoleRefService {

    /**
     * Key roleIds; the ids of the categories and types those roles see, each once.
     */
    List<String> findLogIdsByCondition(Map<String, Object> condition);
}
