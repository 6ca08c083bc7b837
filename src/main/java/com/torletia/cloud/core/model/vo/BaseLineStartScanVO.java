/*
 * Request body naming the baseline tasks to scan; ids is a list, so several tasks can be started
 * in one call, and Lombok's all-args constructor takes that list.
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

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("执行扫描对象")
public class BaseLineStartScanVO {
    @ApiModelProperty("基线任务ID")
    private List<String> ids;
}
