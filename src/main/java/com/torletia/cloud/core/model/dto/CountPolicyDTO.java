/*
 * Holds high, medium and low counts as Long wrappers; with only Lombok constructors and no
 * defaults, an unset count stays null rather than zero.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@ApiModel("高中低危 漏洞统计")
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class CountPolicyDTO {

    @ApiModelProperty("高危")
    private Long high;

    @ApiModelProperty("中危")
    private Long medium;

    @ApiModelProperty("低危")
    private Long low;
}
