package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeRulePush;

import java.util.List;
import java.util.Map;

/**
 * What a publisher gets for config type Const.T_RSYNC (see PushUtils.updatePushRule).
 */
public interface NodeRulePushService {

    /**
     * Key pushId; newest first.
     */
    List<NodeRulePush> findByCondition(Map<String, Object> condition);
}
