package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.LogProtectType;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/LogProtectTypeDAO.xml: the protect-log categories and their types (log_protect_type).
 */
public interface LogProtectTypeDAO extends BaseMapper<LogProtectType> {

    /**
     * The names of the types under the category named eventType that the tenant administrator's
     * role (descStr ZHGLY) of the licence model modelId may see, by id.
     */
    List<String> selectLogType(@Param("modelId") String modelId, @Param("eventType") String eventType);

    /**
     * The categories (parentId 0) among the given ids (an empty list matches nothing).
     */
    List<LogProtectType> selectLogEventByIds(@Param("ids") List<String> ids);
}
