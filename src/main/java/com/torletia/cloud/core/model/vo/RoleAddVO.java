/*
 * Input for creating a role, carrying the role name and the Integer ids of the menus to grant it,
 * set by setters or by the constructor that takes ids first and name second.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@Api("角色名称和Menu的ID值")
public class RoleAddVO{

    @ApiModelProperty("menuID")
    private List<Integer> ids;

    @ApiModelProperty("角色名称")
    private String name;

    public void setIds(final List<Integer> ids){
        this.ids = ids;
    }

    public void setName(final String name){
        this.name = name;
    }

    public List<Integer> getIds(){
        return ids;
    }

    public String getName(){
        return name;
    }

    public RoleAddVO(final List<Integer> ids,final String name){
        this.ids = ids;
        this.name = name;
    }

    public RoleAddVO(){}
}
