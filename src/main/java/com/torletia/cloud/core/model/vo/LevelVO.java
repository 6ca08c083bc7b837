/*
 * Carries one 基线等级 as an id and a display name; the all-args constructor takes them in field
 * order, id first, then name.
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
@ApiModel("基线等级")
public class LevelVO {
    @ApiModelProperty("ID")
    private String id;

    @ApiModelProperty("名称")
    private String name;
}
