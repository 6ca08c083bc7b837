/*
 * Holds one installed-software record for a machine as a mutable, serializable bean of eight
 * String fields: id, machineId, install date, name, version, publisher, signature and lessUser.
 * Setters and the all-fields constructor assign values as given, with no parsing or checks, so any
 * field may be null.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * <p>Title: FingerprintSoftware.java</p>
 *
 */
public class FingerprintSoftware implements Serializable {

    /**
     * Serialization version; a different value stops older serialized instances from
     * deserializing.
     */
    private static final long serialVersionUID = 660083234506298635L;

    private String id;
    private String machineId;
    /**
     * Kept as text and never parsed, so its format is whatever the producer supplied.
     */
    private String installDate;
    private String name;
    /**
     * Version stays a String, so comparing two versions here would be plain text comparison, where
     * "10" sorts before "9".
     */
    private String version;
    private String publisher;
    /**
     * Stored as given; nothing here checks or verifies the signature.
     */
    private String signature;
    private String lessUser;

	public void setId(final String id) {
        this.id = id;
    }

    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public void setInstallDate(final String installDate) {
        this.installDate = installDate;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public void setPublisher(final String publisher) {
        this.publisher = publisher;
    }

    public void setSignature(final String signature) {
        this.signature = signature;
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

    public String getInstallDate() {
        return this.installDate;
    }

    public String getName() {
        return this.name;
    }

    public String getVersion() {
        return this.version;
    }

    public String getPublisher() {
        return this.publisher;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    public FingerprintSoftware() {
    }

    /**
     * Eight String parameters in field order; a misordered call compiles and stores values in the
     * wrong fields.
     */
    public FingerprintSoftware(final String id, final String machineId, final String installDate, final String name, final String version, final String publisher, final String signature, final String lessUser) {
        this.id = id;
        this.machineId = machineId;
        this.installDate = installDate;
        this.name = name;
        this.version = version;
        this.publisher = publisher;
        this.signature = signature;
        this.lessUser = lessUser;
    }

    /**
     * Null fields print as "null"; equals is inherited from Object, so two records with the same
     * values are unequal.
     */
    @Override
    public String toString() {
        return "FingerprintSoftware(id=" + this.getId() + ", machineId=" + this.getMachineId() + ", installDate=" + this.getInstallDate() + ", name=" + this.getName() + ", version=" + this.getVersion() + ", publisher=" + this.getPublisher() + ", signature=" + this.getSignature() + ", lessUser=" + this.getLessUser() + ")";
    }
}
