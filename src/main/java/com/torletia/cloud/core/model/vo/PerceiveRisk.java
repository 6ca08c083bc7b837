/*
 * Pairs a risk's name with its level, both plain strings; the all-args constructor takes name
 * first, so swapping the two fields swaps its arguments.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One network or health risk of a node.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("感知风险")
public class PerceiveRisk {
    @ApiModelProperty("风险名称")
    private String name;
    @ApiModelProperty("风险等级")
    private String riskLevel;
}
