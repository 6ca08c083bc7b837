/*
 * Carries one endpoint record for the API: its identity, labels, public and intranet addresses,
 * OS, binding and online state, version, and upgrade and publish flags. It is a plain mutable
 * bean. Callers fill it either through the twelve-argument constructor or through the setters, and
 * read it back through getters whose snake_case names mirror the fields. No value is checked or
 * derived from another here.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class PushDTO {
    @ApiModelProperty("id")
    private String id;
    @ApiModelProperty("名字")
    private String name;
    @ApiModelProperty("标签ID数组")
    private List<String> label_id;
    @ApiModelProperty("标签数组")
    private List<String> label_name;
    @ApiModelProperty("ip地址")
    private String ip;
    @ApiModelProperty("操作系统 0-windows 1-linux")
    private Integer os_type;
    @ApiModelProperty("绑定状态1-绑定0-不绑定")
    private Integer bind = 1;
    @ApiModelProperty("在线 1-在线 0-离线")
    private Integer status;
    @ApiModelProperty("操作系统名称")
    private String os_str;
    @ApiModelProperty("最后在线时间")
    private String last_time;
    @ApiModelProperty("内网地址")
    private String intranet_ip;
    @ApiModelProperty("版本号")
    private String version;
    @ApiModelProperty("是否需要升级")
    private Boolean upgrade;
    @ApiModelProperty("升级状态")
    private Boolean program_status;
    @ApiModelProperty("发布服务状态")
    private Integer push_status;

    public PushDTO() {

    }

    /**
     * Leaves upgrade, program_status and push_status unset (null). The two lists are kept by
     * reference, so later changes to the caller's lists show up in this object.
     */
    public PushDTO(String id, String name, List<String> label_id, List<String> label_name, String ip, Integer os_type, Integer bind, Integer status, String os_str, String last_time, String intranet_ip, String version) {
        this.id = id;
        this.name = name;
        this.label_id = label_id;
        this.label_name = label_name;
        this.ip = ip;
        this.os_type = os_type;
        this.bind = bind;
        this.status = status;
        this.os_str = os_str;
        this.last_time = last_time;
        this.intranet_ip = intranet_ip;
        this.version = version;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getLabel_id() {
        return label_id;
    }

    public void setLabel_id(List<String> label_id) {
        this.label_id = label_id;
    }

    public List<String> getLabel_name() {
        return label_name;
    }

    public void setLabel_name(List<String> label_name) {
        this.label_name = label_name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getOs_type() {
        return os_type;
    }

    public void setOs_type(Integer os_type) {
        this.os_type = os_type;
    }

    public String getOs_str() {
        return os_str;
    }

    public void setOs_str(String os_str) {
        this.os_str = os_str;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getBind() {
        return bind;
    }

    public void setBind(Integer bind) {
        this.bind = bind;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getIntranet_ip() {
        return intranet_ip;
    }

    public void setIntranet_ip(String intranet_ip) {
        this.intranet_ip = intranet_ip;
    }

    /**
     * Returns a primitive boolean, so a null field reads as false. For example, a bean whose
     * setUpgrade was never called reports false here. By contrast, getProgram_status returns the
     * Boolean itself and can yield null.
     */
    public boolean getUpgrade() {
        return upgrade != null && upgrade;
    }

    public Integer getPush_status() {
        return push_status;
    }

    public void setPush_status(Integer push_status) {
        this.push_status = push_status;
    }

    /**
     * Accepts null, which getUpgrade then reports as false.
     */
    public void setUpgrade(Boolean upgrade) {
        this.upgrade = upgrade;
    }

    public Boolean getProgram_status() {
        return program_status;
    }

    public void setProgram_status(Boolean program_status) {
        this.program_status = program_status;
    }
}
