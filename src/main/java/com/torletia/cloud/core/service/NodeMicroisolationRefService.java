package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeMicroisolationRef;

import java.util.List;

/**
 * Which micro-isolation policies apply to each node.
 */
public interface NodeMicroisolationRefService {

    List<NodeMicroisolationRef> findByNodeId(String nodeId);
}
