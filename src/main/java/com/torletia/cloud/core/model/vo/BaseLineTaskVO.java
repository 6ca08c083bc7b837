/*
 * Carries one baseline check task as a mutable bean, with Lombok generating accessors, both
 * constructors and toString, and Swagger annotations describing each field.
 */
package com.torletia.cloud.core.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@ToString
@ApiModel("基线检查列表对象")
public class BaseLineTaskVO {
    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("名称")
    @Size(min = 1, max = 30, message = "名称不能超过30或小于1个字符")
    private String name;

    @ApiModelProperty("终端数")
    private Integer nodeCount;

    @ApiModelProperty("检查项")
    private Integer checkCount;

    @ApiModelProperty("开始时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private String startTime;

    @ApiModelProperty("结束时间")
    @JsonFormat(pattern="yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private String endTime;

    @ApiModelProperty("进度状态")
    private String status;

    @ApiModelProperty("策略勾选情况")
    private List<Integer> ployIds;

    @ApiModelProperty("时间")
    private TimeVO time;

    @ApiModelProperty("勾选终端列表")
    private List<String> nodes;

    @ApiModelProperty("参数对应")
    private Map<String,String> params;
}
