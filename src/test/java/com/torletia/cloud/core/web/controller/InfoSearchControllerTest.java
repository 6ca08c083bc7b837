/*
 * Tests the information-search endpoints for the tenant tinfo: counts, grouped lists, detail
 * pages, refresh, status and time, progress, export and download, and process stop and startup
 * delete. insert() seeds a user, the online node web (tinfo-n1), the offline node db (tinfo-n2)
 * and a node of tinfo-other, with one row each for web and the other tenant's node and two for db
 * in each info table. The stub marks tinfo-n1 online, and after a refresh web's rows hold values
 * not seeded here while db's stay as seeded. clean() restores the stub and then clears the rows,
 * the tenant's system_config entries and its two Redis keys.
 */
package com.torletia.cloud.core.web.controller;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * 信息搜索 over the rows stored for a tenant's nodes: web (online), db (offline), and a node of
 * another tenant whose rows must never show.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class InfoSearchControllerTest {

    /**
     * Used as username, less_user, the X-User header and the suffix of the Redis keys.
     */
    private static final String TENANT = "tinfo";

    /**
     * clean() deletes from each of these by node_id prefix; node_refresh is included because a
     * refresh writes to it.
     */
    private static final String[] TABLES = {"node_listen_info", "node_process", "node_account", "node_software", "node_startup_item", "node_refresh"};

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private RedisTemplate redisTemplate;

    private final StubReplies stub = new StubReplies();

    @BeforeEach
    void insert() throws Exception {
        // clean() comes first so a leftover stub state or rows from a broken run are gone before
        // the fixed tinfo- ids are inserted.
        clean();
        jdbc.update("insert into `user` (userid, username, less_user, role, role_name) values ('tinfo-u', ?, ?, 2, 'x')", TENANT, TENANT);
        jdbc.update("insert into node (id, new_name, ip, intranet_ip, os_type, status, enable, less_user) values"
                + " ('tinfo-n1', 'web', '10.14.0.1', '10.14.0.1,10.14.5.5', '1', '1', 1, ?), ('tinfo-n2', 'db', '10.14.0.2', '10.14.0.2', '1', '0', 1, ?),"
                + " ('tinfo-x', 'other', '10.14.9.9', '10.14.9.9', '1', '1', 1, 'tinfo-other')", TENANT, TENANT);
        // Port 22 is on all three nodes, but tinfo-x is another tenant's, so the expected count
        // for 22 is 2 and for 3389 it is 1; each table below follows the same layout.
        jdbc.update("insert into node_listen_info values ('tinfo-l1', 'tinfo-n1', 22, 'tcp', 'sshd', '0.0.0.0'), ('tinfo-l2', 'tinfo-n2', 22, 'tcp', 'sshd', '0.0.0.0'),"
                + " ('tinfo-l3', 'tinfo-n2', 3389, 'tcp', 'svchost', '0.0.0.0'), ('tinfo-l4', 'tinfo-x', 22, 'tcp', 'sshd', '0.0.0.0')");
        jdbc.update("insert into node_process (id, node_id, name, path, pid, cpu_used) values ('tinfo-p1', 'tinfo-n1', 'sshd', '/usr/sbin/sshd', 700, '0.3'),"
                + " ('tinfo-p2', 'tinfo-n2', 'sshd', '/usr/sbin/sshd', 701, '0.1'), ('tinfo-p3', 'tinfo-n2', 'java', '/usr/bin/java', 900, '9.0'),"
                + " ('tinfo-p4', 'tinfo-x', 'sshd', '/usr/sbin/sshd', 1, '0')");
        jdbc.update("insert into node_account (id, node_id, user, gid, is_root) values ('tinfo-a1', 'tinfo-n1', 'root', 'root', 1),"
                + " ('tinfo-a2', 'tinfo-n2', 'root', 'root', 1), ('tinfo-a3', 'tinfo-n2', 'app', 'app', 0), ('tinfo-a4', 'tinfo-x', 'root', 'root', 1)");
        jdbc.update("insert into node_software (id, node_id, name, version) values ('tinfo-s1', 'tinfo-n1', 'openssh-server', '8.9'),"
                + " ('tinfo-s2', 'tinfo-n2', 'openssh-server', '8.2'), ('tinfo-s3', 'tinfo-n2', 'openjdk', '17'), ('tinfo-s4', 'tinfo-x', 'openssh-server', '8.9')");
        jdbc.update("insert into node_startup_item (id, node_id, entry, image_path, status) values ('tinfo-t1', 'tinfo-n1', 'ssh.service', '/a', 0),"
                + " ('tinfo-t2', 'tinfo-n2', 'ssh.service', '/b', 0), ('tinfo-t3', 'tinfo-n2', 'app.service', '/c', 2), ('tinfo-t4', 'tinfo-x', 'ssh.service', '/d', 0)");
        stub.online("tinfo-n1");
        stub.systemInfo();
    }

    @AfterEach
    void clean() throws Exception {
        // The stub is restored before the rows go, so it is reset even on the first call from
        // insert().
        stub.restore();
        jdbc.update("delete from `user` where userid = 'tinfo-u'");
        jdbc.update("delete from node where id like 'tinfo-%'");
        for (String table : TABLES) {
            jdbc.update("delete from " + table + " where node_id like 'tinfo-%'");
        }
        jdbc.update("delete from system_config where less_user = ?", TENANT);
        // The first key is what the status test sets to mark a running collection; both are
        // removed so no test starts mid-collection.
        redisTemplate.delete(Arrays.asList("infoSearch" + TENANT, "infoProgress-" + TENANT));
    }

    private ResponseEntity<Map> call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", TENANT);
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange(path, method, new HttpEntity<>(body, headers), Map.class);
    }

    /**
     * Each read must answer error_code 200 in its body; on failure the whole body is printed.
     */
    private Object data(String path) {
        ResponseEntity<Map> response = call(HttpMethod.GET, path, null);
        assertEquals(200, response.getBody().get("error_code"), String.valueOf(response.getBody()));
        return response.getBody().get("data");
    }

    /**
     * The page's rows as "a:b" of the two fields named.
     */
    private List<String> rows(String path, String first, String second) {
        // The cast is unchecked; a reply without a list fails here.
        List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<?, ?>) data(path)).get("list");
        // A missing field prints as "null", for example "web:null".
        return list.stream().map(m -> m.get(first) + ":" + m.get(second)).collect(Collectors.toList());
    }

    /**
     * With no ids the list is empty, which the stop and delete tests send as a second, id-less
     * call.
     */
    private Map<String, Object> body(String key, Object value, String... ids) {
        Map<String, Object> body = new HashMap<>();
        body.put(key, value);
        body.put("ids", Arrays.asList(ids));
        return body;
    }

    private List<String> processIds(String nodeId) {
        // For example, web before a refresh gives ["sshd:700"].
        return jdbc.queryForList("select concat(name, ':', pid) from node_process where node_id = ? order by pid", String.class, nodeId);
    }

    @Test
    void countCountsTheNamesOfTheTenantsNodesOnly() {
        Map<?, ?> counts = (Map<?, ?>) data("/info_search/count");
        // Each of the five kinds has two distinct names among web and db, for example process sshd
        // and java; tinfo-x adds none.
        assertEquals(Arrays.asList(2, 2, 2, 2, 2), Arrays.asList(counts.get("port"), counts.get("process"), counts.get("account"),
                counts.get("software"), counts.get("startup")));
    }

    @Test
    void listensGroupPortsWithTheirNumberOfNodes() {
        // sshd on web and db gives 22:2, db's svchost gives 3389:1, sorted by count descending.
        assertEquals(Arrays.asList("22:2", "3389:1"), rows("/info_search/listens?limit=10&offset=0&sort=desc&order=count", "port", "count"));
    }

    @Test
    void listensDetailsListTheNodesOfAPortAndNarrowByNode() {
        // With sort empty and order nodeName, db comes before web.
        assertEquals(Arrays.asList("db:10.14.0.2", "web:10.14.0.1, 10.14.5.5"),
                rows("/info_search/listens_details?limit=10&offset=0&port=22&protocol=tcp&sort=&order=nodeName", "nodeName", "nodeIp"));
        // key=web keeps only the web node's row.
        assertEquals(Arrays.asList("web:sshd"),
                rows("/info_search/listens_details?key=web&limit=10&offset=0&port=22&protocol=tcp&sort=&order=", "nodeName", "process"));
    }

    @Test
    void processGroupsByNameAndPages() {
        // limit=1 keeps only the top group by count, sshd with 2 over java with 1.
        assertEquals(Arrays.asList("sshd:2"), rows("/info_search/process?limit=1&offset=0&sort=desc&order=count", "name", "count"));
        // key=av leaves only java.
        assertEquals(Arrays.asList("java:1"), rows("/info_search/process?key=av&limit=10&offset=0&sort=&order=", "name", "count"));
    }

    @Test
    void processDetailsSortByTheGivenColumn() {
        // Sorting by cpuUsed descending puts web's 0.3 before db's 0.1.
        assertEquals(Arrays.asList("web:0.3", "db:0.1"),
                rows("/info_search/process_details?limit=10&offset=0&name=sshd&sort=desc&order=cpuUsed", "nodeName", "cpuUsed"));
    }

    @Test
    void detailsIgnoreASortColumnOutsideTheirList() {
        // The order value is not one of the allowed columns, yet both sshd rows still come back.
        assertEquals(2, rows("/info_search/process_details?limit=10&offset=0&name=sshd&sort=asc&order=pid);drop table x;--", "nodeName", "id").size());
    }

    @Test
    void accountGroupsUsersWithTheirNumberOfNodes() {
        assertEquals(Arrays.asList("root:2", "app:1"), rows("/info_search/account?limit=10&offset=0&sort=desc&order=count", "user", "count"));
    }

    @Test
    void accountDetailsListTheNodesOfAUser() {
        // Both root accounts were seeded with is_root 1.
        assertEquals(Arrays.asList("db:1", "web:1"),
                rows("/info_search/account_details?limit=10&offset=0&user=root&sort=asc&order=nodeName", "nodeName", "isRoot"));
    }

    @Test
    void softwareGroupsNamesWithTheirNumberOfNodes() {
        // With sort asc and an empty order, names come in name order.
        assertEquals(Arrays.asList("openjdk:1", "openssh-server:2"), rows("/info_search/software?limit=10&offset=0&sort=asc&order=", "name", "count"));
    }

    @Test
    void softwareDetailsListTheNodesOfASoftware() {
        // Version descending puts web's 8.9 before db's 8.2.
        assertEquals(Arrays.asList("web:8.9", "db:8.2"),
                rows("/info_search/software_details?limit=10&offset=0&name=openssh-server&sort=desc&order=version", "nodeName", "version"));
    }

    @Test
    void startupGroupsEntries() {
        assertEquals(Arrays.asList("ssh.service:2", "app.service:1"), rows("/info_search/startup?limit=10&offset=0&sort=desc&order=count", "entry", "count"));
    }

    @Test
    void startupDetailsListTheNodesOfAnEntry() {
        // nodeStatus is the node's status, 0 for db and 1 for web.
        assertEquals(Arrays.asList("db:0", "web:1"),
                rows("/info_search/startup_details?limit=10&offset=0&entry=ssh.service&sort=asc&order=nodeName", "nodeName", "nodeStatus"));
    }

    @Test
    void refreshReplacesWhatOnlineNodesReportAndKeepsTheOthers() {
        data("/info_search/refresh");
        // web's seeded sshd:700 is replaced by the two processes the refresh brings.
        assertEquals(Arrays.asList("sshd:812", "nginx:901"), processIds("tinfo-n1"));
        // db is offline, so its seeded processes stay.
        assertEquals(Arrays.asList("sshd:701", "java:900"), processIds("tinfo-n2"));
        assertEquals(Arrays.asList("nginx.service", "ssh.service"),
                jdbc.queryForList("select entry from node_startup_item where node_id = 'tinfo-n1' order by entry", String.class));
        // The full refresh writes five node_refresh rows for web, with types 2 to 6, and none for
        // db.
        assertEquals(Arrays.asList(2, 3, 4, 5, 6), jdbc.queryForList("select type from node_refresh where node_id = 'tinfo-n1' order by type", Integer.class));
        assertEquals(0, jdbc.queryForObject("select count(*) from node_refresh where node_id = 'tinfo-n2'", Integer.class));
    }

    @Test
    void refreshOfOneTypeTouchesOnlyThatTable() {
        data("/info_search/refresh?type=software");
        assertEquals(Arrays.asList("nginx", "openssh-server"), jdbc.queryForList("select name from node_software where node_id = 'tinfo-n1' order by name", String.class));
        // A software-only refresh leaves web's process rows as seeded.
        assertEquals(Arrays.asList("sshd:700"), processIds("tinfo-n1"));
    }

    @Test
    void refreshedSoftwareRowsCarryTheTimeOfTheRefresh() {
        data("/info_search/refresh?type=software");
        String time = jdbc.queryForObject("select time from node_refresh where node_id = 'tinfo-n1'", String.class);
        // Both software rows of web carry the same time as the node_refresh row.
        assertEquals(Arrays.asList(time, time), jdbc.queryForList("select time from node_software where node_id = 'tinfo-n1'", String.class));
    }

    @Test
    void statusIsOneWhileACollectionRunsAndZeroOnceTheRefreshHasEnded() {
        // A 30-second key naming web marks a collection as running, so status answers 1 until the
        // refresh below ends.
        redisTemplate.opsForValue().set("infoSearch" + TENANT, "tinfo-n1", 30, TimeUnit.SECONDS);
        assertEquals(1, data("/info_search/status"));
        data("/info_search/refresh?type=port");
        assertEquals(0, data("/info_search/status"));
    }

    @Test
    void timeIsThatOfTheLastFullCollection() {
        // Before any full refresh the placeholder text is given; afterwards a time text whose date
        // starts with 20.
        assertEquals("更新数据请点击采集最新数据", data("/info_search/time"));
        data("/info_search/refresh");
        assertTrue(((String) data("/info_search/time")).startsWith("最近采集时间：20"));
    }

    @Test
    void collectionProgressIsOverOnceTheRefreshHasEnded() {
        data("/info_search/refresh");
        assertEquals(true, ((Map<?, ?>) data("/info_search/get_collection_progress")).get("is_over"));
    }

    @Test
    void exportLinksToTheDownload() {
        assertTrue(((String) data("/info_search/export?type=account")).endsWith("/info_search/download?type=account"));
    }

    @Test
    void downloadWritesTheTenantsRowsAsCsv() {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", TENANT);
        String csv = rest.exchange("/info_search/download?type=software", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody();
        // The BOM is removed and lines are split on an optional \r, so the header compares as
        // plain text.
        List<String> lines = Arrays.asList(csv.replace("\uFEFF", "").split("\r?\n"));
        assertEquals("软件名称,终端名称,IP,厂商,版本号,安装目录", lines.get(0));
        // The header plus web's and db's three software rows; tinfo-x's row stays out.
        assertEquals(4, lines.size());
        assertTrue(lines.contains("openssh-server,web,10.14.0.1, 10.14.5.5,null,8.9,null"), lines.toString());
    }

    @Test
    void processStopIsRefusedForAnOfflineNode() {
        // Stopping a process of the online web node succeeds.
        assertEquals(200, call(HttpMethod.POST, "/info_search/process_stop", body("name", "sshd", "tinfo-p1")).getStatusCodeValue());
        // An empty id list also answers 200.
        assertEquals(200, call(HttpMethod.POST, "/info_search/process_stop", body("name", "sshd")).getStatusCodeValue());
        // tinfo-p3 is on the offline db node, so the call answers 500 with a message.
        ResponseEntity<Map> offline = call(HttpMethod.POST, "/info_search/process_stop", body("name", "java", "tinfo-p3"));
        assertEquals(Arrays.asList(500, "终端离线，无法进行配置"), Arrays.asList(offline.getStatusCodeValue(), offline.getBody().get("message")));
    }

    @Test
    void deleteStartupIsRefusedForAnotherTenantsItem() {
        // Deleting a startup item of web succeeds, with or without ids.
        assertEquals(200, call(HttpMethod.POST, "/info_search/delete_startup", body("entry", "ssh.service", "tinfo-t1")).getStatusCodeValue());
        assertEquals(200, call(HttpMethod.POST, "/info_search/delete_startup", body("entry", "ssh.service")).getStatusCodeValue());
        // tinfo-t4 belongs to the tinfo-other node, so it is refused.
        ResponseEntity<Map> other = call(HttpMethod.POST, "/info_search/delete_startup", body("entry", "ssh.service", "tinfo-t4"));
        assertEquals(Arrays.asList(500, "该租管下没有此终端或此终端失效"), Arrays.asList(other.getStatusCodeValue(), other.getBody().get("message")));
    }

    @Test
    void processStopAndDeleteStartupRefuseAnIdWithoutARow() {
        // An id with no row gets the same refusal as another tenant's item, for both calls.
        ResponseEntity<Map> process = call(HttpMethod.POST, "/info_search/process_stop", body("name", "sshd", "tinfo-none"));
        assertEquals(Arrays.asList(500, "该租管下没有此终端或此终端失效"), Arrays.asList(process.getStatusCodeValue(), process.getBody().get("message")));
        ResponseEntity<Map> startup = call(HttpMethod.POST, "/info_search/delete_startup", body("entry", "ssh.service", "tinfo-none"));
        assertEquals(Arrays.asList(500, "该租管下没有此终端或此终端失效"), Arrays.asList(startup.getStatusCodeValue(), startup.getBody().get("message")));
    }
}
