/*
 * Holds one port record for a machine, with the owning process given both as processName and as
 * process, plus bind address, type, protocol and start time. Every field is a String except port,
 * which is an Integer. The mutable, serializable bean has one getter and one setter per field and
 * does no checking, so any field may be null and values are stored as given.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * <p>Title: FingerprintPort.java</p>
 *
 */
public class FingerprintPort implements Serializable {

    /**
     * Serialization version; changing it breaks deserialization of instances written with the old
     * value.
     */
    private static final long serialVersionUID = -57304042841453880L;

    private String id;
    private String machineId;
    /**
     * processName and process are set independently; nothing here keeps them consistent with each
     * other.
     */
    private String processName;
    private String process;
    /**
     * Address kept as text; it is not parsed, so any string is accepted.
     */
    private String bindIp;
    private String type;
    /**
     * Integer rather than int, so it may be null, and unboxing a null into an int throws
     * NullPointerException. No range check is made, so a value such as 70000 or -1 is stored
     * unchanged.
     */
    private Integer port;
    private String protocol;
    private String lessUser;
    private String startTime;

    public void setId(final String id) {
        this.id = id;
    }

    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public void setProcessName(final String processName) {
        this.processName = processName;
    }

    public void setProcess(final String process) {
        this.process = process;
    }

    public void setBindIp(final String bindIp) {
        this.bindIp = bindIp;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public void setPort(final Integer port) {
        this.port = port;
    }

    public void setProtocol(final String protocol) {
        this.protocol = protocol;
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

    public String getProcessName() {
        return this.processName;
    }

    public String getProcess() {
        return this.process;
    }

    public String getBindIp() {
        return this.bindIp;
    }

    public String getType() {
        return this.type;
    }

    public Integer getPort() {
        return this.port;
    }

    public String getProtocol() {
        return this.protocol;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public FingerprintPort() {
    }

    /**
     * Port is the seventh argument and the only non-String one; the other nine are Strings whose
     * order the compiler cannot check.
     */
    public FingerprintPort(final String id, final String machineId, final String processName, final String process, final String bindIp, final String type, final Integer port, final String protocol, final String lessUser, final String startTime) {
        this.id = id;
        this.machineId = machineId;
        this.processName = processName;
        this.process = process;
        this.bindIp = bindIp;
        this.type = type;
        this.port = port;
        this.protocol = protocol;
        this.lessUser = lessUser;
        this.startTime = startTime;
    }

    /**
     * Prints port with Integer's toString, so a missing port shows as "null" like the String
     * fields.
     */
    @Override
    public String toString() {
        return "FingerprintPort(id=" + this.getId() + ", machineId=" + this.getMachineId() + ", processName=" + this.getProcessName() + ", process=" + this.getProcess() + ", bindIp=" + this.getBindIp() + ", type=" + this.getType() + ", port=" + this.getPort() + ", protocol=" + this.getProtocol() + ", lessUser=" + this.getLessUser() + ", startTime=" + this.getStartTime() + ")";
    }
}
