/*
 * Integration tests of the /asset_overview/systeminfo/ endpoints for one tenant with three nodes.
 * Before each test, reply files make tinfo-on the only connected agent and answer every
 * system-info call with a fixed machine: two ports, processes, accounts, software packages and
 * start-up items, plus environment details. The get_* tests check that a first call fetches from
 * the agent and stores rows, and that later calls answer the stored rows filtered by key and
 * sorted by order and sort. The refresh_* tests check that stored rows are replaced. Actions are
 * refused with error_code 400 in the body for unknown, offline or unconnected nodes.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.constant.Const;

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
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import rpc.ConfigPb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * One node's system information, asked of its agent through the stand-in: tinfo-on is online
 * (status 1 and reported connected), tinfo-gone has status 1 but is not connected, tinfo-off has
 * status 0.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SystemInfoControllerTest {

    /**
     * Sent as X-User and used as username and less_user; the user's own id is tinfo-u.
     */
    private static final String TENANT = "tinfo";

    private static final String S = "/asset_overview/systeminfo/";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Each test instance gets its own backups of the reply files it overwrites.
     */
    private final StubReplies stub = new StubReplies();

    @BeforeEach
    void insert() throws Exception {
        // Clears leftovers of an interrupted run; restore() does nothing yet because nothing is
        // saved.
        clean();
        jdbc.update("insert into `user` (userid, username, less_user, role, role_name) values ('tinfo-u', ?, ?, 2, 'x')", TENANT, TENANT);
        jdbc.update("insert into node_group values ('tinfo-g', 'tinfo-group', ?, 1)", TENANT);
        // tinfo-on and tinfo-gone both have status '1'; only the reply below tells them apart by
        // connection.
        jdbc.update("insert into node (id, new_name, ip, intranet_ip, os_type, status, enable, group_id, less_user) values"
                + " ('tinfo-on', 'web', '10.14.0.1', '10.14.0.1', '1', '1', 1, 'tinfo-g', ?), ('tinfo-gone', 'gone', '10.14.0.3', '10.14.0.3', '1', '1', 1, 'tinfo-g', ?),"
                + " ('tinfo-off', 'db', '10.14.0.2', '10.14.0.2', '1', '0', 1, 'tinfo-g', ?)", TENANT, TENANT, TENANT);
        stub.online("tinfo-on");
        // Writes one reply that serves every AuditSystemInfo.call_get_new_info, so every get and
        // refresh endpoint sees the same machine.
        stub.systemInfo();
    }

    @AfterEach
    void clean() throws Exception {
        stub.restore();
        jdbc.update("delete from `user` where userid = 'tinfo-u'");
        jdbc.update("delete from node_group where id = 'tinfo-g'");
        // Nodes are removed by id and the per-node tables by node_id, all under the 'tinfo-'
        // prefix.
        jdbc.update("delete from node where id like 'tinfo-%'");
        for (String table : new String[]{"node_listen_info", "node_process", "node_account", "node_software", "node_startup_item", "node_refresh",
                "node_detail"}) {
            jdbc.update("delete from " + table + " where node_id like 'tinfo-%'");
        }
    }

    private Map<String, Object> call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", TENANT);
        headers.setContentType(MediaType.APPLICATION_JSON);
        // Returns only the body, because outcomes are judged by its error_code and message, not by
        // the HTTP status.
        return rest.exchange(S + path, method, new HttpEntity<>(body, headers), Map.class).getBody();
    }

    private Map<String, Object> get(String path) {
        return call(HttpMethod.GET, path, null);
    }

    private Object ok(Map<String, Object> result) {
        assertEquals(200, result.get("error_code"), String.valueOf(result));
        return result.get("data");
    }

    /**
     * Expects error_code 400 in the body together with the exact message.
     */
    private void refused(String message, Map<String, Object> result) {
        assertEquals(Arrays.asList(400, message), Arrays.asList(result.get("error_code"), result.get("message")));
    }

    /**
     * The "list" of the answer's data, each item as the named field.
     */
    private List<Object> list(Map<String, Object> result, String field) {
        // Keeps the server's item order, so list assertions also check sorting.
        List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<?, ?>) ok(result)).get("list");
        return list.stream().map(m -> m.get(field)).collect(Collectors.toList());
    }

    private List<String> column(String sql) {
        return jdbc.queryForList(sql, String.class);
    }

    /**
     * Stores a node_refresh row for tinfo-on with id "tinfo-r<type>". With it present, the process
     * endpoint answers stored rows and that time instead of fetching.
     */
    private void storedAt(int type, String time) {
        jdbc.update("insert into node_refresh values (?, 'tinfo-on', ?, ?)", "tinfo-r" + type, type, time);
    }

    @Test
    void getMachineDetailsFetchesOnceThenServesTheStoredDetailWithTheNodesNames() {
        // The first call fetches from the agent: remote_port is the management port 2222 as a
        // string, and memory 1073741824 bytes is 1024³, shown as "1.00GB".
        Map<?, ?> fetched = (Map<?, ?>) ok(get("get_machine_details?node_id=tinfo-on"));
        assertEquals(Arrays.asList("2222", "1.00GB"), Arrays.asList(fetched.get("remote_port"), ((Map<?, ?>) fetched.get("env_info")).get("memory")));
        // The rename after the fetch shows that the stored detail is joined with the node's
        // current name and group name.
        jdbc.update("update node set new_name = 'renamed' where id = 'tinfo-on'");
        Map<?, ?> stored = (Map<?, ?>) ok(get("get_machine_details?node_id=tinfo-on"));
        // The time equal to the first answer's shows that the second call served the stored detail
        // without fetching again.
        assertEquals(Arrays.asList("renamed", "tinfo-group", fetched.get("time")), Arrays.asList(stored.get("new_name"), stored.get("group_name"), stored.get("time")));
    }

    @Test
    void getMachineDetailsAnswersTheAgentsErrorWhenTheFirstFetchFails() {
        // tinfo-gone is not connected, so the first fetch fails and its not-connected message is
        // answered with 400.
        refused("终端离线或未连接管理中心", get("get_machine_details?node_id=tinfo-gone"));
    }

    @Test
    void refreshMachineDetailsReplacesTheStoredDetail() {
        // A stale '{}' detail that the refresh must overwrite with the agent's answer.
        jdbc.update("insert into node_detail values ('tinfo-d', 'tinfo-on', '{}')");
        assertEquals("agent-host", ((Map<?, ?>) ((Map<?, ?>) ok(get("refresh_machine_details?node_id=tinfo-on"))).get("env_info")).get("pc_name"));
        assertTrue(column("select obj from node_detail where node_id = 'tinfo-on'").get(0).contains("agent-host"));
    }

    @Test
    void getListenDetailsFiltersTheStoredPortsOnceFetched() {
        // The first call fetches and answers every fetched port, 22 and 80, without applying the
        // key. The same call repeated filters the stored rows and leaves only nginx's port 80.
        assertEquals(Arrays.asList(22, 80), list(get("get_listen_details?node_id=tinfo-on&key=nginx"), "port"));
        assertEquals(Arrays.asList(80), list(get("get_listen_details?node_id=tinfo-on&key=nginx"), "port"));
        // order=port with sort=desc reverses the stored ports to 80, 22.
        assertEquals(Arrays.asList(80, 22), list(get("get_listen_details?node_id=tinfo-on&order=port&sort=desc"), "port"));
    }

    @Test
    void refreshListenDetailsReplacesTheStoredPorts() {
        // Port 3389 exists only before the refresh; afterwards only the agent's 22 and 80 remain
        // (read back as strings).
        jdbc.update("insert into node_listen_info values ('tinfo-l', 'tinfo-on', 3389, 'tcp', 'old', '0.0.0.0')");
        assertEquals(Arrays.asList("sshd", "nginx"), list(get("refresh_listen_details?node_id=tinfo-on"), "process"));
        assertEquals(Arrays.asList("22", "80"), column("select port from node_listen_info where node_id = 'tinfo-on' order by port"));
    }

    @Test
    void getProcessDetailsServesTheStoredProcessesWhileARefreshTimeIsKept() {
        // The kept refresh time makes the endpoint serve the two rows inserted next, not the
        // agent's processes.
        storedAt(Const.PROCESS_DETAILS, "2024-01-01 00:00:00");
        jdbc.update("insert into node_process (id, node_id, name, cpu_used) values ('tinfo-p1', 'tinfo-on', 'a', '1'), ('tinfo-p2', 'tinfo-on', 'b', '2')");
        // Sorted by cpu_used descending, "b" (2) comes before "a" (1).
        assertEquals(Arrays.asList("b", "a"), list(get("get_process_details?node_id=tinfo-on&order=cpu_used&sort=desc"), "name"));
        assertEquals("2024-01-01 00:00:00", ((Map<?, ?>) ok(get("get_process_details?node_id=tinfo-on"))).get("time"));
    }

    @Test
    void refreshNodeProcessStoresTheAgentsProcesses() {
        // PIDs come back in the agent's order. mem_used is stored formatted: 1048576 bytes as
        // "1.00MB" and 2097152 as "2.00MB".
        assertEquals(Arrays.asList(812, 901), list(get("refresh_node_process?node_id=tinfo-on"), "pid"));
        assertEquals(Arrays.asList("nginx:2.00MB", "sshd:1.00MB"), column("select concat(name, ':', mem_used) from node_process where node_id = 'tinfo-on' order by name"));
    }

    @Test
    void getAccountDetailsFetchesThenSortsTheStoredAccounts() {
        // The first fetch answers the agent's order, root then ops. Sorting by last_login_time
        // descending puts ops first because of its later logon.
        assertEquals(Arrays.asList("root", "ops"), list(get("get_account_details?node_id=tinfo-on"), "user"));
        assertEquals(Arrays.asList("ops", "root"), list(get("get_account_details?node_id=tinfo-on&order=last_login_time&sort=desc"), "user"));
    }

    @Test
    void refreshNodeAccountStoresTheAgentsAccounts() {
        // is_root is answered as a boolean and stored as 1 for root and 0 for ops.
        assertEquals(Arrays.asList(true, false), list(get("refresh_node_account?node_id=tinfo-on"), "is_root"));
        assertEquals(Arrays.asList("ops:0", "root:1"), column("select concat(user, ':', is_root) from node_account where node_id = 'tinfo-on' order by user"));
    }

    @Test
    void getSoftwareDetailsFetchesThenSortsTheStoredSoftware() {
        // The agent's order is openssh-server then nginx; name ascending reverses it.
        assertEquals(Arrays.asList("openssh-server", "nginx"), list(get("get_software_details?node_id=tinfo-on"), "name"));
        assertEquals(Arrays.asList("nginx", "openssh-server"), list(get("get_software_details?node_id=tinfo-on&order=name&sort=asc"), "name"));
    }

    @Test
    void refreshNodeSoftwareStoresTheAgentsSoftware() {
        assertEquals(Arrays.asList("8.9p1", "1.24.0"), list(get("refresh_node_software?node_id=tinfo-on"), "version"));
        assertEquals(Arrays.asList("1.24.0", "8.9p1"), column("select version from node_software where node_id = 'tinfo-on' order by version"));
    }

    @Test
    void getHostStartupAnswersTheStoredItemsFiltered() {
        // The answer nests items under majors and minors; with key=nginx only nginx.service is
        // found in it, while both entries are stored.
        Map<?, ?> data = (Map<?, ?>) ok(get("get_host_startup?node_id=tinfo-on&key=nginx"));
        Map<?, ?> minor = (Map<?, ?>) ((List<?>) ((Map<?, ?>) ((List<?>) data.get("majors")).get(0)).get("minors")).get(0);
        assertEquals("nginx.service", ((Map<?, ?>) ((List<?>) minor.get("items")).get(0)).get("entry"));
        assertEquals(Arrays.asList("nginx.service", "ssh.service"), column("select entry from node_startup_item where node_id = 'tinfo-on' order by entry"));
    }

    @Test
    void refreshNodeStartupItemStoresTheAgentsItems() {
        // The agent's items are stored with status 0 when none is set and 1 for nginx.service.
        assertTrue(((Map<?, ?>) ok(get("refresh_node_startup_item?node_id=tinfo-on"))).get("time") != null);
        assertEquals(Arrays.asList("0", "1"), column("select status from node_startup_item where node_id = 'tinfo-on' order by status"));
    }

    @Test
    void deleteHostStartupChecksTheNodeInTheBody() {
        // The node id travels in the JSON body, and the offline check applies to it as well.
        Map<String, Object> item = new HashMap<>();
        item.put("nodeId", "tinfo-on");
        item.put("entry", "ssh.service");
        ok(call(HttpMethod.POST, "delete_host_startup", item));
        item.put("nodeId", "tinfo-off");
        refused("终端离线，无法进行配置", call(HttpMethod.POST, "delete_host_startup", item));
    }

    @Test
    void killProcNeedsAConnectedNode() {
        // tinfo-gone is online by status but not connected, so it gets the not-connected message
        // rather than the offline one.
        ok(get("kill_proc?node_id=tinfo-on&pid=812"));
        refused("终端离线或未连接管理中心", get("kill_proc?node_id=tinfo-gone&pid=812"));
    }

    @Test
    void sysRebootIsRefusedForAnUnknownNode() {
        // tinfo-none has no node row, so it gets the unknown-node message.
        ok(get("sys_reboot?node_id=tinfo-on"));
        refused("该租管下没有此终端或此终端失效", get("sys_reboot?node_id=tinfo-none"));
    }

    @Test
    void sysShutdownIsRefusedForAnOfflineNode() {
        ok(get("sys_shutdown?node_id=tinfo-on"));
        refused("终端离线，无法进行配置", get("sys_shutdown?node_id=tinfo-off"));
    }

    @Test
    void queryTemporaryLockedIpAnswersTheAgentsList() throws Exception {
        // Replaces this call's reply with one locked IP whose id, ip and ban time must come back
        // in the answer.
        stub.put("Config.call_query_temporary_locked_ip", ConfigPb.LockIp.newBuilder()
                .addLockIps(ConfigPb.LockIpInfo.newBuilder().setId(7).setIp("10.14.8.8").setBanTime(600)).build().toByteArray());
        Map<?, ?> locked = (Map<?, ?>) ((List<?>) ok(get("query_temporary_locked_ip?node_id=tinfo-on"))).get(0);
        assertEquals(Arrays.asList(7, "10.14.8.8", 600), Arrays.asList(locked.get("id"), locked.get("ip"), locked.get("ban_time")));
    }

    @Test
    void deleteTemporaryLockedIpIsRefusedForAnOfflineNode() {
        // The offline node is refused even when no ids are passed.
        ok(call(HttpMethod.DELETE, "delete_temporary_locked_ip?node_id=tinfo-on&ids[]=7", null));
        refused("终端离线，无法进行配置", call(HttpMethod.DELETE, "delete_temporary_locked_ip?node_id=tinfo-off", null));
    }

    @Test
    void setMacBindIpStoresTheNewDetails() {
        // Binding eth0 for the connected node succeeds, and the stored node_detail afterwards
        // holds the agent's details (pc name "agent-host").
        Map<String, Object> eth = new HashMap<>();
        eth.put("node_id", "tinfo-on");
        eth.put("name", "eth0");
        eth.put("is_bind", true);
        ok(call(HttpMethod.POST, "set_mac_bind_ip", eth));
        assertTrue(column("select obj from node_detail where node_id = 'tinfo-on'").get(0).contains("agent-host"));
    }
}
