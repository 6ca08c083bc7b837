/*
 * Runs LogService against a live Elasticsearch through the full Spring Boot context. Each test
 * saves documents of one kind (protect, ops or warn) under a customer name unique to the test
 * instance. It waits until the saved documents are searchable, then queries, updates or deletes
 * them. Saved documents do not appear at once, so the first check after a save or delete goes
 * through await, which refreshes the per-customer index and polls a count. Indices are named kind,
 * a dash and the lowercased customer, and dropIndices removes all three kinds after each test.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.dto.DocVO;
import com.torletia.cloud.core.service.LogService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.elasticsearch.core.ElasticsearchRestTemplate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntSupplier;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** LogServiceImpl over the Elasticsearch on 127.0.0.1:9200, in the program's own context. */
@SpringBootTest
class LogServiceImplTest {

    /**
     * JUnit makes a new instance for each test method, so nanoTime gives each test its own
     * customer and its own indices. It is lowercased wherever an index name is built, because
     * Elasticsearch index names must be lowercase.
     */
    private final String customer = "LogTest" + System.nanoTime();

    @Autowired
    private LogService logService;

    @Autowired
    private ElasticsearchRestTemplate template;

    @AfterEach
    void dropIndices() {
        for (String kind : Arrays.asList("protect", "ops", "warn")) {
            // Builds the name the same way await does, so the indices written during the test are
            // the ones removed.
            template.deleteIndex(kind + "-" + customer.toLowerCase());
        }
    }

    private DocVO doc(String id, String machineId, String eventStr, String desc, long timestamp) {
        // The map becomes the document's JSON source. execute starts at 0, which the warn test
        // expects to survive on w2 after only w1 is updated.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("machineId", machineId);
        map.put("eventStr", eventStr);
        map.put("desc", desc);
        map.put("timestamp", timestamp);
        map.put("execute", 0);
        return new DocVO(customer, Utils.bean2Json(map));
    }

    /** Refreshes the index until the count is as expected (the log job writes once a second). */
    private void await(String kind, int expected, IntSupplier count) throws InterruptedException {
        String index = kind + "-" + customer.toLowerCase();
        // Polls at most 100 times with 100 ms sleeps, about ten seconds in all. The index may not
        // exist before the first batch is written, so it is refreshed and counted only once it
        // exists.
        for (int i = 0; i < 100; i++) {
            if (template.indexExists(index)) {
                // A refresh makes the documents written so far visible to search before the count
                // is taken.
                template.refresh(index);
                if (count.getAsInt() == expected) {
                    return;
                }
            }
            Thread.sleep(100);
        }
        // When the time runs out, the last count is asserted, so a timeout fails and reports the
        // expected and actual totals.
        assertEquals(expected, count.getAsInt());
    }

    private int total(List<String> machineIds, String key, Long start, Long end, List<String> eventStrs) {
        // Reads page 0 with size 10 and leaves the last three filters null. Only the total is
        // used.
        return logService.queryForLog(customer, 0, 10, machineIds, key, start, end, eventStrs, null, null, null).getTotal();
    }

    @Test
    void protectLogsAreWrittenInBatchesFilteredAndDeleted() throws InterruptedException {
        // Of the three documents, m-1 owns two, the event string of p1 appears twice, and only
        // p1's desc contains trojan.
        logService.saveProtectDoc(doc("p1", "m-1", "病毒查杀", "发现病毒 trojan", 1000));
        logService.saveProtectDoc(doc("p2", "m-1", "异常登录", "登录失败", 2000));
        logService.saveProtectDoc(doc("p3", "m-2", "病毒查杀", "发现病毒 worm", 3000));
        await("protect", 3, () -> total(null, null, null, null, null));
        assertEquals(2, total(Collections.singletonList("m-1"), null, null, null, null));
        assertEquals(2, total(null, null, null, null, Collections.singletonList("病毒查杀")));
        assertEquals(1, total(null, "trojan", null, null, null));
        // A range from 1000 to 3000 over the timestamps 1000, 2000 and 3000 expects 2 hits, so the
        // service leaves one end of the range out.
        assertEquals(2, total(null, null, 1000L, 3000L, null));
        // A page of size 1 with no sort given expects p3, the document with the largest timestamp.
        List<?> newest = logService.queryForLog(customer, 0, 1, null, null, null, null, null, null, null, null).getList();
        assertEquals("p3", ((Map<?, ?>) newest.get(0)).get("id"));
        assertEquals(1, logService.queryById(Collections.singletonList("p1"), customer).getTotal());

        logService.delete(customer, "protect", Collections.singletonList("p1"));
        // The delete is also not visible at once, so the total is polled down from 3 to 2 before
        // queryById is checked.
        await("protect", 2, () -> total(null, null, null, null, null));
        assertEquals(0, logService.queryById(Collections.singletonList("p1"), customer).getTotal());
    }

    @Test
    void warnLogsGetTheirExecuteStatusUpdated() throws InterruptedException {
        logService.saveWarnDoc(doc("w1", "m-1", "终端离线", "离线", 1000));
        logService.saveWarnDoc(doc("w2", "m-2", "终端离线", "离线", 2000));
        // The last argument, 0, is the execute value the warn query filters on. Both saved
        // documents carry it.
        await("warn", 2, () -> logService.queryForWarnLog(customer, 0, 10, null, null, null, null, null, null, null, null, 0).getTotal());

        // No await follows the status update, so the next query depends on the update being
        // visible immediately.
        logService.updateLogStatus(customer, "warn", Collections.singletonList("w1"), 1);
        List<?> done = logService.queryForWarnLog(customer, 0, 10, null, null, null, null, null, null, null, null, 1).getList();
        assertEquals(1, done.size());
        assertEquals("w1", ((Map<?, ?>) done.get(0)).get("id"));
        assertEquals(0, ((Map<?, ?>) logService.queryByWarnId(Collections.singletonList("w2"), customer).getList().get(0)).get("execute"));
    }

    @Test
    void delByNodeRemovesTheMachinesDocuments() throws InterruptedException {
        logService.saveOpsDoc(doc("o1", "m-1", "终端上线", "上线", 1000));
        logService.saveOpsDoc(doc("o2", "m-2", "终端上线", "上线", 2000));
        await("ops", 2, () -> logService.queryForOpsLog(customer, 0, 10, null, null, null, null, null, null, null, null).getTotal());

        // Removes documents by machineId. Only the ops index is checked here, and o2 of m-2 must
        // be the one left.
        logService.delByNode(customer, Collections.singletonList("m-1"));
        await("ops", 1, () -> logService.queryForOpsLog(customer, 0, 10, null, null, null, null, null, null, null, null).getTotal());
        assertEquals("o2", ((Map<?, ?>) logService.queryForOpsLog(customer, 0, 10, null, null, null, null, null, null, null, null)
                .getList().get(0)).get("id"));
    }
}
