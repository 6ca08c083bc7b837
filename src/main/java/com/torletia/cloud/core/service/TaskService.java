package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.Task;

import java.util.List;
import java.util.Map;

/**
 * 定期巡检 (periodic inspection tasks, table task).
 */
public interface TaskService {
    /**
     * Condition key lessUser; key matches the name; order name, create_time, lastScanTime or desc;
     * no limit or offset: every matching task.
     */
    List<Task> findByPage(PageRequest pageRequest);

    /**
     * Condition key name; an absent key does not filter.
     */
    List<Task> findByCondition(Map<String, Object> condition);

    Task findById(String id);

    /**
     * The task of that name other than the one of that id, or null.
     */
    Task findByNameNotOwnerId(String name, String id);

    void save(Task task);

    void delete(String id);

    /**
     * Sets the task's row from the fields of task that are not null.
     */
    void update(Task task);
}
