/*
 * Storage access for Dictionary entries: the same paged, conditional, full, id, count, save,
 * delete and update members as the other entity services, plus a lookup of one entry by its type
 * and key.
 */
package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.Dictionary;

import java.util.List;
import java.util.Map;

public interface DictionaryService {

    List<Dictionary> findByPage(PageRequest pageRequest);

    List<Dictionary> findByCondition(Map<String, Object> condition);

    List<Dictionary> findAll();

    /**
     * findById finds an entry by its string id, while findByTypeAndKey finds it by type and key.
     */
    Dictionary findById(String id);

    List<Dictionary> findByIds(List<String> ids);

    Integer count();

    void save(Dictionary dictionary);

    void batchSave(List<Dictionary> dictionarys);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(Dictionary dictionary);

    void batchUpdate(List<Dictionary> dictionarys);

    /**
     * The entry of the given type and key, null when there is none.
     */
    Dictionary findByTypeAndKey(String type, String key);
}
