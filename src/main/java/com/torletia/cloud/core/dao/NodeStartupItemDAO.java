package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.NodeStartupItem;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The nodes' start-up items, table node_startup_item. SQL in mapper/NodeStartupItemDAO.xml; the
 * MyBatis-Plus statements (selectList, selectPage, selectById, insert, delete) serve the rest.
 */
public interface NodeStartupItemDAO extends BaseMapper<NodeStartupItem> {

    /**
     * The rows matching the eq, in and like parts, joined with their node so the sort can use the
     * node's new_name and ip; page by offset and limit.
     */
    List<NodeStartupItem> selectWithQuery(QueryWrapper queryWrapper);

    /**
     * One node's rows; key matched in the entry and the image path; order name (entry), path
     * (image_path), publisher or status (else none), sort asc or desc.
     */
    List<NodeStartupItem> selectByNodeId(@Param("nodeId") String nodeId, @Param("key") String key,
                                         @Param("order") String order, @Param("sort") String sort);
}
