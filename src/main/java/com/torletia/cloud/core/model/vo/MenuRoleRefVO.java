/*
 * Carries an Integer list, a name and an abbreviation string, which the annotations describe as
 * roles, role name and role abbreviation. It has hand-written accessors and a full or empty
 * constructor.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class MenuRoleRefVO {

    @ApiModelProperty("角色列表")
    private List<Integer> list;

    @ApiModelProperty("角色名称")
    private String name;

    @ApiModelProperty("角色缩写")
    private String descStr;

    /**
     * The list reference is stored as passed, so later changes to the caller's list show through
     * getList.
     */
    public MenuRoleRefVO(List<Integer> list, String name, String descStr) {
        this.list = list;
        this.name = name;
        this.descStr = descStr;
    }

    /**
     * Leaves all three fields null until the setters are called.
     */
    public MenuRoleRefVO() {
    }

    public void setList(List<Integer> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescStr(String descStr) {
        this.descStr = descStr;
    }

    public List<Integer> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getDescStr() {
        return descStr;
    }
}
