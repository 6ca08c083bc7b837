/*
 * Manages PushRule rows through PushRuleDAO: a condition-map read passed through unchanged, plus
 * insert, update and delete-by-node writes. Each write runs in a Spring transaction that rolls
 * back on any Exception, checked or unchecked, or joins the caller's transaction when one is
 * active. What the condition keys mean is set by the DAO's query.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.PushRuleDAO;
import com.torletia.cloud.core.model.entity.PushRule;
import com.torletia.cloud.core.service.PushRuleService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PushRuleServiceImpl implements PushRuleService {

    @Autowired
    private PushRuleDAO pushRuleDAO;

    @Override
    public List<PushRule> findByCondition(Map<String, Object> condition) {
        return pushRuleDAO.selectByCondition(condition);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(PushRule pushRule) {
        pushRuleDAO.insert(pushRule);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(PushRule pushRule) {
        pushRuleDAO.update(pushRule);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delByNodeId(String nodeId) {
        pushRuleDAO.delByNodeId(nodeId);
    }
}
