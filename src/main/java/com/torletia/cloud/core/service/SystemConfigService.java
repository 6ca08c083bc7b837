/*
 * Declares plain storage operations for SystemConfig rows: paged and conditional lookups, lookup
 * by one id or many, a count, and single and batch save, delete and update.
 */
package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.SystemConfig;

import java.util.List;
import java.util.Map;

public interface SystemConfigService {

    List<SystemConfig> findByPage(PageRequest pageRequest);

    List<SystemConfig> findByCondition(Map<String, Object> condition);

    List<SystemConfig> findAll();

    SystemConfig findById(String id);

    List<SystemConfig> findByIds(List<String> ids);

    Integer count();

    void save(SystemConfig systemConfig);

    void batchSave(List<SystemConfig> systemConfigs);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(SystemConfig systemConfig);

    void batchUpdate(List<SystemConfig> systemConfigs);
}
