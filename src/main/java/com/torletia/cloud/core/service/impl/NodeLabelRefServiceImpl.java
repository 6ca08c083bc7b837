/*
 * Resolves node-label links in both directions: label ids to link rows or node ids, and a node id
 * to its link rows or label ids. It also turns a label search key into the ids of the nodes
 * carrying any matching label.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.dao.LabelDAO;
import com.torletia.cloud.core.dao.NodeLabelRefDAO;
import com.torletia.cloud.core.model.entity.NodeLabelRef;
import com.torletia.cloud.core.service.NodeLabelRefService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NodeLabelRefServiceImpl implements NodeLabelRefService {

    @Autowired
    private NodeLabelRefDAO nodeLabelRefDAO;

    @Autowired
    private LabelDAO labelDAO;

    @Override
    public List<NodeLabelRef> findByLabelIds(List<String> labelIds) {
        Map<String, Object> condition = new HashMap<>();
        condition.put("labelIds", labelIds);
        return nodeLabelRefDAO.selectByCondition(condition);
    }

    @Override
    public List<NodeLabelRef> findByNodeId(String nodeId) {
        Map<String, Object> condition = new HashMap<>();
        condition.put("nodeId", nodeId);
        return nodeLabelRefDAO.selectByCondition(condition);
    }

    @Override
    public List<String> findIdBykey(String key) {
        List<String> labelIds = new ArrayList<>();
        // The key fills the name slot of an otherwise empty PageRequest, and the matching label
        // ids then go through findNodeIdsByLabelIds.
        labelDAO.selectByPage(new PageRequest(null, null, null, null, null, key)).forEach(label -> labelIds.add(label.getId()));
        return findNodeIdsByLabelIds(labelIds);
    }

    @Override
    public List<String> findLabelIdsByNodeId(String nodeId) {
        return nodeLabelRefDAO.selectByNodeId(nodeId);
    }

    @Override
    public List<String> findNodeIdsByLabelIds(List<String> labelIds) {
        List<String> nodeIds = new ArrayList<>();
        // One node id is added per link row, so a node carrying two of the labels appears twice;
        // the list is not deduplicated.
        findByLabelIds(labelIds).forEach(ref -> nodeIds.add(ref.getNodeId()));
        return nodeIds;
    }
}
