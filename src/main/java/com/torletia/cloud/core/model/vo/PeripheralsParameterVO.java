package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One dropdown option, built from a dictionary row: key is the numeric code, value the text shown.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("外设管理下拉选项")
public class PeripheralsParameterVO {
    @ApiModelProperty("选项值")
    private Integer key;
    @ApiModelProperty("选项名称")
    private String value;
}
