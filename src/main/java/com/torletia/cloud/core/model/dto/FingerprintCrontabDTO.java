/*
 * Holds one crontab entry for the audit and describes it by adding its six own fields after the
 * common description. Lombok's all-args constructor covers only these six fields, so the inherited
 * ones must be set through setters.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * A scheduled task of the fingerprint audit. The all-args constructor takes (path, cmd, cycle,
 * md5, user, operation).
 */
@Data
@AllArgsConstructor
@ApiModel("指纹审计-计划任务")
public class FingerprintCrontabDTO extends FingerprintDTO {

    @ApiModelProperty("路径")
    private String path;
    @ApiModelProperty("执行命令")
    private String cmd;
    @ApiModelProperty("执行周期")
    private String cycle;
    @ApiModelProperty("MD5")
    private String md5;
    @ApiModelProperty("用户名")
    private String user;
    @ApiModelProperty("变更类型")
    private String operation;

    @Override
    public String toDesc() {
        // Output is the base text, then path, command, cycle, MD5, user and change type, each
        // followed by "; ". A null field is appended as the text "null", for example "MD5:null; ".
        StringBuffer stringBuffer = new StringBuffer(super.toDesc());
        stringBuffer.append("路径:").append(getPath()).append(getSplit());
        stringBuffer.append("执行命令:").append(getCmd()).append(getSplit());
        stringBuffer.append("执行周期:").append(getCycle()).append(getSplit());
        stringBuffer.append("MD5:").append(getMd5()).append(getSplit());
        stringBuffer.append("用户名:").append(getUser()).append(getSplit());
        stringBuffer.append("变更类型:").append(getOperation()).append(getSplit());
        return stringBuffer.toString();
    }
}
