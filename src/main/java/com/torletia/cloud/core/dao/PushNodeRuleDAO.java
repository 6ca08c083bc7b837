package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.PushNodeRule;

import java.util.List;

/**
 * SQL in mapper/PushNodeRuleDAO.xml; insert(entity) and selectByMap (columns push_id, name) are
 * BaseMapper's.
 */
public interface PushNodeRuleDAO extends BaseMapper<PushNodeRule> {

    List<PushNodeRule> selectByTemplateId(String templateId);

    List<PushNodeRule> selectByPushId(String pushId);

    void delByTemplateId(String templateId);
}
