/*
 * Holds one account record linked to a machine by machineId, as a mutable, serializable bean with
 * one getter and one setter per field. Every field is a String, including isRoot, dueDate,
 * lastLogin and startTime, so this class does no type, format or range checking and readers must
 * parse those values themselves. An instance starts with all fields null, or is filled all at once
 * by the ten-argument constructor. toString prints every field in declaration order.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * <p>Title: FingerprintAccount.java</p>
 *
 */
public class FingerprintAccount implements Serializable {

    /**
     * Serialization version; a different value makes data serialized under the old one unreadable
     * by this class.
     */
    private static final long serialVersionUID = -71831824839839192L;

    private String id;
    private String machineId;
    /**
     * Kept as a String rather than a boolean, so any text the caller supplies, including null, is
     * stored unchanged.
     */
    private String isRoot;
    private String group;
    /**
     * dueDate, lastLogin and startTime are plain strings that nothing here parses, so they keep
     * whatever format the producer used.
     */
    private String dueDate;
    private String lastLogin;
    private String user;
    private String userStatus;
    private String lessUser;
    private String startTime;

    public void setId(final String id) {
        this.id = id;
    }

    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public void setIsRoot(final String isRoot) {
        this.isRoot = isRoot;
    }

    public void setGroup(final String group) {
        this.group = group;
    }

    public void setDueDate(final String dueDate) {
        this.dueDate = dueDate;
    }

    public void setLastLogin(final String lastLogin) {
        this.lastLogin = lastLogin;
    }

    public void setUser(final String user) {
        this.user = user;
    }

    public void setUserStatus(final String userStatus) {
        this.userStatus = userStatus;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public String getId() {
        return this.id;
    }

    public String getMachineId() {
        return this.machineId;
    }

    public String getIsRoot() {
        return this.isRoot;
    }

    public String getGroup() {
        return this.group;
    }

    public String getDueDate() {
        return this.dueDate;
    }

    public String getLastLogin() {
        return this.lastLogin;
    }

    public String getUser() {
        return this.user;
    }

    public String getUserStatus() {
        return this.userStatus;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    public String getStartTime() {
        return this.startTime;
    }

    /**
     * Leaves every field null until setters run, which suits code that creates the object first
     * and fills it field by field.
     */
    public FingerprintAccount() {
    }

    /**
     * All ten parameters are Strings, so swapping two arguments still compiles and puts values in
     * the wrong fields; the order is id, machineId, isRoot, group, dueDate, lastLogin, user,
     * userStatus, lessUser, startTime.
     */
    public FingerprintAccount(final String id, final String machineId, final String isRoot, final String group, final String dueDate, final String lastLogin, final String user, final String userStatus, final String lessUser, final String startTime) {
        this.id = id;
        this.machineId = machineId;
        this.isRoot = isRoot;
        this.group = group;
        this.dueDate = dueDate;
        this.lastLogin = lastLogin;
        this.user = user;
        this.userStatus = userStatus;
        this.lessUser = lessUser;
        this.startTime = startTime;
    }

    /**
     * Null fields print as "null". No equals or hashCode is defined, so two instances holding the
     * same values are still unequal under equals.
     */
    @Override
    public String toString() {
        return "FingerprintAccount(id=" + this.getId() + ", machineId=" + this.getMachineId() + ", isRoot=" + this.getIsRoot() + ", group=" + this.getGroup() + ", dueDate=" + this.getDueDate() + ", lastLogin=" + this.getLastLogin() + ", user=" + this.getUser() + ", userStatus=" + this.getUserStatus() + ", lessUser=" + this.getLessUser() + ", startTime=" + this.getStartTime() + ")";
    }
}
