/*
 * Holds version information as plain strings: a general version number, a time, and separate
 * version numbers for mips and arm builds. Values come in through the four-argument constructor or
 * the setters and are returned unchanged by the getters; nothing parses or checks them.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("版本信息")
public class VersionVO {
    @ApiModelProperty("版本号")
    private String version;
    @ApiModelProperty("时间")
    private String time;
    /**
     * The snake-case field names carry into getMips_version and getArm_version, so a getter-based
     * serializer such as Jackson exposes these as mips_version and arm_version.
     */
    @ApiModelProperty("mips版本号")
    private String mips_version;
    @ApiModelProperty("arm版本号")
    private String arm_version;

    public String getVersion() {
        return version;
    }

    public String getTime() {
        return time;
    }

    public String getMips_version() {
        return mips_version;
    }

    public String getArm_version() {
        return arm_version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMips_version(String mips_version) {
        this.mips_version = mips_version;
    }

    public void setArm_version(String arm_version) {
        this.arm_version = arm_version;
    }

    public VersionVO() {
    }

    public VersionVO(String version, String time, String mips_version, String arm_version) {
        this.version = version;
        this.time = time;
        this.mips_version = mips_version;
        this.arm_version = arm_version;
    }
}
