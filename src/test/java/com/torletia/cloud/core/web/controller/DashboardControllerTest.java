/*
 * Checks the /dash_board endpoints for tenant tdash over fixed data that is loaded once for the
 * whole class. MySQL holds five nodes with their vulnerability, horse and risk item rows, and
 * Elasticsearch holds protect and warn documents in indexes named after kind and tenant. The
 * PER_CLASS lifecycle lets load and clean be instance methods that share the docs buffer; load
 * calls clean first to drop leftovers from an earlier run. Most tests compare an endpoint's data
 * as a string, through get, data, cards or details, so the order of map entries matters.
 */
package com.torletia.cloud.core.web.controller;

import cn.hutool.core.date.DateUtil;
import com.torletia.cloud.common.util.Utils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.elasticsearch.core.ElasticsearchRestTemplate;
import org.springframework.data.elasticsearch.core.query.IndexQueryBuilder;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The dashboard over a tenant of its own: five nodes, their scan counts and risk items, protect
 * documents of today and of 40 days ago, and three warnings.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class DashboardControllerTest {

    private static final String TENANT = "tdash";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ElasticsearchRestTemplate es;

    /**
     * JSON sources waiting to be written. protect appends to it and uses its size as the next id
     * number. It is cleared after the protect documents are written and then reused for the
     * warnings.
     */
    private final List<String> docs = new ArrayList<>();

    @BeforeAll
    void load() {
        clean();
        jdbc.update("insert into `user` (userid, username, less_user, role, role_name) values (?, ?, ?, 2, 'x')", TENANT, TENANT, TENANT);
        // n1, n2 and n5 have status '1', while n3 and n4 have '0'; only n5 has enable 0. n1 is the
        // only node with os_type '1'.
        jdbc.update("insert into node (id, ip, new_name, os_type, status, protect_status, enable, less_user) values"
                + " ('tdash-n1', '10.12.0.1', 'd-web', '1', '1', '防护中', 1, ?), ('tdash-n2', '10.12.0.2', 'd-win2', '0', '1', '已停止防护', 1, ?),"
                + " ('tdash-n3', '10.12.0.3', 'd-win3', '0', '0', '已卸载', 1, ?), ('tdash-n4', '10.12.0.4', 'd-win4', '0', '0', '防护中', 1, ?),"
                + " ('tdash-n5', '10.12.0.5', 'd-win5', '0', '1', '防护中', 0, ?)", TENANT, TENANT, TENANT, TENANT, TENANT);
        // high_threat per node: n2 has 3 and n3 has 1. The status card's threat_num=4 is 3 + 1
        // from these os_type '0' nodes; n1's 5 is left out.
        jdbc.update("insert into node_vuls (id, node_id, low, high) values ('tdash-v1', 'tdash-n1', 4, 5), ('tdash-v2', 'tdash-n2', 2, 3),"
                + " ('tdash-v3', 'tdash-n3', 0, 1)");
        jdbc.update("insert into node_horse (id, node_id, module, horse, vul) values ('tdash-h1', 'tdash-n1', 0, 1, 2),"
                + " ('tdash-h2', 'tdash-n2', 0, 0, 3), ('tdash-h3', 'tdash-n2', 1, 0, 7)");
        // Three rows have type 0 (two on n1, one on n2) and one has type 1. The status card's
        // weak=3 matches the three type 0 rows.
        jdbc.update("insert into risk_item (id, node_id, type) values ('tdash-r1', 'tdash-n1', 0), ('tdash-r2', 'tdash-n1', 0),"
                + " ('tdash-r3', 'tdash-n2', 0), ('tdash-r4', 'tdash-n2', 1)");
        long now = System.currentTimeMillis();
        long start = DateUtil.beginOfDay(new Date(now)).getTime();
        // The midpoint between the start of the day and now always falls inside today and in the
        // past, whatever the hour.
        long today = start + (now - start) / 2;
        // Forty days back lies outside the month window but inside all: the source rankings for
        // month leave these documents out, while type=all counts them.
        long old = now - 40L * 24 * 3600 * 1000;
        // Each protect call takes the next id. Any extra arguments are field name and value pairs.
        protect("tdash-n1", 6001, "内网探测", today, "ip", "203.0.113.5", "ip_location", "北京");
        protect("tdash-n2", 6016, "勒索深度防护", today, "ip", "198.51.100.7", "ip_location", "上海");
        protect("tdash-n2", 6015, "病毒查杀", today, "ip", "198.51.100.7", "ip_location", "上海");
        // A loopback address with the location localhost, which the source rankings leave out.
        protect("tdash-n1", 6015, "病毒查杀", today, "ip", "127.0.0.1", "ip_location", "localhost");
        protect("tdash-n1", 6011, "异常登录", today, "result", "登录失败", "ip", "203.0.113.5", "ip_location", "北京");
        // A successful login, which the counts and rankings drop.
        protect("tdash-n1", 6011, "异常登录", today, "result", "登录成功", "ip", "192.0.2.9", "ip_location", "广州");
        protect("tdash-n1", 2001, "防SQL注入", today, "ip", "203.0.113.5", "ip_location", "北京");
        // This web type, which has no ip, does not appear in the web proportions.
        protect("tdash-n1", 2012, "网页防篡改", today);
        protect("tdash-n2", 6015, "病毒查杀", old, "ip", "198.51.100.7", "ip_location", "上海");
        protect("tdash-n2", 6011, "异常登录", old, "result", "登录失败", "ip", "198.51.100.7", "ip_location", "上海");
        protect("tdash-n2", 2006, "防CC攻击", old, "ip", "198.51.100.7", "ip_location", "上海");
        // The documents are written before the buffer is cleared, because the warnings reuse it.
        write("protect", docs);
        docs.clear();
        for (int i = 0; i < 3; i++) {
            Map<String, Object> warn = new HashMap<>();
            warn.put("id", "tdash-w" + i);
            warn.put("machineId", "tdash-n1");
            warn.put("eventStr", "告警" + i);
            // The warnings are three, two and one minute old, so 告警2 is the newest.
            warn.put("timestamp", now - (3 - i) * 60000L);
            docs.add(Utils.bean2Json(warn));
        }
        write("warn", docs);
    }

    /**
     * Every document gets riskStr 高风险. fields must come in pairs, because an odd count would read
     * past the end of the array.
     */
    private void protect(String machineId, int eventId, String eventStr, long timestamp, String... fields) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("id", "tdash-p" + docs.size());
        doc.put("machineId", machineId);
        doc.put("eventId", eventId);
        doc.put("eventStr", eventStr);
        doc.put("riskStr", "高风险");
        doc.put("timestamp", timestamp);
        for (int i = 0; i < fields.length; i += 2) {
            doc.put(fields[i], fields[i + 1]);
        }
        docs.add(Utils.bean2Json(doc));
    }

    private void write(String kind, List<String> sources) {
        String index = kind + "-" + TENANT;
        es.bulkIndex(sources.stream().map(s -> new IndexQueryBuilder().withIndexName(index).withType("_doc").withSource(s).build())
                .collect(Collectors.toList()));
        // The refresh makes the bulk-indexed documents visible to searches before the first test
        // runs.
        es.refresh(index);
    }

    @AfterAll
    void clean() {
        jdbc.update("delete from `user` where userid = ?", TENANT);
        // Rows are matched by their tdash- id prefix, so other data in the shared tables is left
        // alone.
        for (String table : new String[]{"node", "node_vuls", "node_horse", "risk_item"}) {
            jdbc.update("delete from " + table + " where id like 'tdash-%'");
        }
        for (String kind : new String[]{"protect", "warn"}) {
            // Each index is named after the tenant, so it is dropped whole.
            es.deleteIndex(kind + "-" + TENANT);
        }
    }

    private Map<?, ?> get(String path, Object... vars) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", TENANT);
        // vars fill URI template placeholders such as {t}, so the template encodes the Chinese
        // attack type.
        return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), Map.class, vars).getBody();
    }

    private Object data(String path, Object... vars) {
        return get(path, vars).get("data");
    }

    /** The cards' values by name. */
    private Map<Object, Object> cards(String path) {
        // LinkedHashMap keeps the cards in the order the endpoint sent them, which the string
        // comparisons rely on.
        Map<Object, Object> cards = new LinkedHashMap<>();
        for (Object card : (List<?>) data(path)) {
            cards.put(((Map<?, ?>) card).get("name"), ((Map<?, ?>) card).get("value"));
        }
        return cards;
    }

    /** node_name=count of each details row. */
    private Map<Object, Object> details(String path, Object... vars) {
        // TreeMap sorts the rows by node name, so the comparison does not depend on row order.
        Map<Object, Object> rows = new TreeMap<>();
        for (Object row : (List<?>) data(path, vars)) {
            rows.put(((Map<?, ?>) row).get("node_name"), ((Map<?, ?>) row).get("count"));
        }
        return rows;
    }

    /**
     * The answer with n1, n2, n5 online and n3, n4 offline; other programs starting on the shared
     * database mark every node offline, so an answer other than the expected one is asked again.
     */
    private String withStatuses(String expected, java.util.function.Supplier<Object> answer) {
        String got = null;
        // Up to five tries, each setting the statuses again just before asking. The last answer is
        // returned even if it never matched, so the assertion shows it.
        for (int i = 0; i < 5 && !expected.equals(got); i++) {
            jdbc.update("update node set status = if(id in ('tdash-n1', 'tdash-n2', 'tdash-n5'), '1', '0') where id like 'tdash-%'");
            got = String.valueOf(answer.get());
        }
        return got;
    }

    @Test
    void protectCountsKeepTheWindowDropSuccessfulLoginsAndCountOnlyWebTypesAsWeb() {
        // Between day and all, virus rises from 2 to 3 and case_num and desktop rise from 1 to 2;
        // these increases come from the 40-day-old documents.
        assertEquals("{high_threat=1, ransom=1, virus=2, case_num=1, desktop=1}", cards("/dash_board/get_protect_count?type=day").toString());
        assertEquals("{high_threat=1, ransom=1, virus=3, case_num=2, desktop=2}", cards("/dash_board/get_protect_count?type=all").toString());
    }

    @Test
    void securityStatusSumsWeakPasswordsVirusScanAndWindowsHighVulnerabilities() {
        assertEquals("{weak=3, event_num=5, threat_num=4}", cards("/dash_board/get_security_status").toString());
    }

    @Test
    void securityStatusImageSumsAllPendingCountsAndTheWindowsEvents() {
        // threat_num=15 is 9 + 5 + 1, the per-node threat_num details. event_num=6 is 3 + 3, the
        // per-node event_num details.
        assertEquals("{threat_num=15, event_num=6, case_num=1, desktop=1}", cards("/dash_board/get_security_status_image?type=day").toString());
    }

    @Test
    void endpointStatusCountsOnlineAndOffline() {
        String expected = "{在线终端=3, 终端总数=5, 离线终端=2}";
        // The three online nodes are n1, n2 and n5; n5 counts even though its enable is 0.
        assertEquals(expected, withStatuses(expected, () -> data("/dash_board/get_endpoint_status")));
    }

    @Test
    void nodeStatePutsEachNodeInTheFirstStateItMatches() {
        // The order is 防护中, 已停止防护, 离线, 无效许可, 已卸载, 已熔断, 驱动未安装. The five ones add up to five, one
        // for each node.
        String expected = "1 1 1 1 1 0 0";
        assertEquals(expected, withStatuses(expected, () -> {
            Map<?, ?> state = (Map<?, ?>) data("/dash_board/node_state");
            return state.get("防护中") + " " + state.get("已停止防护") + " " + state.get("离线") + " " + state.get("无效许可")
                    + " " + state.get("已卸载") + " " + state.get("已熔断") + " " + state.get("驱动未安装");
        }));
    }

    @Test
    void attackTypeProportionsSplitSystemAndWebEvents() {
        Map<?, ?> system = (Map<?, ?>) data("/dash_board/get_attack_type_pro?type=day&event_type=system");
        // 病毒木马 at 2 counts today's two 6015 documents; 防暴力破解 has none and reads 0.
        assertEquals("1 1 2 0", system.get("异常登录") + " " + system.get("勒索深度防护") + " " + system.get("病毒木马") + " " + system.get("防暴力破解"));
        Map<?, ?> web = (Map<?, ?>) data("/dash_board/get_attack_type_pro?type=day&event_type=web");
        // The value is compared through Number, because JSON numbers may decode as Integer or
        // Long.
        assertEquals(1L, ((Number) web.get("防SQL注入")).longValue());
        assertFalse(web.containsKey("网页防篡改"));
    }

    @Test
    void attackSourcePlacesAreRankedWithoutLocalhostAndLimited() {
        // 北京 3 is today's 6001, failed 6011 and 2001; 上海 2 is today's 6016 and 6015. The old 上海
        // documents, the successful login from 广州 and localhost are not counted. limit=1 keeps
        // only the top place.
        assertEquals("{北京=3, 上海=2}", data("/dash_board/get_attack_source_place_top?type=month").toString());
        assertEquals("{北京=3}", data("/dash_board/get_attack_source_place_top?type=month&limit=1").toString());
    }

    @Test
    void attackSourceIpsAreRankedWithoutLoopback() {
        assertEquals("{203.0.113.5=3, 198.51.100.7=2}", data("/dash_board/get_attack_source_ip_top?type=month").toString());
    }

    @Test
    void lastMessagesAreTheNewestWarningsFirst() {
        List<?> messages = (List<?>) data("/dash_board/get_last_msg?num=2");
        assertEquals("告警2 告警1", ((Map<?, ?>) messages.get(0)).get("eventStr") + " " + ((Map<?, ?>) messages.get(1)).get("eventStr"));
    }

    @Test
    void securityStatusDetailsListNodesWithCountsAndRefuseAnUnknownType() {
        assertEquals("{d-web=1, d-win2=1}", details("/dash_board/get_security_status_details?type=case_num").toString());
        // threat_num per node is low plus high: d-web 4 + 5 = 9, d-win2 2 + 3 = 5, and d-win3 0 +
        // 1 = 1.
        assertEquals("{d-web=9, d-win2=5, d-win3=1}", details("/dash_board/get_security_status_details?type=threat_num").toString());
        // d-web's 3 is its row's horse plus vul, 1 + 2. d-win2's 3 comes from its module 0 row
        // alone, leaving out the 7 of its module 1 row.
        assertEquals("{d-web=3, d-win2=3}", details("/dash_board/get_security_status_details?type=event_num").toString());
        Map<?, ?> refused = get("/dash_board/get_security_status_details?type=nothing");
        // An unknown type is refused in the body, with error_code 400 and message 参数错误.
        assertEquals("400 参数错误", refused.get("error_code") + " " + refused.get("message"));
    }

    @Test
    void attackTypeDetailsCountTheTypePerNode() {
        // d-web and d-win2 each have one 6015 event today; d-win2's 40-day-old one falls outside
        // the month window.
        assertEquals("{d-web=1, d-win2=1}", details("/dash_board/get_attack_type_pro_details?attack_type={t}&time_type=month", "病毒木马").toString());
    }

    @Test
    void platformStatusReportsThisHostsLoad() {
        Map<?, ?> status = (Map<?, ?>) data("/dash_board/get_platform_status");
        // cpu_used comes back as a string holding a whole percentage.
        int cpu = Integer.parseInt((String) status.get("cpu_used"));
        assertTrue(cpu >= 0 && cpu <= 100);
        assertTrue(((String) status.get("day")).endsWith("分钟"));
    }

    @Test
    void riskEndpointsAreRankedByEventsWithoutSuccessfulLogins() {
        List<?> top = (List<?>) data("/dash_board/get_risk_endpoint_top?type=month");
        // d-web's 5 is its six events of today less the successful login. d-win2's 2 are its two
        // events of today; its old ones lie outside the month window.
        assertEquals("d-web=5 d-win2=2", top.stream().map(x -> ((Map<?, ?>) x).get("name") + "=" + ((Map<?, ?>) x).get("count"))
                .collect(Collectors.joining(" ")));
    }

    @Test
    void securityDynamicIsEmptyWithoutNewsFiles() {
        // Without news files available, the endpoint answers with an empty list.
        assertEquals("[]", data("/dash_board/get_security_dynamic").toString());
    }
}
