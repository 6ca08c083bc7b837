/*
 * Holds one password rule set: a minimum length, a complexity policy value, an enable flag stored
 * as an Integer and an ip. Values move in and out through setters, getters and two constructors,
 * with no validation.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * 密码策略表
 */
public class PasswordPolicy implements Serializable {
    /**
     * Keeps the serialized form stable across class edits; changing it makes earlier serialized
     * policies unreadable.
     */
    private static final long serialVersionUID = 752776505952156065L;
    /**
     * 主键
     */
    private String id;
    /**
     * 密码长度
     */
    private Integer passLength;
    /**
     * 密码复杂度策略
     */
    private Integer policyCount;
    /**
     * 是否启用
     */
    private Integer isEnable;
    /**
     * ip地址
     */
    private String ip;

    public void setId(final String id) {
        this.id = id;
    }

    public void setPassLength(final Integer passLength) {
        this.passLength = passLength;
    }

    public void setPolicyCount(final Integer policyCount) {
        this.policyCount = policyCount;
    }

    /**
     * isEnable is an Integer, not a boolean, so any number or null can be stored; nothing here
     * limits it to particular values.
     */
    public void setIsEnable(final Integer isEnable) {
        this.isEnable = isEnable;
    }

    public void setIp(final String ip) {
        this.ip = ip;
    }

    public String getId() {
        return this.id;
    }

    public Integer getPassLength() {
        return this.passLength;
    }

    public Integer getPolicyCount() {
        return this.policyCount;
    }

    public Integer getIsEnable() {
        return this.isEnable;
    }

    public String getIp() {
        return this.ip;
    }

    public PasswordPolicy() {
    }

    /**
     * passLength, policyCount and isEnable are three adjacent Integers, so callers must match
     * their order exactly.
     */
    public PasswordPolicy(final String id, final Integer passLength, final Integer policyCount, final Integer isEnable, final String ip) {
        this.id = id;
        this.passLength = passLength;
        this.policyCount = policyCount;
        this.isEnable = isEnable;
        this.ip = ip;
    }

    @Override
    public String toString() {
        return "PasswordPolicy(id=" + this.getId() + ", passLength=" + this.getPassLength() + ", policyCount=" + this.getPolicyCount() + ", isEnable=" + this.getIsEnable() + ", ip=" + this.getIp() + ")";
    }
}
