package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeStartupItem;

import java.util.List;

/**
 * The start-up items last fetched from each node's agent.
 */
public interface NodeStartupItemService {

    void save(NodeStartupItem entity);

    void deleteByNodeId(String nodeId);

    /**
     * One node's start-up items; key matched in the entry and the image path; order name (entry), path
     * (image_path), publisher or status (else by id), sort asc or desc; all null gives them all.
     */
    List<NodeStartupItem> findByNodeId(String nodeId, String key, String order, String sort);
}
