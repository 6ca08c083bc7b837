/*
 * Lists deploy records that match a condition, through DeployManageDAO.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.DeployManageDAO;
import com.torletia.cloud.core.model.entity.DeployManage;
import com.torletia.cloud.core.service.DeployManageService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeployManageServiceImpl implements DeployManageService {

    @Autowired
    private DeployManageDAO deployManageDAO;

    @Override
    public List<DeployManage> findByCondition(Map<String, Object> condition) {
        // The condition map goes to the DAO unchanged, so its keys must be ones the DAO query
        // reads.
        return deployManageDAO.selectByCondition(condition);
    }
}
