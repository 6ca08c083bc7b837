package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.AgentConf;

import java.util.List;
import java.util.Map;

public interface AgentConfService {

    List<AgentConf> findByPage(PageRequest pageRequest);

    List<AgentConf> findByCondition(Map<String, Object> condition);

    List<AgentConf> findAll();

    AgentConf findById(String id);

    List<AgentConf> findByIds(List<String> ids);

    Integer count();

    void save(AgentConf agentConf);

    void batchSave(List<AgentConf> agentConfs);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(AgentConf agentConf);

    void batchUpdate(List<AgentConf> agentConfs);

    /**
     * The value stored under key, null when the key is not set.
     */
    String findByKey(String key);

    /**
     * Stores value under key, adding the key when it is not set yet.
     */
    void update(String key, String value);
}
