/*
 * Holds terminal counts for a dashboard; Data adds equals and hashCode over all five fields, and
 * Builder creates instances through the all-args constructor.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ApiModel("censor统计面板")
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class CensorDashboardVO {
    /**
     * Every count is a boxed Integer, so an unset count stays null rather than zero.
     */
    @ApiModelProperty("终端总数")
    private Integer total;

    @ApiModelProperty("在线终端数量")
    private Integer online;

    @ApiModelProperty("已分发终端数量")
    private Integer distributed;

    @ApiModelProperty("正在执行终端数量")
    private Integer executing;

    @ApiModelProperty("已完成终端数量")
    private Integer done;
}
