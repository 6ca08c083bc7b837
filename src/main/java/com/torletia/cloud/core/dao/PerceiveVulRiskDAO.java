package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.PerceiveVulRisk;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/PerceiveVulRiskDAO.xml.
 */
public interface PerceiveVulRiskDAO extends BaseMapper<PerceiveVulRisk> {
    /**
     * Condition key: nodeId; an absent key does not filter.
     */
    List<PerceiveVulRisk> selectByCondition(Map<String, Object> condition);
}
