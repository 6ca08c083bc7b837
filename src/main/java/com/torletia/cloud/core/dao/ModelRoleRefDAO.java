package com.torletia.cloud.core.dao;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/ModelRoleRefDAO.xml: which function modules (model) each licence role reaches.
 */
public interface ModelRoleRefDAO {

    /**
     * Key roleIds (an empty list matches nothing); each model id once.
     */
    List<String> findModelIdsByCondition(Map<String, Object> condition);
}
