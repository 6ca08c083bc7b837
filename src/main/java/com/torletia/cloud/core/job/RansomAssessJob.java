package com.torletia.cloud.core.job;

import com.torletia.cloud.core.model.entity.NodeRisk;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Component;

/**
 * 勒索评估: weak passwords, system, process and port risks; node_risk.ransom is 1 (high) when any
 * of them has an item, else 0 (low).
 */
@Component
public class RansomAssessJob extends AssessJob {

    public static final List<String> list = new CopyOnWriteArrayList<>();

    public void assess(String nodeId) {
        start(nodeId, Collections.emptyMap());
    }

    @Override
    protected List<String> running() {
        return list;
    }

    @Override
    protected String name() {
        return "ransom-assess";
    }

    @Override
    protected int[] types() {
        return new int[]{PASSWORD, SYSTEM, PROCESS, PORT};
    }

    @Override
    protected void conclude(NodeRisk risk, Map<Integer, List<String>> found, Map<String, Object> data) {
        risk.setRansom(anyFound(found) ? 1 : 0);
    }
}
