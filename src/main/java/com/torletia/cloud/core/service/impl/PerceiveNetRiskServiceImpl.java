/*
 * Passes the condition map unchanged to PerceiveNetRiskDAO.selectByCondition and returns the
 * PerceiveNetRisk rows it yields. No transaction or input checks are added, and the DAO query
 * defines which keys filter.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.PerceiveNetRiskDAO;
import com.torletia.cloud.core.model.entity.PerceiveNetRisk;
import com.torletia.cloud.core.service.PerceiveNetRiskService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PerceiveNetRiskServiceImpl implements PerceiveNetRiskService {

    @Autowired
    private PerceiveNetRiskDAO perceiveNetRiskDAO;

    @Override
    public List<PerceiveNetRisk> findByCondition(Map<String, Object> condition) {
        return perceiveNetRiskDAO.selectByCondition(condition);
    }
}
