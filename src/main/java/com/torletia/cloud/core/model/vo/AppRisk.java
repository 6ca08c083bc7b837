/*
 * An application risk row: the app's name, its type, the list it was checked against and its risk
 * level, all as display strings; Lombok builds accessors and an all-args constructor in field
 * order.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("应用风险")
public class AppRisk {
    @ApiModelProperty("应用名称")
    private String name;
    @ApiModelProperty("应用类型")
    private String type;
    @ApiModelProperty("检查标准：黑名单、白名单、红名单")
    private String standard;
    @ApiModelProperty("风险等级")
    private String riskLevel;
}
