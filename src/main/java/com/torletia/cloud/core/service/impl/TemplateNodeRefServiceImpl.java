/*
 * Reads template-to-node references through TemplateNodeRefDAO and inserts new ones, each insert
 * in a transaction that rolls back on any exception.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.TemplateNodeRefDAO;
import com.torletia.cloud.core.model.entity.TemplateNodeRef;
import com.torletia.cloud.core.service.TemplateNodeRefService;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TemplateNodeRefServiceImpl implements TemplateNodeRefService {

    @Autowired
    private TemplateNodeRefDAO templateNodeRefDAO;

    @Override
    public List<TemplateNodeRef> findByCondition(Map<String, Object> condition) {
        return templateNodeRefDAO.selectByCondition(condition);
    }

    @Override
    public List<TemplateNodeRef> findByNodeId(String nodeId) {
        // Collections.singletonMap gives an immutable map with the single key nodeId. Any attempt
        // to put into it throws UnsupportedOperationException.
        return templateNodeRefDAO.selectByCondition(Collections.singletonMap("nodeId", nodeId));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void save(TemplateNodeRef templateNodeRef) {
        templateNodeRefDAO.insert(templateNodeRef);
    }
}
