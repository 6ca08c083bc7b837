/*
 * Runs the terminal assessment on top of AssessJob. assess starts a one-off job that carries the
 * tenant. The base class then asks the agent for the four types listed in types. conclude sets the
 * score and logs it together with that tenant. Node ids of running assessments are kept in list.
 */
package com.torletia.cloud.core.job;

import com.torletia.cloud.core.model.entity.NodeRisk;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 终端评估: weak passwords, system, process and port risks, 25 points each; node_risk.score is 100
 * less 25 for every one of the four that has an item.
 */
@Component
public class NodeAssessJob extends AssessJob {
    private static final Logger log = LoggerFactory.getLogger(NodeAssessJob.class);

    public static final List<String> list = new CopyOnWriteArrayList<>();

    public void assess(String nodeId, String lessUser) {
        // The tenant rides in the job data only so conclude can name it in the log line.
        start(nodeId, Collections.singletonMap("lessUser", lessUser));
    }

    @Override
    protected List<String> running() {
        return list;
    }

    @Override
    protected String name() {
        return "node-assess";
    }

    @Override
    protected int[] types() {
        return new int[]{PASSWORD, SYSTEM, PROCESS, PORT};
    }

    @Override
    protected void conclude(NodeRisk risk, Map<Integer, List<String>> found, Map<String, Object> data) {
        risk.setScore(score(found));
        log.info("租户 {} 的终端 {} 评估得分 {}", data.get("lessUser"), risk.getNodeId(), risk.getScore());
    }

    static int score(Map<Integer, List<String>> found) {
        // found holds all four asked types, because execute returns before conclude when any
        // answer fails. With weak passwords and ports found and the rest empty, the score is 100 -
        // 25*2 = 50.
        return 100 - 25 * (int) found.values().stream().filter(l -> !l.isEmpty()).count();
    }
}
