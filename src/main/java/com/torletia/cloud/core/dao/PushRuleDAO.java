package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.PushRule;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/PushRuleDAO.xml; insert(entity) is BaseMapper's. obj holds a publisher's
 * rpc.ConfigPb.RsyncServerInfo.
 */
public interface PushRuleDAO extends BaseMapper<PushRule> {

    /**
     * Key nodeId (the publisher's id); newest first.
     */
    List<PushRule> selectByCondition(Map<String, Object> condition);

    void update(PushRule entity);

    void delByNodeId(String nodeId);
}
