/*
 * A threat IP address with its tally; the tally is held as a String, not a number, so it is
 * carried exactly as given.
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
@ApiModel(value = "威胁ip")
@NoArgsConstructor
@AllArgsConstructor
public class ProtectRiskIpVO {
    @ApiModelProperty(value = "IP地址")
    private String address;
    @ApiModelProperty(value = "统计")
    private String count;
}
