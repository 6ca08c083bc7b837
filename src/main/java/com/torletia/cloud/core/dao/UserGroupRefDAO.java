package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.UserGroupRef;

/**
 * The table user_group_ref through MyBatis-Plus only.
 */
public interface UserGroupRefDAO extends BaseMapper<UserGroupRef> {
}
