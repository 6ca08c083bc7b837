/*
 * Holds one process record from a fingerprint audit, covering the process, its parent process, the
 * run permission, the start time and the change type, and adds these to the fields inherited from
 * FingerprintDTO. Lombok generates the getters, setters and both constructors. toDesc builds on
 * the superclass description and turns every field into labelled text. JSON output formats
 * startTime by its annotation pattern.
 */
package com.torletia.cloud.core.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.text.SimpleDateFormat;
import java.util.Date;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("指纹审计-进程")
public class FingerprintProcessDTO extends FingerprintDTO {

    @ApiModelProperty("进程名")
    private String processName;
    @ApiModelProperty("进程路径")
    private String process;
    @ApiModelProperty("进程MD5")
    private String processMd5;
    @ApiModelProperty("pid")
    private Integer processId;
    @ApiModelProperty("进程用户名")
    private String processUser;
    @ApiModelProperty("运行命令")
    private String processCommandLine;
    @ApiModelProperty("父进程")
    private String pprocess;
    @ApiModelProperty("父进程MD5")
    private String pprocessMd5;
    @ApiModelProperty("父进程pid")
    private Integer pprocessId;
    @ApiModelProperty("父进程用户名")
    private String pprocessUser;
    @ApiModelProperty("父进程运行命令")
    private String pprocessCommandLine;

    @ApiModelProperty("运行权限")
    private String jurisdiction;

    @ApiModelProperty("启动时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date startTime;
    @ApiModelProperty("变更类型")
    private String operation;

    /**
     * Starts from the superclass text, then appends each field as "label:value" followed by
     * getSplit(). A null String or Integer field appears as the literal text null, because that is
     * how StringBuffer appends a null value. The separator also follows the last field.
     */
    @Override
    public String toDesc() {
        StringBuffer stringBuffer = new StringBuffer(super.toDesc());
        stringBuffer.append("进程名:").append(getProcessName()).append(getSplit());
        stringBuffer.append("进程路径:").append(getProcess()).append(getSplit());
        stringBuffer.append("PID:").append(getProcessId()).append(getSplit());
        stringBuffer.append("进程MD5:").append(getProcessMd5()).append(getSplit());
        stringBuffer.append("进程用户名:").append(getProcessUser()).append(getSplit());
        stringBuffer.append("运行命令:").append(getProcessCommandLine()).append(getSplit());
        stringBuffer.append("运行权限:").append(getJurisdiction()).append(getSplit());
        stringBuffer.append("父进程:").append(getPprocess()).append(getSplit());
        stringBuffer.append("父进程PID:").append(getPprocessId()).append(getSplit());
        stringBuffer.append("父进程MD5:").append(getPprocessMd5()).append(getSplit());
        stringBuffer.append("父进程用户名:").append(getPprocessUser()).append(getSplit());
        stringBuffer.append("父进程运行命令:").append(getPprocessCommandLine()).append(getSplit());
        // A new SimpleDateFormat is built on each call and uses the JVM default time zone, not the
        // GMT+8 set for JSON.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A null startTime gives an empty value, so the text reads "启动时间:" followed directly by
        // the separator.
        String startTime = "";
        if (null != getStartTime()) {
            startTime = sdf.format(getStartTime());
        }
        stringBuffer.append("启动时间:").append(startTime).append(getSplit());
        stringBuffer.append("变更类型:").append(getOperation()).append(getSplit());
        return stringBuffer.toString();
    }
}
