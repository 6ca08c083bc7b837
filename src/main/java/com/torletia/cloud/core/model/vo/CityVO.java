/*
 * Models a value/label tree in which each node nests children of the same type.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

@ApiModel
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class CityVO {

    @ApiModelProperty("value")
    private String value;

    @ApiModelProperty("label")
    private String label;

    /**
     * Empty by default for the no-args constructor; the all-args constructor replaces it with the
     * given list, even null.
     */
    @ApiModelProperty("次级")
    private List<CityVO> children = new ArrayList<>();
}
