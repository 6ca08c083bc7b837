/*
 * Request body naming a port and protocol to act on, with Lombok supplying accessors plus
 * no-argument and all-argument constructors.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data  /*set、get、toString、hashcode、equals*/
@NoArgsConstructor        /*全部无参构造器*/
@AllArgsConstructor       /*全部包括私有参数的有参构造器*/
@ApiModel
public class PortOpDTO {

    @ApiModelProperty("终端id，如果为空则为左侧列表的停止，如果不为空则为右侧列表的停止")
    private List<String> ids;

    /**
     * Boxed Integer, so an unset port stays null rather than 0.
     */
    @ApiModelProperty("端口")
    private Integer port;

    @ApiModelProperty("协议")
    private String protocol;
}
