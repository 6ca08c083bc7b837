/*
 * Reads and writes system configuration rows through SystemConfigDAO. Several reads are built on
 * selectByCondition with a prepared condition map. Each write, single or batch, runs in its own
 * transaction that rolls back on any exception.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.dao.SystemConfigDAO;
import com.torletia.cloud.core.model.entity.SystemConfig;
import com.torletia.cloud.core.service.SystemConfigService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SystemConfigServiceImpl implements SystemConfigService {

    @Autowired
    private SystemConfigDAO systemConfigDAO;

    @Override
    public List<SystemConfig> findByPage(PageRequest pageRequest) {
        return systemConfigDAO.selectByPage(pageRequest);
    }

    @Override
    public List<SystemConfig> findByCondition(Map<String, Object> condition) {
        return systemConfigDAO.selectByCondition(condition);
    }

    @Override
    public List<SystemConfig> findAll() {
        // Passes an empty condition map, so no filter key is set for selectByCondition.
        return systemConfigDAO.selectByCondition(new HashMap<>());
    }

    @Override
    public SystemConfig findById(String id) {
        return systemConfigDAO.select(id);
    }

    @Override
    public List<SystemConfig> findByIds(List<String> ids) {
        Map<String, Object> condition = new HashMap<>();
        // The id list goes to the DAO as is, under the key ids.
        condition.put("ids", ids);
        return systemConfigDAO.selectByCondition(condition);
    }

    @Override
    public Integer count() {
        // Counts by loading every row matched by an empty condition and taking the list size, so
        // the cost grows with the table.
        return systemConfigDAO.selectByCondition(new HashMap<>()).size();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(SystemConfig systemConfig) {
        systemConfigDAO.insert(systemConfig);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchSave(List<SystemConfig> systemConfigs) {
        // The whole batch commits or rolls back together, so a failing row leaves none of the
        // batch inserted.
        systemConfigDAO.batchInsert(systemConfigs);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(String id) {
        systemConfigDAO.delete(id);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchDelete(List<String> ids) {
        // As with batchSave, either all given ids are deleted or, on an exception, none are.
        systemConfigDAO.batchDelete(ids);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(SystemConfig systemConfig) {
        systemConfigDAO.update(systemConfig);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchUpdate(List<SystemConfig> systemConfigs) {
        systemConfigDAO.batchUpdate(systemConfigs);
    }
}
