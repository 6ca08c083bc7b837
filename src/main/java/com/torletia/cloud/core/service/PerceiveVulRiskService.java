package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.PerceiveVulRisk;

import java.util.List;
import java.util.Map;

/**
 * The perceived vul risks of the nodes (table perceive_vul_risk).
 */
public interface PerceiveVulRiskService {
    /**
     * Condition key: nodeId; an absent key does not filter.
     */
    List<PerceiveVulRisk> findByCondition(Map<String, Object> condition);
}
