/*
 * Storage access for City records with the same members as CenterUserRuleService: paged,
 * conditional, full and id reads, a count, and single or batch save, delete and update.
 */
package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.City;

import java.util.List;
import java.util.Map;

public interface CityService {

    List<City> findByPage(PageRequest pageRequest);

    List<City> findByCondition(Map<String, Object> condition);

    List<City> findAll();

    City findById(String id);

    List<City> findByIds(List<String> ids);

    Integer count();

    void save(City city);

    void batchSave(List<City> citys);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(City city);

    void batchUpdate(List<City> citys);
}
