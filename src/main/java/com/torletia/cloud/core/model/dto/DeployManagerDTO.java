/*
 * Holds deployment paths (install, log, patch), a log retention day count and a capacity string
 * for each path. One constructor copies the five stored settings from a DeployManage entity, and
 * the capacity fields are then filled through setters. An all-argument constructor and a
 * no-argument constructor are also offered. No equals or hashCode is declared, so instances
 * compare by identity.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.core.model.entity.DeployManage;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "导出数据包")
public class DeployManagerDTO {

    /**
     * Only id, the three paths and logKeepTime are copied, so all three capacity fields stay null
     * until set; a null argument throws NullPointerException at the first getter call.
     */
    public DeployManagerDTO(DeployManage deployManage) {
        this.id = deployManage.getId();
        this.installPath = deployManage.getInstallPath();
        this.logPath = deployManage.getLogPath();
        this.patchPath = deployManage.getPatchPath();
        this.logKeepTime = deployManage.getLogKeepTime();

    }

    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("安装路径")
    private String installPath;

    @ApiModelProperty("日志路径")
    private String logPath;

    @ApiModelProperty("补丁路径")
    private String patchPath;

    @ApiModelProperty("日志保留天数")
    private Integer logKeepTime;

    /**
     * The capacity values are plain strings that this class never parses or checks against the
     * paths.
     */
    @ApiModelProperty("安装路径容量")
    private String installCapacity;

    @ApiModelProperty("日志路径容量")
    private String logCapacity;

    @ApiModelProperty("补丁路径容量")
    private String patchCapacity;

    public void setId(final String id) {
        this.id = id;
    }

    public void setInstallPath(final String installPath) {
        this.installPath = installPath;
    }

    public void setLogPath(final String logPath) {
        this.logPath = logPath;
    }

    public void setPatchPath(final String patchPath) {
        this.patchPath = patchPath;
    }

    public void setLogKeepTime(final Integer logKeepTime) {
        this.logKeepTime = logKeepTime;
    }

    public void setInstallCapacity(final String installCapacity) {
        this.installCapacity = installCapacity;
    }

    public void setLogCapacity(final String logCapacity) {
        this.logCapacity = logCapacity;
    }

    public void setPatchCapacity(final String patchCapacity) {
        this.patchCapacity = patchCapacity;
    }

    public String getId() {
        return this.id;
    }

    public String getInstallPath() {
        return this.installPath;
    }

    public String getLogPath() {
        return this.logPath;
    }

    public String getPatchPath() {
        return this.patchPath;
    }

    public Integer getLogKeepTime() {
        return this.logKeepTime;
    }

    public String getInstallCapacity() {
        return this.installCapacity;
    }

    public String getLogCapacity() {
        return this.logCapacity;
    }

    public String getPatchCapacity() {
        return this.patchCapacity;
    }

    /**
     * Sets all eight fields in declaration order, so callers passing positional strings must keep
     * installPath, logPath and patchPath (and the matching capacities) in that exact sequence.
     */
    public DeployManagerDTO(final String id, final String installPath, final String logPath, final String patchPath, final Integer logKeepTime, final String installCapacity, final String logCapacity, final String patchCapacity) {
        this.id = id;
        this.installPath = installPath;
        this.logPath = logPath;
        this.patchPath = patchPath;
        this.logKeepTime = logKeepTime;
        this.installCapacity = installCapacity;
        this.logCapacity = logCapacity;
        this.patchCapacity = patchCapacity;
    }

    /**
     * Leaves every field null, including logKeepTime.
     */
    public DeployManagerDTO() {
    }

    /**
     * Overrides Object.toString and lists all eight fields, nulls printed as "null".
     */
    public String toString() {
        return "DeployManagerDTO(id=" + this.getId() + ", installPath=" + this.getInstallPath() + ", logPath=" + this.getLogPath() + ", patchPath=" + this.getPatchPath() + ", logKeepTime=" + this.getLogKeepTime() + ", installCapacity=" + this.getInstallCapacity() + ", logCapacity=" + this.getLogCapacity() + ", patchCapacity=" + this.getPatchCapacity() + ")";
    }
}
