/*
 * Carries one client performance sample: machine id, sample time, CPU usage, total and used
 * memory, input and output byte counts, an upload time and a type code, set and read through plain
 * accessors. Unlike the other entities here it does not implement Serializable, so it cannot be
 * written with Java object serialization as it stands.
 */
package com.torletia.cloud.core.model.entity;

/**
 * 客户端性能指标上传
 */
public class Performance {
    /**
     * No field is final and no setter checks values, so memUsed may exceed memTotal or cpuUsed may
     * be negative without any error here.
     */
    private String machineId;
    private Long curTime;
    private Integer cpuUsed;
    private Long memTotal;
    private Long memUsed;
    private Long inputBytes;
    private Long outputBytes;
    /**
     * uploadtime is all lowercase, so its accessors are getUploadtime and setUploadtime and the
     * bean property is uploadtime, unlike curTime.
     */
    private Long uploadtime;
    private Integer type;

    public String getMachineId() {
        return this.machineId;
    }

    public Long getCurTime() {
        return this.curTime;
    }

    public Integer getCpuUsed() {
        return this.cpuUsed;
    }

    public Long getMemTotal() {
        return this.memTotal;
    }

    public Long getMemUsed() {
        return this.memUsed;
    }

    public Long getInputBytes() {
        return this.inputBytes;
    }

    public Long getOutputBytes() {
        return this.outputBytes;
    }

    public Long getUploadtime() {
        return this.uploadtime;
    }

    public Integer getType() {
        return this.type;
    }

    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public void setCurTime(final Long curTime) {
        this.curTime = curTime;
    }

    public void setCpuUsed(final Integer cpuUsed) {
        this.cpuUsed = cpuUsed;
    }

    public void setMemTotal(final Long memTotal) {
        this.memTotal = memTotal;
    }

    public void setMemUsed(final Long memUsed) {
        this.memUsed = memUsed;
    }

    public void setInputBytes(final Long inputBytes) {
        this.inputBytes = inputBytes;
    }

    public void setOutputBytes(final Long outputBytes) {
        this.outputBytes = outputBytes;
    }

    public void setUploadtime(final Long uploadtime) {
        this.uploadtime = uploadtime;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public Performance() {
    }

    /**
     * Arguments follow field order; curTime and the five Long values from memTotal through
     * uploadtime share a type, so a misplaced argument among them compiles silently.
     */
    public Performance(final String machineId, final Long curTime, final Integer cpuUsed, final Long memTotal, final Long memUsed, final Long inputBytes, final Long outputBytes, final Long uploadtime, final Integer type) {
        this.machineId = machineId;
        this.curTime = curTime;
        this.cpuUsed = cpuUsed;
        this.memTotal = memTotal;
        this.memUsed = memUsed;
        this.inputBytes = inputBytes;
        this.outputBytes = outputBytes;
        this.uploadtime = uploadtime;
        this.type = type;
    }

    @Override
    public String toString() {
        // Null fields print as null.
        return "Performance(machineId=" + this.getMachineId() + ", curTime=" + this.getCurTime() + ", cpuUsed=" + this.getCpuUsed() + ", memTotal=" + this.getMemTotal() + ", memUsed=" + this.getMemUsed() + ", inputBytes=" + this.getInputBytes() + ", outputBytes=" + this.getOutputBytes() + ", uploadtime=" + this.getUploadtime() + ", type=" + this.getType() + ")";
    }
}
