/*
 * Pairs a list of Role entities with a total count of matching records.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.entity.Role;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class RoleListVO{

    @ApiModelProperty("list数据")
    private List<Role> list;

    /**
     * Set independently of list, so it can exceed list.size(), for example 57 matches with only 10
     * returned; being boxed, it may also be null.
     */
    @ApiModelProperty("查询出来的数据总数")
    private Integer total;

    public RoleListVO(final List<Role> list,final Integer total){
        this.list = list;
        this.total = total;
    }

    public RoleListVO(){}

    public List<Role> getList(){
        return list;
    }

    public Integer getTotal(){
        return total;
    }

    public void setList(final List<Role> list){
        this.list = list;
    }

    public void setTotal(final Integer total){
        this.total = total;
    }

}
