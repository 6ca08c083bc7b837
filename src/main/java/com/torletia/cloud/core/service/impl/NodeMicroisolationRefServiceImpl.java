/*
 * Returns the node-to-microisolation link rows of one node id, read straight from
 * NodeMicroisolationRefDAO.selectByNodeId. No filtering, ordering or checks are added here.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.NodeMicroisolationRefDAO;
import com.torletia.cloud.core.model.entity.NodeMicroisolationRef;
import com.torletia.cloud.core.service.NodeMicroisolationRefService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NodeMicroisolationRefServiceImpl implements NodeMicroisolationRefService {

    @Autowired
    private NodeMicroisolationRefDAO nodeMicroisolationRefDAO;

    @Override
    public List<NodeMicroisolationRef> findByNodeId(String nodeId) {
        return nodeMicroisolationRefDAO.selectByNodeId(nodeId);
    }
}
