/*
 * Delegates virus-risk lookups: the caller's condition map goes unchanged to
 * PerceiveVirusRiskDAO.selectByCondition, and its PerceiveVirusRisk list is returned as is. No
 * transaction or validation is added, and the DAO decides the keys.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.PerceiveVirusRiskDAO;
import com.torletia.cloud.core.model.entity.PerceiveVirusRisk;
import com.torletia.cloud.core.service.PerceiveVirusRiskService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PerceiveVirusRiskServiceImpl implements PerceiveVirusRiskService {

    @Autowired
    private PerceiveVirusRiskDAO perceiveVirusRiskDAO;

    @Override
    public List<PerceiveVirusRisk> findByCondition(Map<String, Object> condition) {
        return perceiveVirusRiskDAO.selectByCondition(condition);
    }
}
