/*
 * Passes a caller-built condition map unchanged to NodeRulePushDAO.selectByCondition and returns
 * the NodeRulePush rows it yields. Which keys the map may hold is decided by the DAO's query, not
 * here.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.NodeRulePushDAO;
import com.torletia.cloud.core.model.entity.NodeRulePush;
import com.torletia.cloud.core.service.NodeRulePushService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NodeRulePushServiceImpl implements NodeRulePushService {

    @Autowired
    private NodeRulePushDAO nodeRulePushDAO;

    @Override
    public List<NodeRulePush> findByCondition(Map<String, Object> condition) {
        return nodeRulePushDAO.selectByCondition(condition);
    }
}
