/*
 * Holds one network-security news item: a title, a time, a link and a remark. All four are plain
 * strings, with no parsing or validation. The item is filled through the setters or the
 * four-argument constructor.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModelProperty;

/**
 * 网络安全动态
 */
public class SecurityDynamicDTO {

    @ApiModelProperty("标题")
    private String name;

    @ApiModelProperty("时间")
    private String time;

    @ApiModelProperty("链接")
    private String url;

    @ApiModelProperty("备注")
    private String remark;

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public SecurityDynamicDTO(){

    }

    public SecurityDynamicDTO(String name, String time, String url, String remark) {
        this.name = name;
        this.time = time;
        this.url = url;
        this.remark = remark;
    }

    /**
     * Builds the text through the getters, so a subclass that overrides a getter changes this
     * output. A null field prints as "null". For example, name "A" with the other fields unset
     * gives "SecurityDynamicDTO(name=A, time=null, url=null, remark=null)".
     */
    @Override
    public String toString() {
        return "SecurityDynamicDTO(name=" + this.getName() + ", time=" + this.getTime() + ", url=" + this.getUrl() + ", remark=" + this.getRemark() + ")";
    }
}
