/*
 * Forwards a caller-built condition map unchanged to NodeVulsDAO.selectByCondition and returns the
 * NodeVuls rows it yields. The keys the map may hold are defined by the DAO's query.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.NodeVulsDAO;
import com.torletia.cloud.core.model.entity.NodeVuls;
import com.torletia.cloud.core.service.NodeVulsService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NodeVulsServiceImpl implements NodeVulsService {

    @Autowired
    private NodeVulsDAO nodeVulsDAO;

    @Override
    public List<NodeVuls> findByCondition(Map<String, Object> condition) {
        return nodeVulsDAO.selectByCondition(condition);
    }
}
