package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeVuls;

import java.util.List;
import java.util.Map;

/**
 * Vulnerability scan counts per node.
 */
public interface NodeVulsService {

    /**
     * Condition keys: nodeIds (list); an absent key does not filter.
     */
    List<NodeVuls> findByCondition(Map<String, Object> condition);
}
