/*
 * Holds a module id, an expiry time as text and a list of terminal keys to bind, with no
 * validation on any field.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@ApiModel
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class BindLicVO {

    @ApiModelProperty("模块id")
    private String modelId;

    @ApiModelProperty("到期时间")
    private String endTime;

    @ApiModelProperty("终端列表主键")
    private List<String> nodeIds;
}
