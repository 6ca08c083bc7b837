package com.torletia.cloud.core.job;

import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.NodeRiskDAO;
import com.torletia.cloud.core.model.entity.NodeRisk;
import com.torletia.cloud.core.service.RiskItemService;
import com.torletia.cloud.core.service.impl.QuartzService;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.SchedulerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import rpc.bean.JRiskResult;
import rpc.service.RiskRpcService;

/**
 * A risk assessment of one node, run once as a Quartz job ("&lt;name&gt;--" plus the node id). While
 * it runs the node id is in the job class's list. The node's agent is asked for each risk item
 * type the assessment covers: 0 weak passwords (LoginFilter weak password detection), 1 system,
 * 2 process, 3 port, 4 resource, 5 DNS history (Sysmon risk assessment; a result marked safe has
 * no items). When every answer came, the items of those types are replaced (risk_item) and the
 * node's node_risk row gets the scan time, the number of weak passwords when type 0 was asked,
 * and what the assessment concludes. A node that cannot be asked keeps what it had.
 */
public abstract class AssessJob implements Job {
    private static final Logger log = LoggerFactory.getLogger(AssessJob.class);

    public static final int PASSWORD = 0;
    public static final int SYSTEM = 1;
    public static final int PROCESS = 2;
    public static final int PORT = 3;
    public static final int RESOURCE = 4;
    public static final int DNS = 5;

    @Autowired
    private QuartzService quartzService;

    @Autowired
    private RiskRpcService riskRpcService;

    @Autowired
    private RiskItemService riskItemService;

    @Autowired
    private NodeRiskDAO nodeRiskDAO;

    /**
     * The node ids being assessed by this kind of assessment.
     */
    protected abstract List<String> running();

    /**
     * The job name's prefix, before "--" and the node id.
     */
    protected abstract String name();

    /**
     * The risk item types asked of the agent.
     */
    protected abstract int[] types();

    /**
     * Sets on risk what the assessment concludes from the items found per type.
     */
    protected abstract void conclude(NodeRisk risk, Map<Integer, List<String>> found, Map<String, Object> data);

    /**
     * Puts the node in the list and starts its job; data goes with the job.
     */
    protected void start(String nodeId, Map<String, Object> data) {
        running().add(nodeId);
        Map<String, Object> jobData = new HashMap<>(data);
        jobData.put("nodeId", nodeId);
        try {
            quartzService.runOnce(getClass(), jobData, name() + "--" + nodeId);
        } catch (SchedulerException e) {
            running().remove(nodeId);
            log.error("启动评估失败 " + name() + "--" + nodeId, e);
            throw new BusinessException("启动评估失败");
        }
    }

    @Override
    public void execute(JobExecutionContext context) {
        Map<String, Object> data = context.getMergedJobDataMap();
        String nodeId = (String) data.get("nodeId");
        try {
            Map<Integer, List<String>> found = new LinkedHashMap<>();
            for (int type : types()) {
                Map<String, Object> answer = type == PASSWORD ? riskRpcService.weakPasswordDetection(nodeId)
                        : riskRpcService.riskAssess(nodeId, type, Collections.emptyList());
                if (!Boolean.TRUE.equals(answer.get("ret"))) {
                    log.warn("{}--{}: {}", name(), nodeId, answer.get("msg"));
                    return;
                }
                found.put(type, items(answer.get("data")));
            }
            NodeRisk risk = new NodeRisk();
            risk.setId(Utils.getGUID());
            risk.setNodeId(nodeId);
            risk.setScanTime(new Date());
            if (found.containsKey(PASSWORD)) {
                risk.setWeak(found.get(PASSWORD).size());
            }
            conclude(risk, found, data);
            // One assessment stores at a time: those of one node replace the same rows.
            synchronized (AssessJob.class) {
                found.forEach((type, descs) -> riskItemService.replace(nodeId, type, descs));
                nodeRiskDAO.upsert(risk);
            }
        } catch (Exception e) {
            log.error(name() + "--" + nodeId + " 评估失败", e);
        } finally {
            running().remove(nodeId);
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> items(Object data) {
        if (data instanceof JRiskResult) {
            JRiskResult result = (JRiskResult) data;
            return Boolean.TRUE.equals(result.getIs_safe()) ? Collections.emptyList() : result.getResults();
        }
        return (List<String>) data;
    }

    /**
     * Whether any of the types has an item.
     */
    protected static boolean anyFound(Map<Integer, List<String>> found) {
        return found.values().stream().anyMatch(l -> !l.isEmpty());
    }
}
