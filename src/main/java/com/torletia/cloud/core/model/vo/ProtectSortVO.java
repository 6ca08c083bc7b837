/*
 * Carries one bucket of a protection breakdown: a protection type label paired with how many
 * protections fall under it, exposed through plain accessors and described for Swagger API docs.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 防护分类
 */
@ApiModel("防护分类")
public class ProtectSortVO {

    @ApiModelProperty("防护类型")
    private String protectType;

    /**
     * Boxed Long, so it stays null until set rather than defaulting to zero.
     */
    @ApiModelProperty("防护数目")
    private Long protectCount;

    public String getProtectType() {
        return protectType;
    }

    public Long getProtectCount() {
        return protectCount;
    }

    public void setProtectType(final String protectType) {
        this.protectType = protectType;
    }

    public void setProtectCount(final Long protectCount) {
        this.protectCount = protectCount;
    }

    public ProtectSortVO() {
    }

    public ProtectSortVO(final String protectType, final Long protectCount) {
        this.protectType = protectType;
        this.protectCount = protectCount;
    }
}
