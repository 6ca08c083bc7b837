package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.NodeGroup;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/NodeGroupDAO.xml. insert(entity) is BaseMapper's and runs the XML statement "insert".
 */
public interface NodeGroupDAO extends BaseMapper<NodeGroup> {

    /**
     * Condition lessUser; key matched in the name; order "name" or else by date.
     */
    List<NodeGroup> selectByPage(PageRequest pageRequest);

    /**
     * Keys ids (an empty list matches nothing), lessUser, name (exact).
     */
    List<NodeGroup> selectByCondition(Map<String, Object> condition);

    NodeGroup select(String id);

    void batchDelete(List<String> ids);

    void update(NodeGroup entity);
}
