/*
 * One terminal's risk entry: name, IP address, risk type, risk level and time, all held as
 * strings, with Lombok accessors and constructors.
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
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "终端信息")
public class ProtectNodeInfoVO {
    @ApiModelProperty(value = "终端名称")
    private String name;

    @ApiModelProperty(value = "IP地址")
    private String address;

    @ApiModelProperty(value = "风险类型")
    private String riskType;

    @ApiModelProperty(value = "风险等级")
    private String riskLevel;

    /**
     * Time is a String, so its format is whatever the producer supplies.
     */
    @ApiModelProperty(value = "时间")
    private String time;
}
