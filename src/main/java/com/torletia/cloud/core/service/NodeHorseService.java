package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeHorse;

import java.util.List;
import java.util.Map;

/**
 * Virus and web-shell scan counts per node and module (0 virus scan, 1 web-shell scan).
 */
public interface NodeHorseService {

    /**
     * Condition keys: nodeIds (list), module; an absent key does not filter.
     */
    List<NodeHorse> findByCondition(Map<String, Object> condition);
}
