/*
 * Reports update state for the main program and the virus database. Each has a version string, a
 * Boolean for an update in progress and a Boolean for an update available, and an id comes last.
 * The class defines no equals or hashCode, so two instances compare by identity even when every
 * field matches.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModelProperty;

public class UpdateStatusVO {

    @ApiModelProperty("主程序版本")
    private String program_version;

    @ApiModelProperty("病毒库版本")
    private String av_version;

    /**
     * The _status fields say whether an update is running now, and the _update fields say whether
     * one is available. Nothing ties the two together, so both can be true at once.
     */
    @ApiModelProperty("主程序是否正在更新")
    private Boolean program_status;

    @ApiModelProperty("病毒库是否正在更新")
    private Boolean av_status;

    @ApiModelProperty("主程序是否有更新")
    private Boolean program_update;

    @ApiModelProperty("病毒库是否有更新")
    private Boolean av_update;

    @ApiModelProperty("id")
    private String  id;

    /**
     * Arguments follow field order with id last. The four Boolean parameters sit side by side, so
     * swapping two of them still compiles, and any argument may be null.
     */
    public UpdateStatusVO(String program_version, String av_version, Boolean program_status, Boolean av_status, Boolean program_update, Boolean av_update, String id) {
        this.program_version = program_version;
        this.av_version = av_version;
        this.program_status = program_status;
        this.av_status = av_status;
        this.program_update = program_update;
        this.av_update = av_update;
        this.id = id;
    }

    public UpdateStatusVO() {
    }

    public void setProgram_version(String program_version) {
        this.program_version = program_version;
    }

    public void setAv_version(String av_version) {
        this.av_version = av_version;
    }

    public void setProgram_status(Boolean program_status) {
        this.program_status = program_status;
    }

    public void setAv_status(Boolean av_status) {
        this.av_status = av_status;
    }

    public void setProgram_update(Boolean program_update) {
        this.program_update = program_update;
    }

    public void setAv_update(Boolean av_update) {
        this.av_update = av_update;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProgram_version() {
        return program_version;
    }

    public String getAv_version() {
        return av_version;
    }

    public Boolean getProgram_status() {
        return program_status;
    }

    public Boolean getAv_status() {
        return av_status;
    }

    public Boolean getProgram_update() {
        return program_update;
    }

    public Boolean getAv_update() {
        return av_update;
    }

    public String getId() {
        return id;
    }
}
