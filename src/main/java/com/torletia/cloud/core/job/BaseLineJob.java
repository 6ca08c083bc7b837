package com.torletia.cloud.core.job;

import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.BaseLineCheckPointDAO;
import com.torletia.cloud.core.dao.BaseLinePolicyDAO;
import com.torletia.cloud.core.dao.BaseLineResultDAO;
import com.torletia.cloud.core.dao.BaseLineTaskDAO;
import com.torletia.cloud.core.dao.NodeDAO;
import com.torletia.cloud.core.dao.PloyDAO;
import com.torletia.cloud.core.model.entity.BaseLineCheckPoint;
import com.torletia.cloud.core.model.entity.BaseLinePolicy;
import com.torletia.cloud.core.model.entity.BaseLineResult;
import com.torletia.cloud.core.model.entity.BaseLineTask;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.Ploy;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.impl.QuartzService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import rpc.bean.JRiskResult;
import rpc.service.RiskRpcService;

/**
 * A baseline task's scan, run once as a Quartz job ("baseline-scan--" plus the task id); the task
 * id is in the list while it runs. The task's start time is set and its earlier results deleted;
 * then each of its nodes is asked, through the agent centre (Sysmon risk assessment, type 6), for
 * the check points of the items of the task's ploys for the node's system (a child ploy's value is
 * the node's os type; its parent's value gives the check levels), and every check point of every
 * item is stored as a result: the value the agent reported and whether it passes the check point
 * (match). A node that the licence does not admit, or that cannot be asked, gets no results.
 * Last the end time is set.
 */
@Component
public class BaseLineJob implements Job {
    private static final Logger log = LoggerFactory.getLogger(BaseLineJob.class);

    /**
     * The risk assessment type of a baseline check (Sysmon.proto, RiskAssess).
     */
    private static final int BASELINE = 6;

    public static final List<String> list = new CopyOnWriteArrayList<>();

    @Autowired
    private QuartzService quartzService;

    @Autowired
    private RiskRpcService riskRpcService;

    @Autowired
    private BaseLineTaskDAO baseLineTaskDAO;

    @Autowired
    private BaseLineResultDAO baseLineResultDAO;

    @Autowired
    private BaseLinePolicyDAO baseLinePolicyDAO;

    @Autowired
    private BaseLineCheckPointDAO baseLineCheckPointDAO;

    @Autowired
    private PloyDAO ployDAO;

    @Autowired
    private NodeDAO nodeDAO;

    @Autowired
    private NodeService nodeService;

    public static List<String> getList() {
        return list;
    }

    /**
     * Puts the task in the list and starts its scan.
     */
    public void assess(String taskId) {
        list.add(taskId);
        try {
            quartzService.runOnce(BaseLineJob.class, Collections.singletonMap("taskId", taskId), "baseline-scan--" + taskId);
        } catch (SchedulerException e) {
            list.remove(taskId);
            log.error("启动基线扫描失败 " + taskId, e);
            throw new BusinessException("启动基线扫描失败");
        }
    }

    @Override
    public void execute(JobExecutionContext context) {
        String taskId = context.getMergedJobDataMap().getString("taskId");
        try {
            BaseLineTask task = baseLineTaskDAO.select(taskId);
            if (task == null) {
                return;
            }
            baseLineTaskDAO.updateByCondition(QueryWrapper.newBuilder().set("start_time", new Date()).set("end_time", null)
                    .eq("id", taskId).build());
            baseLineResultDAO.deleteByCondition(QueryWrapper.newBuilder().eq("task_id", taskId).build());
            List<Integer> ployIds = Utils.json2Bean(task.getPolyIds(), List.class);
            List<String> nodeIds = Utils.json2Bean(task.getNodeIds(), List.class);
            List<Ploy> ploys = new ArrayList<>();
            for (Integer id : ployIds == null ? Collections.<Integer>emptyList() : ployIds) {
                Ploy ploy = ployDAO.select(id.toString());
                if (ploy != null && ploy.getParentId() != 0) {
                    ploys.add(ploy);
                }
            }
            for (String nodeId : nodeIds == null ? Collections.<String>emptyList() : nodeIds) {
                Node node = nodeDAO.select(nodeId);
                if (node != null && nodeService.checkNodeidByLess(nodeId, task.getLessUser())) {
                    scan(taskId, node, ploys);
                }
            }
            baseLineTaskDAO.updateByCondition(QueryWrapper.newBuilder().set("end_time", new Date()).eq("id", taskId).build());
        } catch (Exception e) {
            log.error("基线扫描失败 " + taskId, e);
        } finally {
            list.remove(taskId);
        }
    }

