/*
 * Integration tests of the /task endpoints for periodic inspection tasks of one tenant. A task is
 * a row in the task table plus a Quartz job and cron trigger, both named "task--<id>", and a Redis
 * key of the same name from which startUp() schedules it again. Setup waits for the program's
 * login, inserts three nodes, and writes replies: ttask-a and ttask-b are connected, one weak
 * password is found, and the risk assessment answer is empty. clean() removes each of the tenant's
 * jobs and Redis keys before its rows, so no scheduled job outlives its task.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.core.job.NodeAssessJob;
import com.torletia.cloud.core.job.WeakAssessJob;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.quartz.CronTrigger;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.quartz.impl.matchers.GroupMatcher;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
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
import java.util.stream.Collectors;

import rpc.LoginFilterPb;
import rpc.service.BaseService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Periodic inspection tasks of a tenant of its own with three nodes: ttask-a online and connected,
 * ttask-b online and connected, ttask-off offline.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class TaskControllerTest {

    /**
     * Node, group and label ids use 'ttask-' while the tenant itself is 'trisk-task'; clean()
     * matches each by its own key.
     */
    private static final String TENANT = "trisk-task";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private Scheduler scheduler;

    @Autowired
    private BaseService baseService;

    /**
     * A raw template, used here only to delete keys named like the jobs.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    private final StubReplies stub = new StubReplies();

    @BeforeEach
    void insert() throws Exception {
        // Waits for login and the node status update after it, so the statuses inserted below are
        // kept.
        StubReplies.loggedIn(baseService);
        clean();
        jdbc.update("insert into `user` (userid, username, less_user, role, role_name) values (?, ?, ?, 2, 'x')", TENANT, TENANT, TENANT);
        jdbc.update("insert into node_group values ('ttask-g', 'ttask-group', ?, 0)", TENANT);
        jdbc.update("insert into label (id, name, less_user) values ('ttask-l', 'ttask-label', ?)", TENANT);
        jdbc.update("insert into node (id, new_name, ip, os_type, status, enable, group_id, less_user) values"
                + " ('ttask-a', 'a', '10.12.2.1', '1', '1', 1, 'ttask-g', ?), ('ttask-b', 'b', '10.12.2.2', '0', '1', 1, 'ttask-g', ?),"
                + " ('ttask-off', 'off', '10.12.2.3', '1', '0', 1, 'ttask-g', ?)", TENANT, TENANT, TENANT);
        stub.online("ttask-a", "ttask-b");
        stub.put("LoginFilter.call_weak_password_detection", LoginFilterPb.Strings.newBuilder().addBaseString("root: root").build().toByteArray());
        // An empty risk answer yields no system, process or port items. An assessed node thus
        // loses only the weak-password group's 25 points and scores 75.
        stub.put("Sysmon.call_risk_assess", new byte[0]);
    }

    @AfterEach
    void clean() throws Exception {
        stub.restore();
        // Each of the tenant's tasks has its job and Redis key removed by id while the rows still
        // exist to list the ids.
        for (String id : jdbc.queryForList("select id from task where less_user = ?", String.class, TENANT)) {
            scheduler.deleteJob(JobKey.jobKey("task--" + id));
            redisTemplate.delete("task--" + id);
        }
        jdbc.update("delete from task where less_user = ?", TENANT);
        jdbc.update("delete from `user` where userid = ?", TENANT);
        jdbc.update("delete from node_group where id = 'ttask-g'");
        jdbc.update("delete from label where id = 'ttask-l'");
        jdbc.update("delete from node where id like 'ttask-%'");
        jdbc.update("delete from node_risk where node_id like 'ttask-%'");
        jdbc.update("delete from risk_item where node_id like 'ttask-%'");
    }

    private ResponseEntity<Map> call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", TENANT);
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange("/task/" + path, method, new HttpEntity<>(body, headers), Map.class);
    }

    private Object ok(ResponseEntity<Map> response) {
        assertEquals(200, response.getBody().get("error_code"), String.valueOf(response.getBody()));
        return response.getBody().get("data");
    }

    /**
     * Every built task assesses the types "node" and "weak". With flagAll true the task covers all
     * the tenant's nodes; otherwise the listed node_ids.
     */
    private Map<String, Object> task(String name, String timeType, List<Integer> days, String time, boolean all, String... nodes) {
        Map<String, Object> task = new HashMap<>();
        task.put("name", name);
        task.put("type", Arrays.asList("node", "weak"));
        task.put("node_ids", Arrays.asList(nodes));
        Map<String, Object> when = new HashMap<>();
        when.put("type", timeType);
        when.put("day", days);
        when.put("time", time);
        task.put("time", when);
        task.put("desc", "trisk");
        task.put("flagAll", all);
        return task;
    }

    private String idOf(String name) {
        return jdbc.queryForObject("select id from task where name = ?", String.class, name);
    }

    /**
     * The trigger has the same name as its job, so a task's cron is found by "task--<id>".
     */
    private String cron(String name) throws Exception {
        return ((CronTrigger) scheduler.getTrigger(TriggerKey.triggerKey(name))).getCronExpression();
    }

    @Test
    void taskTypeListsTheDictionaryRowsOfTypeTask() {
        List<?> types = (List<?>) ok(call(HttpMethod.GET, "task_type", null));
        // The dictionary rows are expected in this exact order.
        assertEquals(Arrays.asList("node", "ransom", "mine", "weak"), types.stream().map(t -> ((Map<?, ?>) t).get("key")).collect(Collectors.toList()));
    }

    @Test
    void getNodeListsTheTenantsNodesOrOnlyTheOnlineOnes() {
        // Without a status all three nodes come back; status=1 leaves the two online ones, sorted
        // because the server's order isn't asserted.
        assertEquals(3, ((List<?>) ok(call(HttpMethod.GET, "get_node", null))).size());
        List<?> online = (List<?>) ok(call(HttpMethod.GET, "get_node?status=1", null));
        assertEquals(Arrays.asList("a", "b"), online.stream().map(n -> ((Map<?, ?>) n).get("name")).sorted().collect(Collectors.toList()));
    }

    @Test
    void findGroupAndGetLabelsGiveTheTenantsGroupsAndLabels() {
        List<?> groups = (List<?>) ((Map<?, ?>) ok(call(HttpMethod.GET, "find_group", null))).get("list");
        assertEquals(Collections.singletonList("ttask-group"), groups.stream().map(g -> ((Map<?, ?>) g).get("name")).collect(Collectors.toList()));
        List<?> labels = (List<?>) ok(call(HttpMethod.GET, "get_labels", null));
        assertEquals(Collections.singletonList("ttask-label"), labels.stream().map(l -> ((Map<?, ?>) l).get("name")).collect(Collectors.toList()));
    }

    /** HH:mm:ss and the days become the cron of the type: every day, days of the month, days of the week. */
    @Test
    void addTaskSchedulesItsCronByTheTimeTypeAndRefusesATakenName() throws Exception {
        // "08:30:15" becomes seconds, minutes and hours in cron order: 15 30 08. Month days go
        // into day-of-month with "?" for day-of-week, and week days the other way round, as Quartz
        // needs one of the two to be "?".
        ok(call(HttpMethod.POST, "add_task", task("ttask-day", "day", Collections.emptyList(), "08:30:15", true)));
        ok(call(HttpMethod.POST, "add_task", task("ttask-month", "month", Arrays.asList(1, 15), "08:30:15", false, "ttask-a")));
        ok(call(HttpMethod.POST, "add_task", task("ttask-week", "week", Arrays.asList(2, 6), "08:30:15", false, "ttask-a")));
        assertEquals(Arrays.asList("15 30 08 * * ?", "15 30 08 1,15 * ?", "15 30 08 ? * 2,6"),
                Arrays.asList(cron("task--" + idOf("ttask-day")), cron("task--" + idOf("ttask-month")), cron("task--" + idOf("ttask-week"))));
        // A name already taken fails with HTTP 500 rather than an error_code in the body.
        assertEquals(500, call(HttpMethod.POST, "add_task", task("ttask-day", "day", Collections.emptyList(), "09:00:00", true)).getStatusCodeValue());
    }

    @Test
    void addTaskWithABadTimeIsRefusedButKeepsItsRowUnscheduled() throws Exception {
        // 25:61:00 is no valid time. The request fails with 500, yet the row exists (idOf finds
        // it) and no trigger is scheduled.
        ResponseEntity<Map> refused = call(HttpMethod.POST, "add_task", task("ttask-bad", "day", Collections.emptyList(), "25:61:00", true));
        assertEquals(500, refused.getStatusCodeValue());
        assertNull(scheduler.getTrigger(TriggerKey.triggerKey("task--" + idOf("ttask-bad"))));
    }

    @Test
    void getTaskListPagesTheTenantsTasksWithTheirNodes() {
        // ttask-gone is not a node, so the task lists only node "a" under its nodes.
        ok(call(HttpMethod.POST, "add_task", task("ttask-one", "day", Collections.emptyList(), "08:00:00", false, "ttask-a", "ttask-gone")));
        ok(call(HttpMethod.POST, "add_task", task("ttask-two", "day", Collections.emptyList(), "08:00:00", true)));
        Map<?, ?> page = (Map<?, ?>) ok(call(HttpMethod.GET, "get_task_list?offset=0&limit=1&order=name&sort=asc", null));
        Map<?, ?> first = (Map<?, ?>) ((List<?>) page.get("list")).get(0);
        // total counts both tasks although limit is 1. Sorted by name ascending, ttask-one is
        // first; lastScanTime is an empty string before any run.
        assertEquals(Arrays.asList(2, "ttask-one", false, Collections.singletonList("a"), ""),
                Arrays.asList(page.get("total"), first.get("name"), first.get("flagAll"),
                        ((List<?>) first.get("node")).stream().map(n -> ((Map<?, ?>) n).get("name")).collect(Collectors.toList()), first.get("lastScanTime")));
    }

    @Test
    void modifyTaskReschedulesAndKeepsTheCreationTime() throws Exception {
        ok(call(HttpMethod.POST, "add_task", task("ttask-mod", "day", Collections.emptyList(), "08:00:00", true)));
        String id = idOf("ttask-mod");
        // Read before the change to prove the PATCH leaves it untouched.
        Long created = jdbc.queryForObject("select create_time from task where id = ?", Long.class, id);
        Map<String, Object> changed = task("ttask-mod", "week", Collections.singletonList(3), "21:05:00", false, "ttask-b");
        changed.put("id", id);
        ok(call(HttpMethod.PATCH, "modify_task", changed));
        // Week day 3 at 21:05:00 gives "00 05 21 ? * 3". The node column holds the ids as a JSON
        // array.
        assertEquals(Arrays.asList("00 05 21 ? * 3", created, "[\"ttask-b\"]"), Arrays.asList(cron("task--" + id),
                jdbc.queryForObject("select create_time from task where id = ?", Long.class, id), jdbc.queryForObject("select node from task where id = ?", String.class, id)));
    }

    @Test
    void deleteTaskRemovesTheRowAndTheJobAndRefusesAForeignTask() throws Exception {
        ok(call(HttpMethod.POST, "add_task", task("ttask-del", "day", Collections.emptyList(), "08:00:00", true)));
        String id = idOf("ttask-del");
        // A task of another tenant; a batch naming it must fail with 500.
        jdbc.update("insert into task (id, name, type, node, less_user, create_time, last_scan_time) values ('ttask-foreign', 'f', '[]', 'all', 'other', 0, 0)");
        try {
            assertEquals(500, call(HttpMethod.DELETE, "delete_task?ids[]=" + id + "&ids[]=ttask-foreign", null).getStatusCodeValue());
            // Deleting only the own task succeeds, and both its row and its Quartz job are gone
            // afterwards.
            ok(call(HttpMethod.DELETE, "delete_task?ids[]=" + id, null));
            assertEquals(Arrays.asList(0, false), Arrays.asList(jdbc.queryForObject("select count(*) from task where id = ?", Integer.class, id),
                    scheduler.checkExists(JobKey.jobKey("task--" + id))));
        } finally {
            // clean() only removes this tenant's tasks, so the foreign row is deleted here even
            // when an assertion fails.
            jdbc.update("delete from task where id = 'ttask-foreign'");
        }
    }

    @Test
    void addReportTaskSchedulesATaskJobWithoutATaskRow() throws Exception {
        List<String> before = jobNames();
        // The double-brace map gives the time type, day and time. The endpoint adds a job but no
        // task row.
        assertEquals(200, call(HttpMethod.POST, "add_report_task", Collections.singletonMap("time",
                new HashMap<String, Object>() {{ put("type", "month"); put("day", Collections.singletonList(28)); put("time", "23:59:00"); }}))
                .getStatusCodeValue());
        // The set difference of job names before and after isolates the one new job.
        List<String> added = jobNames();
        added.removeAll(before);
        assertEquals(1, added.size());
        // Day 28 of each month at 23:59:00 gives "00 59 23 28 * ?".
        assertEquals("00 59 23 28 * ?", cron(added.get(0)));
        // This job has no task row, so clean() would not find it; it is removed here.
        scheduler.deleteJob(JobKey.jobKey(added.get(0)));
        redisTemplate.delete(added.get(0));
    }

    /** At the program's start a stored task is scheduled again on the cron kept in Redis; a task without one is not. */
    @Test
    void startUpSchedulesTheStoredTasksAgain(@Autowired TaskController taskController) throws Exception {
        ok(call(HttpMethod.POST, "add_task", task("ttask-kept", "week", Collections.singletonList(3), "21:05:00", true)));
        ok(call(HttpMethod.POST, "add_task", task("ttask-lost", "day", Collections.emptyList(), "08:00:00", true)));
        String kept = "task--" + idOf("ttask-kept"), lost = "task--" + idOf("ttask-lost");
        scheduler.deleteJob(JobKey.jobKey(kept));
        scheduler.deleteJob(JobKey.jobKey(lost));
        // The kept task loses only its job, while the lost task also loses its Redis key.
        redisTemplate.delete(lost);
        // startUp() schedules again the stored task whose key still holds a cron; the task without
        // one stays unscheduled.
        taskController.startUp();
        assertEquals(Arrays.asList("00 05 21 ? * 3", false), Arrays.asList(cron(kept), scheduler.checkExists(JobKey.jobKey(lost))));
    }

    private List<String> jobNames() throws Exception {
        // Only jobs named with the task prefix are listed, so other scheduled jobs don't affect
        // the comparison.
        return scheduler.getJobKeys(GroupMatcher.anyJobGroup()).stream().map(JobKey::getName)
                .filter(n -> n.startsWith("task--")).collect(Collectors.toList());
    }

    /** The job assesses the task's online nodes the licence admits only, for each of its types, and records the run. */
    @Test
    void theTaskJobAssessesTheOnlineNodesOfTheTaskAndRecordsTheRun() throws Exception {
        // ttask-nolic is online with enable 0, the licence flag per this test's comment.
        jdbc.update("insert into node (id, new_name, ip, os_type, status, enable, group_id, less_user) values"
                + " ('ttask-nolic', 'nolic', '10.12.2.4', '1', '1', 0, 'ttask-g', ?)", TENANT);
        // Rewrites the online reply; restore() still brings back the file from before the test
        // because only the first write of a file is backed up.
        stub.online("ttask-a", "ttask-b", "ttask-nolic");
        ok(call(HttpMethod.POST, "add_task", task("ttask-run", "day", Collections.emptyList(), "03:00:00", true)));
        String id = idOf("ttask-run");
        // Runs the job now instead of waiting for its 03:00:00 trigger.
        scheduler.triggerJob(JobKey.jobKey("task--" + id));
        // Polls up to about 10 s until the run has set last_scan_time and both assess jobs have
        // emptied their lists.
        for (int i = 0; i < 100 && (jdbc.queryForObject("select last_scan_time from task where id = ?", Long.class, id) == 0
                || !NodeAssessJob.list.isEmpty() || !WeakAssessJob.list.isEmpty()); i++) {
            Thread.sleep(100);
        }
        // Only the two connected, enabled nodes get rows, each with one weak password and 100 − 25
        // = 75; ttask-off and ttask-nolic have none.
        assertEquals(Arrays.asList("ttask-a:75:1", "ttask-b:75:1"), jdbc.queryForList(
                "select concat(node_id, ':', score, ':', weak) from node_risk where node_id like 'ttask-%' order by node_id", String.class));
    }
}
