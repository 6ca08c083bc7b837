package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.LogOperationType;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/LogOperationTypeDAO.xml: the operation-log categories and their types (log_operation_type).
 */
public interface LogOperationTypeDAO extends BaseMapper<LogOperationType> {

    /**
     * The names of the types under the category named eventType that the tenant administrator's
     * role (descStr ZHGLY) of the licence model modelId may see, by id.
     */
    List<String> selectLogType(@Param("modelId") String modelId, @Param("eventType") String eventType);

    /**
     * The categories (parentId 0) among the given ids (an empty list matches nothing).
     */
    List<LogOperationType> selectLogEventByIds(@Param("ids") List<String> ids);
}
