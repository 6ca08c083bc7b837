/*
 * Holds one endpoint configuration risk entry for a node, with both a vulnerability level and a
 * separate risk level alongside the item id and name. Values are only stored and returned; nothing
 * here relates vulLevel to riskLevel.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * 端点配置风险扫描信息
 */
public class PerceiveVulRisk implements Serializable {
    /**
     * Fixed serialization identifier; changing it makes earlier serialized entries fail to
     * deserialize.
     */
    private static final long serialVersionUID = -70924817767948278L;
    /**
     * 主键
     */
    private String id;
    /**
     * 配置项名称
     */
    private String vulId;
    /**
     * 风险名称
     */
    private String name;
    /**
     * 漏洞等级
     */
    private Integer vulLevel;
    /**
     * 风险等级
     */
    private Integer riskLevel;
    /**
     * 节点id
     */
    private String nodeId;

    public void setId(final String id) {
        this.id = id;
    }

    /**
     * vulId is a String, so identifiers are kept as text and are not parsed or checked here.
     */
    public void setVulId(final String vulId) {
        this.vulId = vulId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setVulLevel(final Integer vulLevel) {
        this.vulLevel = vulLevel;
    }

    public void setRiskLevel(final Integer riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setNodeId(final String nodeId) {
        this.nodeId = nodeId;
    }

    public String getId() {
        return this.id;
    }

    public String getVulId() {
        return this.vulId;
    }

    public String getName() {
        return this.name;
    }

    public Integer getVulLevel() {
        return this.vulLevel;
    }

    public Integer getRiskLevel() {
        return this.riskLevel;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public PerceiveVulRisk() {
    }

    /**
     * vulLevel and riskLevel are adjacent Integers, and id, vulId and name are adjacent Strings,
     * so swapped arguments compile and go unnoticed.
     */
    public PerceiveVulRisk(final String id, final String vulId, final String name, final Integer vulLevel, final Integer riskLevel, final String nodeId) {
        this.id = id;
        this.vulId = vulId;
        this.name = name;
        this.vulLevel = vulLevel;
        this.riskLevel = riskLevel;
        this.nodeId = nodeId;
    }

    @Override
    public String toString() {
        // Null fields print as null.
        return "PerceiveVulRisk(id=" + this.getId() + ", vulId=" + this.getVulId() + ", name=" + this.getName() + ", vulLevel=" + this.getVulLevel() + ", riskLevel=" + this.getRiskLevel() + ", nodeId=" + this.getNodeId() + ")";
    }
}
