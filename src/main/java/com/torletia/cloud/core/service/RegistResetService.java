package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.RegistReset;

/**
 * Per node, whether its agent is to reset its registration information.
 */
public interface RegistResetService {

    /**
     * Null when the node has no row.
     */
    RegistReset findByNodeId(String nodeId);

    /**
     * Sets the reset flag of every row of the node.
     */
    void updateByNodeId(String nodeId, Integer reset);
}
