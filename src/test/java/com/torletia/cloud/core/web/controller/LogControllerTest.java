/*
 * Tests the /log endpoints as admin through the AdminCalls and LogDocs helpers. data() clears
 * earlier rows, then seeds two tlog- nodes, one log_detail suggestion row for event 2012 and three
 * protect documents one minute apart from T1. Lists and exports are expected newest first, and
 * times are formatted with the same pattern and default zone as the server. clean() runs after
 * each test and removes the documents, nodes and the suggestion row.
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
class LogControllerTest {

    /**
     * The epoch millisecond base time of the seeded logs; the others are T1 + 60000 and T1 +
     * 120000.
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
        docs = new LogDocs(template, jdbc, "tlog-");
        // clean() runs before seeding, so documents left by an interrupted run cannot add rows to
        // the lists.
        clean();
        docs.node("tlog-n1", "tlog-web", "10.2.0.5", "10.2.0.5,10.2.0.1,10.2.0.7", "default-group-admin");
        docs.node("tlog-n2", "tlog-pc", "10.2.0.8", "", "pc-group-admin");
        // Suggestions are joined by a backtick: get_log splits them into a list, while the CSV
        // keeps the raw text.
        jdbc.update("insert into log_detail values (2012, 'tlog 恢复文件`tlog 查进程')");
        // Only event 2012 has a suggestion row, so tlog-p1 gets one and tlog-p2 gets null.
        docs.put("protect", doc("tlog-p1", 2012, "tlog-n1", "网页防篡改", "高风险", "tlog 篡改", T1));
        docs.put("protect", doc("tlog-p2", 2001, "tlog-n1", "防SQL注入", "低风险", "tlog sql", T1 + 60_000));
        docs.put("protect", doc("tlog-p3", 6012, "tlog-n2", "暴力破解防护", "已失陷", "tlog 破解", T1 + 120_000));
    }

    @AfterEach
    void clean() {
        docs.clean();
        jdbc.update("delete from log_detail where suggest like 'tlog %'");
    }

    private Map<String, Object> doc(String id, int eventId, String machineId, String eventStr, String risk, String desc, long time) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("id", id);
        doc.put("eventId", eventId);
        doc.put("machineId", machineId);
        doc.put("eventStr", eventStr);
        doc.put("riskStr", risk);
        doc.put("desc", desc);
        doc.put("timestamp", time);
        // Every document has the same file_path, which the CSV detail column shows.
        doc.put("file_path", "/var/www/index.html");
        return doc;
    }

    /**
     * Reads data.list from an answer; it throws if data is not a Map.
     */
    private List<?> list(Map<?, ?> result) {
        return (List<?>) ((Map<?, ?>) result.get("data")).get("list");
    }

    private List<Object> field(List<?> rows, String name) {
        List<Object> values = new ArrayList<>();
        rows.forEach(x -> values.add(((Map<?, ?>) x).get(name)));
        return values;
    }

    @Test
    void getNodeNameFindsTheTenantsNodesByKey() {
        List<?> nodes = (List<?>) calls.get("/log/get_nodeName?key=tlog-w").get("data");
        assertEquals("[{id=tlog-n1, ip=10.2.0.5, 10.2.0.7, name=tlog-web, osType=1, status=1, enable=1}]", nodes.toString());
    }

    @Test
    void getNodeListsTheTenantsNodes() {
        List<?> nodes = (List<?>) calls.get("/log/get_node").get("data");
        assertTrue(nodes.toString().contains("{id=tlog-n2, name=tlog-pc, ip=10.2.0.8}"), nodes.toString());
    }

    @Test
    void getLogPagesTheTenantsProtectLogsWithTheirNodesAndSuggestions() {
        List<?> rows = list(calls.get("/log/get_log?key=tlog&nodeId=tlog-n1&offset=0&limit=10"));
        // nodeId keeps tlog-n1's two logs, newest first, so tlog-p2 (T1 + 1 min) comes before
        // tlog-p1.
        assertEquals(Arrays.asList("tlog-p2", "tlog-p1"), field(rows, "id"));
        Map<?, ?> p1 = (Map<?, ?>) rows.get(1);
        assertEquals(Arrays.asList("tlog-web", "系统默认组", "10.2.0.5,10.2.0.7", "", Arrays.asList("tlog 恢复文件", "tlog 查进程"),
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(T1)),
                Arrays.asList(p1.get("nodename"), p1.get("groupname"), p1.get("nodeIp"), p1.get("templateId"), p1.get("suggest"), p1.get("timestamp")));
        assertEquals(null, ((Map<?, ?>) rows.get(0)).get("suggest"));
        // 网站漏洞防护 stands for the web vulnerability types
        assertEquals(Arrays.asList("tlog-p2"), field(list(calls.get("/log/get_log?key=tlog&eventStr[]=网站漏洞防护&offset=0&limit=10")), "id"));
        // Only tlog-p3 has that risk.
        assertEquals(Arrays.asList("tlog-p3"), field(list(calls.get("/log/get_log?key=tlog&risks[]=已失陷&offset=0&limit=10")), "id"));
        // The start time is after the end time, so the answer is error_code 400 with a message.
        Map<?, ?> badTime = calls.get("/log/get_log?standardTimestamp[]=2026-01-02 00:00:00&standardTimestamp[]=2026-01-01 00:00:00&offset=0&limit=10");
        assertEquals(Arrays.asList(400, "时间段不合法"), Arrays.asList(badTime.get("error_code"), badTime.get("message")));
    }

    @Test
    void delProtectLogRefusesAnEmptyIdListAndDeletesTheDocuments() {
        // No ids at all answers 400.
        assertEquals(400, calls.post("/log/del_protect_log", null).get("error_code"));
        assertEquals(200, calls.post("/log/del_protect_log?ids=tlog-p3", null).get("error_code"));
        // The index is refreshed so the search below no longer finds the deleted tlog-p3.
        template.refresh("protect-admin");
        assertEquals(Arrays.asList("tlog-p2", "tlog-p1"), field(list(calls.get("/log/get_log?key=tlog&offset=0&limit=10")), "id"));
    }

    @Test
    void getLogTypeGivesTheTypesOfTheCategoryTheLicencesOpen() {
        // With these licence rows, the system category gives two types and the web category one.
        docs.licence("log_protect_role_ref", 2, 202, 201, 4, 404);
        assertEquals(Arrays.asList("异常登录审计", "暴力破解防护"), calls.get("/log/get_log_type?eventType=系统防护").get("data"));
        assertEquals(Arrays.asList("网页防篡改"), calls.get("/log/get_log_type?eventType=Web应用防护").get("data"));
    }

    @Test
    void getLogEventGivesTheCategoriesTheLicencesOpenById() {
        docs.licence("log_protect_role_ref", 4, 404, 201, 2);
        // The categories come back in id order.
        assertEquals(Arrays.asList("系统防护", "Web应用防护"), calls.get("/log/get_log_event").get("data"));
    }

    @Test
    void getRiskGivesTheRiskLevels() {
        assertEquals(Arrays.asList("低风险", "高风险", "已失陷"), calls.get("/log/get_risk").get("data"));
    }

    @Test
    void exportCsvLinksToTheFileWithTheFilters() {
        String link = (String) calls.get("/log/export_csv?key=tlog&nodeId=tlog-n1&risks[]=高风险").get("data");
        // The link carries the filters and the admin username, with the risk value percent-encoded
        // as UTF-8.
        assertTrue(link.endsWith("/log/export_csv_file?&username=admin&nodeId=tlog-n1&key=tlog&exportType=0&risks[]=%E9%AB%98%E9%A3%8E%E9%99%A9"), link);
    }

    @Test
    void exportCsvFileWritesTheFilteredOrChosenLogs() {
        // The header plus three logs; the last line is tlog-p1, the oldest.
        String[] filtered = calls.download("/log/export_csv_file?key=tlog&exportType=0").split("\r\n");
        assertEquals("\uFEFF终端名称,IP地址,日志类型,风险概况,风险评级,时间,详情", filtered[0]);
        assertEquals(4, filtered.length);
        assertTrue(filtered[3].startsWith("tlog-web, 10.2.0.5|10.2.0.7, 网页防篡改, tlog 篡改, 高风险, "), filtered[3]);
        // The detail column is built from the file path, an unset result shown as null, both times
        // and the raw suggestion text.
        assertTrue(filtered[3].endsWith(" 被操作的文件路径:/var/www/index.html 操作结果:null 篡改时间:"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(T1) + " 发现时间:"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(T1) + " 处理建议:tlog 恢复文件`tlog 查进程 "), filtered[3]);
        String byIds = calls.download("/log/export_csv_file?ids[]=tlog-p3&exportType=0");
        // Chosen by id, only tlog-p3 is written, so the CSV has two lines.
        assertTrue(byIds.contains("\r\ntlog-pc, 10.2.0.8, 暴力破解防护, tlog 破解, 已失陷, ") && byIds.split("\r\n").length == 2, byIds);
        // exportType 1 gives the XML spreadsheet, and the low-risk filter keeps tlog-p3's type
        // out.
        String xls = calls.download("/log/export_csv_file?key=tlog&risks[]=低风险&exportType=1");
        assertTrue(xls.contains("<Data ss:Type=\"String\">防SQL注入</Data>") && !xls.contains("暴力破解防护"), xls);
    }

    @Test
    void exportCsvFileExpandsTheWebVulnerabilityFilterAsTheListDoes() {
        // Events 2010 and 2011 are two more types the web vulnerability filter takes in, besides
        // tlog-p2's 2001.
        docs.put("protect", doc("tlog-p4", 2010, "tlog-n1", "网站文件上传检测", "低风险", "tlog 上传", T1 + 180_000));
        docs.put("protect", doc("tlog-p5", 2011, "tlog-n1", "网站访问检测", "低风险", "tlog 访问", T1 + 240_000));
        List<Object> listed = field(list(calls.get("/log/get_log?key=tlog&eventStr[]=网站漏洞防护&offset=0&limit=10")), "desc");
        // Newest first: tlog-p5, tlog-p4, tlog-p2.
        assertEquals(Arrays.asList("tlog 访问", "tlog 上传", "tlog sql"), listed);
        String[] rows = calls.download("/log/export_csv_file?key=tlog&eventStr[]=网站漏洞防护&exportType=0").split("\r\n");
        // The export with the same filter gives the header plus those three rows, each checked by
        // its desc cell.
        assertEquals(4, rows.length);
        for (Object desc : listed) {
            assertTrue(Arrays.stream(rows).anyMatch(row -> row.contains(", " + desc + ", ")), desc + " in " + String.join("\n", rows));
        }
    }
}
