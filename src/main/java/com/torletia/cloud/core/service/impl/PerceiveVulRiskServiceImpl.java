/*
 * Hands the condition map unchanged to PerceiveVulRiskDAO.selectByCondition and returns its
 * PerceiveVulRisk rows as is. No transaction or input check is added here, and the DAO query
 * defines which map keys filter.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.PerceiveVulRiskDAO;
import com.torletia.cloud.core.model.entity.PerceiveVulRisk;
import com.torletia.cloud.core.service.PerceiveVulRiskService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PerceiveVulRiskServiceImpl implements PerceiveVulRiskService {

    @Autowired
    private PerceiveVulRiskDAO perceiveVulRiskDAO;

    @Override
    public List<PerceiveVulRisk> findByCondition(Map<String, Object> condition) {
        return perceiveVulRiskDAO.selectByCondition(condition);
    }
}
