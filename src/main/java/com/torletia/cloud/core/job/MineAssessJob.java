package com.torletia.cloud.core.job;

import com.torletia.cloud.core.model.entity.NodeRisk;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Component;

/**
 * 挖矿评估: weak passwords, system, resource, process and DNS history risks; node_risk.mine is 1
 * (high) when any of them has an item, else 0 (low).
 */
@Component
public class MineAssessJob extends AssessJob {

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
        return "mine-assess";
    }

    @Override
    protected int[] types() {
        return new int[]{PASSWORD, SYSTEM, RESOURCE, PROCESS, DNS};
    }

    @Override
    protected void conclude(NodeRisk risk, Map<Integer, List<String>> found, Map<String, Object> data) {
        risk.setMine(anyFound(found) ? 1 : 0);
    }
}
