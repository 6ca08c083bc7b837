/*
 * MyBatis-Plus mapper for the shared User entity, adding lookups, delete by userid and a role-name
 * rewrite.
 */
package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.model.entity.User;
import org.apache.ibatis.annotations.Param;

import java.util.List;
import java.util.Map;

public interface UserDAO extends BaseMapper<User> {

    List<User> selectByCondition(Map<String, Object> condition);

    User select(String userid);

    void delete(String userid);

    /**
     * Binds oldName and name as named parameters for the XML statement.
     */
    void updateRoleName(@Param("oldName") String oldName, @Param("name") String name);
}
