/*
 * Checks the operation-log endpoints against three ops documents and two nodes seeded under the
 * tops- prefix through LogDocs. data clears leftovers and seeds before each test, and clean
 * removes them after. The tests list, delete and export those documents over HTTP as the
 * administrator, comparing ids, node names, group names, IPs and formatted times. Queries pass
 * key=tops or a tops node id, so other documents in the shared ops-admin index stay out of the
 * totals.
 */
package com.torletia.cloud.core.web.controller;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.elasticsearch.core.ElasticsearchRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class OperationLogControllerTest {

    /**
     * Base time in epoch milliseconds; the documents sit at T1 and one and two minutes later, so
     * ascending timestamp order is o1, o2, o3.
     */
    private static final long T1 = 1767232800000L;

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ElasticsearchRestTemplate template;

    private AdminCalls calls;

    private LogDocs docs;

    @BeforeEach
    void data() {
        calls = new AdminCalls(rest);
        docs = new LogDocs(template, jdbc, "tops-");
        docs.clean();
        docs.node("tops-n1", "tops-web", "10.3.0.5", "10.3.0.5,10.3.0.255,10.3.0.6", "default-group-admin");
        // n2 has no intranet list, so its exported rows show just its ip, 10.3.0.8.
        docs.node("tops-n2", "tops-pc", "10.3.0.8", "", "pc-group-admin");
        docs.put("ops", doc("tops-o1", 5003, "tops-n1", "终端上线", "tops 上线", T1));
        docs.put("ops", doc("tops-o2", 5004, "tops-n1", "终端离线", "tops 离线", T1 + 60_000));
        docs.put("ops", doc("tops-o3", 5003, "tops-n2", "终端上线", "tops pc 上线", T1 + 120_000));
    }

    @AfterEach
    void clean() {
        docs.clean();
    }

    private Map<String, Object> doc(String id, int eventId, String machineId, String eventStr, String desc, long time) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("id", id);
        doc.put("eventId", eventId);
        doc.put("machineId", machineId);
        doc.put("eventStr", eventStr);
        doc.put("desc", desc);
        doc.put("timestamp", time);
        return doc;
    }

    /**
     * Collects the id of each row under data.list, in answer order.
     */
    private List<Object> ids(Map<?, ?> result) {
        List<Object> ids = new ArrayList<>();
        ((List<?>) ((Map<?, ?>) result.get("data")).get("list")).forEach(x -> ids.add(((Map<?, ?>) x).get("id")));
        return ids;
    }

    @Test
    void getLogPagesTheTenantsOpsLogsWithTheirNodes() {
        // Sorted ascending by timestamp with limit 2, the page holds two rows while total still
        // counts all three matching documents.
        Map<?, ?> data = (Map<?, ?>) calls.get("/operationlog/get_log?key=tops&order=timestamp&sort=asc&offset=0&limit=2").get("data");
        assertEquals(3, data.get("total"));
        Map<?, ?> first = (Map<?, ?>) ((List<?>) data.get("list")).get(0);
        // The first row is o1 joined with node n1: the node's name, its group's display name, its
        // filtered intranet IPs, and T1 formatted in the JVM's default time zone.
        assertEquals(Arrays.asList("tops-o1", "tops-web", "系统默认组", "10.3.0.5,10.3.0.6", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(T1)),
                Arrays.asList(first.get("id"), first.get("nodename"), first.get("groupname"), first.get("nodeIp"), first.get("timestamp")));
        // The node and event filters combine: of n1's two documents, only o2 carries that
        // eventStr; empty order and sort are accepted.
        assertEquals(Arrays.asList("tops-o2"), ids(calls.get("/operationlog/get_log?nodeId=tops-n1&eventStr[]=终端离线&order=&sort=&offset=0&limit=10")));
    }

    @Test
    void delOpsLogRefusesAnEmptyIdListAndDeletesTheDocuments() {
        // With no ids, the body's error_code is 400.
        assertEquals(400, calls.post("/operationlog/del_ops_log", null).get("error_code"));
        assertEquals(200, calls.post("/operationlog/del_ops_log?ids=tops-o1&ids=tops-o3", null).get("error_code"));
        // Refreshed so that the following search reflects the deletion.
        template.refresh("ops-admin");
        assertEquals(Arrays.asList("tops-o2"), ids(calls.get("/operationlog/get_log?key=tops&order=&sort=&offset=0&limit=10")));
    }

    @Test
    void getNodeNameFindsTheTenantsNodesByKey() {
        // The key matches n2's name only; comparing the string form also fixes the field order.
        assertEquals("[{id=tops-n2, ip=10.3.0.8, name=tops-pc, osType=1, status=1, enable=1}]",
                calls.get("/operationlog/get_nodeName?key=tops-pc").get("data").toString());
    }

    @Test
    void getLogTypeGivesTheOpenTypesButNeverUnbindingOrFilePush() {
        // Five log ids are licensed, yet only the two event strings of the requested eventType
        // come back.
        docs.licence("log_operation_role_ref", 1, 104, 107, 103, 108);
        assertEquals(Arrays.asList("终端上线", "终端离线"), calls.get("/operationlog/get_log_type?eventType=终端日志").get("data"));
    }

    @Test
    void getLogEventGivesTheCategoriesTheLicencesOpen() {
        // With no licence the category list is empty, not an error.
        assertEquals(Arrays.asList(), calls.get("/operationlog/get_log_event").get("data"));
        docs.licence("log_operation_role_ref", 103, 1);
        assertEquals(Arrays.asList("终端日志"), calls.get("/operationlog/get_log_event").get("data"));
    }

    @Test
    void exportCsvLinksToTheFileWithTheFilters() {
        String link = (String) calls.get("/operationlog/export_csv?nodeId=tops-n1&key=tops&exportType=&order=timestamp&sort=desc&eventStr[]=终端上线").get("data");
        // In the link, the empty exportType becomes 0, username=admin is added, and the eventStr
        // value is percent-encoded as UTF-8.
        assertTrue(link.endsWith("/operationlog/export_csv_file?&username=admin&nodeId=tops-n1&key=tops&order=timestamp&sort=desc&exportType=0&eventStr[]=%E7%BB%88%E7%AB%AF%E4%B8%8A%E7%BA%BF"), link);
    }

    @Test
    void exportCsvFileWritesTheFilteredLogs() {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(T1 + 60_000);
        // The CSV starts with a byte-order mark and ends lines with CRLF; the key and event filter
        // leave only o2.
        assertEquals("\uFEFF终端名称,IP地址,日志类型,概况,时间\r\ntops-web, 10.3.0.5|10.3.0.6, 终端离线, tops 离线, " + time + "\r\n",
                calls.download("/operationlog/export_csv_file?key=tops&eventStr[]=终端离线&exportType=0"));
        // exportType=1 gives an XML spreadsheet; the check is that n2's document is in it and n1's
        // offline one is not.
        String xls = calls.download("/operationlog/export_csv_file?nodeId=tops-n2&exportType=1");
        assertTrue(xls.contains("<Data ss:Type=\"String\">tops pc 上线</Data>") && !xls.contains("tops 离线"), xls);
    }

    @Test
    void exportCsvFileByIdsWritesTheChosenOpsLogsWithTheirTimes() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Header plus two rows makes three lines; containsAll leaves the row order free.
        String[] rows = calls.download("/operationlog/export_csv_file?ids[]=tops-o1&ids[]=tops-o3&exportType=0").split("\r\n");
        assertEquals(3, rows.length);
        assertTrue(Arrays.asList(rows).containsAll(Arrays.asList("tops-web, 10.3.0.5|10.3.0.6, 终端上线, tops 上线, " + sdf.format(T1),
                "tops-pc, 10.3.0.8, 终端上线, tops pc 上线, " + sdf.format(T1 + 120_000))), String.join("\n", rows));
    }
}
