/*
 * One row of the baseline task list: task id and name, how many nodes and check items it covers,
 * when it started, and its counts of items at high, medium and low risk.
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
@ApiModel("基线任务查看列表对象")
public class BaseLineTaskInfoVO {
    @ApiModelProperty("基线ID")
    private String id;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("终端数")
    private Integer nodeCount;

    /**
     * The counts are Integer, so a row built with the no-args constructor holds null rather than 0
     * until each is set.
     */
    @ApiModelProperty("检查项")
    private Integer checkCount;

    @ApiModelProperty("开始时间")
    private String startTime;

    @ApiModelProperty("高危项")
    private Integer highCount;

    @ApiModelProperty("中危项")
    private Integer middleCount;

    @ApiModelProperty("低危项")
    private Integer lowCount;
}
