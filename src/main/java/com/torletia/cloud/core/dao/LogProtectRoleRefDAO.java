package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.LogProtectRoleRef;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/LogProtectRoleRefDAO.xml: the protect-log categories and types each licence role may see.
 */
public interface LogProtectRoleRefDAO extends BaseMapper<LogProtectRoleRef> {

    /**
     * Key roleIds (an empty list matches nothing; absent = every role); each log type id once.
     */
    List<String> selectLogIdsByCondition(Map<String, Object> condition);
}
