package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.City;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/CityDAO.xml. insert(entity) is BaseMapper's and runs the XML statement "insert";
 * batchUpdate runs update once per row.
 */
public interface CityDAO extends BaseMapper<City> {

    List<City> selectByPage(PageRequest pageRequest);

    List<City> selectByCondition(Map<String, Object> condition);

    City select(String id);

    void batchInsert(List<City> list);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(City entity);

    default void batchUpdate(List<City> list) {
        list.forEach(this::update);
    }
}
