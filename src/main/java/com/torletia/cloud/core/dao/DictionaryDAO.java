/*
 * Accesses dictionary rows through MyBatis: BaseMapper's generic CRUD plus paged and map-condition
 * queries, single and batch writes, and lookups by type alone or by type and key.
 */
package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.Dictionary;
import org.apache.ibatis.annotations.Param;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/DictionaryDAO.xml. insert(entity) is BaseMapper's and runs the XML statement "insert";
 * batchUpdate runs update once per row.
 */
public interface DictionaryDAO extends BaseMapper<Dictionary> {

    List<Dictionary> selectByPage(PageRequest pageRequest);

    List<Dictionary> selectByCondition(Map<String, Object> condition);

    Dictionary select(String id);

    void batchInsert(List<Dictionary> list);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(Dictionary entity);

    /**
     * Runs update per row in list order; an empty list runs nothing, and a null list fails with
     * NullPointerException before any statement.
     */
    default void batchUpdate(List<Dictionary> list) {
        list.forEach(this::update);
    }

    Dictionary selectByTypeAndKey(@Param("type") String type, @Param("key") String key);

    List<Dictionary> selectByType(String type);
}
