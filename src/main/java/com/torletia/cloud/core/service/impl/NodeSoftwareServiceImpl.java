/*
 * Stores, removes and lists NodeSoftware rows for a node through NodeSoftwareDAO. The two writes
 * run in Spring transactions that roll back on any Exception, checked ones included. The
 * node-scoped read passes its key, order and sort arguments straight to the DAO.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.core.dao.NodeSoftwareDAO;
import com.torletia.cloud.core.model.entity.NodeSoftware;
import com.torletia.cloud.core.service.NodeSoftwareService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NodeSoftwareServiceImpl implements NodeSoftwareService {

    @Autowired
    private NodeSoftwareDAO nodeSoftwareDAO;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(NodeSoftware entity) {
        nodeSoftwareDAO.insert(entity);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void deleteByNodeId(String nodeId) {
        // A MyBatis-Plus QueryWrapper equality on node_id lets one delete statement remove all of
        // the node's software rows.
        nodeSoftwareDAO.delete(new QueryWrapper<NodeSoftware>().eq("node_id", nodeId));
    }

    @Override
    public List<NodeSoftware> findByNodeId(String nodeId, String key, String order, String sort) {
        return nodeSoftwareDAO.selectByNodeId(nodeId, key, order, sort);
    }
}
