/*
 * Holds one process snapshot for a machine as a mutable, serializable bean: id, machineId, an MD5
 * text, name, pid, the process string, memory, CPU, arguments, start time, user, parent process
 * and lessUser. Only pid is numeric, an Integer. Memory and CPU figures, times and arguments are
 * all kept as raw strings. Setters and the thirteen-argument constructor store values without
 * checks, so readers must parse and validate them.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * <p>Title: FingerprintProcess.java</p>
 *
 */
public class FingerprintProcess implements Serializable {

    /**
     * Serialization version; a different value makes earlier serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = -47044318361821903L;

    private String id;
    private String machineId;
    /**
     * Stored as given; nothing here computes it or compares it with process.
     */
    private String processMd5;
    private String processName;
    /**
     * Integer, so it may be null; unboxing a null pid into an int throws NullPointerException.
     */
    private Integer pid;
    private String process;
    /**
     * mem and cpu are Strings and nothing parses them, so "12.5" and "12.5%" are both stored as
     * given.
     */
    private String mem;
    private String cpu;
    /**
     * Arguments held as one string rather than an array, so any splitting depends on how the
     * producer joined them.
     */
    private String argv;
    private String startTime;
    private String user;
    /**
     * Parent process is set independently of process and pid; nothing links or checks them.
     */
    private String pprocess;
    private String lessUser;

    public void setId(final String id) {
        this.id = id;
    }

    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public void setProcessMd5(final String processMd5) {
        this.processMd5 = processMd5;
    }

    public void setProcessName(final String processName) {
        this.processName = processName;
    }

    public void setPid(final Integer pid) {
        this.pid = pid;
    }

    public void setProcess(final String process) {
        this.process = process;
    }

    public void setMem(final String mem) {
        this.mem = mem;
    }

    public void setCpu(final String cpu) {
        this.cpu = cpu;
    }

    public void setArgv(final String argv) {
        this.argv = argv;
    }

    public void setStartTime(final String startTime) {
        this.startTime = startTime;
    }

    public void setUser(final String user) {
        this.user = user;
    }

    public void setPprocess(final String pprocess) {
        this.pprocess = pprocess;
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

    public String getProcessMd5() {
        return this.processMd5;
    }

    public String getProcessName() {
        return this.processName;
    }

    public Integer getPid() {
        return this.pid;
    }

    public String getProcess() {
        return this.process;
    }

    public String getMem() {
        return this.mem;
    }

    public String getCpu() {
        return this.cpu;
    }

    public String getArgv() {
        return this.argv;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getUser() {
        return this.user;
    }

    public String getPprocess() {
        return this.pprocess;
    }

    public String getLessUser() {
        return this.lessUser;
    }

    /**
     * All fields start null until setters or a caller fill them.
     */
    public FingerprintProcess() {
    }

    /**
     * Thirteen arguments in field order; pid, the fifth, is the only non-String, so the compiler
     * cannot catch swaps among the other twelve.
     */
    public FingerprintProcess(final String id, final String machineId, final String processMd5, final String processName, final Integer pid, final String process, final String mem, final String cpu, final String argv, final String startTime, final String user, final String pprocess, final String lessUser) {
        this.id = id;
        this.machineId = machineId;
        this.processMd5 = processMd5;
        this.processName = processName;
        this.pid = pid;
        this.process = process;
        this.mem = mem;
        this.cpu = cpu;
        this.argv = argv;
        this.startTime = startTime;
        this.user = user;
        this.pprocess = pprocess;
        this.lessUser = lessUser;
    }

    /**
     * Null fields print as "null"; equals is not overridden, so instances compare by identity.
     */
    @Override
    public String toString() {
        return "FingerprintProcess(id=" + this.getId() + ", machineId=" + this.getMachineId() + ", processMd5=" + this.getProcessMd5() + ", processName=" + this.getProcessName() + ", pid=" + this.getPid() + ", process=" + this.getProcess() + ", mem=" + this.getMem() + ", cpu=" + this.getCpu() + ", argv=" + this.getArgv() + ", startTime=" + this.getStartTime() + ", user=" + this.getUser() + ", pprocess=" + this.getPprocess() + ", lessUser=" + this.getLessUser() + ")";
    }
}
