package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.PerceiveNetRisk;

import java.util.List;
import java.util.Map;

/**
 * The perceived net risks of the nodes (table perceive_net_risk).
 */
public interface PerceiveNetRiskService {
    /**
     * Condition key: nodeId; an absent key does not filter.
     */
    List<PerceiveNetRisk> findByCondition(Map<String, Object> condition);
}
