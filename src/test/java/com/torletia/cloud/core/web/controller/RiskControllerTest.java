/*
 * Integration tests of the /risk endpoints, run against the whole program on a random port. Before
 * each test the program's login is awaited, leftovers are removed, and a tenant with one group,
 * one label and four nodes is inserted. Reply files then make trisk-lin and trisk-win the only
 * connected agents and answer weak-password detection with two entries. Each test writes rows or
 * calls an endpoint, and checks the JSON body or the node_risk and risk_item rows. Assessments
 * finish in the background, so risk() polls the four assess jobs' lists before it reads a row.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.core.job.MineAssessJob;
import com.torletia.cloud.core.job.NodeAssessJob;
import com.torletia.cloud.core.job.RansomAssessJob;
import com.torletia.cloud.core.job.WeakAssessJob;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import rpc.LoginFilterPb;
import rpc.SysmonPb;
import rpc.service.BaseService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Risk assessment of the nodes of a tenant of its own: trisk-lin and trisk-win are online and
 * connected, trisk-gone is online but not connected, trisk-off is offline. The agents' answers are
 * reply files of the stand-in: two weak passwords, and a system-risk result per test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class RiskControllerTest {

    /**
     * Used as userid, username and less_user alike and sent as X-User, so every request acts as
     * this tenant. Rows keyed by it, or by a 'trisk-' id, are what clean() removes.
     */
    private static final String TENANT = "trisk-risk";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private BaseService baseService;

    /**
     * JUnit 5 creates a new test instance for each test method by default, so each test's
     * reply-file backups are its own.
     */
    private final StubReplies stub = new StubReplies();

    @BeforeEach
    void insert() throws Exception {
        // Waits until the program holds an RPC channel hash, plus one extra second the first time
        // in the JVM. This keeps the status update that follows login from overwriting the node
        // statuses inserted below.
        StubReplies.loggedIn(baseService);
        // Running clean() first starts the fixed ids from empty rows even if an earlier run
        // stopped before its @AfterEach. Its restore() is a no-op here because nothing is saved
        // yet.
        clean();
        jdbc.update("insert into `user` (userid, username, less_user, role, role_name) values (?, ?, ?, 2, 'x')", TENANT, TENANT, TENANT);
        jdbc.update("insert into node_group values ('trisk-g', 'trisk-group', ?, 0)", TENANT);
        jdbc.update("insert into label (id, name, less_user) values ('trisk-l', 'trisk-label', ?)", TENANT);
        jdbc.update("insert into node (id, new_name, ip, intranet_ip, os_type, status, enable, group_id, less_user) values"
                + " ('trisk-lin', 'lin', '10.12.1.1', '10.12.1.1,10.12.1.7,10.12.1.255', '1', '1', 1, 'trisk-g', ?),"
                + " ('trisk-win', 'win', '10.12.1.2', '10.12.1.2', '0', '1', 1, 'trisk-g', ?),"
                + " ('trisk-gone', 'gone', '10.12.1.3', '10.12.1.3', '1', '1', 1, 'trisk-g', ?),"
                + " ('trisk-off', 'off', '10.12.1.4', '10.12.1.4', '1', '0', 1, 'trisk-g', ?)", TENANT, TENANT, TENANT, TENANT);
        // Only trisk-lin carries the label, so filtering by label trisk-l yields a total of 1.
        jdbc.update("insert into node_label_ref values ('trisk-r', 'trisk-lin', 'trisk-l')");
        // trisk-gone is online by status but missing from this reply, which makes it the node the
        // program cannot reach.
        stub.online("trisk-lin", "trisk-win");
        // Two entries, so a weak assessment stores two type-0 items ("ops: ops", "root: 123456")
        // and weak = 2.
        stub.put("LoginFilter.call_weak_password_detection", LoginFilterPb.Strings.newBuilder()
                .addBaseString("root: 123456").addBaseString("ops: ops").build().toByteArray());
    }

    @AfterEach
    void clean() throws Exception {
        stub.restore();
        jdbc.update("delete from `user` where userid = ?", TENANT);
        jdbc.update("delete from node_group where id = 'trisk-g'");
        jdbc.update("delete from label where id = 'trisk-l'");
        jdbc.update("delete from node_label_ref where id = 'trisk-r'");
        // The node table is keyed by id and the risk tables by node_id; the 'trisk-%' pattern
        // catches every node and every risk row of the four nodes.
        for (String table : new String[]{"node", "node_risk", "risk_item", "perceive_virus_risk", "perceive_vul_risk", "perceive_net_risk",
                "perceive_app_risk", "perceive_health_risk"}) {
            jdbc.update("delete from " + table + " where " + ("node".equals(table) ? "id" : "node_id") + " like 'trisk-%'");
        }
    }

    /** The system, process, port, resource and DNS answer of the agents. */
    private void systemRisks(boolean safe, String... results) throws Exception {
        // One reply file answers every Sysmon.call_risk_assess of an assessment. That is why the
        // mine test finds the same text stored as both type 4 and type 5.
        stub.put("Sysmon.call_risk_assess", SysmonPb.RiskResult.newBuilder().setIsSafe(safe).addAllResults(Arrays.asList(results))
                .build().toByteArray());
    }

    /**
     * The body is sent as JSON and read into a raw Map, so JSON numbers come back as Integer and
     * arrays as List in the assertions.
     */
    private ResponseEntity<Map> call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", TENANT);
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange("/risk/" + path, method, new HttpEntity<>(body, headers), Map.class);
    }

    /**
     * Checks error_code in the body rather than the HTTP status; on failure the whole body becomes
     * the assertion message.
     */
    private Object ok(ResponseEntity<Map> response) {
        assertEquals(200, response.getBody().get("error_code"), String.valueOf(response.getBody()));
        return response.getBody().get("data");
    }

    private Map<?, ?> get(String path) {
        return (Map<?, ?>) ok(call(HttpMethod.GET, path, null));
    }

    /**
     * Posts {"ids": [...]} to "<kind>_assess"; for example, "node" calls /risk/node_assess.
     */
    private ResponseEntity<Map> assess(String kind, String... ids) {
        return call(HttpMethod.POST, kind + "_assess", Collections.singletonMap("ids", Arrays.asList(ids)));
    }

    /** The node's node_risk row (score, ransom, mine, weak) once its assessments ended, or nulls. */
    private List<Object> risk(String nodeId) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 s, while any of the four jobs' static lists
        // still holds the node. After that the row is read whatever the state.
        for (int i = 0; i < 100 && Stream.of(NodeAssessJob.list, RansomAssessJob.list, MineAssessJob.list, WeakAssessJob.list)
                .anyMatch(l -> l.contains(nodeId)); i++) {
            Thread.sleep(100);
        }
        List<Map<String, Object>> rows = jdbc.queryForList("select score, ransom, mine, weak from node_risk where node_id = ?", nodeId);
        // The row map keeps the select's column order, so the list is score, ransom, mine, weak.
        // With no row it is four nulls, which lets tests assert that a node got no result at all.
        return rows.isEmpty() ? Arrays.asList(null, null, null, null) : Arrays.asList(rows.get(0).values().toArray());
    }

    private List<String> items(String nodeId, int type) {
        // Ordered by desc so assertions don't depend on insertion order; "ops: ops" sorts before
        // "root: 123456".
        return jdbc.queryForList("select `desc` from risk_item where node_id = ? and type = ? order by `desc`", String.class, nodeId, type);
    }

    @Test
    void listNodeShowsTheStoredResultsAndTheScanStatusOfTheFilteredNodes() {
        // Positional columns: id, node_id, score 75, ransom 1, mine 0, weak 2, scan time.
        jdbc.update("insert into node_risk values ('trisk-k', 'trisk-lin', 75, 1, 0, 2, '2025-03-01 10:00:00')");
        Map<?, ?> page = get("list_node?limit=10&offset=0&group_id[]=trisk-g&label_id[]=trisk-l");
        Map<?, ?> lin = (Map<?, ?>) ((List<?>) page.get("list")).get(0);
        // The expected ip leaves out the .255 address stored in intranet_ip. Score and scan time
        // are read back from the row inserted above.
        assertEquals(Arrays.asList(1, "10.12.1.1,10.12.1.7", "trisk-group", Collections.singletonList("trisk-label"), 75, "扫描结束", "2025-03-01 10:00:00"),
                Arrays.asList(page.get("total"), lin.get("ip"), lin.get("groupName"), lin.get("labelName"), lin.get("score"), lin.get("scanStatus"),
                        lin.get("scanTimeStr")));
        // trisk-win has no node_risk row, so its scan status differs from trisk-lin's.
        Map<?, ?> byKey = get("list_node?limit=10&offset=0&key=win");
        assertEquals("未扫描", ((Map<?, ?>) ((List<?>) byKey.get("list")).get(0)).get("scanStatus"));
        // An unknown label id yields a total of 0; the filter is not simply dropped.
        assertEquals(0, get("list_node?limit=10&offset=0&label_id[]=none").get("total"));
    }

    @Test
    void getDetailGivesTheItemGroupsOfTheTypeAndRefusesOtherTypes() {
        // Positional columns: id, desc, type, node_id, with one item each of types 0, 3 and 5.
        jdbc.update("insert into risk_item values ('trisk-i0', 'root: 123456', 0, 'trisk-lin'), ('trisk-i3', '23/tcp telnet', 3, 'trisk-lin'),"
                + " ('trisk-i5', 'pool.minexmr.com', 5, 'trisk-lin')");
        // For type 0 the type-0 item comes back under pwdItems and the type-3 item under
        // portItems, with no dnsItems key. Type 2 answers dnsItems and leaves portItems out.
        Map<?, ?> score = get("get_detail?nodeId=trisk-lin&type=0");
        assertEquals(Arrays.asList(1, 1, null), Arrays.asList(((List<?>) score.get("pwdItems")).size(), ((List<?>) score.get("portItems")).size(),
                score.get("dnsItems")));
        Map<?, ?> mine = get("get_detail?nodeId=trisk-lin&type=2");
        assertEquals(Arrays.asList(1, null), Arrays.asList(((List<?>) mine.get("dnsItems")).size(), mine.get("portItems")));
        // Type 9 is outside the types the endpoint accepts, so the body carries its error message
        // instead of data.
        assertEquals("错误的类型参数", call(HttpMethod.GET, "get_detail?nodeId=trisk-lin&type=9", null).getBody().get("message"));
    }

    @Test
    void getRiskDetailKeepsTheTypeAndTheRiskLevelAsked() {
        jdbc.update("insert into perceive_virus_risk values ('trisk-v', 'Trojan.A', '/tmp/a', 'trisk-lin')");
        // The two vulnerability rows differ in their two numeric columns (3, 3 and 2, 2). The
        // risk=3 filter below keeps only the first.
        jdbc.update("insert into perceive_vul_risk values ('trisk-u1', 'CVE-2021-4034', 'pkexec', 3, 3, 'trisk-lin'),"
                + " ('trisk-u2', 'CVE-2016-5195', 'dirty cow', 2, 2, 'trisk-lin')");
        jdbc.update("insert into perceive_app_risk values ('trisk-a', 15, '应用合规', 'telnetd', 6, 3, 'trisk-lin')");
        // Without risk or type every group is returned: the virus path, both vulnerabilities, and
        // the app row. The app row's standard is expected to differ from the stored text column.
        Map<?, ?> all = get("get_risk_detail?nodeId=trisk-lin");
        assertEquals(Arrays.asList("/tmp/a", 2, "白名单"), Arrays.asList(((Map<?, ?>) ((List<?>) all.get("virusRisk")).get(0)).get("filePath"),
                ((List<?>) all.get("vulRisk")).size(), ((Map<?, ?>) ((List<?>) all.get("appRisk")).get(0)).get("standard")));
        // risk=3 with type=13 keeps one vulnerability, with its level given as text, and leaves
        // appRisk absent.
        Map<?, ?> high = get("get_risk_detail?nodeId=trisk-lin&risk=3&type=13");
        List<?> vul = (List<?>) high.get("vulRisk");
        assertEquals(Arrays.asList(1, "高危", null), Arrays.asList(vul.size(), ((Map<?, ?>) vul.get(0)).get("riskLevel"), high.get("appRisk")));
    }

    /** 25 points for each of weak passwords, system, process and port risks that has no item. */
    @Test
    void nodeAssessScoresTheFourRiskGroups() throws Exception {
        // With safe true the result text produces no items. The score is 100 minus 25 for the
        // weak-password group with its two items, giving 75.
        systemRisks(true, "ignored when safe");
        ok(assess("node", "trisk-lin"));
        // A node assessment sets score and weak only; ransom and mine stay null.
        assertEquals(Arrays.asList(75, null, null, 2), risk("trisk-lin"));
        assertEquals(Arrays.asList("ops: ops", "root: 123456"), items("trisk-lin", 0));
        // One unsafe result is answered to every system-risk question, so all four groups have an
        // item and the score is 100 − 4 × 25 = 0.
        systemRisks(false, "sshd permits empty passwords");
        ok(assess("node", "trisk-win"));
        assertEquals(Arrays.asList(0, null, null, 2), risk("trisk-win"));
        assertEquals(Collections.singletonList("sshd permits empty passwords"), items("trisk-win", 3));
    }

    @Test
    void ransomAssessIsHighWhenAnyOfItsGroupsHasAnItem() throws Exception {
        // An empty reply parses as a message with no entries, so no weak passwords are found and
        // weak is 0.
        stub.put("LoginFilter.call_weak_password_detection", new byte[0]);
        // Unsafe but with no results, so no group has an item and ransom is 0.
        systemRisks(false);
        ok(assess("ransom", "trisk-lin"));
        assertEquals(Arrays.asList(null, 0, null, 0), risk("trisk-lin"));
        // A single result in any group is enough for ransom = 1.
        systemRisks(false, "smb 445 open");
        ok(assess("ransom", "trisk-win"));
        assertEquals(Arrays.asList(null, 1, null, 0), risk("trisk-win"));
    }

    @Test
    void mineAssessAsksResourcesAndDnsAndReplacesEarlierItems() throws Exception {
        // An earlier type-5 item that the mine assessment is expected to delete.
        jdbc.update("insert into risk_item values ('trisk-old', 'old dns', 5, 'trisk-lin')");
        systemRisks(false, "cpu 98% xmrig");
        ok(assess("mine", "trisk-lin"));
        assertEquals(Arrays.asList(null, null, 1, 2), risk("trisk-lin"));
        // The one reply text is stored under both type 4 and type 5. The old DNS item is gone, and
        // no type-3 items are written.
        assertEquals(Arrays.asList(Collections.singletonList("cpu 98% xmrig"), Collections.singletonList("cpu 98% xmrig"),
                Collections.emptyList()), Arrays.asList(items("trisk-lin", 4), items("trisk-lin", 5), items("trisk-lin", 3)));
    }

    @Test
    void weakAssessCountsTheWeakPasswordsAndRefusesAnOfflineNodeWithHttp400() throws Exception {
        // A weak assessment alone writes only the weak count, 2; score, ransom and mine stay null.
        ok(assess("weak", "trisk-win"));
        assertEquals(Arrays.asList(null, null, null, 2), risk("trisk-win"));
        // One offline node in the batch makes the whole request fail with HTTP 400 and the offline
        // message.
        ResponseEntity<Map> refused = assess("weak", "trisk-win", "trisk-off");
        assertEquals(Arrays.asList(400, "终端离线，无法进行配置"), Arrays.asList(refused.getStatusCodeValue(), refused.getBody().get("message")));
    }

    @Test
    void anAssessmentOfANodeTheCentreCannotReachStoresNothingAndAForeignNodeIsRefused() throws Exception {
        // The request for the unreachable node still succeeds, but no node_risk row is written for
        // it.
        ok(assess("node", "trisk-gone"));
        assertNull(risk("trisk-gone").get(3));
        // An id unknown to the tenant refuses the whole batch with its own message.
        assertEquals("该租管下没有此终端或此终端失效", assess("mine", "trisk-lin", "trisk-nope").getBody().get("message"));
        // No trisk node has a row afterwards, so the refused mine request stored nothing for
        // trisk-lin either.
        assertEquals(0, jdbc.queryForObject("select count(*) from node_risk where node_id like 'trisk-%'", Integer.class));
    }
}
