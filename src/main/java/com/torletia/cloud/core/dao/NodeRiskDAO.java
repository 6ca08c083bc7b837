package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodeRisk;

/**
 * SQL in mapper/NodeRiskDAO.xml.
 */
public interface NodeRiskDAO extends BaseMapper<NodeRisk> {
    /**
     * Stores an assessment's result: the node's row is made when it has none, else its non-null
     * fields (score, ransom, mine, weak, scanTime) are set.
     */
    void upsert(NodeRisk risk);
}
