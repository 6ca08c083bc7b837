package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodeRulePush;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/NodeRulePushDAO.xml; insert(entity) is BaseMapper's. obj is what a publisher gets
 * for config type Const.T_RSYNC (built by PushUtils.updatePushRule).
 */
public interface NodeRulePushDAO extends BaseMapper<NodeRulePush> {

    /**
     * Key pushId; newest first.
     */
    List<NodeRulePush> selectByCondition(Map<String, Object> condition);

    void delByPushId(String pushId);
}
