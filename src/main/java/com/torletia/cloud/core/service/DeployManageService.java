package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.DeployManage;

import java.util.List;
import java.util.Map;

/**
 * The deployment settings of the platform (log and patch folders, log keep time); one row.
 */
public interface DeployManageService {

    /**
     * Key id; an empty condition: all rows.
     */
    List<DeployManage> findByCondition(Map<String, Object> condition);
}
