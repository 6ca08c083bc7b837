/*
 * Carries a list of server ids and the psd value for a client-uninstall password check; Lombok
 * generates the accessors, equals, hashCode, toString and both constructors.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

/**
 * 卸载客户端验证密码VO
 **/
@ApiModel("数据")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UninstallMainVO {

    @ApiModelProperty("服务器ID数组")
    private List<String> ids;

    @ApiModelProperty("移动集采-新增字段-卸载密码")
    private String psd;
}
