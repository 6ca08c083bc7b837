/*
 * Deletes and reads node detail rows by node_id, using the remove and getOne methods inherited
 * from MyBatis-Plus ServiceImpl, which run through NodeDetailDAO.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.torletia.cloud.core.dao.NodeDetailDAO;
import com.torletia.cloud.core.model.entity.NodeDetail;
import com.torletia.cloud.core.service.NodeDetailService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NodeDetailServiceImpl extends ServiceImpl<NodeDetailDAO, NodeDetail> implements NodeDetailService {

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void deleteByNodeId(String nodeId) {
        remove(new QueryWrapper<NodeDetail>().eq("node_id", nodeId));
    }

    @Override
    public NodeDetail findByNodeId(String nodeId) {
        // getOne returns null when no row matches. When more than one row matches, the
        // MyBatis-Plus call throws instead of picking one.
        return getOne(new QueryWrapper<NodeDetail>().eq("node_id", nodeId));
    }
}
