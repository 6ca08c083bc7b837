/*
 * Reads and changes users through UserDAO. Lookups by name and tenant build a condition map and
 * keep only the first matching row, while renames and deletes each run in a transaction that rolls
 * back on any exception.
 */
package com.torletia.cloud.common.service.impl;

import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.core.dao.UserDAO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserServiceImpl implements UserService {

    @Autowired
    private UserDAO userDAO;

    @Override
    public User findByUsername(String username) {
        return first(new HashMap<String, Object>() {{
            put("username", username);
        }});
    }

    @Override
    public User selectByUserName(String username) {
        return findByUsername(username);
    }

    @Override
    public User findByLessUser(String lessUser) {
        // Role 2 marks the tenant's administrator, so this finds the user whose lessUser is the
        // tenant and who holds that role.
        return first(new HashMap<String, Object>() {{
            put("lessUser", lessUser);
            put("role", 2);
        }});
    }

    @Override
    public User findById(String userid) {
        return userDAO.select(userid);
    }

    @Override
    public List<String> findUserNameByCondition(Map<String, Object> condition) {
        // Keeps only the user names; no match gives an empty list.
        return userDAO.selectByCondition(condition).stream().map(User::getUsername).collect(Collectors.toList());
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateRoleName(String oldName, String name) {
        userDAO.updateRoleName(oldName, name);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(String userid) {
        userDAO.delete(userid);
    }

    private User first(Map<String, Object> condition) {
        // Returns null when nothing matches; with several matches, only the first row the DAO
        // returns counts.
        List<User> users = userDAO.selectByCondition(condition);
        return users.isEmpty() ? null : users.get(0);
    }
}
