package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.NodeSoftware;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The nodes' installed software, table node_software. SQL in mapper/NodeSoftwareDAO.xml;
 * insert(entity) and delete(wrapper) are BaseMapper's. The condition statements honour the eq,
 * in and like parts of the QueryWrapper.
 */
public interface NodeSoftwareDAO extends BaseMapper<NodeSoftware> {

    /**
     * The matching rows, joined with their node so the sort can use the node's new_name and ip;
     * grouped by the groupBy columns when given; page by offset and limit.
     */
    List<NodeSoftware> selectByCondition(QueryWrapper queryWrapper);

    /**
     * The number of matching rows (groupBy, sort and page are not used).
     */
    Integer countByCondition(QueryWrapper queryWrapper);

    /**
     * One row per value of the groupBy columns, with the number of rows of that value in total;
     * sorted by total or the grouped column; page by offset and limit.
     */
    List<NodeSoftware> selectByGroup(QueryWrapper queryWrapper);

    /**
     * One node's rows; key matched in the name and the publisher; order name, publisher,
     * version or install_path (else none), sort asc or desc.
     */
    List<NodeSoftware> selectByNodeId(@Param("nodeId") String nodeId, @Param("key") String key,
                                      @Param("order") String order, @Param("sort") String sort);
}
