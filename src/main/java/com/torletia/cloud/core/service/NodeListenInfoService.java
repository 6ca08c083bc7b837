package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeListenInfo;

import java.util.List;

/**
 * The listening ports last fetched from each node's agent.
 */
public interface NodeListenInfoService {

    void save(NodeListenInfo entity);

    void deleteByNodeId(String nodeId);

    /**
     * One node's ports; key matched in the port and the process; order port, process, protocol or
     * bindip (else by id), sort asc or desc.
     */
    List<NodeListenInfo> findByNodeId(String nodeId, String key, String sort, String order);
}
