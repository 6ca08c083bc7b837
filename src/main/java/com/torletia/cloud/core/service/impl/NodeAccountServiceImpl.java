/*
 * Stores and reads a node's account rows: it inserts one row, deletes every row of a node, and
 * lists a node's rows filtered by key and sorted.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.core.dao.NodeAccountDAO;
import com.torletia.cloud.core.model.entity.NodeAccount;
import com.torletia.cloud.core.service.NodeAccountService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NodeAccountServiceImpl implements NodeAccountService {

    @Autowired
    private NodeAccountDAO nodeAccountDAO;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(NodeAccount entity) {
        nodeAccountDAO.insert(entity);
    }

    /**
     * Removes all rows whose node_id column equals nodeId, using a MyBatis-Plus wrapper. Together
     * with save it lets a caller replace a node's accounts, and it rolls back on checked
     * exceptions too.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void deleteByNodeId(String nodeId) {
        nodeAccountDAO.delete(new QueryWrapper<NodeAccount>().eq("node_id", nodeId));
    }

    @Override
    public List<NodeAccount> findByNodeId(String nodeId, String key, String order, String sort) {
        return nodeAccountDAO.selectByNodeId(nodeId, key, order, sort);
    }
}
