/*
 * Fits into AssessJob's start flow: assess starts a run with no extra data, running() exposes the
 * list that TaskJob checks under this class's lock, and types() asks only for PASSWORD findings.
 */
package com.torletia.cloud.core.job;

import com.torletia.cloud.core.model.entity.NodeRisk;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.springframework.stereotype.Component;

/**
 * 弱口令评估: asks the node's weak passwords; node_risk.weak is their number.
 */
@Component
public class WeakAssessJob extends AssessJob {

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
        return "weak-assess";
    }

    @Override
    protected int[] types() {
        return new int[]{PASSWORD};
    }

    @Override
    protected void conclude(NodeRisk risk, Map<Integer, List<String>> found, Map<String, Object> data) {
    }
}
