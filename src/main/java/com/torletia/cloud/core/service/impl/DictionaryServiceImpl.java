/*
 * Passes dictionary reads and writes to DictionaryDAO, each write in a transaction that rolls back
 * on any exception. findByTypeAndKey looks up one entry by its type and key.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.dao.DictionaryDAO;
import com.torletia.cloud.core.model.entity.Dictionary;
import com.torletia.cloud.core.service.DictionaryService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DictionaryServiceImpl implements DictionaryService {

    @Autowired
    private DictionaryDAO dictionaryDAO;

    @Override
    public List<Dictionary> findByPage(PageRequest pageRequest) {
        return dictionaryDAO.selectByPage(pageRequest);
    }

    @Override
    public List<Dictionary> findByCondition(Map<String, Object> condition) {
        return dictionaryDAO.selectByCondition(condition);
    }

    @Override
    public List<Dictionary> findAll() {
        // An empty condition returns every entry.
        return dictionaryDAO.selectByCondition(new HashMap<>());
    }

    @Override
    public Dictionary findById(String id) {
        return dictionaryDAO.select(id);
    }

    @Override
    public List<Dictionary> findByIds(List<String> ids) {
        Map<String, Object> condition = new HashMap<>();
        // The ids go under the ids key, which the DAO's condition query reads.
        condition.put("ids", ids);
        return dictionaryDAO.selectByCondition(condition);
    }

    @Override
    public Integer count() {
        // The count is the size of the full list, so every row is loaded to produce it.
        return dictionaryDAO.selectByCondition(new HashMap<>()).size();
    }

    /**
     * rollbackFor Exception extends rollback to checked exceptions; all the writes below share it.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(Dictionary dictionary) {
        dictionaryDAO.insert(dictionary);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchSave(List<Dictionary> dictionarys) {
        dictionaryDAO.batchInsert(dictionarys);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(String id) {
        dictionaryDAO.delete(id);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchDelete(List<String> ids) {
        dictionaryDAO.batchDelete(ids);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(Dictionary dictionary) {
        dictionaryDAO.update(dictionary);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchUpdate(List<Dictionary> dictionarys) {
        dictionaryDAO.batchUpdate(dictionarys);
    }

    @Override
    public Dictionary findByTypeAndKey(String type, String key) {
        // Both type and key are handed to the DAO, which picks the matching entry.
        return dictionaryDAO.selectByTypeAndKey(type, key);
    }
}
