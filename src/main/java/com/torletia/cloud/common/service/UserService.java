/*
 * Looks up users by name, tenant, id or a condition map, renames a role on users and deletes
 * users; UserServiceImpl returns null when no user matches.
 */
package com.torletia.cloud.common.service;

import com.torletia.cloud.common.model.entity.User;

import java.util.List;
import java.util.Map;

public interface UserService {

    User findByUsername(String username);

    /**
     * The same as findByUsername.
     */
    User selectByUserName(String username);

    /**
     * The tenant's administrator.
     */
    User findByLessUser(String lessUser);

    User findById(String userid);

    List<String> findUserNameByCondition(Map<String, Object> condition);

    void updateRoleName(String oldName, String name);

    void delete(String userid);
}
