package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.UserRuleDocker;

import java.util.List;
import java.util.Map;

/**
 * A tenant's container rule, config type Const.T_DOCKER.
 */
public interface UserRuleDockerService {

    /**
     * Key lessUser; newest first.
     */
    List<UserRuleDocker> findByCondition(Map<String, Object> condition);
}
