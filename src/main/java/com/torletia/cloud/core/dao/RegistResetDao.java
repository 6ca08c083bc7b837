package com.torletia.cloud.core.dao;

import com.torletia.cloud.core.model.entity.RegistReset;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/RegistResetDao.xml: per node, whether its agent is to reset its registration
 * information (reset 1).
 */
public interface RegistResetDao {

    void insert(@Param("id") String id, @Param("nodeId") String nodeId, @Param("reset") Integer reset);

    /**
     * The row of the node, null when it has none (one of them when a re-registered node has
     * several).
     */
    RegistReset findByNodeId(@Param("nodeId") String nodeId);

    void updateByNodeId(@Param("nodeId") String nodeId, @Param("reset") Integer reset);
}
