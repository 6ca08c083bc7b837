/*
 * Holds one malicious-software risk entry for a node as an id, a service name, an Integer risk
 * level and a node id. These are exposed through setters, getters and two constructors, with no
 * checks.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * 恶意软件风险扫描信息
 */
public class PerceiveHealthRisk implements Serializable {
    /**
     * Fixed serialization identifier; change it only when old serialized entries no longer need to
     * be read.
     */
    private static final long serialVersionUID = 209303001678673233L;
    /**
     * 主键
     */
    private String id;
    /**
     * 风险服务名称
     */
    private String name;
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

    public void setName(final String name) {
        this.name = name;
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

    public String getName() {
        return this.name;
    }

    public Integer getRiskLevel() {
        return this.riskLevel;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public PerceiveHealthRisk() {
    }

    /**
     * id, name and nodeId are all String, so the constructor relies on callers keeping this order.
     */
    public PerceiveHealthRisk(final String id, final String name, final Integer riskLevel, final String nodeId) {
        this.id = id;
        this.name = name;
        this.riskLevel = riskLevel;
        this.nodeId = nodeId;
    }

    @Override
    public String toString() {
        // Nulls print as null through concatenation.
        return "PerceiveHealthRisk(id=" + this.getId() + ", name=" + this.getName() + ", riskLevel=" + this.getRiskLevel() + ", nodeId=" + this.getNodeId() + ")";
    }
}
