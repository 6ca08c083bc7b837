package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.UserRuleTrust;

import java.util.List;
import java.util.Map;

/**
 * A tenant's white lists: module 0 for config type Const.T_VIRUS_WLIST, 1 for
 * Const.T_WEBSHELL_WLIST.
 */
public interface UserRuleTrustService {

    /**
     * Keys lessUser, module; newest first.
     */
    List<UserRuleTrust> findByCondition(Map<String, Object> condition);
}
