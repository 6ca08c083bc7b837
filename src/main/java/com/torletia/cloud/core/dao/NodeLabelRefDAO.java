package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodeLabelRef;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/NodeLabelRefDAO.xml.
 */
public interface NodeLabelRefDAO extends BaseMapper<NodeLabelRef> {

    /**
     * Keys nodeId, labelIds (an empty list matches nothing).
     */
    List<NodeLabelRef> selectByCondition(Map<String, Object> condition);

    /**
     * The ids of the node's labels.
     */
    List<String> selectByNodeId(String nodeId);
}
