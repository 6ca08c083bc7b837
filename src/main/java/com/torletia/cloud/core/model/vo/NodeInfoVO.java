/*
 * Holds a terminal's duration figures: last offline time, total time, accumulated offline time and
 * accumulated online time, all as Strings.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 终端时长信息
 */
@Data
public class NodeInfoVO {

    @ApiModelProperty("最近离线时间")
    private String lastOfflineTime;
    @ApiModelProperty("总时长")
    private String allTime;
    @ApiModelProperty("离线累计时长")
    private String offlineTime;
    @ApiModelProperty("在线累计时长")
    private String onlineTime;
}
