package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.Template;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/TemplateDAO.xml. insert(entity) is BaseMapper's and runs the XML statement
 * "insert"; the batch statements run the single ones once per row.
 */
public interface TemplateDAO extends BaseMapper<Template> {

    /**
     * condition.lessUser, key (in name or note), order: a template column or nodeCount (the
     * number of bound nodes), sort: asc or desc.
     */
    List<Template> selectByPage(PageRequest pageRequest);

    /**
     * Keys id, ids, name, lessUser, isDefault; absent keys do not filter.
     */
    List<Template> selectByCondition(Map<String, Object> condition);

    Template select(String id);

    /**
     * id and isDefault of every template.
     */
    List<Map<String, Object>> getAllDefaultAndId();

    void delete(String id);

    void update(Template entity);

    default void batchInsert(List<Template> list) {
        list.forEach(this::insert);
    }

    default void batchDelete(List<String> ids) {
        ids.forEach(this::delete);
    }

    default void batchUpdate(List<Template> list) {
        list.forEach(this::update);
    }
}
