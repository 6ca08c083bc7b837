package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodeModelRef;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/NodeModelRefDAO.xml.
 */
public interface NodeModelRefDAO extends BaseMapper<NodeModelRef> {

    /**
     * Key nodeId.
     */
    List<NodeModelRef> selectByCondition(Map<String, Object> condition);
}
