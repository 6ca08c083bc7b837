package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.Role;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/RoleDAO.xml: the roles the tenant creates (their menus are kept per licence model
 * in role_licenses and menu_role_ref). insert(entity) is BaseMapper's and runs the XML statement
 * "insert".
 */
public interface RoleDAO extends BaseMapper<Role> {

    /**
     * key: part of the name; offset/limit both null = every row; by name.
     */
    List<Role> selectByPage(PageRequest pageRequest);

    Role select(String id);

    /**
     * Keys name and id: the roles of that name other than the role of that id.
     */
    List<Role> selectNotByCondition(Map<String, Object> condition);

    void delete(String id);

    void update(Role entity);
}
