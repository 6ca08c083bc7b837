package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.AgentConf;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/AgentConfDAO.xml. insert(entity) is BaseMapper's and runs the XML statement "insert";
 * batchUpdate runs update once per row. The key is the id; update stores the value under its key
 * and adds the row when the key is absent.
 */
public interface AgentConfDAO extends BaseMapper<AgentConf> {

    List<AgentConf> selectByPage(PageRequest pageRequest);

    List<AgentConf> selectByCondition(Map<String, Object> condition);

    AgentConf select(String key);

    void batchInsert(List<AgentConf> list);

    void delete(String key);

    void batchDelete(List<String> keys);

    void update(AgentConf entity);

    default void batchUpdate(List<AgentConf> list) {
        list.forEach(this::update);
    }

    /**
     * The value stored under key, null when there is no such row.
     */
    String findByKey(String key);
}
