/*
 * Describes one scheduled report task with the same fields as ReportSettingVO but no init(), so a
 * freshly built task has every field null; defaults come only from that method.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ApiModel("报表任务")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class TaskReportVO {

    @ApiModelProperty("标题")
    private String title;

    @ApiModelProperty("收件邮箱")
    private List<String> email;

    @ApiModelProperty("执行时间：type day/week/month，day 为每月的日或每周的星期（1 周日至 7 周六），time HH:mm:ss")
    private TimeVO time;

    @ApiModelProperty("是否启用")
    private Boolean flag;

    @ApiModelProperty("报表类型")
    private Integer type;

    @ApiModelProperty("文件类型 0:WORD/1:PDF/2:HTML")
    private Integer fileType;
}
