package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.UserRuleDocker;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/UserRuleDockerDAO.xml.
 */
public interface UserRuleDockerDAO extends BaseMapper<UserRuleDocker> {

    /**
     * Key lessUser; newest first.
     */
    List<UserRuleDocker> selectByCondition(Map<String, Object> condition);
}
