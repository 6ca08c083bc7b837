package com.torletia.cloud.core.service;

import com.torletia.cloud.common.model.entity.Licenses;
import com.torletia.cloud.core.model.vo.MenuVO;

import java.util.List;

/**
 * The menus of the management centre.
 */
public interface MenuService {

    /**
     * The tree of the menus the licences open: those of the tenant administrator's role (descStr
     * ZHGLY) of each licence's model, each once; a menu whose parent is not among them is a root.
     */
    List<MenuVO> getMenuTree(List<Licenses> licensesList);
}
