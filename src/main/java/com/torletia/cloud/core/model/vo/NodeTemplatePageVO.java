/*
 * Carries one row of a paged listing that pairs a terminal with the template bound to it, along
 * with its group, labels, addresses, OS, status and version. It has no logic beyond Lombok
 * accessors and constructors.
 */
package com.torletia.cloud.core.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;
import java.util.List;

@ApiModel
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class NodeTemplatePageVO {
    @ApiModelProperty("终端主键")
    private String id;
    /**
     * Lombok getters keep snake_case names such as this one unchanged, so a Jackson serializer
     * exposes them under the same snake_case keys.
     */
    @ApiModelProperty("终端名称")
    private String new_name;
    @ApiModelProperty("组ID")
    private String groupId;
    @ApiModelProperty("组名称")
    private String groupName;
    @ApiModelProperty("标签名称")
    private List<String> labelName;
    @ApiModelProperty("ip")
    private String ip;
    @ApiModelProperty("操作系统类型：0-windows,1-linux")
    private Integer osType;
    @ApiModelProperty("操作系统")
    private String osStr;
    @ApiModelProperty("终端状态")
    private Integer status;
    @ApiModelProperty("是否可用")
    private Integer enable;
    @ApiModelProperty("模板主键")
    private String templateId;
    @ApiModelProperty("模板名称")
    private String templateName;
    /**
     * Serialized as text in this pattern in GMT+8, whatever the server's default zone is.
     */
    @ApiModelProperty("绑定时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date bind_time;
    @ApiModelProperty("版本号")
    private String version;
    @ApiModelProperty("是否默认模板")
    private Integer isDefault;
    @ApiModelProperty("内网ip")
    private String intranet_ip;
    @ApiModelProperty("标签ID")
    private List<String> labelId;

}
