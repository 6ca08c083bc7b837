/*
 * Serializable bean with six fields, three String identifiers plus status, days and ip, set one by
 * one through setters or together through the all-arguments constructor; it applies no checks, so
 * any value, null included, is stored as given.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class UserGroupRef implements Serializable {
    private static final long serialVersionUID = -27442816353237893L;
    private String id;
    private String groupId;
    private String lessUser;
    /**
     * status and days are boxed Integer values, so they are null until set, and unboxing them to
     * int would throw NullPointerException.
     */
    private Integer status;
    private Integer days;
    private String ip;

    public void setId(final String id) {
        this.id = id;
    }

    public void setGroupId(final String groupId) {
        this.groupId = groupId;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setDays(final Integer days) {
        this.days = days;
    }

    public void setIp(final String ip) {
        this.ip = ip;
    }

    public String getId() {
        return id;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLessUser() {
        return lessUser;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getDays() {
        return days;
    }

    public String getIp() {
        return ip;
    }

    public UserGroupRef() {
    }

    /**
     * id, groupId and lessUser are adjacent String parameters, so mixing up their order is not
     * caught at compile time.
     */
    public UserGroupRef(final String id, final String groupId, final String lessUser, final Integer status, final Integer days, final String ip) {
        this.id = id;
        this.groupId = groupId;
        this.lessUser = lessUser;
        this.status = status;
        this.days = days;
        this.ip = ip;
    }

    public String toString() {
        return "UserGroupRef(id=" + this.getId() + ", groupId=" + this.getGroupId() + ", lessUser=" + this.getLessUser() + ", status=" + this.getStatus() + ", days=" + this.getDays() + ", ip=" + this.getIp() + ")";
    }
}
