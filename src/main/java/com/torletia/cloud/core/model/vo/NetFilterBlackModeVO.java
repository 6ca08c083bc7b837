/*
 * Carries the blacklist filter mode and a switch for logging blocked traffic (1 on, 0 off). The
 * fields are public and also have Lombok @Data accessors.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel
public class NetFilterBlackModeVO {
    @ApiModelProperty("black-黑名单模式")
    public String mode;

    @ApiModelProperty("记录黑名单阻止日志。1-开启，0-关闭")
    public Integer denyLog;

    public NetFilterBlackModeVO() {
    }

    public NetFilterBlackModeVO(String mode, Integer denyLog) {

        this.mode = mode;
        this.denyLog = denyLog;
    }
}
