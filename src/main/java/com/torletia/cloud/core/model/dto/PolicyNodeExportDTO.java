/*
 * Flat Lombok bean for one row of the Linux vulnerability export organised by node: node identity,
 * group, labels and addresses are declared before the vulnerability level, CVE, name, advice and
 * last scan time, all as strings.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description:Linux-漏洞管理-导出表头-按终端 dto
 */
@Data  /*set、get、toString、hashcode、equals*/
@ApiModel(value = "Linux-漏洞管理-导出表头-按终端")
public class PolicyNodeExportDTO {
    @ApiModelProperty("终端ID")
    private String nodeId;

    @ApiModelProperty("终端名称")
    private String nodeName;

    @ApiModelProperty("操作系统")
    private String osStr;

    @ApiModelProperty("所属分组")
    private String groupName;

    @ApiModelProperty("分组ID")
    private String groupId;

    /**
     * Held as one String despite the array description, so several labels have to be packed into
     * that single value.
     */
    @ApiModelProperty("标签数组")
    private String labelName;

    @ApiModelProperty("ip")
    private String ip;

    @ApiModelProperty("intranet_ip地址")
    private String intranetIp;

    @ApiModelProperty("漏洞等级")
    private String risk;

    @ApiModelProperty("CVE")
    private String cve;

    @ApiModelProperty("漏洞名称")
    private String name;

    @ApiModelProperty("处理建议")
    private String advice;

    @ApiModelProperty("上次扫描时间")
    private String scanTime;

}
