/*
 * Reads labels by id, by owning lessUser, and as one name string for a node. For the name string
 * it takes the node's label ids from the node-label link table, then loads those labels by id
 * through labelDAO.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.LabelDAO;
import com.torletia.cloud.core.dao.NodeLabelRefDAO;
import com.torletia.cloud.core.model.entity.Label;
import com.torletia.cloud.core.service.LabelService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LabelServiceImpl implements LabelService {

    @Autowired
    private LabelDAO labelDAO;

    @Autowired
    private NodeLabelRefDAO nodeLabelRefDAO;

    @Override
    public Label findById(String id) {
        return labelDAO.select(id);
    }

    @Override
    public List<Label> findLabels(String lessUser) {
        Map<String, Object> condition = new HashMap<>();
        condition.put("lessUser", lessUser);
        return labelDAO.selectByCondition(condition);
    }

    @Override
    public String findLabelName(String nodeId) {
        Map<String, Object> condition = new HashMap<>();
        // Label names are joined in the order the label query returns them, so labels "a" and "b"
        // give "a,b". A node with no matching labels yields an empty string.
        condition.put("ids", nodeLabelRefDAO.selectByNodeId(nodeId));
        List<String> names = new ArrayList<>();
        labelDAO.selectByCondition(condition).forEach(label -> names.add(label.getName()));
        return String.join(",", names);
    }
}
