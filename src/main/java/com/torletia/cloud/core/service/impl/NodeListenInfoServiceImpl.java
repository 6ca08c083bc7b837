/*
 * Stores and reads a node's listen info rows: it inserts one row, deletes all rows whose node_id
 * matches, and lists a node's rows filtered by key and sorted.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.core.dao.NodeListenInfoDAO;
import com.torletia.cloud.core.model.entity.NodeListenInfo;
import com.torletia.cloud.core.service.NodeListenInfoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NodeListenInfoServiceImpl implements NodeListenInfoService {

    @Autowired
    private NodeListenInfoDAO nodeListenInfoDAO;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(NodeListenInfo entity) {
        nodeListenInfoDAO.insert(entity);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void deleteByNodeId(String nodeId) {
        nodeListenInfoDAO.delete(new QueryWrapper<NodeListenInfo>().eq("node_id", nodeId));
    }

    /**
     * This method receives sort before order but passes order before sort to selectByNodeId, so
     * callers must follow this method's parameter order, not the DAO's.
     */
    @Override
    public List<NodeListenInfo> findByNodeId(String nodeId, String key, String sort, String order) {
        return nodeListenInfoDAO.selectByNodeId(nodeId, key, order, sort);
    }
}
