package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.PerceiveVirusRisk;

import java.util.List;
import java.util.Map;

/**
 * The perceived virus risks of the nodes (table perceive_virus_risk).
 */
public interface PerceiveVirusRiskService {
    /**
     * Condition key: nodeId; an absent key does not filter.
     */
    List<PerceiveVirusRisk> findByCondition(Map<String, Object> condition);
}
