package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.TemplateNodeRef;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/TemplateNodeRefDAO.xml. insert(entity) is BaseMapper's and runs the XML statement
 * "insert"; the batch statements run the single ones once per row, so empty lists do nothing.
 */
public interface TemplateNodeRefDAO extends BaseMapper<TemplateNodeRef> {

    /**
     * Keys templateId, nodeId, nodeIds, lessUser (the tenant of the template); absent keys do
     * not filter.
     */
    List<TemplateNodeRef> selectByCondition(Map<String, Object> condition);

    void delete(String id);

    default void batchInsert(List<TemplateNodeRef> list) {
        list.forEach(this::insert);
    }

    default void batchDelete(List<String> ids) {
        ids.forEach(this::delete);
    }
}
