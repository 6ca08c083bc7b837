package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.UserRuleTrust;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/UserRuleTrustDAO.xml.
 */
public interface UserRuleTrustDAO extends BaseMapper<UserRuleTrust> {

    /**
     * Keys lessUser, module (0 the virus white list, 1 the webshell white list); newest first.
     */
    List<UserRuleTrust> selectByCondition(Map<String, Object> condition);
}
