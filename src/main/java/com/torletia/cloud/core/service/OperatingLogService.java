package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.core.model.dto.OperatingLogDTO;
import com.torletia.cloud.core.model.entity.OperatingLog;

import java.util.List;
import java.util.Map;

public interface OperatingLogService {

    List<OperatingLog> findByPage(PageRequest pageRequest);

    List<OperatingLog> findByCondition(Map<String, Object> condition);

    List<OperatingLog> findAll();

    OperatingLog findById(String id);

    List<OperatingLog> findByIds(List<String> ids);

    Integer count();

    void save(OperatingLog operatingLog);

    void batchSave(List<OperatingLog> operatingLogs);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(OperatingLog operatingLog);

    void batchUpdate(List<OperatingLog> operatingLogs);

    /**
     * Saves a log row with a new random id; time is in seconds.
     */
    void addOperatingLog(String user, String ip, String nodeId, String content, Integer action, String lessUser,
                         Long time, Integer typeId, String typeName);

    /**
     * One page of lessUser's logs, newest first: key matches user, ip or content; startTime and
     * endTime (seconds, inclusive) bound the time when given; typeIds and actions, when not
     * empty, restrict typeId and action. total counts all matching rows.
     */
    PageResponse<OperatingLogDTO> getOperatingLog(String key, Long startTime, Long endTime, List<Integer> typeIds,
                                                  List<Integer> actions, String lessUser, int offset, int limit);
}
