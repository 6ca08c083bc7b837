/*
 * MyBatis-Plus mapper for tasks, adding paged, condition, id and name lookups plus delete and
 * update to BaseMapper's statements.
 */
package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.Task;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/TaskDAO.xml.
 */
public interface TaskDAO extends BaseMapper<Task> {
    List<Task> selectByPage(PageRequest pageRequest);

    List<Task> selectByCondition(Map<String, Object> condition);

    Task select(String id);

    /**
     * Both arguments are bound by the names name and id for the XML statement.
     */
    Task selectByNameNotOwnerId(@Param("name") String name, @Param("id") String id);

    void delete(String id);

    void update(Task task);
}
