/*
 * Returns the node-model link rows matching a caller-built condition map by passing it unchanged
 * to NodeModelRefDAO.selectByCondition. The usable keys are whichever ones that DAO's query reads.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.NodeModelRefDAO;
import com.torletia.cloud.core.model.entity.NodeModelRef;
import com.torletia.cloud.core.service.NodeModelRefService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NodeModelRefServiceImpl implements NodeModelRefService {

    @Autowired
    private NodeModelRefDAO nodeModelRefDAO;

    @Override
    public List<NodeModelRef> findByCondition(Map<String, Object> condition) {
        return nodeModelRefDAO.selectByCondition(condition);
    }
}
