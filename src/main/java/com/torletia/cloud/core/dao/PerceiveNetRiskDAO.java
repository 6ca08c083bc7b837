package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.PerceiveNetRisk;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/PerceiveNetRiskDAO.xml.
 */
public interface PerceiveNetRiskDAO extends BaseMapper<PerceiveNetRisk> {
    /**
     * Condition key: nodeId; an absent key does not filter.
     */
    List<PerceiveNetRisk> selectByCondition(Map<String, Object> condition);
}
