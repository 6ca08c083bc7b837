/*
 * Drives the /base_line endpoints over HTTP as tenant trisk-base and checks the answers against
 * the database, the Quartz scheduler and Redis. Each test starts in insert, which first runs
 * clean, then seeds a user, a node group and three nodes, stubs two of them online and fixes the
 * risk-assess reply bytes. clean runs again after the test: it restores the stub and removes each
 * task's job, Redis key and results before the rows themselves. call, ok, list and field unwrap
 * the JSON envelope, task builds a save body, and scanned saves a three-node task, starts its scan
 * and waits until its id leaves BaseLineJob.list.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.core.job.BaseLineJob;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.quartz.CronTrigger;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.RedisCallback;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import rpc.SysmonPb;
import rpc.service.BaseService;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Baseline tasks of a tenant of its own over the seeded policies (等保二级 = ploy 2: Windows 21,
 * Linux 22): tbase-lin (Linux) and tbase-win (Windows) are connected, tbase-off is not. The
 * agents answer every check point list with the values of one reply file, in order.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class BaseLineControllerTest {

    private static final String TENANT = "trisk-base";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private Scheduler scheduler;

    @Autowired
    private BaseService baseService;

    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * One stub per test instance. insert configures it through online and put, and clean calls
     * restore on it before touching the database.
     */
    private final StubReplies stub = new StubReplies();

    @BeforeEach
    void insert() throws Exception {
        // clean runs here as well as after the test, so rows left by an earlier run that stopped
        // before its @AfterEach cannot collide with the fixed ids inserted below.
        StubReplies.loggedIn(baseService);
        clean();
        // userid, username and less_user are all the tenant id, so every row below whose less_user
        // is the tenant belongs to this user.
        jdbc.update("insert into `user` (userid, username, less_user, role, role_name) values (?, ?, ?, 2, 'x')", TENANT, TENANT, TENANT);
        jdbc.update("insert into node_group values ('tbase-g', 'tbase-group', ?, 0)", TENANT);
        jdbc.update("insert into node (id, new_name, ip, intranet_ip, os_type, status, enable, group_id, less_user) values"
                + " ('tbase-lin', 'lin', '10.12.3.1', '10.12.3.1,10.12.3.8', '1', '1', 1, 'tbase-g', ?),"
                + " ('tbase-win', 'win', '10.12.3.2', '10.12.3.2', '0', '1', 1, 'tbase-g', ?),"
                + " ('tbase-off', 'off', '10.12.3.3', '10.12.3.3', '1', '0', 1, 'tbase-g', ?)", TENANT, TENANT, TENANT);
        // Only the two nodes with status '1' are stubbed online; tbase-off is left out, and no
        // results appear for it after a scan.
        stub.online("tbase-lin", "tbase-win");
        // Linux asks L01-1 L02-1 L03-1 L04-1 L04-2 L05-1, Windows W01-1 W02-1 W03-1 W03-2
        stub.put("Sysmon.call_risk_assess", SysmonPb.RiskResult.newBuilder()
                .addAllResults(Arrays.asList("120", "8", "no", "", "5", "running")).build().toByteArray());
    }

    @AfterEach
    void clean() throws Exception {
        // clean also runs at the start of insert, so it must work on an empty database; the loop
        // below then finds no ids and does nothing.
        stub.restore();
        // Each task owns a Quartz job and a Redis entry, both keyed "baseline--" plus its id, as
        // well as its result rows. These are removed while the task ids can still be looked up,
        // before the task rows themselves are deleted.
        for (String id : jdbc.queryForList("select id from base_line_task where less_user = ?", String.class, TENANT)) {
            scheduler.deleteJob(JobKey.jobKey("baseline--" + id));
            redisTemplate.delete("baseline--" + id);
            jdbc.update("delete from base_line_result where task_id = ?", id);
        }
        jdbc.update("delete from base_line_task where less_user = ?", TENANT);
        jdbc.update("delete from `user` where userid = ?", TENANT);
        // node_group and node rows are removed by their fixed test ids, not by tenant.
        jdbc.update("delete from node_group where id = 'tbase-g'");
        jdbc.update("delete from node where id like 'tbase-%'");
    }

    /**
     * The raw ResponseEntity is returned so that tests can also check the HTTP status, as the 500
     * cases do.
     */
    private ResponseEntity<Map> call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", TENANT);
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange("/base_line/" + path, method, new HttpEntity<>(body, headers), Map.class);
    }

    /**
     * Answers are a map holding error_code and data. An error_code other than 200 fails the test,
     * with the whole body as the message; otherwise data is returned.
     */
    private Object ok(ResponseEntity<Map> response) {
        assertEquals(200, response.getBody().get("error_code"), String.valueOf(response.getBody()));
        return response.getBody().get("data");
    }

    /**
     * On paged endpoints, data is itself a map whose "list" entry holds the rows.
     */
    private List<?> list(String path) {
        return (List<?>) ((Map<?, ?>) ok(call(HttpMethod.GET, path, null))).get("list");
    }

    /**
     * Picks one key from each row map and keeps the row order; a missing key gives null.
     */
    private static List<Object> field(List<?> list, String name) {
        return list.stream().map(m -> ((Map<?, ?>) m).get(name)).collect(Collectors.toList());
    }

    /**
     * ployIds always holds 2, 21 and 22, that is the level and both of its systems. time is a
     * nested map of type, day list and time string. An id of null saves a new task, while an
     * existing id updates that task.
     */
    private Map<String, Object> task(String id, String name, String timeType, List<Integer> days, String time, String... nodes) {
        Map<String, Object> task = new HashMap<>();
        task.put("id", id);
        task.put("name", name);
        task.put("ployIds", Arrays.asList(2, 21, 22));
        Map<String, Object> when = new HashMap<>();
        when.put("type", timeType);
        when.put("day", days);
        when.put("time", time);
        task.put("time", when);
        task.put("nodes", Arrays.asList(nodes));
        task.put("params", Collections.emptyMap());
        return task;
    }

    /** A saved task, scanned: its id once the scan ended. */
    private String scanned() throws Exception {
        // The task covers all three nodes, tbase-off included, so the scan has an unconnected node
        // to pass over.
        ok(call(HttpMethod.POST, "save", task(null, "tbase-scan", "day", Collections.emptyList(), "02:00:00", "tbase-lin", "tbase-win", "tbase-off")));
        String id = idOf("tbase-scan");
        // start_scan takes a list of ids. The id stays in the static BaseLineJob.list while its
        // scan runs.
        ok(call(HttpMethod.PUT, "start_scan", Collections.singletonMap("ids", Collections.singletonList(id))));
        // Polls every 100 ms for at most 100 rounds, about 10 seconds. If the scan has not
        // finished by then, the id is returned anyway without failing here. If the id is not in
        // the list at all, the loop ends at once.
        for (int i = 0; i < 100 && BaseLineJob.list.contains(id); i++) {
            Thread.sleep(100);
        }
        return id;
    }

    /**
     * queryForObject throws unless exactly one task of that name exists for the tenant, so task
     * names must be unique within a test.
     */
    private String idOf(String name) {
        return jdbc.queryForObject("select id from base_line_task where name = ? and less_user = ?", String.class, name, TENANT);
    }

    private String resultOf(String taskId, String pointId) {
        return jdbc.queryForObject("select id from base_line_result where task_id = ? and point_id = ?", String.class, taskId, pointId);
    }

    @Test
    void getPloyGivesTheLevelsWithTheirSystems() {
        // get_ploy's data is a plain list, not a paged map; index 1 is the second level.
        List<?> ploys = (List<?>) ok(call(HttpMethod.GET, "get_ploy", null));
        Map<?, ?> second = (Map<?, ?>) ploys.get(1);
        assertEquals(Arrays.asList("等保二级", "0102", Arrays.asList(21, 22)), Arrays.asList(second.get("name"), second.get("value"),
                field((List<?>) second.get("subMenus"), "id")));
    }

    @Test
    void getLevelGivesLowMediumHigh() {
        assertEquals(Arrays.asList("低危", "中危", "高危"), field((List<?>) ok(call(HttpMethod.GET, "get_level", null)), "name"));
    }

    @Test
    void findNodeListsTheTenantsNodes() {
        // The ids are sorted before comparing because the endpoint's row order is not asserted.
        // tbase-off is listed even though it is offline.
        assertEquals(Arrays.asList("tbase-lin", "tbase-off", "tbase-win"), field(list("find_node?limit=10&offset=0"), "id").stream().sorted()
                .collect(Collectors.toList()));
    }

    /** The schedule follows the time type, as for the periodic tasks; a second save replaces it. */
    @Test
    void saveSchedulesTheTaskAndASecondSaveReschedulesIt() throws Exception {
        // Weekly on days 2 and 4 at 02:30:15 becomes the cron "15 30 02 ? * 2,4": seconds, minutes
        // and hours, no day of month, every month, then those weekdays.
        ok(call(HttpMethod.POST, "save", task(null, "tbase-save", "week", Arrays.asList(2, 4), "02:30:15", "tbase-lin")));
        String id = idOf("tbase-save");
        String first = ((CronTrigger) scheduler.getTrigger(TriggerKey.triggerKey("baseline--" + id))).getCronExpression();
        // Saving again with the id updates the same task. Its trigger under the same key now reads
        // "00 00 03 1,15 * ?", which is days 1 and 15 of every month at 03:00:00.
        ok(call(HttpMethod.POST, "save", task(id, "tbase-save", "month", Arrays.asList(1, 15), "03:00:00", "tbase-lin")));
        assertEquals(Arrays.asList("15 30 02 ? * 2,4", "00 00 03 1,15 * ?"), Arrays.asList(first,
                ((CronTrigger) scheduler.getTrigger(TriggerKey.triggerKey("baseline--" + id))).getCronExpression()));
    }

    /** The schedule's Redis entry is written before the schedule fails; the one left is removed. */
    @Test
    void saveWithABadTimeKeepsNoTask() {
        // Keys are collected before and after the request, because other tasks or programs may
        // hold baseline keys of their own.
        Set<Object> before = scheduleKeys();
        // 25:61:00 is not a valid time, so no schedule can be built and the request fails with
        // HTTP 500.
        assertEquals(500, call(HttpMethod.POST, "save", task(null, "tbase-bad", "day", Collections.emptyList(), "25:61:00", "tbase-lin"))
                .getStatusCodeValue());
        assertEquals(0, jdbc.queryForObject("select count(*) from base_line_task where less_user = ?", Integer.class, TENANT));
        // Keys that are new and whose suffix after the 10-character "baseline--" prefix names no
        // existing task are the orphans of the failed save. Only those are deleted, and nothing is
        // asserted on them.
        Set<Object> left = scheduleKeys();
        left.removeAll(before);
        left.removeIf(k -> jdbc.queryForObject("select count(*) from base_line_task where id = ?", Integer.class, k.toString().substring(10)) > 0);
        redisTemplate.delete(left);
    }

    /** The baseline schedules' Redis keys (stored through the template's key serializer). */
    private Set<Object> scheduleKeys() {
        // KEYS runs at the connection level on raw bytes. The pattern has a wildcard on each side
        // so that keys still match if the serializer adds bytes around the text. Each key is then
        // read back through the template's key serializer, so that it equals what delete expects.
        Set<byte[]> raw = (Set<byte[]>) redisTemplate.execute((RedisCallback<Set<byte[]>>) c -> c.keys("*baseline--*".getBytes()));
        return raw.stream().map(k -> redisTemplate.getKeySerializer().deserialize(k)).collect(Collectors.toSet());
    }

    /**
     * Each connected node is asked the check points of its system's items at the levels of 等保二级
     * (01 and 02); a value passes as its check point's operator says.
     */
    @Test
    void startScanStoresTheCheckedValuesOfTheConnectedNodes() throws Exception {
        // Each check point, in id order, gets the reply value at the same position. For Linux,
        // L01-1 gets "120", L02-1 gets "8" and so on; the four Windows points take the first four
        // values, so W03-2 gets "". The last column is the pass flag: L01-1 with 120 fails (0),
        // while L02-1 with 8 passes (1). concat_ws keeps an empty result_str, which is why two
        // spaces appear.
        String id = scanned();
        assertEquals(Arrays.asList("tbase-lin L01-1 120 0", "tbase-lin L02-1 8 1", "tbase-lin L03-1 no 1", "tbase-lin L04-1  0",
                "tbase-lin L04-2 5 1", "tbase-lin L05-1 running 0", "tbase-win W01-1 120 0", "tbase-win W02-1 8 1", "tbase-win W03-1 no 0",
                "tbase-win W03-2  0"), jdbc.queryForList("select concat_ws(' ', node_id, point_id, result_str, result) from base_line_result"
                + " where task_id = ? order by node_id, point_id", String.class, id));
    }

    /** A connected node that the licence does not admit (enable 0) is not asked and gets no results. */
    @Test
    void startScanLeavesANodeTheLicenceDoesNotAdmit() throws Exception {
        // Only enable changes. tbase-win stays online in the stub, so its missing results come
        // from the enable flag alone.
        jdbc.update("update node set enable = 0 where id = 'tbase-win'");
        String id = scanned();
        assertEquals(Collections.singletonList("tbase-lin"), jdbc.queryForList("select distinct node_id from base_line_result where task_id = ?", String.class, id));
    }

    @Test
    void getTaskListShowsTheScanOfEachTask() throws Exception {
        // order=name with sort=desc puts tbase-scan before tbase-never.
        scanned();
        // This task has no nodes and is never scanned, so it shows nodeCount 0 and status 未扫描. Its
        // checkCount is still 8, the 3 Windows items plus the 5 Linux items of the chosen
        // policies; nodeCount 3 for the scanned task counts tbase-off too.
        ok(call(HttpMethod.POST, "save", task(null, "tbase-never", "day", Collections.emptyList(), "02:00:00")));
        List<?> tasks = list("get_task_list?offset=0&limit=10&order=name&sort=desc");
        assertEquals(Arrays.asList(Arrays.asList("tbase-scan", "tbase-never"), Arrays.asList(3, 0), Arrays.asList(8, 8),
                Arrays.asList("扫描完成", "未扫描")), Arrays.asList(field(tasks, "name"), field(tasks, "nodeCount"), field(tasks, "checkCount"),
                field(tasks, "status")));
    }

    @Test
    void getTaskInfoListGivesTheSystemsWithTheirItemCounts() throws Exception {
        String id = scanned();
        // Counts are items, not check points: Linux's six points fall into five items, because L04
        // has two points.
        List<?> ploys = list("get_task_info_list?task_id=" + id + "&offset=0&limit=10");
        assertEquals(Arrays.asList(Arrays.asList("Windows", "Linux"), Arrays.asList(3, 5)), Arrays.asList(field(ploys, "name"), field(ploys, "checkCount")));
    }

    @Test
    void getTaskNodeInfoListGivesTheNodesCheckedWithTheirPassedCheckPoints() throws Exception {
        String id = scanned();
        // ploy_id=22 is the Linux system, so only tbase-lin appears. The stored Linux results hold
        // three passes (L02-1, L03-1 and L04-2), which are also three passed items, since L04 is
        // an or of two points.
        List<?> nodes = list("get_task_node_info_list?task_id=" + id + "&ploy_id=22&offset=0&limit=10");
        assertEquals(Arrays.asList(Collections.singletonList("tbase-lin"), Collections.singletonList(3)), Arrays.asList(field(nodes, "id"),
                field(nodes, "checkCount")));
    }

    /** An item passes as its check point logic says: L04 is "(L04-1 or L04-2)". */
    @Test
    void getTaskNodeRiskInfoListDecidesEachItemByItsCheckPointLogic() throws Exception {
        String id = scanned();
        List<?> items = list("get_task_node_risk_info_list?task_id=" + id + "&ploy_id=22&node_id=tbase-lin&offset=0&limit=10");
        Map<Object, Object> results = new HashMap<>();
        // Items are keyed by item name, so the assertion does not depend on row order.
        items.forEach(m -> results.put(((Map<?, ?>) m).get("item"), Arrays.asList(((Map<?, ?>) m).get("level"), ((Map<?, ?>) m).get("type"),
                ((Map<?, ?>) m).get("result"))));
        assertEquals(Arrays.asList(Arrays.asList("中危", "口令策略", 0), Arrays.asList("中危", "账户管理", 1), Arrays.asList("高危", "账户管理", 1)),
                Arrays.asList(results.get("口令最长使用期限"), results.get("登录失败锁定"), results.get("禁止root远程登录")));
    }

    /** Level id 2 of get_level is 高危, the result levels 6 to 9. */
    @Test
    void getTaskNodeRiskInfoListKeepsTheItemsOfTheChosenLevels() throws Exception {
        String id = scanned();
        // level_id[] is a repeated query parameter. With only 2 given, 禁止root远程登录 is left, the
        // item the previous test shows as 高危.
        List<?> items = list("get_task_node_risk_info_list?task_id=" + id + "&ploy_id=22&node_id=tbase-lin&level_id[]=2&offset=0&limit=10");
        assertEquals(Collections.singletonList("禁止root远程登录"), field(items, "item"));
    }

    @Test
    void getItemInfoGivesTheCheckPointsOfTheItemAndRefusesAnUnknownResult() throws Exception {
        String id = scanned();
        // The id is that of a result row, here L04-2's. The answer covers its whole item, so L04-1
        // comes back too.
        List<?> points = list("get_item_info?id=" + resultOf(id, "L04-2"));
        // Ids and values are sorted, with values turned to text first, because row order is not
        // fixed; L04-1's stored value is the empty string.
        assertEquals(Arrays.asList(Arrays.asList("L04-1", "L04-2"), Arrays.asList("", "5"), Arrays.asList("<=", "<=")),
                Arrays.asList(field(points, "id").stream().sorted().collect(Collectors.toList()), field(points, "resultStr").stream().map(String::valueOf)
                        .sorted().collect(Collectors.toList()), field(points, "matchoper")));
        // An id with no result row fails with HTTP status 500, rather than an error_code inside a
        // 200 body.
        assertEquals(500, call(HttpMethod.GET, "get_item_info?id=tbase-none", null).getStatusCodeValue());
    }

    @Test
    void findNodeByTaskIdGivesTheTaskNodesWithTheirAddresses() {
        // tbase-off is included to show an offline node with status 0; no scan is needed for this
        // test.
        ok(call(HttpMethod.POST, "save", task(null, "tbase-nodes", "day", Collections.emptyList(), "02:00:00", "tbase-lin", "tbase-off")));
        List<?> nodes = (List<?>) ok(call(HttpMethod.GET, "find_node_by_task_id?task_id=" + idOf("tbase-nodes"), null));
        assertEquals(Arrays.asList(Arrays.asList("10.12.3.1, 10.12.3.8", "10.12.3.3"), Arrays.asList(1, 0)),
                Arrays.asList(field(nodes, "ip"), field(nodes, "status")));
    }

    @Test
    void exportExcelAnswersNothing() {
        // The request is sent with only the user header and read as a String, so an empty body
        // shows as null.
        ResponseEntity<String> response = rest.exchange("/base_line/export_excel", HttpMethod.GET, new HttpEntity<>(headersOnly()), String.class);
        assertEquals(Arrays.asList(200, null), Arrays.asList(response.getStatusCodeValue(), response.getBody()));
    }

    private HttpHeaders headersOnly() {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", TENANT);
        return headers;
    }

    @Test
    void delRemovesTheTaskItsResultsAndItsSchedule() throws Exception {
        String id = scanned();
        ok(call(HttpMethod.DELETE, "del?ids[]=" + id, null));
        // The test deletes the Redis key itself, so the assertions cover only the task row, its
        // results and the Quartz job.
        redisTemplate.delete("baseline--" + id);
        assertEquals(Arrays.asList(0, 0, false), Arrays.asList(
                jdbc.queryForObject("select count(*) from base_line_task where id = ?", Integer.class, id),
                jdbc.queryForObject("select count(*) from base_line_result where task_id = ?", Integer.class, id),
                scheduler.checkExists(JobKey.jobKey("baseline--" + id))));
    }
}
