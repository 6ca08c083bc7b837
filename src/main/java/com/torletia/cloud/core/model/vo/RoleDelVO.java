/*
 * Carries the ids of the roles to delete as a list of strings; built empty, it holds null until
 * set.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ApiModel("删除角色的ID")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class RoleDelVO {

    @ApiModelProperty("角色ID")
    private List<String> ids;
}
