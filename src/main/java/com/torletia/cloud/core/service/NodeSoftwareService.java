package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeSoftware;

import java.util.List;

/**
 * The software last fetched from each node's agent.
 */
public interface NodeSoftwareService {

    void save(NodeSoftware entity);

    void deleteByNodeId(String nodeId);

    /**
     * One node's software; key matched in the name and the publisher; order name, publisher, version
     * or install_path (else by id), sort asc or desc.
     */
    List<NodeSoftware> findByNodeId(String nodeId, String key, String order, String sort);
}
