package com.torletia.cloud.core.util;

import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.component.UpdatePushRuleThread;
import com.torletia.cloud.core.dao.NodeDAO;
import com.torletia.cloud.core.dao.NodeRulePushDAO;
import com.torletia.cloud.core.dao.PushDAO;
import com.torletia.cloud.core.dao.PushNodeRuleDAO;
import com.torletia.cloud.core.model.dto.PushNodeRuleDTO;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeRulePush;
import com.torletia.cloud.core.model.entity.PushNodeRule;
import com.torletia.cloud.core.model.vo.MainConfigVO;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionTemplate;

import rpc.ConfigPb;

/**
 * Keeps the publishers' event-sync rules (config type Const.T_RSYNC, table node_rule_push) in step
 * with the templates' synchronize rules. The static entry runs on the Spring-managed instance set
 * in init().
 */
@Component
public class PushUtils {
    private static final Logger log = LoggerFactory.getLogger(PushUtils.class);

    private static PushUtils pushUtils;

    @Autowired
    private PushNodeRuleDAO pushNodeRuleDAO;

    @Autowired
    private NodeRulePushDAO nodeRulePushDAO;

    @Autowired
    private NodeDAO nodeDAO;

    @Autowired
    private PushDAO pushDAO;

    @Autowired
    private TransactionTemplate transactionTemplate;

    @PostConstruct
    public void init() {
        pushUtils = this;
    }

    /**
     * dto.rules are the template's rules to serve (the callers pass the enabled event-sync ones,
     * or none when the template's sync is off); delete=true drops the template. The template's
     * stored rows in push_node_rule are replaced by one row per rule with a push_id. Then every
     * publisher that had or now has a rule of this template gets its node_rule_push rebuilt
     * (see buildRule) and, when it is a bound publisher, is queued for a config update. Errors are
     * logged, so the caller's loop goes on.
     */
    public static void updatePushRule(PushNodeRuleDTO dto) {
        try {
            Set<String> pushIds = pushUtils.transactionTemplate.execute(status -> pushUtils.update(dto));
            for (String pushId : pushIds) {
                if (pushUtils.pushDAO.selectById(pushId) != null) {
                    UpdatePushRuleThread.add(pushId);
                }
            }
        } catch (Exception e) {
            log.error("updatePushRule " + dto.getTemplateId(), e);
        }
    }

    private Set<String> update(PushNodeRuleDTO dto) {
        String templateId = dto.getTemplateId();
        Set<String> pushIds = new LinkedHashSet<>();
        pushNodeRuleDAO.selectByTemplateId(templateId).forEach(old -> pushIds.add(old.getPushId()));
        pushNodeRuleDAO.delByTemplateId(templateId);
        if (!dto.isDelete() && dto.getRules() != null) {
            for (MainConfigVO.SynchronizeRule rule : dto.getRules()) {
                if (StringUtils.isBlank(rule.getPush_id())) {
                    continue;
                }
                pushNodeRuleDAO.insert(new PushNodeRule(Utils.getGUID(), rule.getPush_id(), templateId, rule.getSync_id(),
                        toProto(rule).toByteArray()));
                pushIds.add(rule.getPush_id());
            }
        }
        for (String pushId : pushIds) {
            nodeRulePushDAO.delByPushId(pushId);
            nodeRulePushDAO.insert(new NodeRulePush(Utils.getGUID(), buildRule(pushId).toByteArray(), new Date(), pushId));
        }
        return pushIds;
    }

    /**
     * The publisher's rule: for each stored template rule pointing at it, one copy per node now
     * bound to that template, with id set to the node's id and sync_ip to the node's ip (the rest,
     * rid = publisher record, sync_path, web_path, port and options, as in the template).
     * status is true when there is at least one entry.
     */
    private ConfigPb.Synchronize buildRule(String pushId) {
        ConfigPb.Synchronize.Builder builder = ConfigPb.Synchronize.newBuilder();
        for (PushNodeRule pushNodeRule : pushNodeRuleDAO.selectByPushId(pushId)) {
            ConfigPb.SynchronizeRule rule;
            try {
                rule = ConfigPb.SynchronizeRule.parseFrom(pushNodeRule.getObj());
            } catch (Exception e) {
                log.error("push_node_rule " + pushNodeRule.getId(), e);
                continue;
            }
            Map<String, Object> condition = new HashMap<>();
            condition.put("templateIds", Collections.singletonList(pushNodeRule.getTemplateId()));
            for (Node node : nodeDAO.selectByCondition(condition)) {
                builder.addRules(rule.toBuilder().setId(node.getId()).setSyncIp(nvl(node.getIp())).build());
            }
        }
        builder.setStatus(builder.getRulesCount() > 0);
        return builder.build();
    }

    private static ConfigPb.SynchronizeRule toProto(MainConfigVO.SynchronizeRule rule) {
        ConfigPb.SynchronizeRule.Builder builder = ConfigPb.SynchronizeRule.newBuilder();
        builder.setId(nvl(rule.getPush_id()));
        builder.setRid(nvl(rule.getSync_id()));
        builder.setSyncIp(nvl(rule.getSync_ip()));
        builder.setStatus(rule.isStatus());
        builder.setRecover(rule.isRecover());
        builder.setName(nvl(rule.getName()));
        builder.setSyncPath(nvl(rule.getSync_path()));
        builder.setWebPath(nvl(rule.getWeb_path()));
        builder.setSyncDelete(rule.isSync_delete());
        builder.setSyncLink(rule.isSync_link());
        builder.setEnableEventSync(rule.isEnable_event_sync());
        builder.setEnableTimerSync(rule.isEnable_timer_sync());
        builder.setSyncPertime(rule.getSync_pertime());
        builder.setSyncPort(nvl(rule.getSync_port()));
        builder.setExcludePath(nvl(rule.getExclude_path()));
        return builder.build();
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }
}
