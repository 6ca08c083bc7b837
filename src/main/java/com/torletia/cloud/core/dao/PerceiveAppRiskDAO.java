package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.PerceiveAppRisk;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/PerceiveAppRiskDAO.xml.
 */
public interface PerceiveAppRiskDAO extends BaseMapper<PerceiveAppRisk> {
    /**
     * Condition key: nodeId; an absent key does not filter.
     */
    List<PerceiveAppRisk> selectByCondition(Map<String, Object> condition);
}
