package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.RiskItem;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/RiskItemDAO.xml.
 */
public interface RiskItemDAO extends BaseMapper<RiskItem> {

    /**
     * Condition keys: nodeIds (list), type; an absent key does not filter.
     */
    List<RiskItem> selectByCondition(Map<String, Object> condition);

    void deleteByNodeIdAndType(@Param("nodeId") String nodeId, @Param("type") Integer type);

    void batchInsert(List<RiskItem> list);
}
