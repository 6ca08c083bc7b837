/*
 * Holds one network-service risk entry for a node as an id, a service name, an Integer risk level
 * and a node id. Its fields match PerceiveHealthRisk one for one, but it is a separate type, so
 * the two cannot be used in place of each other.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * 网络服务风险扫描信息
 */
public class PerceiveNetRisk implements Serializable {
    /**
     * Fixed serialization identifier that keeps previously stored entries readable.
     */
    private static final long serialVersionUID = 346807567485576223L;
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

    public PerceiveNetRisk() {
    }

    /**
     * Three of the four arguments are String, so callers must keep the declared order.
     */
    public PerceiveNetRisk(final String id, final String name, final Integer riskLevel, final String nodeId) {
        this.id = id;
        this.name = name;
        this.riskLevel = riskLevel;
        this.nodeId = nodeId;
    }

    @Override
    public String toString() {
        return "PerceiveNetRisk(id=" + this.getId() + ", name=" + this.getName() + ", riskLevel=" + this.getRiskLevel() + ", nodeId=" + this.getNodeId() + ")";
    }
}
