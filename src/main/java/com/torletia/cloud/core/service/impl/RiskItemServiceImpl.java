package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.RiskItemDAO;
import com.torletia.cloud.core.model.entity.RiskItem;
import com.torletia.cloud.core.service.RiskItemService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RiskItemServiceImpl implements RiskItemService {

    @Autowired
    private RiskItemDAO riskItemDAO;

    @Override
    public List<RiskItem> findByCondition(Map<String, Object> condition) {
        return riskItemDAO.selectByCondition(condition);
    }
}
