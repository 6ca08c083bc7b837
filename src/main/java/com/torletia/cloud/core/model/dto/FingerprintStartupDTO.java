/*
 * Holds one startup item of the audit and appends its name, path, start time and change type after
 * the common description. The constructor covers only these four fields.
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
 * A startup item of the fingerprint audit. The all-args constructor takes (name, path, startTime,
 * operation).
 */
@Data
@AllArgsConstructor
@ApiModel("指纹审计-启动项")
public class FingerprintStartupDTO extends FingerprintDTO {

    @ApiModelProperty("启动项名称")
    private String name;
    @ApiModelProperty("路径")
    private String path;
    @ApiModelProperty("启动时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date startTime;
    @ApiModelProperty("变更类型")
    private String operation;

    @Override
    public String toDesc() {
        StringBuffer stringBuffer = new StringBuffer(super.toDesc());
        stringBuffer.append("启动项名称:").append(getName()).append(getSplit());
        stringBuffer.append("路径:").append(getPath()).append(getSplit());
        // A null startTime is printed as an empty value; a set one is printed as yyyy-MM-dd
        // HH:mm:ss, for example "启动时间:2020-01-02 03:04:05; ".
        String startTime = getStartTime() == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getStartTime());
        stringBuffer.append("启动时间:").append(startTime).append(getSplit());
        stringBuffer.append("变更类型:").append(getOperation()).append(getSplit());
        return stringBuffer.toString();
    }
}
