/*
 * MyBatis-Plus mapper for links between nodes and microisolation entries, adding one per-node
 * lookup.
 */
package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodeMicroisolationRef;

import java.util.List;

/**
 * SQL in mapper/NodeMicroisolationRefDAO.xml.
 */
public interface NodeMicroisolationRefDAO extends BaseMapper<NodeMicroisolationRef> {

    /**
     * Returns the link rows of one node, by its id.
     */
    List<NodeMicroisolationRef> selectByNodeId(String nodeId);
}
