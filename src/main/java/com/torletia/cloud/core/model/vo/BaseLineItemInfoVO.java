/*
 * Details of one baseline check point: its id and name, the fix advice, the observed result text,
 * how that result is compared (matchoper) with the standard value, and whether it passed.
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
@ApiModel("检查点详情对象")
public class BaseLineItemInfoVO {
    @ApiModelProperty("检查点ID")
    private String id;

    @ApiModelProperty("检查点名称")
    private String name;

    @ApiModelProperty("解决方案")
    private String solution;

    @ApiModelProperty("检查结果")
    private String resultStr;

    @ApiModelProperty("匹配方式")
    private String matchoper;

    @ApiModelProperty("标准值")
    private String standard;

    /**
     * Boxed Integer, so it stays null until set.
     */
    @ApiModelProperty("结果：0-不通过，1-通过")
    private Integer result;
}
