/*
 * Holds one filter-mode record as a serializable bean with an Integer id, the modeId and mode
 * strings, Integer passLog and denyLog values, and lessUser. Callers fill it either through
 * setters after the empty constructor or through one of two value constructors, one of which
 * leaves id unset. No value is checked or derived; each getter returns exactly what was set.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class NetFilterMode implements Serializable {

    /**
     * Fixed serialization version id; changing it makes previously serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -31119898624008193L;

    private java.lang.Integer id;
    private java.lang.String modeId;
    private java.lang.String mode;
    private java.lang.Integer passLog;
    private java.lang.Integer denyLog;
    private java.lang.String lessUser;

    public void setId(final java.lang.Integer id) {
        this.id = id;
    }

    public void setModeId(final java.lang.String modeId) {
        this.modeId = modeId;
    }

    public void setMode(final java.lang.String mode) {
        this.mode = mode;
    }

    public void setPassLog(final java.lang.Integer passLog) {
        this.passLog = passLog;
    }

    public void setDenyLog(final java.lang.Integer denyLog) {
        this.denyLog = denyLog;
    }

    public void setLessUser(final java.lang.String lessUser) {
        this.lessUser = lessUser;
    }

    public java.lang.Integer getId() {
        return this.id;
    }

    public java.lang.String getModeId() {
        return this.modeId;
    }

    public java.lang.String getMode() {
        return this.mode;
    }

    public java.lang.Integer getPassLog() {
        return this.passLog;
    }

    public java.lang.Integer getDenyLog() {
        return this.denyLog;
    }

    public java.lang.String getLessUser() {
        return this.lessUser;
    }

    public NetFilterMode() {
    }

    /**
     * Sets all six fields in declaration order; the arguments are positional, so swapping modeId
     * with mode or passLog with denyLog still compiles.
     */
    public NetFilterMode(final java.lang.Integer id, final java.lang.String modeId, final java.lang.String mode,  final java.lang.Integer passLog, final java.lang.Integer denyLog,  final java.lang.String lessUser) {
        this.id = id;
        this.modeId = modeId;
        this.mode = mode;
        this.passLog = passLog;
        this.denyLog = denyLog;
        this.lessUser = lessUser;
    }

    /**
     * Builds the text through the getters, so a subclass that overrides a getter changes this
     * output; null fields print as "null".
     */
    public java.lang.String toString() {
        return "NetFilterMode(id=" + this.getId() + ", modeId=" + this.getModeId() + ", mode=" + this.getMode() + ", passLog=" + this.getPassLog() + ", denyLog=" + this.getDenyLog() + ", lessUser=" + this.getLessUser() + ")";
    }

    /**
     * Same as the six-argument constructor but without id, which stays null until setId is called.
     */
    public NetFilterMode(String modeId, String mode, Integer passLog, Integer denyLog, String lessUser) {
        this.modeId = modeId;
        this.mode = mode;
        this.passLog = passLog;
        this.denyLog = denyLog;
        this.lessUser = lessUser;
    }
}
