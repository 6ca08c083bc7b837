/*
 * Returns the model ids that match a caller-built condition map by delegating to ModelRoleRefDAO;
 * the keys the map may carry are set by that DAO's query.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.ModelRoleRefDAO;
import com.torletia.cloud.core.service.ModelRoleRefService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ModelRoleRefServiceImpl implements ModelRoleRefService {

    @Autowired
    private ModelRoleRefDAO modelRoleRefDAO;

    @Override
    public List<String> findModelIdsByCondition(Map<String, Object> condition) {
        return modelRoleRefDAO.findModelIdsByCondition(condition);
    }
}
