package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * 菜单: one page of the management centre; parentId 0 marks a top-level menu. Licences open menus
 * through the menu_role_ref rows of their models' roles.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class Menu implements Serializable {
    private static final long serialVersionUID = 4619020113720542876L;

    private Integer id;

    private Integer parentId;

    private String name;

    private String value;

    private String params;
}
