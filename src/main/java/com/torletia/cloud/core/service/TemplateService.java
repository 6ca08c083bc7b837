/*
 * Declares storage of Template rows with single and batch writes. It also declares binding
 * templates to nodes, name validation, setting a tenant's default template, and listing node
 * functions and models.
 */
package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.Template;
import com.torletia.cloud.core.model.vo.MainConfigVO;
import com.torletia.cloud.core.model.vo.ModelVO;
import com.torletia.cloud.core.model.vo.NodeFunctionVO;

import java.util.List;
import java.util.Map;

public interface TemplateService {

    List<Template> findByPage(PageRequest pageRequest);

    List<Template> findByCondition(Map<String, Object> condition);

    List<Template> findAll();

    Template findById(String id);

    /**
     * Returns each row as a Map of String to Object rather than as a Template.
     */
    List<Map<String, Object>> getAllDefaultAndId();

    List<Template> findByIds(List<String> ids);

    Integer count();

    void save(Template template);

    void batchSave(List<Template> templates);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(Template template);

    void batchUpdate(List<Template> templates);

    /**
     * reBindTemplate takes a list of node ids and bindTemplate takes one; both return a boolean.
     */
    boolean reBindTemplate(String templateId, List<String> nodeIds);

    boolean bindTemplate(String templateId, String nodeId);

    /**
     * Returns a String and takes a msg argument alongside the name.
     */
    String validateName(String name, String msg);

    void isDefault(String lessUser, String templateId);

    List<NodeFunctionVO> findFunction();

    List<ModelVO> findModels();

    void validateMainConfigVO(MainConfigVO mainConfigVO);
}
