/*
 * Summarizes one label with a record id, label ID and name, creation time, and counts of linked
 * terminals and configured rules. Lombok generates getters, setters and both constructors.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@ApiModel
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class MicroisolationLabelCountVO {

    /**
     * The all-args constructor takes its parameters in field declaration order, so reordering
     * these fields changes its signature.
     */
    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("标签ID")
    private String labelId;

    @ApiModelProperty("标签名称")
    private String labelName;

    @ApiModelProperty("标签创建时间")
    private Long date;

    @ApiModelProperty("关联终端数")
    private Integer nodeCount;

    @ApiModelProperty("设置规则数")
    private Integer ruleCount;
}
