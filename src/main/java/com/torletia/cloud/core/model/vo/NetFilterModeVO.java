/*
 * Carries the net filter mode (mix or white) with separate pass and deny log switches, where 1 is
 * on and 0 is off.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.entity.NetFilterMode;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
@ApiModel
public class NetFilterModeVO {

    @ApiModelProperty("mix-混合处理模式，white-白名单模式")
    public String mode;

    @ApiModelProperty("记录放行日志，记录白名单的放行日志。1-开启，0-关闭")
    public Integer passLog;

    @ApiModelProperty("记录阻止日志，记录非白名单的阻止日志，1-开启，0-关闭")
    public Integer denyLog;

    /**
     * Leaves passLog null. Use the three-argument constructor when a pass log value is needed.
     */
    public NetFilterModeVO(String mode, Integer denyLog) {
        this.mode = mode;
        this.denyLog = denyLog;
    }

    /**
     * Copies mode and both log switches from a NetFilterMode entity, and throws
     * NullPointerException if that entity is null.
     */
    public NetFilterModeVO(NetFilterMode netFilterMode) {
        this.mode = netFilterMode.getMode();
        this.passLog = netFilterMode.getPassLog();
        this.denyLog = netFilterMode.getDenyLog();
    }

    public NetFilterModeVO() {
    }

    public NetFilterModeVO(String mode, Integer passLog, Integer denyLog) {
        this.mode = mode;
        this.passLog = passLog;
        this.denyLog = denyLog;
    }
}
