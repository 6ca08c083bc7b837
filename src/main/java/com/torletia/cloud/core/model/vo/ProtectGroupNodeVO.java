/*
 * Describes one terminal inside a group: its name, risk level, address and label names, plus four
 * per-category protection counts. Lombok supplies accessors and both constructors, and the
 * all-arguments constructor takes the fields in declaration order.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
@ApiModel(value = "分组的终端情况")
@NoArgsConstructor
@AllArgsConstructor
public class ProtectGroupNodeVO {
    @ApiModelProperty(value = "终端名称")
    private String name;

    @ApiModelProperty(value = "终端风险等级")
    private String riskLevel;

    @ApiModelProperty(value = "终端地址")
    private String address;

    @ApiModelProperty(value = "标签名称")
    private List<String> labels;

    /**
     * The counts are boxed Long, so a missing value stays null rather than 0.
     */
    @ApiModelProperty(value = "渗透追踪")
    private Long traceProtectCount;

    @ApiModelProperty(value = "系统防护")
    private Long systemProtectCount;

    @ApiModelProperty(value = "网络防护")
    private Long netProtectCount;

    @ApiModelProperty(value = "web应用防护")
    private Long webProtectCount;


}
