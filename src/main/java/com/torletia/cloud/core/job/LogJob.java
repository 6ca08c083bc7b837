package com.torletia.cloud.core.job;

import com.torletia.cloud.core.dao.ElasticSearchDAO;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import lombok.extern.slf4j.Slf4j;
import org.elasticsearch.client.Request;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.elasticsearch.core.ElasticsearchRestTemplate;
import org.springframework.stereotype.Component;

/**
 * Writes log documents to Elasticsearch in batches: the add methods only queue a JSON document for
 * the index "&lt;kind&gt;-&lt;lowercased customer&gt;"; a single thread, started with the program,
 * writes what is queued every second with one bulk request per index.
 */
@Slf4j
@Component
public class LogJob {

    /**
     * Log indices keep their strings unanalysed (keyword), so the services' term filters, terms
     * aggregations, sorts and *key* wildcards see the whole value, and so does dport (the net
     * fingerprint list matches the port by wildcard); timestamp (epoch milliseconds)
     * is a date, so the reports' day histograms can cut days in a time zone. A search may reach
     * 100000 hits deep (the log exports read their first 100000 rows), above the server's default
     * of 10000.
     */
    private static final String PATTERNS = "protect-*,ops-*,warn-*,performance-*,fingerprint-*,fingerprint_*";

    private static final String WINDOW = "{\"index.max_result_window\":100000}";

    private static final String TEMPLATE = "{\"index_patterns\":[\"protect-*\",\"ops-*\",\"warn-*\",\"performance-*\",\"fingerprint-*\",\"fingerprint_*\"],"
            + "\"settings\":" + WINDOW + ","
            + "\"mappings\":{\"_doc\":{\"dynamic_templates\":[{\"strings\":{\"match_mapping_type\":\"string\","
            + "\"mapping\":{\"type\":\"keyword\",\"ignore_above\":8191}}}],"
            + "\"properties\":{\"timestamp\":{\"type\":\"date\",\"format\":\"epoch_millis\"},\"dport\":{\"type\":\"keyword\"}}}}}";

    @Autowired
    private ElasticSearchDAO dao;

    @Autowired
    private ElasticsearchRestTemplate template;

    /** Queued documents as {index, json}. */
    private final BlockingQueue<String[]> queue = new LinkedBlockingQueue<>();

    private final ScheduledExecutorService writer = Executors.newSingleThreadScheduledExecutor();

    @PostConstruct
    public void init() {
        try {
            Request request = new Request("PUT", "/_template/logs?include_type_name=true");
            request.setJsonEntity(TEMPLATE);
            template.getClient().getLowLevelClient().performRequest(request);
            // indices made before the template had the window setting
            Request settings = new Request("PUT", "/" + PATTERNS + "/_settings?allow_no_indices=true");
            settings.setJsonEntity(WINDOW);
            template.getClient().getLowLevelClient().performRequest(settings);
        } catch (Exception e) {
            log.error("log index template not put", e);
        }
        writer.scheduleWithFixedDelay(this::write, 1, 1, TimeUnit.SECONDS);
    }

    @PreDestroy
    public void destroy() {
        writer.shutdown();
        write();
    }

    public void addOpsLog(String customer, String data) {
        queue.add(new String[]{"ops-" + customer.toLowerCase(), data});
    }

    public void addProtectLog(String customer, String data) {
        queue.add(new String[]{"protect-" + customer.toLowerCase(), data});
    }

    public void addPerformanceLog(String customer, String data) {
        queue.add(new String[]{"performance-" + customer.toLowerCase(), data});
    }

    /** Writes every queued document; a batch the server refuses is logged and dropped. */
    private synchronized void write() {
        List<String[]> docs = new ArrayList<>();
        queue.drainTo(docs);
        Map<String, List<String>> byIndex = new LinkedHashMap<>();
        for (String[] doc : docs) {
            byIndex.computeIfAbsent(doc[0], k -> new ArrayList<>()).add(doc[1]);
        }
        for (Map.Entry<String, List<String>> entry : byIndex.entrySet()) {
            try {
                dao.batchInsertDoc(entry.getKey(), entry.getValue());
            } catch (Exception e) {
                log.error("writing " + entry.getValue().size() + " documents to " + entry.getKey() + " failed", e);
            }
        }
    }
}
