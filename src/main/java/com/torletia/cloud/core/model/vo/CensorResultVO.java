/*
 * One file found by a censor scan: the node it came from, the file's name, folder, hash, size,
 * fileHex and times, and sctx, the scan batch in which it was found.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel("censor检查结果")
@Data
public class CensorResultVO {
    private String id;

    @ApiModelProperty("终端唯一ID")
    private String machineId;

    private String nodeName;

    private String nodeIp;

    private String fileName;

    private String fileDir;

    private String hash;

    @ApiModelProperty("发现时间")
    private String findTime;

    private String createTime;

    private String modifyTime;

    private String fileHex;

    private String fileSize;

    @ApiModelProperty("扫描批次")
    private String sctx;
}
