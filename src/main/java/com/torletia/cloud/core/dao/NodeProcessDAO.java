package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.NodeProcess;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The nodes' running processes, table node_process. SQL in mapper/NodeProcessDAO.xml;
 * insert(entity) and delete(wrapper) are BaseMapper's. The condition statements honour the eq,
 * in and like parts of the QueryWrapper.
 */
public interface NodeProcessDAO extends BaseMapper<NodeProcess> {

    /**
     * The matching rows, joined with their node so the sort can use the node's new_name and ip;
     * grouped by the groupBy columns when given; page by offset and limit.
     */
    List<NodeProcess> selectByCondition(QueryWrapper queryWrapper);

    /**
     * The number of matching rows (groupBy, sort and page are not used).
     */
    Integer countByCondition(QueryWrapper queryWrapper);

    /**
     * One row per value of the groupBy columns, with the number of rows of that value in total;
     * sorted by total or the grouped column; page by offset and limit.
     */
    List<NodeProcess> selectByGroup(QueryWrapper queryWrapper);

    NodeProcess select(String id);

    /**
     * One node's rows; key matched in the name and the path; order name, path, cpu_used,
     * command_line, start_time, pname or user (else none), sort asc or desc.
     */
    List<NodeProcess> selectByNodeId(@Param("nodeId") String nodeId, @Param("key") String key,
                                     @Param("order") String order, @Param("sort") String sort);
}
