package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeRefresh;

/**
 * When each kind of a node's system information was last fetched (type: Const.MACHINE_DETAILS ...
 * Const.HOST_STARTUP).
 */
public interface NodeRefreshService {

    void save(NodeRefresh nodeRefresh);

    void deleteByNodeIdAndType(String nodeId, int type);

    /**
     * null when that kind was never fetched for the node.
     */
    NodeRefresh findByNodeIdAndType(String nodeId, int type);
}
