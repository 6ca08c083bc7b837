/*
 * Holds one point of a protection trend series, a date kept as a String with its count, filled
 * either through the two-argument constructor or through the setters.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 防护风险趋势
 */
@ApiModel("防护风险趋势")
public class ProtectTrendVO {

    /**
     * Stored as text, so no date format is checked here.
     */
    @ApiModelProperty("防护日期")
    private String date;

    @ApiModelProperty("防护统计")
    private Long count;

    public String getDate() {
        return date;
    }

    public Long getCount() {
        return count;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setCount(final Long count) {
        this.count = count;
    }

    public ProtectTrendVO() {
    }

    public ProtectTrendVO(final String date, final Long count) {
        this.date = date;
        this.count = count;
    }
}
