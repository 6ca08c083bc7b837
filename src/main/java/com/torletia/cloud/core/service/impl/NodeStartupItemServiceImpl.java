/*
 * Stores, removes and lists a node's NodeStartupItem rows through NodeStartupItemDAO. Both writes
 * are Spring transactions rolled back on any Exception, checked ones included. They apply only
 * when a method is called through the Spring bean, not from inside this class.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.core.dao.NodeStartupItemDAO;
import com.torletia.cloud.core.model.entity.NodeStartupItem;
import com.torletia.cloud.core.service.NodeStartupItemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NodeStartupItemServiceImpl implements NodeStartupItemService {

    @Autowired
    private NodeStartupItemDAO nodeStartupItemDAO;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(NodeStartupItem entity) {
        nodeStartupItemDAO.insert(entity);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void deleteByNodeId(String nodeId) {
        // The node_id equality condition removes all of the node's startup items in one delete
        // statement.
        nodeStartupItemDAO.delete(new QueryWrapper<NodeStartupItem>().eq("node_id", nodeId));
    }

    @Override
    public List<NodeStartupItem> findByNodeId(String nodeId, String key, String order, String sort) {
        // key, order and sort reach the DAO unchanged; its query decides how they filter and order
        // rows.
        return nodeStartupItemDAO.selectByNodeId(nodeId, key, order, sort);
    }
}
