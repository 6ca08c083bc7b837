package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodeStatistics;
import org.apache.ibatis.annotations.Param;

import java.util.Date;

/**
 * SQL in mapper/NodeStatisticsMapper.xml. insert(entity) is BaseMapper's and runs the XML
 * statement "insert".
 */
public interface NodeStatisticsMapper extends BaseMapper<NodeStatistics> {

    /**
     * The node's latest status record at or before time (null: the latest of all), or null when
     * the node has none.
     */
    NodeStatistics getRecentlyNode(@Param("nodeId") String nodeId, @Param("time") Date time);
}
