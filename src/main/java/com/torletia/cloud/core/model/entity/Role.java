/*
 * Plain role record with a string id and a display name, without a table mapping annotation;
 * Lombok supplies getters, setters, toString, an empty constructor and an all-args constructor
 * taking id then name.
 */
package com.torletia.cloud.core.model.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("角色")
public class Role implements Serializable {
    private static final long serialVersionUID = 2804738829417263061L;

    @ApiModelProperty("主键")
    private String id;

    @ApiModelProperty("角色名称")
    private String name;
}
