/*
 * Records one logged operation: who acted, from which ip, on which node, what was done, an action
 * code, a risk code with its description, a sub-account marker and a Long timestamp. Setters,
 * getters and the two constructors only move values in and out. Nothing here checks that typeId
 * and typeName agree or that action holds any particular code.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * 日志记录表
 */
public class OperatingLog implements Serializable {
    /**
     * Fixed identifier for Java serialization; keep it unchanged while the field set stays
     * compatible, or previously serialized logs cannot be read back.
     */
    private static final long serialVersionUID = -68081479503371189L;
    /**
     * 主键
     */
    private String id;
    /**
     * 用户信息
     */
    private String user;
    /**
     * ip地址
     */
    private String ip;
    /**
     * 节点信息
     */
    private String nodeId;
    /**
     * 操作内容
     */
    private String content;
    /**
     * 操作类型
     */
    private Integer action;
    /**
     * 子账号标识
     */
    private String lessUser;
    /**
     * 时间戳
     */
    private Long time;
    /**
     * 风险
     */
    private Integer typeId;
    /**
     * 风险描述
     */
    private String typeName;
    public void setId(final String id) {
        this.id = id;
    }

    public void setUser(final String user) {
        this.user = user;
    }

    public void setIp(final String ip) {
        this.ip = ip;
    }

    public void setNodeId(final String nodeId) {
        this.nodeId = nodeId;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setAction(final Integer action) {
        this.action = action;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
    }

    /**
     * Here time is a Long, whereas Notice and NodeVuls keep their time as a String, so values
     * cannot be copied between these types without conversion.
     */
    public void setTime(final Long time) {
        this.time = time;
    }

    public void setTypeId(final Integer typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(final String typeName) {
        this.typeName = typeName;
    }

    public String getId() {
        return this.id;
    }

    public String getUser() {
        return this.user;
    }

    public String getIp() {
        return this.ip;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public String getContent() {
        return this.content;
    }

    public Integer getAction() {
        return this.action;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    public Long getTime() {
        return this.time;
    }

    public Integer getTypeId() {
        return this.typeId;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public OperatingLog() {
    }

    /**
     * Ten arguments in field order; user, ip, nodeId, content and lessUser are all String, and
     * typeId sits between time and typeName, so a misordered call can compile and store values in
     * the wrong fields.
     */
    public OperatingLog(final String id, final String user, final String ip, final String nodeId, final String content, final Integer action, final String lessUser, final Long time, final Integer typeId, final String typeName) {
        this.id = id;
        this.user = user;
        this.ip = ip;
        this.nodeId = nodeId;
        this.content = content;
        this.action = action;
        this.lessUser = lessUser;
        this.time = time;
        this.typeId = typeId;
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Concatenates every field through its getter; null values print as null.
        return "OperatingLog(id=" + this.getId() + ", user=" + this.getUser() + ", ip=" + this.getIp() + ", nodeId=" + this.getNodeId() + ", content=" + this.getContent() + ", action=" + this.getAction() + ", lessUser=" + this.getLessUser() + ", time=" + this.getTime() + ", typeId=" + this.getTypeId() + ", typeName=" + this.getTypeName() + ")";
    }
}
