/*
 * Describes one application-software risk found on a node: a numeric scan type with its display
 * name, the risk name, a numeric check method and a risk level. The class is a plain holder. type
 * and typeName are stored independently, so keeping them consistent is up to whoever fills the
 * object.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * 应用软件风险扫描信息
 */
public class PerceiveAppRisk implements Serializable {
    /**
     * Stable identifier for Java serialization; altering it causes InvalidClassException when
     * reading older instances.
     */
    private static final long serialVersionUID = 175787014068887526L;
    /**
     * 主键
     */
    private String id;
    /**
     * 扫描类型
     */
    private Integer type;
    /**
     * 扫描类型名称
     */
    private String typeName;
    /**
     * 风险名称
     */
    private String name;
    /**
     * 检查方式
     */
    private Integer chkmethod;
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

    public void setType(final Integer type) {
        this.type = type;
    }

    public void setTypeName(final String typeName) {
        this.typeName = typeName;
    }

    public void setName(final String name) {
        this.name = name;
    }

    /**
     * chkmethod keeps a lowercase m in both the field and the accessor names, so JavaBeans-style
     * property lookup sees it as chkmethod, not chkMethod.
     */
    public void setChkmethod(final Integer chkmethod) {
        this.chkmethod = chkmethod;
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

    public Integer getType() {
        return this.type;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public String getName() {
        return this.name;
    }

    public Integer getChkmethod() {
        return this.chkmethod;
    }

    public Integer getRiskLevel() {
        return this.riskLevel;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public PerceiveAppRisk() {
    }

    /**
     * type, chkmethod and riskLevel are all Integer, so mixing up their positions still compiles.
     */
    public PerceiveAppRisk(final String id, final Integer type, final String typeName, final String name, final Integer chkmethod, final Integer riskLevel, final String nodeId) {
        this.id = id;
        this.type = type;
        this.typeName = typeName;
        this.name = name;
        this.chkmethod = chkmethod;
        this.riskLevel = riskLevel;
        this.nodeId = nodeId;
    }

    @Override
    public String toString() {
        // Null fields print as null.
        return "PerceiveAppRisk(id=" + this.getId() + ", type=" + this.getType() + ", typeName=" + this.getTypeName() + ", name=" + this.getName() + ", chkmethod=" + this.getChkmethod() + ", riskLevel=" + this.getRiskLevel() + ", nodeId=" + this.getNodeId() + ")";
    }
}
