/*
 * Wraps CenterUserRuleDAO in a thin service. Reads pass through by page, condition map or id, and
 * writes hand single and batch insert, update and delete straight to the DAO. findAll, count and
 * findByIds all go through selectByCondition and differ only in the condition map they build.
 * Every write method runs in a transaction that rolls back on any Exception, checked ones
 * included.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.dao.CenterUserRuleDAO;
import com.torletia.cloud.core.model.entity.CenterUserRule;
import com.torletia.cloud.core.service.CenterUserRuleService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CenterUserRuleServiceImpl implements CenterUserRuleService {

    @Autowired
    private CenterUserRuleDAO centerUserRuleDAO;

    @Override
    public List<CenterUserRule> findByPage(PageRequest pageRequest) {
        return centerUserRuleDAO.selectByPage(pageRequest);
    }

    @Override
    public List<CenterUserRule> findByCondition(Map<String, Object> condition) {
        return centerUserRuleDAO.selectByCondition(condition);
    }

    @Override
    public List<CenterUserRule> findAll() {
        // An empty map is the same no-filter form that count uses.
        return centerUserRuleDAO.selectByCondition(new HashMap<>());
    }

    @Override
    public CenterUserRule findById(String id) {
        return centerUserRuleDAO.select(id);
    }

    @Override
    public List<CenterUserRule> findByIds(List<String> ids) {
        // The ids travel under the "ids" key; how an empty or null list filters is up to the DAO's
        // condition handling.
        Map<String, Object> condition = new HashMap<>();
        condition.put("ids", ids);
        return centerUserRuleDAO.selectByCondition(condition);
    }

    @Override
    public Integer count() {
        // Counts by loading every row under an empty condition and taking the list size, so the
        // cost grows with the number of rows.
        return centerUserRuleDAO.selectByCondition(new HashMap<>()).size();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(CenterUserRule centerUserRule) {
        centerUserRuleDAO.insert(centerUserRule);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchSave(List<CenterUserRule> centerUserRules) {
        // The whole list goes to a single batchInsert call within this method's transaction.
        centerUserRuleDAO.batchInsert(centerUserRules);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(String id) {
        centerUserRuleDAO.delete(id);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchDelete(List<String> ids) {
        centerUserRuleDAO.batchDelete(ids);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(CenterUserRule centerUserRule) {
        centerUserRuleDAO.update(centerUserRule);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchUpdate(List<CenterUserRule> centerUserRules) {
        centerUserRuleDAO.batchUpdate(centerUserRules);
    }
}
