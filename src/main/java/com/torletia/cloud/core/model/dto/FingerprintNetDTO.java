/*
 * Holds one network connection of the audit and adds its seven fields, in declaration order, after
 * the common description. There is no all-args constructor, so callers fill the fields through
 * setters.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A network connection of the fingerprint audit.
 */
@Data
@NoArgsConstructor
@ApiModel("指纹审计-网络连接")
public class FingerprintNetDTO extends FingerprintDTO {

    @ApiModelProperty("源IP")
    private String sip;
    @ApiModelProperty("目的IP")
    private String dip;
    /**
     * This is an Integer, so a null port is printed as "null"; activityTime behaves the same way.
     */
    @ApiModelProperty("目的端口")
    private Integer dport;
    @ApiModelProperty("进程路径")
    private String process;
    @ApiModelProperty("主机名")
    private String hostname;
    @ApiModelProperty("连接状态")
    private String status;
    /**
     * This is an Integer printed as the raw number, with no time formatting applied.
     */
    @ApiModelProperty("活动时间")
    private Integer activityTime;

    @Override
    public String toDesc() {
        StringBuffer stringBuffer = new StringBuffer(super.toDesc());
        stringBuffer.append("源IP:").append(getSip()).append(getSplit());
        stringBuffer.append("目的IP:").append(getDip()).append(getSplit());
        stringBuffer.append("目的端口:").append(getDport()).append(getSplit());
        stringBuffer.append("进程路径:").append(getProcess()).append(getSplit());
        stringBuffer.append("主机名:").append(getHostname()).append(getSplit());
        stringBuffer.append("连接状态:").append(getStatus()).append(getSplit());
        stringBuffer.append("活动时间:").append(getActivityTime()).append(getSplit());
        return stringBuffer.toString();
    }
}
