/*
 * Holds only the time of the censor feature library, as a string; Lombok @Data adds accessors,
 * equals, hashCode and toString.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@ApiModel("censor特征库信息")
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CensorFeatureInfoVO {
    @ApiModelProperty("时间")
    private String time;
}
