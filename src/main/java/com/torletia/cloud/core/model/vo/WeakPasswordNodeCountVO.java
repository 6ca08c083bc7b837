/*
 * Holds one host's weak-password summary: header counts (total weak passwords, affected apps and
 * app types, high/medium/low severity), scan status and timestamps, then the host's identity
 * fields. Lombok generates the getters, setters, equals/hashCode and toString, plus both
 * constructors.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-args constructor takes the fields in declaration order, so adding or moving a field
 * changes every positional constructor call.
 */
@ApiModel("表头-统计数据")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class WeakPasswordNodeCountVO {

    //////////// 表头

    @ApiModelProperty("本主机弱口令数")
    private Integer passWdCount;

    @ApiModelProperty("涉及应用数量")
    private Integer appCount;

    @ApiModelProperty("涉及应用类别")
    private Integer typeCount;

    @ApiModelProperty("高脆弱性口令")
    private Integer high;

    @ApiModelProperty("中脆弱性口令")
    private Integer medium;

    @ApiModelProperty("低脆弱性口令")
    private Integer low;

    @ApiModelProperty("最新更新时间")
    private String lastUpdateTime;

    @ApiModelProperty("0-未扫描，1-扫描中，2-扫描结束")
    private Integer detectStatus;

    @ApiModelProperty("上一次检测时间")
    private String lastDetectTime;


    //////////// 底
    @ApiModelProperty("主机名")
    private String nodeName;

    @ApiModelProperty("主机IP")
    private String ip;

    /**
     * osType is a String code, unlike status, which is an Integer.
     */
    @ApiModelProperty("1-Linux,0-Windows")
    private String osType;

    @ApiModelProperty("操作系统名称")
    private String osStr;

    @ApiModelProperty("工作组-分组名")
    private String groupName;

    @ApiModelProperty("1-在线，0-离线")
    private Integer status;

}
