/*
 * Hands each task call straight to TaskDAO and returns its result. The save, delete and update
 * methods carry no @Transactional annotation, unlike the writes of the other services here.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.dao.TaskDAO;
import com.torletia.cloud.core.model.entity.Task;
import com.torletia.cloud.core.service.TaskService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TaskServiceImpl implements TaskService {

    @Autowired
    private TaskDAO taskDAO;

    @Override
    public List<Task> findByPage(PageRequest pageRequest) {
        return taskDAO.selectByPage(pageRequest);
    }

    @Override
    public List<Task> findByCondition(Map<String, Object> condition) {
        return taskDAO.selectByCondition(condition);
    }

    @Override
    public Task findById(String id) {
        return taskDAO.select(id);
    }

    @Override
    public Task findByNameNotOwnerId(String name, String id) {
        // Passes name and id unchanged to selectByNameNotOwnerId; the query's matching rule is
        // defined by the DAO.
        return taskDAO.selectByNameNotOwnerId(name, id);
    }

    @Override
    public void save(Task task) {
        taskDAO.insert(task);
    }

    @Override
    public void delete(String id) {
        taskDAO.delete(id);
    }

    @Override
    public void update(Task task) {
        taskDAO.update(task);
    }
}
