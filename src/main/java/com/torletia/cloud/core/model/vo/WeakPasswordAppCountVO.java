/*
 * Carries the header statistics for application weak-password detection: counts of weak passwords,
 * affected hosts and affected accounts, a split by high, medium and low vulnerability, and the
 * scan's status and timing. Lombok generates the getters, setters, equals, hashCode and toString,
 * plus an empty constructor and an all-field constructor.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "表头-统计数据")
public class WeakPasswordAppCountVO {

    @ApiModelProperty(value = "文案-描述说明")
    private String description;

    @ApiModelProperty(value = "弱口令总数")
    private Integer passWdCount;

    @ApiModelProperty(value = "受影响主机数")
    private Integer nodeCount;

    @ApiModelProperty(value = "受影响账号数")
    private Integer userCount;

    @ApiModelProperty(value = "高脆弱性口令")
    private Integer high;

    @ApiModelProperty(value = "中脆弱性口令")
    private Integer medium;

    @ApiModelProperty(value = "低脆弱性口令")
    private Integer low;

    /**
     * Both times are plain strings, so their format is decided wherever the values are filled in.
     */
    @ApiModelProperty(value = "最新更新时间")
    private String lastUpdateTime;

    @ApiModelProperty(value = "0-未扫描，1-扫描中，2-扫描结束")
    private Integer detectStatus;

    @ApiModelProperty(value = "上一次检测时间")
    private String lastDetectTime;

}
