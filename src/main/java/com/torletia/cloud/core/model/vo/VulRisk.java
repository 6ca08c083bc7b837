/*
 * Describes one vulnerability risk (patch number, vulnerability name, vulnerability level and risk
 * level), all kept as strings, with accessors, equals, hashCode and toString generated by Lombok's
 * @Data.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("漏洞风险")
public class VulRisk {
    @ApiModelProperty("补丁编号")
    private String vulNum;
    @ApiModelProperty("漏洞名称")
    private String name;
    @ApiModelProperty("漏洞等级")
    private String vulLevel;
    @ApiModelProperty("风险等级")
    private String riskLevel;
}
