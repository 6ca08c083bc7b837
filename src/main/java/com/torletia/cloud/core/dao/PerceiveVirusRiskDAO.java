package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.PerceiveVirusRisk;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/PerceiveVirusRiskDAO.xml.
 */
public interface PerceiveVirusRiskDAO extends BaseMapper<PerceiveVirusRisk> {
    /**
     * Condition key: nodeId; an absent key does not filter.
     */
    List<PerceiveVirusRisk> selectByCondition(Map<String, Object> condition);
}
