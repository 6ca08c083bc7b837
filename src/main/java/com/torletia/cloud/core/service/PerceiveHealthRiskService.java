package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.PerceiveHealthRisk;

import java.util.List;
import java.util.Map;

/**
 * The perceived health risks of the nodes (table perceive_health_risk).
 */
public interface PerceiveHealthRiskService {
    /**
     * Condition key: nodeId; an absent key does not filter.
     */
    List<PerceiveHealthRisk> findByCondition(Map<String, Object> condition);
}
