/*
 * Builds a menu tree node by node: the five-argument constructor fills a node's own fields, and
 * addSubMenu appends children to a list that starts empty, so nodes can be linked without null
 * checks.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A node of a menu tree with the nodes under it.
 */
@ApiModel("菜单树")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class MenuVO {

    @ApiModelProperty("ID")
    private Integer id;

    @ApiModelProperty("上级ID, 0 为顶层")
    private Integer parentId;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("值")
    private String value;

    @ApiModelProperty("参数")
    private String params;

    @ApiModelProperty("子菜单")
    private List<MenuVO> subMenus = new ArrayList<>();

    public MenuVO(Integer id, Integer parentId, String name, String value, String params) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.value = value;
        this.params = params;
    }

    /**
     * Keeps insertion order and accepts duplicates; a null list set through setSubMenus would make
     * this throw.
     */
    public void addSubMenu(MenuVO subMenu) {
        subMenus.add(subMenu);
    }
}
