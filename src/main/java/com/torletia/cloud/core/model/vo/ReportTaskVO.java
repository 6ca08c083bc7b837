/*
 * Holds only the run time of a report subscription as a TimeVO; the all-args constructor takes
 * that one value, and the no-args one leaves it null.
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
 * 报表订阅: when the subscription runs.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("报表订阅")
public class ReportTaskVO {
    @ApiModelProperty("执行时间")
    private TimeVO time;
}
