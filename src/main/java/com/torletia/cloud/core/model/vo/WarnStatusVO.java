/*
 * Request to change the status of alert log entries: a non-empty list of log IDs and a required
 * status, where 0 is active, 1 confirmed and 2 cleared.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

@ApiModel("告警状态")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class WarnStatusVO {
    @NotEmpty(message = "ids不能为空")
    @ApiModelProperty("告警日志ID")
    private List<String> ids;
    @NotNull(message = "告警状态-不能为空")
    @ApiModelProperty("告警状态。0-活动告警，1-已确认告警，2-已消除告警")
    private Integer execute;
}
