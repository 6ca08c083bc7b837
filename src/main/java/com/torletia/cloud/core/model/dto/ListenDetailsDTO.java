/*
 * Pairs a list of JListenInfo entries with a text time of the last refresh, and exposes both
 * through plain getters and setters that store and return the values as given.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import rpc.bean.JListenInfo;

@ApiModel("监听端口DTO")
public class ListenDetailsDTO {

    @ApiModelProperty("数组")
    private List<JListenInfo> list;

    @ApiModelProperty("上次刷新时间")
    private String time;

    public List<JListenInfo> getList() {
        return list;
    }

    public void setList(List<JListenInfo> list) {
        this.list = list;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
