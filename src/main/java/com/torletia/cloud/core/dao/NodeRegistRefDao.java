package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodeRegistRef;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/NodeRegistRefDao.xml.
 */
public interface NodeRegistRefDao extends BaseMapper<NodeRegistRef> {

    /**
     * The registration entries of the node, when the node belongs to lessUser.
     */
    List<NodeRegistRef> findByNodeId(@Param("nodeId") String nodeId, @Param("lessUser") String lessUser);
}
