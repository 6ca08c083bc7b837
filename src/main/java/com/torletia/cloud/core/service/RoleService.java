package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.Role;

import java.util.List;
import java.util.Map;

/**
 * The roles the tenant creates; their menus are kept per licence model (role_licenses).
 */
public interface RoleService {

    /**
     * Adds a role of that name with a new id.
     */
    void saveRole(String name);

    /**
     * key: part of the name; offset and limit both null = every role; by name.
     */
    List<Role> findByPage(PageRequest pageRequest);

    Role findById(String id);

    /**
     * Keys name and id: the other roles (not of that id) with that name.
     */
    List<Role> findNotByCondition(Map<String, Object> condition);

    void delete(String id);

    void update(Role role);
}
