package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.MenuRoleRef;

import java.util.List;

/**
 * SQL in mapper/MenuRoleRefDAO.xml: the menus each licence role may open. insert(entity) is
 * BaseMapper's and runs the XML statement "insert".
 */
public interface MenuRoleRefDAO extends BaseMapper<MenuRoleRef> {

    List<Integer> selectMenuIdsByRoleId(String roleId);

    void deleteByRoleId(String roleId);
}
