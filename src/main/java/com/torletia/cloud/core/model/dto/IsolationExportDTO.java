/*
 * A flat record of one quarantined-file entry for export: the endpoint, its group, labels and IP
 * addresses, the file path, the detected name and the isolation time, all held as strings, with
 * accessors generated by Lombok @Data.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

@Data
@ApiModel("病毒导出表-隔离区")
@Slf4j
public class IsolationExportDTO {

    @ApiModelProperty("终端ID")
    private String nodeId;

    @ApiModelProperty("终端名称")
    private String nodeName;

    @ApiModelProperty("所属分组")
    private String groupName;

    @ApiModelProperty("分组ID")
    private String groupId;

    /**
     * Labels are held as one string here, not as a list.
     */
    @ApiModelProperty("标签数组")
    private String labelName;

    @ApiModelProperty("ip地址")
    private String ip;

    @ApiModelProperty("intranet_ip地址")
    private String intranetIp;

    @ApiModelProperty("文件路径")
    private String path;

    @ApiModelProperty("病毒名称")
    private String horseName;

    @ApiModelProperty("隔离时间")
    private String isolationTime;

}
