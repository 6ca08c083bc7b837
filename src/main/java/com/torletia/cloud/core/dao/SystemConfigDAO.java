package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.SystemConfig;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/SystemConfigDAO.xml. insert(entity) is BaseMapper's and runs the XML statement "insert";
 * batchUpdate runs update once per row.
 */
public interface SystemConfigDAO extends BaseMapper<SystemConfig> {

    List<SystemConfig> selectByPage(PageRequest pageRequest);

    List<SystemConfig> selectByCondition(Map<String, Object> condition);

    SystemConfig select(String id);

    void batchInsert(List<SystemConfig> list);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(SystemConfig entity);

    default void batchUpdate(List<SystemConfig> list) {
        list.forEach(this::update);
    }
}
