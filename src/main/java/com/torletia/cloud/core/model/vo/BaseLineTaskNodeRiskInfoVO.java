/*
 * One check result of a node within a baseline task: the result row's id, the check item, its
 * level and type as display strings, and an integer pass flag.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("影响终端风险项对象")
public class BaseLineTaskNodeRiskInfoVO {
    @ApiModelProperty("检查结果ID")
    private String id;

    @ApiModelProperty("检查项")
    private String item;

    @ApiModelProperty("等级")
    private String level;

    @ApiModelProperty("类型")
    private String type;

    @ApiModelProperty("结果：0-不通过，1-通过")
    private Integer result;
}
