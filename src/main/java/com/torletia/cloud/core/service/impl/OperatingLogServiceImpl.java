/*
 * Reads and writes operating-log rows through OperatingLogDAO and builds a filtered, paged log
 * view. Every write runs in a Spring transaction rolled back on any Exception, checked ones
 * included. findAll, findByIds and count all reuse selectByCondition; findByIds puts its list
 * under the key ids. getOperatingLog runs selectByPage twice on one PageRequest: first for the
 * page, then, with offset and limit cleared, for the total.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.core.dao.OperatingLogDAO;
import com.torletia.cloud.core.model.dto.OperatingLogDTO;
import com.torletia.cloud.core.model.entity.OperatingLog;
import com.torletia.cloud.core.service.OperatingLogService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OperatingLogServiceImpl implements OperatingLogService {

    @Autowired
    private OperatingLogDAO operatingLogDAO;

    @Override
    public List<OperatingLog> findByPage(PageRequest pageRequest) {
        return operatingLogDAO.selectByPage(pageRequest);
    }

    @Override
    public List<OperatingLog> findByCondition(Map<String, Object> condition) {
        return operatingLogDAO.selectByCondition(condition);
    }

    @Override
    public List<OperatingLog> findAll() {
        return operatingLogDAO.selectByCondition(new HashMap<>());
    }

    @Override
    public OperatingLog findById(String id) {
        return operatingLogDAO.select(id);
    }

    @Override
    public List<OperatingLog> findByIds(List<String> ids) {
        Map<String, Object> condition = new HashMap<>();
        // The DAO's condition query finds the id list under the key ids, so the key must match on
        // both sides.
        condition.put("ids", ids);
        return operatingLogDAO.selectByCondition(condition);
    }

    @Override
    public Integer count() {
        // Counts by loading every returned row and taking the list size in memory, so the cost
        // grows with the number of rows.
        return operatingLogDAO.selectByCondition(new HashMap<>()).size();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(OperatingLog operatingLog) {
        operatingLogDAO.insert(operatingLog);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchSave(List<OperatingLog> operatingLogs) {
        operatingLogDAO.batchInsert(operatingLogs);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(String id) {
        operatingLogDAO.delete(id);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchDelete(List<String> ids) {
        operatingLogDAO.batchDelete(ids);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(OperatingLog operatingLog) {
        operatingLogDAO.update(operatingLog);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchUpdate(List<OperatingLog> operatingLogs) {
        operatingLogDAO.batchUpdate(operatingLogs);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void addOperatingLog(String user, String ip, String nodeId, String content, Integer action, String lessUser,
                                Long time, Integer typeId, String typeName) {
        // A fresh random UUID string becomes the row id. The other arguments go into the
        // OperatingLog constructor by position, so their order must match the constructor's.
        operatingLogDAO.insert(new OperatingLog(UUID.randomUUID().toString(), user, ip, nodeId, content, action,
                lessUser, time, typeId, typeName));
    }

    @Override
    public PageResponse<OperatingLogDTO> getOperatingLog(String key, Long startTime, Long endTime, List<Integer> typeIds,
                                                         List<Integer> actions, String lessUser, int offset, int limit) {
        Map<String, Object> condition = new HashMap<>();
        // Absent filters are stored as null values in the HashMap; how a null is treated is up to
        // the DAO query.
        condition.put("lessUser", lessUser);
        condition.put("startTime", startTime);
        condition.put("endTime", endTime);
        condition.put("typeIds", typeIds);
        condition.put("actions", actions);
        PageRequest pageRequest = new PageRequest(offset, limit, null, null, condition, key);
        // The page is fetched first and each OperatingLog is turned into an OperatingLogDTO. This
        // must happen before offset and limit are cleared below, because both queries share this
        // PageRequest object.
        List<OperatingLogDTO> list = operatingLogDAO.selectByPage(pageRequest).stream()
                .map(OperatingLogDTO::new).collect(Collectors.toList());
        // Clearing paging on the same request keeps the filters and key for the second query, and
        // that query's list size becomes the total. For example, a 10-row page and 57 rows from
        // the second call give a PageResponse of 10 DTOs with a total of 57.
        pageRequest.setOffset(null);
        pageRequest.setLimit(null);
        return new PageResponse<>(list, operatingLogDAO.selectByPage(pageRequest).size());
    }
}
