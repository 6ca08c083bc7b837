package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.NodeListenInfo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The nodes' listening ports, table node_listen_info. SQL in mapper/NodeListenInfoDAO.xml; the
 * MyBatis-Plus statements (selectList, selectPage, insert, delete) serve the rest.
 */
public interface NodeListenInfoDAO extends BaseMapper<NodeListenInfo> {

    /**
     * The rows matching the eq, in and like parts, joined with their node so the sort can use the
     * node's new_name and ip; page by offset and limit.
     */
    List<NodeListenInfo> selectWithQuery(QueryWrapper queryWrapper);

    /**
     * One node's rows; key matched in the port and the process; order port, process, protocol or
     * bindip (else none), sort asc or desc.
     */
    List<NodeListenInfo> selectByNodeId(@Param("nodeId") String nodeId, @Param("key") String key,
                                        @Param("order") String order, @Param("sort") String sort);
}
