package com.torletia.cloud.core.service;

import java.util.List;
import java.util.Map;

/**
 * Which function modules each licence role reaches.
 */
public interface ModelRoleRefService {

    /**
     * Key roleIds; the ids of the modules those roles reach, each once.
     */
    List<String> findModelIdsByCondition(Map<String, Object> condition);
}
