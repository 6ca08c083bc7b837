/*
 * Hands the caller's condition map unchanged to PerceiveAppRiskDAO.selectByCondition and returns
 * its PerceiveAppRisk list as is. It adds no transaction or checks, and the DAO query defines
 * which map keys count.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.PerceiveAppRiskDAO;
import com.torletia.cloud.core.model.entity.PerceiveAppRisk;
import com.torletia.cloud.core.service.PerceiveAppRiskService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PerceiveAppRiskServiceImpl implements PerceiveAppRiskService {

    @Autowired
    private PerceiveAppRiskDAO perceiveAppRiskDAO;

    @Override
    public List<PerceiveAppRisk> findByCondition(Map<String, Object> condition) {
        return perceiveAppRiskDAO.selectByCondition(condition);
    }
}
