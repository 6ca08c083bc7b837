/*
 * Request body listing terminal ids, a remote port and a restart flag; Lombok's @Data generates
 * the accessors, equals, hashCode and toString.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("远程端口管理")
@Data
public class RemotePortVO {

    @ApiModelProperty("终端id数组")
    private List<String> ids;

    @ApiModelProperty("远程端口")
    private String port;

    @ApiModelProperty("是否重启，true重启")
    private Boolean restart;
}
