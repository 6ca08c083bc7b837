package com.torletia.cloud.core.service;

/**
 * A node's entries of the registration information.
 */
public interface NodeRegistRefService {

    void deleteByNodeId(String nodeId);
}
