/*
 * Bundles a template id, a delete flag and a list of synchronize rules into one mutable bean.
 * delete is a primitive and so defaults to false, while templateId and rules start as null until
 * set.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.core.model.vo.MainConfigVO;

import java.util.List;

public class PushNodeRuleDTO {
    private  String templateId;
    private  boolean delete;
    private List<MainConfigVO.SynchronizeRule> rules;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's rules.
     */
    public List<MainConfigVO.SynchronizeRule> getRules() {
        return rules;
    }

    public void setRules(List<MainConfigVO.SynchronizeRule> rules) {
        this.rules = rules;
    }
}
