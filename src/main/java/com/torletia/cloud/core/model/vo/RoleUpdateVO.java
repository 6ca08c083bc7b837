/*
 * Input for updating a role: the same menu ids and name as role creation plus the role's String
 * id, with a constructor taking ids, name and id in that order.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@Api("更新角色传入的参数")
public class RoleUpdateVO{

    @ApiModelProperty("menuID")
    private List<Integer> ids;

    @ApiModelProperty("角色名称")
    private String name;

    /**
     * Identifies which role to update; as a plain String it gets no format check in this class.
     */
    @ApiModelProperty("角色ID")
    private String id;

    public RoleUpdateVO(final List<Integer> ids,final String name,final String id){
        this.ids = ids;
        this.name = name;
        this.id = id;
    }

    public RoleUpdateVO(){}

    public List<Integer> getIds(){
        return ids;
    }

    public String getName(){
        return name;
    }

    public String getId(){
        return id;
    }

    public void setIds(final List<Integer> ids){
        this.ids = ids;
    }

    public void setName(final String name){
        this.name = name;
    }

    public void setId(final String id){
        this.id = id;
    }
}
