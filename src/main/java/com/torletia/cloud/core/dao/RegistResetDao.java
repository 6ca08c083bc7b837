package com.torletia.cloud.core.dao;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/RegistResetDao.xml: per node, whether its agent is to reset its registration
 * information (reset 1).
 */
public interface RegistResetDao {

    void insert(@Param("id") String id, @Param("nodeId") String nodeId, @Param("reset") Integer reset);
}
