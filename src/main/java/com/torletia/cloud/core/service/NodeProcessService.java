package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeProcess;

import java.util.List;

/**
 * The processes last fetched from each node's agent.
 */
public interface NodeProcessService {

    void save(NodeProcess entity);

    void deleteByNodeId(String nodeId);

    /**
     * One node's processes; key matched in the name and the path; order name, path, cpu_used,
     * command_line, start_time, pname or user (else by id), sort asc or desc.
     */
    List<NodeProcess> findByNodeId(String nodeId, String key, String sort, String order);
}