    private void scan(String taskId, Node node, List<Ploy> ploys) {
        List<BaseLineResult> results = new ArrayList<>();
        Set<String> pointIds = new LinkedHashSet<>();
        for (Ploy ploy : ploys) {
            if (!ploy.getValue().equals(node.getOsType())) {
                continue;
            }
            Ploy level = ployDAO.select(ploy.getParentId().toString());
            List<BaseLinePolicy> policies = baseLinePolicyDAO.selectByCondition(QueryWrapper.newBuilder()
                    .eq("target_id", ploy.getValue())
                    .in("ccps_level", Utils.splitByTwoChar(level.getValue()))
                    .build());
            for (BaseLinePolicy policy : policies) {
                for (String pointId : pointIds(policy.getCheckPointLogic())) {
                    pointIds.add(pointId);
                    results.add(new BaseLineResult(null, taskId, node.getId(), ploy.getId(), policy.getId(), policy.getName(),
                            policy.getLevel(), policy.getType(), pointId, 0, null));
                }
            }
        }
        if (results.isEmpty()) {
            return;
        }
        List<String> asked = new ArrayList<>(pointIds);
        Map<String, Object> answer = riskRpcService.riskAssess(node.getId(), BASELINE, asked);
        if (!Boolean.TRUE.equals(answer.get("ret"))) {
            log.warn("基线扫描 {} 终端 {}: {}", taskId, node.getId(), answer.get("msg"));
            return;
        }
        List<String> values = ((JRiskResult) answer.get("data")).getResults();
        for (BaseLineResult result : results) {
            int i = asked.indexOf(result.getPointId());
            String value = i < values.size() ? values.get(i) : null;
            BaseLineCheckPoint point = baseLineCheckPointDAO.select(result.getPointId());
            result.setId(Utils.getGUID());
            result.setResultStr(value);
            result.setResult(point != null && match(value, point.getMatchoper(), point.getStandard()) ? 1 : 0);
        }
        baseLineResultDAO.batchInsert(results);
    }

    /**
     * The check point ids of a check point logic ("(,L1,or,L2,)" gives L1, L2).
     */
    static List<String> pointIds(String logic) {
        List<String> ids = new ArrayList<>();
        for (String token : logic.split(",")) {
            if (!token.isEmpty() && !"(".equals(token) && !")".equals(token) && !"and".equals(token) && !"or".equals(token)) {
                ids.add(token);
            }
        }
        return ids;
    }

    /**
     * Whether the reported value stands to the standard as the operator says (=, !=, >, >=, <, <=).
     * Two numbers compare as numbers, anything else as text; no value never passes.
     */
    static boolean match(String value, String operator, String standard) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        int cmp;
        try {
            cmp = new BigDecimal(value.trim()).compareTo(new BigDecimal(standard.trim()));
        } catch (NumberFormatException e) {
            if (!"=".equals(operator) && !"!=".equals(operator)) {
                return false;
            }
            cmp = value.trim().equals(standard.trim()) ? 0 : 1;
        }
        switch (operator) {
            case "=":
                return cmp == 0;
            case "!=":
                return cmp != 0;
            case ">":
                return cmp > 0;
            case ">=":
                return cmp >= 0;
            case "<":
                return cmp < 0;
            case "<=":
                return cmp <= 0;
            default:
                return false;
        }
    }
}
