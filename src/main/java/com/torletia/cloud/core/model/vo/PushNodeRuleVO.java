/*
 * Bundles a template id, a delete flag and a list of synchronize rules typed by MainConfigVO, with
 * bean accessors and no API documentation annotations.
 */
package com.torletia.cloud.core.model.vo;

import java.util.List;

public class PushNodeRuleVO {

    private String templateId;

    /**
     * Primitive boolean, so it is false unless set; by bean naming its getter is isDelete rather
     * than getDelete.
     */
    private boolean delete;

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

    public List<MainConfigVO.SynchronizeRule> getRules() {
        return rules;
    }

    public void setRules(List<MainConfigVO.SynchronizeRule> rules) {
        this.rules = rules;
    }
}
