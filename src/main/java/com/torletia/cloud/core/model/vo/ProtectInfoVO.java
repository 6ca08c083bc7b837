/*
 * Header figures of the protection overview: the total risk count and the count added today, held
 * as nullable Long values with Lombok accessors and constructors.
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
@ApiModel(value = "防护概况头信息")
@NoArgsConstructor
@AllArgsConstructor
public class ProtectInfoVO {
    @ApiModelProperty(value = "风险总数")
    private Long protectCount;

    @ApiModelProperty(value = "今日新增")
    private Long dayProtectCount;
}
