/*
 * Wraps CityDAO in a thin service with the same shape as the other entity services. Reads go by
 * page, condition map or id, and writes pass single and batch insert, update and delete straight
 * to the DAO. findAll, count and findByIds all call selectByCondition and differ only in the map
 * they pass. Every write runs in a transaction that rolls back on any Exception.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.dao.CityDAO;
import com.torletia.cloud.core.model.entity.City;
import com.torletia.cloud.core.service.CityService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CityServiceImpl implements CityService {

    @Autowired
    private CityDAO cityDAO;

    @Override
    public List<City> findByPage(PageRequest pageRequest) {
        return cityDAO.selectByPage(pageRequest);
    }

    @Override
    public List<City> findByCondition(Map<String, Object> condition) {
        return cityDAO.selectByCondition(condition);
    }

    @Override
    public List<City> findAll() {
        // An empty map is the no-filter form, shared with count.
        return cityDAO.selectByCondition(new HashMap<>());
    }

    @Override
    public City findById(String id) {
        return cityDAO.select(id);
    }

    @Override
    public List<City> findByIds(List<String> ids) {
        Map<String, Object> condition = new HashMap<>();
        // The ids are passed under the "ids" key; the DAO decides what an empty or null list
        // matches.
        condition.put("ids", ids);
        return cityDAO.selectByCondition(condition);
    }

    @Override
    public Integer count() {
        // Loads every row and returns the list size, so the count costs a full read.
        return cityDAO.selectByCondition(new HashMap<>()).size();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(City city) {
        cityDAO.insert(city);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchSave(List<City> citys) {
        cityDAO.batchInsert(citys);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(String id) {
        cityDAO.delete(id);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchDelete(List<String> ids) {
        cityDAO.batchDelete(ids);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(City city) {
        cityDAO.update(city);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchUpdate(List<City> citys) {
        cityDAO.batchUpdate(citys);
    }
}
