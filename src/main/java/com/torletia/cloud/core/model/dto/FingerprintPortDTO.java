/*
 * Holds one listening port of the audit. The all-args constructor sets only these eight fields, so
 * the inherited common fields come from setters. toDesc prints them after the common description,
 * with startTime formatted as a date.
 */
package com.torletia.cloud.core.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A listening port of the fingerprint audit. The all-args constructor takes (processName, process,
 * bindIp, type, port, protocol, startTime, operation).
 */
@Data
@AllArgsConstructor
@ApiModel("指纹审计-端口监听")
public class FingerprintPortDTO extends FingerprintDTO {

    @ApiModelProperty("进程名")
    private String processName;
    @ApiModelProperty("进程路径")
    private String process;
    @ApiModelProperty("绑定IP")
    private String bindIp;
    @ApiModelProperty("类型")
    private String type;
    /**
     * This is an Integer, so a missing port is printed as "端口:null; ".
     */
    @ApiModelProperty("端口")
    private Integer port;
    @ApiModelProperty("协议")
    private String protocol;
    @ApiModelProperty("启动时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date startTime;
    @ApiModelProperty("变更类型")
    private String operation;

    @Override
    public String toDesc() {
        // Protocol is printed before type, although the fields declare type first; a change here
        // also changes every stored or exported description.
        StringBuffer stringBuffer = new StringBuffer(super.toDesc());
        stringBuffer.append("进程名:").append(getProcessName()).append(getSplit());
        stringBuffer.append("进程路径:").append(getProcess()).append(getSplit());
        stringBuffer.append("绑定IP:").append(getBindIp()).append(getSplit());
        stringBuffer.append("端口:").append(getPort()).append(getSplit());
        stringBuffer.append("协议:").append(getProtocol()).append(getSplit());
        stringBuffer.append("类型:").append(getType()).append(getSplit());
        // A null start time is printed as an empty value rather than "null"; otherwise it is
        // formatted in the JVM's default zone.
        String startTime = getStartTime() == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getStartTime());
        stringBuffer.append("启动时间:").append(startTime).append(getSplit());
        stringBuffer.append("变更类型:").append(getOperation()).append(getSplit());
        return stringBuffer.toString();
    }
}
