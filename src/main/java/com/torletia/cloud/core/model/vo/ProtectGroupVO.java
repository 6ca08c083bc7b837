/*
 * Summarises one group: its id and name, terminal count, overall risk level and number of risky
 * terminals. It also holds the same four protection counts that ProtectGroupNodeVO keeps per
 * terminal. Lombok generates accessors and both constructors, whose argument order follows the
 * fields.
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
@ApiModel(value = "分组情况")
public class ProtectGroupVO {
    @ApiModelProperty(value = "组id")
    private String groupId;

    @ApiModelProperty(value = "组名称")
    private String groupName;

    /**
     * This count is an Integer, while the other counts here are Long.
     */
    @ApiModelProperty(value = "终端数")
    private Integer nodeCount;

    @ApiModelProperty(value = "组内风险情况")
    private String riskLevel;

    @ApiModelProperty(value = "风险资产统计")
    private Long riskNodeCount;

    @ApiModelProperty(value = "渗透追踪")
    private Long traceProtectCount;

    @ApiModelProperty(value = "系统防护")
    private Long systemProtectCount;

    @ApiModelProperty(value = "网络防护")
    private Long netProtectCount;

    @ApiModelProperty(value = "web应用防护")
    private Long webProtectCount;
}
