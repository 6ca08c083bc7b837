/*
 * Pairs a detection item's name with its total count for the check summary, as a Lombok bean with
 * no-argument and all-arguments constructors.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@ApiModel(value = "检测概况")
@NoArgsConstructor
@AllArgsConstructor
public class ProtectCheckInfoVO {
    @ApiModelProperty(value = "检测名称")
    private String name;

    @ApiModelProperty(value = "总数")
    private Long count;

}
