/*
 * Carries a container's details together with those of the node it runs on, as a
 * Swagger-documented model. Lombok supplies getters, setters, a no-argument constructor and an
 * all-fields constructor whose parameters follow declaration order, so reordering the fields
 * changes that constructor's signature.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@ApiModel
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class ContainerDTO {

    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("名字")
    private String name;

    @ApiModelProperty("组名称")
    private String group_name;

    @ApiModelProperty("组ID")
    private String group_id;

    /**
     * Labels, like ports below, are lists of plain strings with one entry each; nothing here
     * parses or checks them.
     */
    @ApiModelProperty("标签名称数组")
    private List<String> label_name;

    @ApiModelProperty("容器ID")
    private String container_id;

    @ApiModelProperty("镜像")
    private String image;

    /**
     * Status and the node fields below are bare Integer codes; this class puts no range on them,
     * and they stay null until set.
     */
    @ApiModelProperty("状态")
    private Integer status;

    @ApiModelProperty("启动参数")
    private String parameter;

    @ApiModelProperty("端口")
    private List<String> port;

    @ApiModelProperty("创建时间")
    private String create_time;

    @ApiModelProperty("终端名称")
    private String nodeName;

    @ApiModelProperty("终端ID")
    private String nodeId;

    @ApiModelProperty("终端操作系统")
    private Integer nodeOsType;

    @ApiModelProperty("终端状态")
    private Integer nodeStatus;

    @ApiModelProperty("终端是否过期")
    private Integer nodeEnable;

    @ApiModelProperty("篡改保护")
    private Integer protect;

    @ApiModelProperty("启动时间")
    private String start_time;

    @ApiModelProperty("停止时间")
    private String stop_time;


}
