/*
 * Declares lookups of TemplateNodeRef rows by a condition map or by node id, and saving of one
 * row.
 */
package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.TemplateNodeRef;

import java.util.List;
import java.util.Map;

public interface TemplateNodeRefService {

    List<TemplateNodeRef> findByCondition(Map<String, Object> condition);

    List<TemplateNodeRef> findByNodeId(String nodeId);

    void save(TemplateNodeRef templateNodeRef);
}
