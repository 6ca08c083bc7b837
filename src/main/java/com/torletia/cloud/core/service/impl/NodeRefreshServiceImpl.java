/*
 * Tracks refresh records keyed by a node id and an int type: it inserts one record, deletes every
 * record for a node and type, and reads the record for that pair.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.core.dao.NodeRefreshDAO;
import com.torletia.cloud.core.model.entity.NodeRefresh;
import com.torletia.cloud.core.service.NodeRefreshService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NodeRefreshServiceImpl implements NodeRefreshService {

    @Autowired
    private NodeRefreshDAO nodeRefreshDAO;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(NodeRefresh nodeRefresh) {
        nodeRefreshDAO.insert(nodeRefresh);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void deleteByNodeIdAndType(String nodeId, int type) {
        nodeRefreshDAO.delete(new QueryWrapper<NodeRefresh>().eq("node_id", nodeId).eq("type", type));
    }

    /**
     * Uses MyBatis-Plus selectOne, which returns null when nothing matches and throws when more
     * than one row matches. A node and type pair must therefore have at most one record for this
     * read to succeed.
     */
    @Override
    public NodeRefresh findByNodeIdAndType(String nodeId, int type) {
        return nodeRefreshDAO.selectOne(new QueryWrapper<NodeRefresh>().eq("node_id", nodeId).eq("type", type));
    }
}
