/*
 * One bar of the protection overview chart: a log type and its count, gathered into lists by
 * ProtectRiskVO.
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
@ApiModel(value = "防护概况柱状图")
@NoArgsConstructor
@AllArgsConstructor
public class ProtectRiskChartVO {
    @ApiModelProperty(value = "日志类型")
    private String logType;
    @ApiModelProperty(value = "日志数目")
    private Long logCount;
}
