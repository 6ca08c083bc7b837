package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.MenuRoleRef;

import java.util.List;

/**
 * The menus each licence role (role_licenses) may open.
 */
public interface MenuRoleRefService {

    List<Integer> findMenuIdByRoleId(String roleId);

    void delByRoleId(String roleId);

    void save(MenuRoleRef menuRoleRef);
}
