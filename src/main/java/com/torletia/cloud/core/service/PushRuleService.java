package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.PushRule;

import java.util.List;
import java.util.Map;

/**
 * A publisher's rsync server settings (rpc.ConfigPb.RsyncServerInfo in obj), config type
 * Const.T_RSYNC_SERVER.
 */
public interface PushRuleService {

    /**
     * Key nodeId (the publisher's id); newest first.
     */
    List<PushRule> findByCondition(Map<String, Object> condition);

    void save(PushRule pushRule);

    void update(PushRule pushRule);

    void delByNodeId(String nodeId);
}
