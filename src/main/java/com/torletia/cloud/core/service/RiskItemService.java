package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.RiskItem;

import java.util.List;
import java.util.Map;

/**
 * Risk items found on nodes by the risk assessment (type 0: weak password).
 */
public interface RiskItemService {

    /**
     * Condition keys: nodeIds (list), type; an absent key does not filter.
     */
    List<RiskItem> findByCondition(Map<String, Object> condition);
}
