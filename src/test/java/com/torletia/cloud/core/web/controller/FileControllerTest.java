/*
 * Exercises the file export, version, online-update and download endpoints of the running server
 * over HTTP, acting as admin through the X-User header. Before each test, insert() first calls
 * clean() and then seeds one node, one label and the link between them. Log documents go into
 * Elasticsearch indices named kind-tenant through doc(), with refresh on, so an export made right
 * after can find them. Each expected row is built with time(), which formats in the same default
 * time zone as the server, since both run in one JVM. clean() runs again after each test to drop
 * the rows, indices, files and log entries a test made.
 */
package com.torletia.cloud.core.web.controller;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.elasticsearch.client.Request;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.elasticsearch.core.ElasticsearchRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The exports, versions, online update and download of FileController, as the signed-in tenant
 * admin. Log documents go into indices of a tenant name of the test's own (the exports take it as
 * username).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FileControllerTest {

    /**
     * JUnit makes a new instance for each test method by default, so each test gets its own tenant
     * name and its own protect- and ops- indices, and runs cannot see each other's documents.
     */
    private final String tenant = "tfile" + System.nanoTime();

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ElasticsearchRestTemplate es;

    /**
     * clean() runs before the inserts, so rows left by an interrupted run cannot clash with the
     * fixed tfile- ids.
     */
    @BeforeEach
    void insert() {
        clean();
        jdbc.update("insert into node (id, new_name, ip, intranet_ip, mac, os_str, status, enable, group_id, less_user, version,"
                + " protect_status, online_time) values ('tfile-n1', 'web-01', '10.15.0.5', '10.15.0.5,10.15.0.1,192.168.15.7', 'aa:01',"
                + " 'CentOS 7', '1', 1, 'linux-group-admin', 'admin', '3.0', '1', '2026-12-17 10:00:00')");
        jdbc.update("insert into label values ('tfile-l1', 'tfile-web', 'admin')");
        jdbc.update("insert into node_label_ref values ('tfile-r1', 'tfile-n1', 'tfile-l1')");
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from node where id like 'tfile-%'");
        jdbc.update("delete from label where id like 'tfile-%'");
        jdbc.update("delete from node_label_ref where id like 'tfile-%'");
        // The failure that update_online logs has no tfile- id, so it is matched by its content
        // prefix, the loopback IP and a time no more than 600 seconds old (time is in epoch
        // seconds, hence the division by 1000).
        jdbc.update("delete from operating_log where id like 'tfile-%' or (content like '在线升级%' and ip = '127.0.0.1' and time >= ?)",
                System.currentTimeMillis() / 1000 - 600);
        // Only a value starting with tfile- is removed, which is the value getVersion's upsert
        // writes.
        jdbc.update("delete from agent_conf where `key` = 'webshell_version' and value like 'tfile-%'");
        for (String kind : new String[]{"protect", "ops"}) {
            // Indices exist only after a test has written a document to them, so the check avoids
            // deleting one that is absent.
            if (es.indexExists(kind + "-" + tenant)) {
                es.deleteIndex(kind + "-" + tenant);
            }
        }
    }

    private void doc(String kind, String json) throws Exception {
        // refresh=true makes the document searchable before the call returns, so the export that
        // follows sees it.
        Request request = new Request("POST", "/" + kind + "-" + tenant + "/_doc?refresh=true");
        request.setJsonEntity(json);
        es.getClient().getLowLevelClient().performRequest(request);
    }

    /**
     * Same pattern and default zone as the server's output, so the strings match exactly; for
     * example, 1797400000000 ms becomes a yyyy-MM-dd HH:mm:ss string in local time.
     */
    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private HttpHeaders headers() {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", "admin");
        return headers;
    }

    private String post(String path, MultiValueMap<String, String> form) {
        HttpHeaders headers = headers();
        headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
        // The body is read as bytes and decoded as UTF-8 here, so the leading BOM and the Chinese
        // header cells compare exactly whatever charset the response declares.
        return new String(rest.exchange(path, HttpMethod.POST, new HttpEntity<>(form, headers), byte[].class).getBody(), StandardCharsets.UTF_8);
    }

    private <T> ResponseEntity<T> get(String path, Class<T> type) {
        return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers()), type);
    }

    /**
     * Arguments are read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException,
     * and a repeated key such as ids[] adds one more value under the same key.
     */
    private MultiValueMap<String, String> form(String... pairs) {
        MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            form.add(pairs[i], pairs[i + 1]);
        }
        return form;
    }

    @Test
    void exportLogCsvWritesTheProtectLogsOfKnownNodes() throws Exception {
        // The comma in "a, b" comes out as a full-width comma in the CSV, so the column count
        // holds.
        doc("protect", "{\"id\":\"tfile-p1\",\"machineId\":\"tfile-n1\",\"eventStr\":\"webshell\",\"desc\":\"a, b\",\"riskStr\":\"高\","
                + "\"timestamp\":1797400000000}");
        // tfile-gone has no node row, and the expected CSV holds only the header and the tfile-n1
        // row, so a log whose node is unknown is left out.
        doc("protect", "{\"id\":\"tfile-p2\",\"machineId\":\"tfile-gone\",\"eventStr\":\"virus\",\"desc\":\"x\",\"timestamp\":1797400000000}");
        // exportType 0 gives CSV; the row ends with an extra ", null" cell after the time.
        String csv = post("/file/exportLogCSV", form("username", tenant, "exportType", "0"));
        assertEquals("\uFEFF终端名称,IP地址,日志类型,风险概况,风险评级,时间\r\n"
                + "web-01, 10.15.0.5|192.168.15.7, webshell, a， b, 高, " + time(1797400000000L) + ", null\r\n", csv);
    }

    @Test
    void exportOperationLogWritesTheOpsLogsAsXls() throws Exception {
        doc("ops", "{\"id\":\"tfile-s1\",\"machineId\":\"tfile-n1\",\"eventStr\":\"login\",\"desc\":\"root <in>\",\"timestamp\":1797400200000}");
        // exportType 1 gives an XML spreadsheet in which the IPs are joined by a comma and the
        // desc "<in>" is escaped.
        String xls = post("/file/exportOperationLog", form("username", tenant, "exportType", "1"));
        assertTrue(xls.contains("<Row><Cell><Data ss:Type=\"String\">web-01</Data></Cell><Cell><Data ss:Type=\"String\">10.15.0.5,192.168.15.7"
                + "</Data></Cell><Cell><Data ss:Type=\"String\">login</Data></Cell><Cell><Data ss:Type=\"String\">root &lt;in&gt;</Data></Cell>"
                + "<Cell><Data ss:Type=\"String\">" + time(1797400200000L) + "</Data></Cell></Row>"), xls);
    }

    @Test
    void exportOperationLogByIdsWritesTheChosenOpsLogs() throws Exception {
        doc("ops", "{\"id\":\"tfile-s1\",\"machineId\":\"tfile-n1\",\"eventStr\":\"login\",\"desc\":\"in\",\"timestamp\":1797400200000}");
        doc("ops", "{\"id\":\"tfile-s2\",\"machineId\":\"tfile-n1\",\"eventStr\":\"logout\",\"desc\":\"out\",\"timestamp\":1797400300000}");
        doc("ops", "{\"id\":\"tfile-s3\",\"machineId\":\"tfile-n1\",\"eventStr\":\"other\",\"desc\":\"no\",\"timestamp\":1797400400000}");
        // ids[] twice selects tfile-s1 and tfile-s2; tfile-s3 has the same node and index but must
        // not appear.
        MultiValueMap<String, String> form = form("username", tenant, "exportType", "0", "ids[]", "tfile-s1", "ids[]", "tfile-s2");
        List<String> rows = Arrays.asList(post("/file/exportOperationLog", form).split("\r\n"));
        // Three lines are the header plus the two chosen logs; containsAll is used because their
        // order is not asserted.
        assertEquals(3, rows.size());
        assertTrue(rows.containsAll(Arrays.asList("web-01, 10.15.0.5|192.168.15.7, login, in, " + time(1797400200000L),
                "web-01, 10.15.0.5|192.168.15.7, logout, out, " + time(1797400300000L))), rows.toString());
    }

    @Test
    void exportOperatingLogCsvWritesTheTenantsOperatingLogs() {
        // Times here are in epoch seconds, hence time(1797400100000L) in the expected row; o1 has
        // action 0 and is expected with the last status cell of the two-row CSV, while o2 belongs
        // to the tfile-other tenant.
        jdbc.update("insert into operating_log (id, user, ip, content, action, less_user, time, type_id, type_name) values"
                + " ('tfile-o1', 'admin', '127.0.0.9', 'tfile 升级, 库', 0, 'admin', 1797400100, 27, '在线升级防护库'),"
                + " ('tfile-o2', 'other', '127.0.0.8', 'tfile 他人', 1, 'tfile-other', 1797400200, 27, '在线升级防护库')");
        String csv = post("/file/exportOperatingLogCSV", form("key", "tfile", "exportType", "0"));
        assertEquals("\uFEFF用户,操作IP,日志类型,描述,时间,状态\r\nadmin,127.0.0.9,在线升级防护库,tfile 升级， 库," + time(1797400100000L) + ",失败\r\n", csv);
        // Asking for both ids by name gives the same CSV, so o2 of the other tenant stays out even
        // when chosen by id.
        assertEquals(csv, post("/file/exportOperatingLogCSV", form("ids[]", "tfile-o1", "ids[]", "tfile-o2", "exportType", "0")));
    }

    @Test
    void exportNodeCsvWritesTheNodesOfALabelWithGroupAndLabelNames() {
        // ids[] is present but empty, so the label filter alone picks the node; group_id
        // linux-group-admin comes out as its group's name, and online_time and protect_status come
        // out as stored.
        String csv = new String(get("/file/exportNodeCSV?ids[]=&username=admin&label_id[]=tfile-l1", byte[].class).getBody(), StandardCharsets.UTF_8);
        assertEquals("\uFEFF终端名称,所属分组,标签,IP地址,MAC地址,操作系统,最后在线时间,终端版本,防护状态\r\n"
                + "web-01, Linux服务器组, tfile-web, 10.15.0.5|192.168.15.7, aa:01, CentOS 7, 2026-12-17 10:00:00, 3.0, 1\r\n", csv);
    }

    @Test
    void getVersionAnswersTheStoredVersionOfTheUpdateType() {
        // The upsert is used because a webshell_version row may already exist.
        jdbc.update("insert into agent_conf values ('webshell_version', 'tfile-ws-1') on duplicate key update value = 'tfile-ws-1'");
        // updateType webshell_update reads the value stored under webshell_version.
        Map<?, ?> data = (Map<?, ?>) get("/file/get_version?updateType=webshell_update", Map.class).getBody().get("data");
        assertEquals("tfile-ws-1", data.get("version"));
    }

    @Test
    void updateOnlineAnswersThatTheUpdateServerIsUnreachableAndLogsTheFailure() {
        // The answer is a body with error_code 400, not an HTTP error status, so it is read as a
        // Map.
        Map<?, ?> body = get("/file/update_online?updateType=webshell_update", Map.class).getBody();
        assertEquals(400, body.get("error_code"));
        assertEquals("无法连接https://update-server.example/，请解决网络问题", body.get("message"));
        // The newest type 27 row from the loopback address must carry action 0, the same action
        // that the CSV test expects to show as a failure.
        assertEquals(0, (int) jdbc.queryForObject("select action from operating_log where type_id = 27 and ip = '127.0.0.1'"
                + " order by time desc limit 1", Integer.class));
    }

    @Test
    void download2ServesAnAgentFileAndRefusesANameOutsideItsFolders() throws Exception {
        // A relative path resolves against the working directory; the name edr_agent/tfile/VERSION
        // below is served from this folder.
        File dir = new File("agent_update/tfile");
        try {
            FileUtils.writeStringToFile(new File(dir, "VERSION"), "tfile-1.0", StandardCharsets.UTF_8);
            ResponseEntity<String> file = get("/file/download2?name=edr_agent/tfile/VERSION&userId=1", String.class);
            assertEquals("tfile-1.0", file.getBody());
            assertEquals("attachment;filename=VERSION", file.getHeaders().getFirst("Content-Disposition"));
            // A name outside the agent folders, whether plain or reached through "..", gets 404.
            assertEquals(404, get("/file/download2?name=pom.xml&userId=1", String.class).getStatusCodeValue());
            assertEquals(404, get("/file/download2?name=edr_agent/../pom.xml&userId=1", String.class).getStatusCodeValue());
        } finally {
            // File.delete() fails on a non-empty directory, so agent_update is removed only when
            // nothing else is left in it.
            FileUtils.deleteDirectory(dir);
            dir.getParentFile().delete();
        }
    }
}
