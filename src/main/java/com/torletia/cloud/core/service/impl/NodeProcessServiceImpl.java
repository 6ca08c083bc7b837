/*
 * Stores and reads a node's process rows: it inserts one row, deletes all rows whose node_id
 * matches, and lists a node's rows filtered by key and sorted.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.core.dao.NodeProcessDAO;
import com.torletia.cloud.core.model.entity.NodeProcess;
import com.torletia.cloud.core.service.NodeProcessService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NodeProcessServiceImpl implements NodeProcessService {

    @Autowired
    private NodeProcessDAO nodeProcessDAO;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(NodeProcess entity) {
        nodeProcessDAO.insert(entity);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void deleteByNodeId(String nodeId) {
        nodeProcessDAO.delete(new QueryWrapper<NodeProcess>().eq("node_id", nodeId));
    }

    /**
     * This method receives sort before order but passes order before sort to selectByNodeId, so
     * callers must follow this method's parameter order, not the DAO's.
     */
    @Override
    public List<NodeProcess> findByNodeId(String nodeId, String key, String sort, String order) {
        return nodeProcessDAO.selectByNodeId(nodeId, key, order, sort);
    }
}
