/*
 * Pairs a list of Menu entities with an Integer total, using hand-written accessors and
 * constructors. The total is stored as given and is not taken from the list size.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.entity.Menu;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

public class MenuListVO{

    @ApiModelProperty("菜单")
    private List<Menu> list;

    @ApiModelProperty("数量")
    private Integer total;

    public void setList(List<Menu> list) {
        this.list = list;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Menu> getList() {
        return list;
    }

    public Integer getTotal() {
        return total;
    }

    /**
     * Nothing checks that total equals list.size(), so a partial list can carry a larger overall
     * count.
     */
    public MenuListVO(List<Menu> list, Integer total) {
        this.list = list;
        this.total = total;
    }

    public MenuListVO() {
    }
}
