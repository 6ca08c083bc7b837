/*
 * Holds one startup entry for a machine as a mutable, serializable bean of six String fields: id,
 * machineId, name, createDate, path and lessUser. Values are stored as given with no parsing or
 * checks, so any field may be null.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * <p>Title: FingerprintStartup.java</p>
 *
 */
public class FingerprintStartup implements Serializable {

    /**
     * Serialization version; changing it breaks deserialization of instances written with the old
     * value.
     */
    private static final long serialVersionUID = -53789271941714631L;

    private String id;
    private String machineId;
    private String name;
    /**
     * Date kept as text and never parsed here, so its format comes from whoever sets it.
     */
    private String createDate;
    /**
     * Path kept as a plain string; it is not normalized or checked.
     */
    private String path;
    private String lessUser;

    public void setId(final String id) {
        this.id = id;
    }

    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCreateDate(final String createDate) {
        this.createDate = createDate;
    }

    public void setPath(final String path) {
        this.path = path;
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

    public String getName() {
        return this.name;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public String getPath() {
        return this.path;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    public FingerprintStartup() {
    }

    /**
     * All six parameters are Strings assigned in field order, so argument order is not checked by
     * the compiler.
     */
    public FingerprintStartup(final String id, final String machineId, final String name, final String createDate, final String path, final String lessUser) {
        this.id = id;
        this.machineId = machineId;
        this.name = name;
        this.createDate = createDate;
        this.path = path;
        this.lessUser = lessUser;
    }

    /**
     * Null fields print as "null"; equals is not overridden, so comparison is by identity.
     */
    @Override
    public String toString() {
        return "FingerprintStartup(id=" + this.getId() + ", machineId=" + this.getMachineId() + ", name=" + this.getName() + ", createDate=" + this.getCreateDate() + ", path=" + this.getPath() + ", lessUser=" + this.getLessUser() + ")";
    }
}
