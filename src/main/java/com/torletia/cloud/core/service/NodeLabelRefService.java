package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeLabelRef;

import java.util.List;

/**
 * Which labels each node carries.
 */
public interface NodeLabelRefService {

    List<NodeLabelRef> findByLabelIds(List<String> labelIds);

    List<NodeLabelRef> findByNodeId(String nodeId);

    /**
     * The ids of the nodes carrying a label whose name contains key.
     */
    List<String> findIdBykey(String key);

    List<String> findLabelIdsByNodeId(String nodeId);

    List<String> findNodeIdsByLabelIds(List<String> labelIds);
}
