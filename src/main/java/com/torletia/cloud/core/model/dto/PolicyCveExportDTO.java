/*
 * Flat Lombok bean holding one export row for the Linux vulnerability list organised by CVE, with
 * the vulnerability's identifier, name and level declared first, then the affected node, its
 * group, label, addresses and operating system, all kept as plain strings.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description:Linux-漏洞管理-导出表头-按漏洞 dto
 */
@Data  /*set、get、toString、hashcode、equals*/
@ApiModel(value = "Linux-漏洞管理-导出表头-按漏洞")
public class PolicyCveExportDTO {

    @ApiModelProperty("CVE")
    private String cve;

    @ApiModelProperty("漏洞名称")
    private String name;

    @ApiModelProperty("漏洞等级")
    private String risk;

    @ApiModelProperty("终端ID")
    private String nodeId;

    @ApiModelProperty("终端名称")
    private String nodeName;

    @ApiModelProperty("终端分组")
    private String groupName;

    @ApiModelProperty("分组ID")
    private String groupId;

    @ApiModelProperty("标签")
    private String labelName;

    @ApiModelProperty("ip地址")
    private String ip;

    /**
     * Kept beside ip so both addresses of a node can be exported.
     */
    @ApiModelProperty("intranet_ip地址")
    private String intranetIp;

    @ApiModelProperty("操作系统")
    private String osStr;


}
