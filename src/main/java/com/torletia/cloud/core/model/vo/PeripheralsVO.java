/*
 * Request body for enabling or disabling several peripheral records at once. ids lists the
 * records, and status, bounded 1 to 2, is the single state given for all of them.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@ToString
@ApiModel("批量配置外设管理状态VO")
public class PeripheralsVO {

    @ApiModelProperty("记录ID数组")
    private List<String> ids;

    /**
     * Values outside 1..2, such as 0, fail validation.
     */
    @Min(value = 1, message = "状态不得小于1")
    @Max(value = 2, message = "状态不得大于2")
    @ApiModelProperty("2为停用,1为启用")
    private Integer status;
}
