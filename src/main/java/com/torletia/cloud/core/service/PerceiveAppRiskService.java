package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.PerceiveAppRisk;

import java.util.List;
import java.util.Map;

/**
 * The perceived app risks of the nodes (table perceive_app_risk).
 */
public interface PerceiveAppRiskService {
    /**
     * Condition key: nodeId; an absent key does not filter.
     */
    List<PerceiveAppRisk> findByCondition(Map<String, Object> condition);
}
