/*
 * Storage access for CenterUserRule records: reads of a page from a PageRequest, of rows matching
 * a condition map, of every row and of one or many ids, a row count, and single or batch saves,
 * deletes and updates keyed by string id.
 */
package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.CenterUserRule;

import java.util.List;
import java.util.Map;

public interface CenterUserRuleService {

    List<CenterUserRule> findByPage(PageRequest pageRequest);

    List<CenterUserRule> findByCondition(Map<String, Object> condition);

    List<CenterUserRule> findAll();

    CenterUserRule findById(String id);

    List<CenterUserRule> findByIds(List<String> ids);

    Integer count();

    void save(CenterUserRule centerUserRule);

    void batchSave(List<CenterUserRule> centerUserRules);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(CenterUserRule centerUserRule);

    void batchUpdate(List<CenterUserRule> centerUserRules);
}
