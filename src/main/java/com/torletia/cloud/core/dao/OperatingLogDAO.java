package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.OperatingLog;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/OperatingLogDAO.xml. insert(entity) is BaseMapper's and runs the XML statement "insert";
 * batchUpdate runs update once per row.
 */
public interface OperatingLogDAO extends BaseMapper<OperatingLog> {

    List<OperatingLog> selectByPage(PageRequest pageRequest);

    List<OperatingLog> selectByCondition(Map<String, Object> condition);

    OperatingLog select(String id);

    void batchInsert(List<OperatingLog> list);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(OperatingLog entity);

    default void batchUpdate(List<OperatingLog> list) {
        list.forEach(this::update);
    }
}
