/*
 * Holds one file event together with the process that caused it and that process's parent, and
 * writes all of them as "label:value; " pairs after the common description. Only the two Date
 * fields are formatted; every other field is printed as it is held.
 */
package com.torletia.cloud.core.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A file event of the fingerprint audit. deleteTime is already the display text ("N/A" when the
 * file was not deleted) and isExist is "是" or "否".
 */
@Data
@NoArgsConstructor
@ApiModel("指纹审计-文件")
public class FingerprintFilesDTO extends FingerprintDTO {

    @ApiModelProperty("文件名")
    private String filename;
    @ApiModelProperty("文件MD5")
    private String fileMd5;
    @ApiModelProperty("文件路径")
    private String filePath;
    @ApiModelProperty("变更类型")
    private String operation;
    /**
     * This Date and createTime are formatted in toDesc as yyyy-MM-dd HH:mm:ss, and an empty value
     * is printed when either is null.
     */
    @ApiModelProperty("最后修改时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date lastModificationTime;
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    /**
     * This is held as text and printed unchanged, unlike the two Date fields above.
     */
    @ApiModelProperty("删除时间")
    private String deleteTime;
    @ApiModelProperty("是否存在")
    private String isExist;

    /**
     * The process fields describe the process behind the file event, and the pprocess fields
     * describe its parent in the same way.
     */
    @ApiModelProperty("进程名")
    private String processName;
    @ApiModelProperty("进程路径")
    private String process;
    @ApiModelProperty("进程MD5")
    private String processMd5;
    /**
     * A null Integer pid is printed as "null" in toDesc, not as an empty value; pprocessId behaves
     * the same way.
     */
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

    @Override
    public String toDesc() {
        // One formatter serves both date fields, and it is built on each call, so no formatter is
        // shared between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuffer stringBuffer = new StringBuffer(super.toDesc());
        // The order printed differs from the order of the fields: file, dates, deletion state,
        // process, parent, and the change type last. Path comes before MD5, and the PID comes
        // before the process MD5.
        stringBuffer.append("文件名:").append(getFilename()).append(getSplit());
        stringBuffer.append("文件路径:").append(getFilePath()).append(getSplit());
        stringBuffer.append("文件MD5:").append(getFileMd5()).append(getSplit());
        stringBuffer.append("创建时间:").append(getCreateTime() == null ? "" : sdf.format(getCreateTime())).append(getSplit());
        stringBuffer.append("最后修改时间:").append(getLastModificationTime() == null ? "" : sdf.format(getLastModificationTime())).append(getSplit());
        stringBuffer.append("删除时间:").append(getDeleteTime()).append(getSplit());
        stringBuffer.append("是否存在:").append(getIsExist()).append(getSplit());
        stringBuffer.append("进程名:").append(getProcessName()).append(getSplit());
        stringBuffer.append("进程路径:").append(getProcess()).append(getSplit());
        stringBuffer.append("PID:").append(getProcessId()).append(getSplit());
        stringBuffer.append("进程MD5:").append(getProcessMd5()).append(getSplit());
        stringBuffer.append("进程用户名:").append(getProcessUser()).append(getSplit());
        stringBuffer.append("运行命令:").append(getProcessCommandLine()).append(getSplit());
        stringBuffer.append("父进程:").append(getPprocess()).append(getSplit());
        stringBuffer.append("父进程PID:").append(getPprocessId()).append(getSplit());
        stringBuffer.append("父进程MD5:").append(getPprocessMd5()).append(getSplit());
        stringBuffer.append("父进程用户名:").append(getPprocessUser()).append(getSplit());
        stringBuffer.append("父进程运行命令:").append(getPprocessCommandLine()).append(getSplit());
        // Change type is printed last even though it is declared fourth.
        stringBuffer.append("变更类型:").append(getOperation()).append(getSplit());
        return stringBuffer.toString();
    }
}
