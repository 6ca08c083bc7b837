/*
 * Maps center user rule rows through MyBatis, combining BaseMapper's generic CRUD with paged,
 * map-condition, single-id and tenant-and-type lookups plus single and batch writes.
 */
package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.CenterUserRule;
import org.apache.ibatis.annotations.Param;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/CenterUserRuleDAO.xml. insert(entity) is BaseMapper's and runs the XML statement "insert";
 * batchUpdate runs update once per row.
 */
public interface CenterUserRuleDAO extends BaseMapper<CenterUserRule> {

    List<CenterUserRule> selectByPage(PageRequest pageRequest);

    List<CenterUserRule> selectByCondition(Map<String, Object> condition);

    CenterUserRule select(String id);

    void batchInsert(List<CenterUserRule> list);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(CenterUserRule entity);

    /**
     * Rows go through update one at a time in list order; an empty list issues no statement and a
     * null list fails with NullPointerException.
     */
    default void batchUpdate(List<CenterUserRule> list) {
        list.forEach(this::update);
    }

    /**
     * Both values are bound by name, as lessUser and type, for the XML statement.
     */
    CenterUserRule selectByLessUserAndType(@Param("lessUser") String lessUser, @Param("type") String type);
}
