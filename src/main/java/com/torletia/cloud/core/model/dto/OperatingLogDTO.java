package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.OperatingLog;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * An operating log as listed and exported: user, IP, log type, description, time and state.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@ApiModel("操作日志")
public class OperatingLogDTO {

    private String id;

    @ApiModelProperty("用户")
    private String user;

    @ApiModelProperty("操作IP")
    private String ip;

    @ApiModelProperty("日志类型")
    private String typeName;

    @ApiModelProperty("描述")
    private String content;

    @ApiModelProperty("时间")
    private String time;

    @ApiModelProperty("状态: 1 成功, 0 失败")
    private Integer action;

    public OperatingLogDTO(OperatingLog log) {
        this.id = log.getId();
        this.user = log.getUser();
        this.ip = log.getIp();
        this.typeName = log.getTypeName();
        this.content = log.getContent();
        this.time = log.getTime() == null ? null : Utils.convTimeByYMDHMS(log.getTime() * 1000);
        this.action = log.getAction();
    }
}
