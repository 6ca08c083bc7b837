/*
 * Holds one log record plus host status readings as a plain mutable bean: a type tag, an arbitrary
 * log payload, a lessUser value and string readings such as memory, CPU, disk usage, licDate,
 * model and version. Callers either use the three-argument constructor and fill the rest through
 * setters, or start empty and set each field. No value is checked or converted, so every reading
 * keeps whatever text the caller supplies.
 */
package com.torletia.cloud.core.model.hpm;

public class LogObj {
    private String type;
    /**
     * Typed as Object so any payload fits; toString renders it through the payload's own toString
     * and prints "null" when it is unset.
     */
    private Object log;
    private String ip;
    private String runtime;
    private String memUsed;
    private String cpuCombined;
    private String diskTotalUsePercent;
    private String licDate;
    private String model;
    private String version;
    private String snDesc;
    private String lessUser;

    /**
     * Leaves every field null, so each value must be supplied through its setter afterwards.
     */
    public LogObj() {

    }

    /**
     * Sets only type, log and lessUser; ip, runtime and the other readings stay null until their
     * setters run.
     */
    public LogObj(String type, Object log, String lessUser) {
        this.type = type;
        this.log = log;
        this.lessUser = lessUser;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getLog() {
        return log;
    }

    public void setLog(Object log) {
        this.log = log;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getMemUsed() {
        return memUsed;
    }

    public void setMemUsed(String memUsed) {
        this.memUsed = memUsed;
    }

    public String getCpuCombined() {
        return cpuCombined;
    }

    public void setCpuCombined(String cpuCombined) {
        this.cpuCombined = cpuCombined;
    }

    public String getDiskTotalUsePercent() {
        return diskTotalUsePercent;
    }

    public void setDiskTotalUsePercent(String diskTotalUsePercent) {
        this.diskTotalUsePercent = diskTotalUsePercent;
    }

    public String getLicDate() {
        return licDate;
    }

    public void setLicDate(String licDate) {
        this.licDate = licDate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSnDesc() {
        return snDesc;
    }

    public void setSnDesc(String snDesc) {
        this.snDesc = snDesc;
    }

    public String getLessUser() {
        return lessUser;
    }

    public void setLessUser(String lessUser) {
        this.lessUser = lessUser;
    }

    /**
     * Prints every field except lessUser, so that value never appears in the text form.
     */
    @Override
    public String toString() {
        return "LogObj [type=" + type + ", log=" + log + ", ip=" + ip + ", runtime=" + runtime
                + ", memUsed=" + memUsed + ", cpuCombined=" + cpuCombined
                + ", diskTotalUsePercent=" + diskTotalUsePercent + ", licDate=" + licDate
                + ", model=" + model + ", version=" + version + ", snDesc=" + snDesc + "]";
    }

}
