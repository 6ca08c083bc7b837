package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.LogOperationRoleRef;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/LogOperationRoleRefDAO.xml: the operation-log categories and types each licence role may see.
 */
public interface LogOperationRoleRefDAO extends BaseMapper<LogOperationRoleRef> {

    /**
     * Key roleIds (an empty list matches nothing; absent = every role); each log type id once.
     */
    List<String> selectLogIdsByCondition(Map<String, Object> condition);
}
