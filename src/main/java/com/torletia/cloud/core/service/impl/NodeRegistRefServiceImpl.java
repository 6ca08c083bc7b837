/*
 * Deletes every NodeRegistRef row whose node_id column equals the given node id. It does so by
 * handing a MyBatis-Plus QueryWrapper condition to the DAO's delete, and the method has no
 * @Transactional of its own.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.core.dao.NodeRegistRefDao;
import com.torletia.cloud.core.model.entity.NodeRegistRef;
import com.torletia.cloud.core.service.NodeRegistRefService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NodeRegistRefServiceImpl implements NodeRegistRefService {

    @Autowired
    private NodeRegistRefDao nodeRegistRefDao;

    @Override
    public void deleteByNodeId(String nodeId) {
        nodeRegistRefDao.delete(new QueryWrapper<NodeRegistRef>().eq("node_id", nodeId));
    }
}
