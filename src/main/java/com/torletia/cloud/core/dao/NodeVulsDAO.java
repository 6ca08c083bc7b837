package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodeVuls;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/NodeVulsDAO.xml.
 */
public interface NodeVulsDAO extends BaseMapper<NodeVuls> {

    /**
     * Condition keys: nodeIds (list); an absent key does not filter.
     */
    List<NodeVuls> selectByCondition(Map<String, Object> condition);
}
