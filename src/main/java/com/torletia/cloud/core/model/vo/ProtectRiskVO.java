/*
 * Groups chart bars under one log type: risks holds ProtectRiskChartVO entries, each with its own
 * log type and count.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@ApiModel(value = "防护概况柱状图")
@NoArgsConstructor
@AllArgsConstructor
public class ProtectRiskVO {

    @ApiModelProperty(value = "日志类型")
    private String logType;

    @ApiModelProperty(value = "日志风险情况")
    private List<ProtectRiskChartVO> risks;

}
