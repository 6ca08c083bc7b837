/*
 * Stores and reads risk items through RiskItemDAO; replace swaps the whole set of descriptions
 * held for one node and type inside a single transaction.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.RiskItemDAO;
import com.torletia.cloud.core.model.entity.RiskItem;
import com.torletia.cloud.core.service.RiskItemService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class RiskItemServiceImpl implements RiskItemService {

    @Autowired
    private RiskItemDAO riskItemDAO;

    @Override
    public List<RiskItem> findByCondition(Map<String, Object> condition) {
        return riskItemDAO.selectByCondition(condition);
    }

    @Override
    public List<RiskItem> findByNodeIdAndType(String nodeId, Integer type) {
        Map<String, Object> condition = new HashMap<>();
        // The condition key nodeIds takes a list, so the one node is wrapped in a one-element
        // list.
        condition.put("nodeIds", Collections.singletonList(nodeId));
        condition.put("type", type);
        return riskItemDAO.selectByCondition(condition);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void replace(String nodeId, Integer type, List<String> descs) {
        // The delete runs first, so the old rows go even when descs is empty. With rollbackFor =
        // Exception.class, a failing insert also undoes the delete.
        riskItemDAO.deleteByNodeIdAndType(nodeId, type);
        // descs must not be null. Each description becomes one row with a fresh GUID, so ["a",
        // "b"] gives two new rows.
        if (!descs.isEmpty()) {
            riskItemDAO.batchInsert(descs.stream().map(d -> new RiskItem(Utils.getGUID(), d, type, nodeId)).collect(Collectors.toList()));
        }
    }
}
