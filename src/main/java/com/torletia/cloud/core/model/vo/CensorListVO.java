/*
 * One node's censor scan state for the list view: node identity, group, IP, MAC and OS, its online
 * flag, the scan status text, scan start and end, and the MD5 and size of the result archive.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel("censor终端扫描状态")
@Data
public class CensorListVO {
    @ApiModelProperty("终端唯一ID")
    private String id;

    @ApiModelProperty("分组名称")
    private String nodeGroupName;

    private String nodeMac;

    private String nodeName;

    private String nodeOsType;

    @ApiModelProperty("终端状态 1在线 0离线")
    private Integer nodeStatus;

    @ApiModelProperty("扫描状态 未扫描/正在执行/已完成")
    private String status;

    /**
     * May hold several addresses, the node's IP and its other internal IPs, joined by commas.
     */
    @ApiModelProperty("IP，含其它内网IP，逗号分隔")
    private String nodeIp;

    private String startTime;

    private String endTime;

    @ApiModelProperty("结果压缩文件MD5")
    private String hash;

    @ApiModelProperty("结果压缩文件大小")
    private String fileSize;

    /**
     * 0 marks a node to which no task has been sent.
     */
    @ApiModelProperty("批次，0为未下发")
    private Integer batch;
}
