package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodeHorse;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/NodeHorseDAO.xml.
 */
public interface NodeHorseDAO extends BaseMapper<NodeHorse> {

    /**
     * Condition keys: nodeIds (list), module; an absent key does not filter.
     */
    List<NodeHorse> selectByCondition(Map<String, Object> condition);
}
