package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeModelRef;

import java.util.List;
import java.util.Map;

/**
 * The licence models a node takes.
 */
public interface NodeModelRefService {

    /**
     * Key nodeId.
     */
    List<NodeModelRef> findByCondition(Map<String, Object> condition);
}
