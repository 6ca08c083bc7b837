/*
 * Passes agent_conf reads and writes straight to AgentConfDAO, with each write in its own
 * transaction. findByKey and update(key, value) give the single-setting view that other services
 * use, such as the version lookups in FileServiceImpl.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.dao.AgentConfDAO;
import com.torletia.cloud.core.model.entity.AgentConf;
import com.torletia.cloud.core.service.AgentConfService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class AgentConfServiceImpl implements AgentConfService {

    @Autowired
    private AgentConfDAO agentConfDAO;

    @Override
    public List<AgentConf> findByPage(PageRequest pageRequest) {
        return agentConfDAO.selectByPage(pageRequest);
    }

    @Override
    public List<AgentConf> findByCondition(Map<String, Object> condition) {
        return agentConfDAO.selectByCondition(condition);
    }

    @Override
    public List<AgentConf> findAll() {
        // An empty condition map asks the DAO for every row.
        return agentConfDAO.selectByCondition(new HashMap<>());
    }

    @Override
    public AgentConf findById(String id) {
        return agentConfDAO.select(id);
    }

    @Override
    public List<AgentConf> findByIds(List<String> ids) {
        Map<String, Object> condition = new HashMap<>();
        // The DAO reads the id list from the ids key of the condition.
        condition.put("ids", ids);
        return agentConfDAO.selectByCondition(condition);
    }

    @Override
    public Integer count() {
        // Counts by loading all rows and taking the list size, so the cost grows with the table.
        return agentConfDAO.selectByCondition(new HashMap<>()).size();
    }

    /**
     * rollbackFor Exception makes checked exceptions roll back too, not only runtime ones; the
     * same holds for each write below.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(AgentConf agentConf) {
        agentConfDAO.insert(agentConf);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchSave(List<AgentConf> agentConfs) {
        agentConfDAO.batchInsert(agentConfs);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(String id) {
        agentConfDAO.delete(id);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchDelete(List<String> ids) {
        agentConfDAO.batchDelete(ids);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(AgentConf agentConf) {
        agentConfDAO.update(agentConf);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchUpdate(List<AgentConf> agentConfs) {
        agentConfDAO.batchUpdate(agentConfs);
    }

    @Override
    public String findByKey(String key) {
        // Returns the stored value for the key as the DAO gives it, not the AgentConf row.
        return agentConfDAO.findByKey(key);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(String key, String value) {
        // Wraps the pair in an AgentConf and reuses the ordinary row update; which row changes is
        // up to AgentConfDAO.update.
        agentConfDAO.update(new AgentConf(key, value));
    }
}
