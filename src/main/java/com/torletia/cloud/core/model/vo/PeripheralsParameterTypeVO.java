/*
 * Groups the two option lists that the peripheral management dropdowns are filled from: one for
 * status and one for access control, each holding PeripheralsParameterVO entries.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@ApiModel("外设管理下拉选")
public class PeripheralsParameterTypeVO {

    @ApiModelProperty("状态控制下拉选")
    private List<PeripheralsParameterVO> status;

    @ApiModelProperty("权限控制下拉选")
    private List<PeripheralsParameterVO> acl;
}
