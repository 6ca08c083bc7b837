/*
 * Delegates health-risk lookups: the condition map goes unchanged to
 * PerceiveHealthRiskDAO.selectByCondition, and its PerceiveHealthRisk rows come back as is. No
 * transaction or validation is added here, and the DAO decides the accepted keys.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.PerceiveHealthRiskDAO;
import com.torletia.cloud.core.model.entity.PerceiveHealthRisk;
import com.torletia.cloud.core.service.PerceiveHealthRiskService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PerceiveHealthRiskServiceImpl implements PerceiveHealthRiskService {

    @Autowired
    private PerceiveHealthRiskDAO perceiveHealthRiskDAO;

    @Override
    public List<PerceiveHealthRisk> findByCondition(Map<String, Object> condition) {
        return perceiveHealthRiskDAO.selectByCondition(condition);
    }
}
