package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.RiskItem;

import java.util.List;
import java.util.Map;

/**
 * Risk items found on nodes by the risk assessment (type 0 weak password, 1 system, 2 process,
 * 3 port, 4 resource, 5 DNS history).
 */
public interface RiskItemService {

    /**
     * Condition keys: nodeIds (list), type; an absent key does not filter.
     */
    List<RiskItem> findByCondition(Map<String, Object> condition);

    /**
     * The items of one type (0 password, 1 system, 2 process, 3 port, 4 resource, 5 DNS) on a node.
     */
    List<RiskItem> findByNodeIdAndType(String nodeId, Integer type);

    /**
     * Replaces the node's items of the type by the descriptions an assessment found.
     */
    void replace(String nodeId, Integer type, List<String> descs);
}
