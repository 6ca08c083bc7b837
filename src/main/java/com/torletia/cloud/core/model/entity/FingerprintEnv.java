/*
 * Holds one named environment value for a machine, linked by machineId, as a mutable, serializable
 * bean of six String fields. The value field and its accessors are named envValule, and that exact
 * name appears in getEnvValule, setEnvValule and the toString output. Nothing checks any field, so
 * each may be null.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * <p>Title: FingerprintEnv.java</p>
 *
 */
public class FingerprintEnv implements Serializable {

    /**
     * Serialization version; a changed value makes older serialized instances unreadable by this
     * class.
     */
    private static final long serialVersionUID = -35378148126663730L;

    private String id;
    private String machineId;
    private String envName;
    /**
     * The value paired with envName; the two are set independently, so nothing keeps them
     * consistent or rejects a value without a name.
     */
    private String envValule;
    private String desc;
    private String lessUser;

    public void setId(final String id) {
        this.id = id;
    }

    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public void setEnvName(final String envName) {
        this.envName = envName;
    }

    public void setEnvValule(final String envValule) {
        this.envValule = envValule;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    public void setLessUser(final String lessUser) {
        this.lessUser = lessUser;
    }

    public String getId() {
        return this.id;
    }

    public String getMachineId() {
        return this.machineId;
    }

    public String getEnvName() {
        return this.envName;
    }

    public String getEnvValule() { return this.envValule; }

    public String getDesc() {
        return this.desc;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    public FingerprintEnv() {
    }

    /**
     * Fills all six fields in declaration order; every parameter is a String, so argument order is
     * not checked by the compiler.
     */
    public FingerprintEnv(String id, String machineId, String envName, String envValule, String desc, String lessUser) {
        this.id = id;
        this.machineId = machineId;
        this.envName = envName;
        this.envValule = envValule;
        this.desc = desc;
        this.lessUser = lessUser;
    }

    /**
     * Prints the value under the label envValule; null fields print as "null".
     */
    @Override
    public String toString() {
        return "FingerprintEnv(id=" + this.getId() + ", machineId=" + this.getMachineId() + ", envName=" + this.getEnvName() + ", envValule=" + this.getEnvValule() + ", desc=" + this.getDesc() + ", lessUser=" + this.getLessUser() + ")";
    }
}
