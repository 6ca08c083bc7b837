/*
 * Builds the menu tree for a set of licenses. For each license's model it finds the role ids
 * matching a fixed descStr value, gathers those roles' menu ids, loads the menus and links each
 * one under its parent. A menu whose parent was not loaded becomes a root.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.model.entity.Licenses;
import com.torletia.cloud.common.service.LicenseCommonService;
import com.torletia.cloud.core.dao.MenuDAO;
import com.torletia.cloud.core.dao.MenuRoleRefDAO;
import com.torletia.cloud.core.model.entity.Menu;
import com.torletia.cloud.core.model.vo.MenuVO;
import com.torletia.cloud.core.service.MenuService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MenuServiceImpl implements MenuService {

    @Autowired
    private MenuDAO menuDAO;

    @Autowired
    private MenuRoleRefDAO menuRoleRefDAO;

    @Autowired
    private LicenseCommonService licenseCommonService;

    @Override
    public List<MenuVO> getMenuTree(List<Licenses> licensesList) {
        // The LinkedHashSet drops menu ids granted through several roles or licenses and keeps the
        // order in which they were first seen.
        Set<Integer> menuIds = new LinkedHashSet<>();
        for (Licenses licenses : licensesList) {
            Map<String, Object> condition = new HashMap<>();
            condition.put("modelId", licenses.getModelId());
            condition.put("descStr", "ZHGLY");
            for (String roleId : licenseCommonService.findRoleIdsByCondition(condition)) {
                menuIds.addAll(menuRoleRefDAO.selectMenuIdsByRoleId(roleId));
            }
        }
        // Every menu goes into the map before any linking starts, so a child listed before its
        // parent still finds it.
        Map<Integer, MenuVO> vos = new LinkedHashMap<>();
        for (Menu menu : menuDAO.selectByMenuIds(menuIds)) {
            vos.put(menu.getId(), new MenuVO(menu.getId(), menu.getParentId(), menu.getName(), menu.getValue(), menu.getParams()));
        }
        List<MenuVO> roots = new ArrayList<>();
        for (MenuVO vo : vos.values()) {
            // Example: menus 1 (parent 0), 2 (parent 1) and 3 (parent 9, not loaded) give roots 1
            // and 3, with 2 under 1.
            MenuVO parent = vos.get(vo.getParentId());
            if (parent != null) {
                parent.addSubMenu(vo);
            } else {
                roots.add(vo);
            }
        }
        return roots;
    }
}
