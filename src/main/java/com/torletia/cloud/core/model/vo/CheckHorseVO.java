/*
 * Wraps a list of CheckVO entries as a single response body, exposed through Lombok getters and
 * setters.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@ApiModel
@Getter
@Setter
public class CheckHorseVO {

    @ApiModelProperty("网马列表")
    private List<CheckVO> horses;
}
