package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodePeripheralsRef;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/NodePeripheralsRefDAO.xml: which nodes see a registered peripheral, with the
 * access right (acl) each of them applies. insert(entity) is BaseMapper's and runs the XML
 * statement "insert".
 */
public interface NodePeripheralsRefDAO extends BaseMapper<NodePeripheralsRef> {

    /**
     * Keys nodeId, peripheralsId; an absent or null key adds no filter.
     */
    List<NodePeripheralsRef> selectByCondition(Map<String, Object> condition);

    /**
     * Removes every node link of the peripheral.
     */
    void deleteByPeripheral(String peripheralsId);

    void batchInsert(List<NodePeripheralsRef> list);

    /**
     * Writes the non-null fields of the entity into the row of its id.
     */
    void update(NodePeripheralsRef entity);
}
