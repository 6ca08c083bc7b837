package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.PerceiveHealthRisk;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/PerceiveHealthRiskDAO.xml.
 */
public interface PerceiveHealthRiskDAO extends BaseMapper<PerceiveHealthRisk> {
    /**
     * Condition key: nodeId; an absent key does not filter.
     */
    List<PerceiveHealthRisk> selectByCondition(Map<String, Object> condition);
}
