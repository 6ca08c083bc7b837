/*
 * Integration tests that run the publisher endpoints under `/push` over HTTP in a randomly ported
 * Spring Boot server, with the database seeded for tenant `tpub`. Before each test the tenant gets
 * one user, two labels and two publishers. One publisher, `tpub-p1`, carries a label and a stored
 * rsync rule. A label and a publisher of a second tenant, `tpubx`, are used to check that
 * cross-tenant requests are refused. Each request carries the tenant in the `X-User` header. Tests
 * then check the response body and read the affected tables back through `JdbcTemplate`. The
 * download tests wrap their calls in `withInstallers`, which places installer files on disk and
 * restores the agent configuration afterwards.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.vo.MainConfigVO;
import com.torletia.cloud.core.util.TemplateUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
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

import rpc.ConfigPb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PushControllerTest {

    private static final String TENANT = "tpub";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void insert() {
        // Clearing first means rows left by an aborted earlier run cannot collide with the fixed
        // ids inserted below.
        clean();
        jdbc.update("insert into `user` (userid, username, less_user, role, role_name) values ('tpub-u', 'tpub', ?, 2, 'x')", TENANT);
        // `tpub-lx` belongs to tenant `tpubx` but keeps the `tpub-` id prefix, so `clean` still
        // removes it by id.
        jdbc.update("insert into label values ('tpub-l1', 'tpub-a', ?), ('tpub-l2', 'tpub-b', ?), ('tpub-lx', 'tpub-x', 'tpubx')", TENANT, TENANT);
        // `tpub-p1` is online (`status` '1'), `tpub-p2` is offline. `tpub-px` belongs to the other
        // tenant, so it must never appear in this tenant's results.
        jdbc.update("insert into push (id, new_name, ip, intranet_ip, os_type, status, version, less_user) values"
                + " ('tpub-p1', 'tpub-pub1', '10.6.0.3', '10.6.0.3,10.6.0.1,172.16.0.5', '1', '1', '2.1.0', ?),"
                + " ('tpub-p2', 'tpub-pub2', '10.6.0.4', '10.6.0.4', '0', '0', '2.1.0', ?),"
                + " ('tpub-px', 'tpub-other', '10.6.0.5', '10.6.0.5', '1', '1', '2.1.0', 'tpubx')", TENANT, TENANT);
        jdbc.update("insert into push_label_ref values ('tpub-r1', 'tpub-p1', 'tpub-l1')");
        // The cast makes the serialized rsync record bind as the single SQL parameter. The record
        // has server open, port 873 and a push path `/data/www` under record id `tpub-rec`, which
        // the rule and template tests reuse.
        jdbc.update("insert into push_rule (id, node_id, obj, ts) values ('tpub-r', 'tpub-p1', ?, now())",
                (Object) ConfigPb.RsyncServerInfo.newBuilder().setServerOpen(true).setSIp("10.6.0.3").setSPort("873")
                        .addRecords(ConfigPb.RsyncServerRecord.newBuilder().setId("tpub-rec").setName("site").setPushPath("/data/www")
                                .setIsEnable(true)).build().toByteArray());
    }

    /**
     * Runs after each test and also from `insert`, so it must tolerate rows that are already gone.
     */
    @AfterEach
    void clean() {
        jdbc.update("delete from `user` where userid = 'tpub-u'");
        for (String table : new String[]{"label", "push", "template", "operating_log"}) {
            // Matching by id prefix or by tenant also catches rows the endpoints create with
            // generated ids, such as operating log entries.
            jdbc.update("delete from " + table + " where id like 'tpub-%' or less_user = ?", TENANT);
        }
        jdbc.update("delete from push_label_ref where push_id like 'tpub-%'");
        jdbc.update("delete from push_rule where node_id like 'tpub-%'");
        jdbc.update("delete from push_node_rule where push_id like 'tpub-%'");
        jdbc.update("delete from node_rule_push where push_id like 'tpub-%'");
    }

    /**
     * Returns the raw response without asserting, for requests whose HTTP status itself is
     * checked.
     */
    private ResponseEntity<Map> call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", "tpub");
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange(path, method, new HttpEntity<>(body, headers), Map.class);
    }

    /**
     * Only the HTTP status is asserted to be 200. Application failures still arrive with HTTP 200
     * and carry their code in `error_code`, which the tests compare separately. On failure, the
     * body is shown in the assertion message.
     */
    private Map<?, ?> body(HttpMethod method, String path, Object body) {
        ResponseEntity<Map> response = call(method, path, body);
        assertEquals(200, response.getStatusCodeValue(), String.valueOf(response.getBody()));
        return response.getBody();
    }

    /**
     * Takes alternating keys and values. An odd count throws at `keyValues[i + 1]`, and a
     * non-String key fails the cast.
     */
    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private List<String> labels(String pushId) {
        // Ordered by label id, so assertions can compare against a fixed list.
        return jdbc.queryForList("select label_id from push_label_ref where push_id = ? order by label_id", String.class, pushId);
    }

    /**
     * Runs body with the Linux x64 installer tpub_x64.tar.gz and the Windows installer in the
     * download folder, removing what it placed afterwards.
     */
    private void withInstallers(Runnable body) throws Exception {
        // Keeps the current `linux64` installer name so the `finally` block can put it back.
        String old = jdbc.queryForObject("select value from agent_conf where `key` = 'linux64'", String.class);
        File linux = new File(Utils.getRootPath() + "download/linux/x64/tpub_x64.tar.gz");
        File windows = new File(Utils.getRootPath() + "download/windows/" + jdbc.queryForObject(
                "select value from agent_conf where `key` = 'windows'", String.class));
        // The Windows installer is only written, and later deleted, when none exists, so an
        // installer already on disk survives the test.
        boolean placedWindows = !windows.exists();
        FileUtils.writeStringToFile(linux, "linux installer", "UTF-8");
        if (placedWindows) {
            FileUtils.writeStringToFile(windows, "windows installer", "UTF-8");
        }
        jdbc.update("update agent_conf set value = 'tpub_x64.tar.gz' where `key` = 'linux64'");
        try {
            body.run();
        } finally {
            jdbc.update("update agent_conf set value = ? where `key` = 'linux64'", old);
            FileUtils.deleteQuietly(linux);
            if (placedWindows) {
                FileUtils.deleteQuietly(windows);
            }
            // Removes the per-tenant `tpub` package folders under each download directory, like
            // those seen in the download URLs asserted below.
            for (String dir : new String[]{"windows", "linux/x64", "linux/x86", "linux/arm/64", "linux/mips/64"}) {
                FileUtils.deleteQuietly(new File(Utils.getRootPath() + "download/" + dir + "/tpub"));
            }
        }
    }

    /**
     * Expected download URLs are built from the configured `rpc.port`, not from the random port
     * the test server listens on.
     */
    private String rpcPort() {
        return jdbc.queryForObject("select value from agent_conf where `key` = 'rpc.port'", String.class);
    }

    @Test
    void findPushListsTheTenantsPublishersWithLabelsAddressesAndRsyncState() {
        // Two rows come back because `tpub-px` belongs to `tpubx`. Sorted by name ascending,
        // `tpub-pub1` comes first.
        List<Map<String, Object>> list = (List<Map<String, Object>>) ((Map<?, ?>) body(HttpMethod.GET, "/push/findPush?key=tpub&offset=0&limit=10&order=name&sort=asc", null).get("data")).get("list");
        assertEquals(2, list.size());
        Map<String, Object> p1 = list.get(0);
        assertEquals("10.6.0.3, 172.16.0.5", p1.get("ip"));
        assertEquals(Collections.singletonList("tpub-a"), p1.get("label_name"));
        // `tpub-p1` has a stored push rule and reports 1. `tpub-p2` has none and reports null.
        assertEquals(1, p1.get("push_status"));
        assertEquals(null, list.get(1).get("push_status"));

        // No publisher carries `tpub-l2`, so filtering by it yields an empty list.
        List<?> labelled = (List<?>) ((Map<?, ?>) body(HttpMethod.GET, "/push/findPush?label_id[]=tpub-l2&offset=0&limit=10", null).get("data")).get("list");
        assertEquals(0, labelled.size());
    }

    @Test
    void getCpuOffersTheArchitecturesWithAnInstaller() throws Exception {
        withInstallers(() -> assertTrue(((List<?>) body(HttpMethod.GET, "/push/getCpu", null).get("data"))
                .contains(Collections.singletonMap("cpuArch", "x86架构"))));
    }

    @Test
    void getBitOffersTheBitsOfAnArchitectureWithAnInstaller() throws Exception {
        withInstallers(() -> assertTrue(((List<?>) body(HttpMethod.GET, "/push/getBit?cpuArch=x86架构", null).get("data")).contains("64位操作系统")));
    }

    @Test
    void downloadWinPointsAtTheTenantsPackageForTheRequestHost() throws Exception {
        withInstallers(() -> {
            Map<?, ?> vo = (Map<?, ?>) body(HttpMethod.GET, "/push/download_win", null).get("data");
            // The Windows package path combines the tenant folder, `push` and the request host
            // with the file name that the response reports in `contentText`.
            String file = "/download/windows/tpub/push/localhost/" + vo.get("contentText");
            assertEquals("http://localhost:" + rpcPort() + file, vo.get("downUrl"));
            assertEquals(vo.get("downUrl"), vo.get("onlineWinShell"));
        });
    }

    @Test
    void downloadLinuxAnswersThePackageAndRefusesAnArchitectureWithoutOne() throws Exception {
        withInstallers(() -> {
            Map<?, ?> vo = (Map<?, ?>) body(HttpMethod.GET, "/push/download_linux?cpuArch=x86架构&bit=64位操作系统", null).get("data");
            assertEquals("http://localhost:" + rpcPort() + "/download/linux/x64/tpub/push/localhost/tpub_x64.tar.gz", vo.get("downUrl"));
            assertTrue(((String) vo.get("shell")).startsWith("wget " + vo.get("downUrl") + " -O tpub_x64.tar.gz && tar "));
            // The same request for an architecture and bitness for which no installer was placed
            // is expected to fail with HTTP 500.
            assertEquals(500, call(HttpMethod.GET, "/push/download_linux?cpuArch=mips架构&bit=32位操作系统", null).getStatusCodeValue());
        });
    }

    @Test
    void downloadAnswersTheInstallerLinksAndCommands() throws Exception {
        withInstallers(() -> {
            Map<?, ?> assets = (Map<?, ?>) body(HttpMethod.GET, "/push/download", null).get("data");
            // `key` is expected to equal the user id `tpub-u` of the tenant.
            assertEquals("tpub-u", assets.get("key"));
            assertTrue(((String) assets.get("downLinux64Url")).endsWith("/download/linux/x64/tpub/push/localhost/tpub_x64.tar.gz"));
            assertTrue(((String) assets.get("downLinux64")).endsWith("-O tpub_x64.tar.gz && tar --no-same-permissions --no-same-owner -zxf tpub_x64.tar.gz && chmod +x install_edr.sh && ./install_edr.sh"));
        });
    }

    @Test
    void removeBindRemovesThePublisherWithItsLabelsAndRulesOrNothingOnAnUnknownId() {
        // One unknown id in the batch makes the whole request fail with code 400, and the next
        // line shows `tpub-p1` keeps its label.
        assertEquals(400, body(HttpMethod.DELETE, "/push/removeBind?ids[]=tpub-p1&ids[]=tpub-none", null).get("error_code"));
        assertEquals(Collections.singletonList("tpub-l1"), labels("tpub-p1"));
        assertEquals(200, body(HttpMethod.DELETE, "/push/removeBind?ids[]=tpub-p1", null).get("error_code"));
        // After removal, the publisher row, its label references and its rsync rule are all gone.
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from push where id = 'tpub-p1'", Integer.class));
        assertEquals(Collections.emptyList(), labels("tpub-p1"));
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from push_rule where node_id = 'tpub-p1'", Integer.class));
    }

    @Test
    void updatePushRenamesAndRelabelsButRefusesALongName() {
        // `bind` 1 with two label ids replaces the labels of `tpub-p2`, which had none.
        assertEquals(200, body(HttpMethod.PATCH, "/push/updatePush", map("id", "tpub-p2", "name", "tpub-new", "bind", 1,
                "label_id", Arrays.asList("tpub-l1", "tpub-l2"))).get("error_code"));
        assertEquals("tpub-new", jdbc.queryForObject("select new_name from push where id = 'tpub-p2'", String.class));
        assertEquals(Arrays.asList("tpub-l1", "tpub-l2"), labels("tpub-p2"));
        // The name here is 33 characters long and is refused with code 400. The unchanged name on
        // the next line shows nothing of this request was applied, including its empty label list.
        assertEquals(400, body(HttpMethod.PATCH, "/push/updatePush", map("id", "tpub-p2", "name", "tpub-0123456789012345678901234567",
                "bind", 1, "label_id", Collections.emptyList())).get("error_code"));
        assertEquals("tpub-new", jdbc.queryForObject("select new_name from push where id = 'tpub-p2'", String.class));
    }

    @Test
    void uninstallMainRefusesAnotherTenantsPublisher() {
        // Both publishers of the tenant are accepted, while the other tenant's publisher alone
        // yields code 400.
        assertEquals(200, body(HttpMethod.POST, "/push/uninstallMain", map("ids", Arrays.asList("tpub-p1", "tpub-p2"))).get("error_code"));
        assertEquals(400, body(HttpMethod.POST, "/push/uninstallMain", map("ids", Collections.singletonList("tpub-px"))).get("error_code"));
    }

    @Test
    void refreshAnswersSuccess() {
        assertEquals("success", body(HttpMethod.GET, "/push/refresh", null).get("message"));
    }

    @Test
    void getPushInfoReadsTheStoredRuleOfTheTenantsPublisher() {
        Map<?, ?> info = (Map<?, ?>) body(HttpMethod.GET, "/push/getPushInfo?push_id=tpub-p1", null).get("data");
        // `rsync_install` 1 reflects the server-open flag of the seeded rule, and `contents` is
        // the record's push path.
        assertEquals(1, info.get("rsync_install"));
        assertEquals("/data/www", ((Map<?, ?>) ((List<?>) info.get("list")).get(0)).get("contents"));
        // A publisher of another tenant is refused with code 400, rather than answered with an
        // empty rule.
        assertEquals(400, body(HttpMethod.GET, "/push/getPushInfo?push_id=tpub-px", null).get("error_code"));
    }

    @Test
    void labelPushGivesEachPublisherTheSameLabelsButNoForeignOne() {
        // Labelling replaces rather than adds: `tpub-p1` loses `tpub-l1` and ends with only
        // `tpub-l2`.
        assertEquals(200, body(HttpMethod.POST, "/push/labelPush", map("ids", Arrays.asList("tpub-p1", "tpub-p2"),
                "labelIds", Collections.singletonList("tpub-l2"))).get("error_code"));
        assertEquals(Collections.singletonList("tpub-l2"), labels("tpub-p1"));
        assertEquals(Collections.singletonList("tpub-l2"), labels("tpub-p2"));
        // A label of another tenant fails the request with 400, and the labels of `tpub-p1` stay
        // as they were.
        assertEquals(400, body(HttpMethod.POST, "/push/labelPush", map("ids", Collections.singletonList("tpub-p1"),
                "labelIds", Collections.singletonList("tpub-lx"))).get("error_code"));
        assertEquals(Collections.singletonList("tpub-l2"), labels("tpub-p1"));
    }

    @Test
    void getSubItemAsksOnlyAnOnlinePublisher() {
        // `tpub-p2` has status '0' in the table, so the offline message comes back without asking
        // the agent.
        assertEquals("终端离线，无法进行配置", body(HttpMethod.GET, "/push/get_sub_item?node_id=tpub-p2&name=/&type=0", null).get("message"));
        // online in the table but not listed by the agent centre
        assertEquals("终端离线或未连接管理中心", body(HttpMethod.GET, "/push/get_sub_item?node_id=tpub-p1&name=/&type=0", null).get("message"));
    }

    /**
     * Builds one publishing record in the request form, using `contents` as both the name and the
     * path, with status 1.
     */
    private Map<String, Object> record(String id, String contents, String... exceptions) {
        return map("id", id, "name", contents, "contents", contents, "exception", Arrays.asList(exceptions), "status", 1);
    }

    private List<MainConfigVO.SynchronizeRule> templateRules() throws Exception {
        // Reads the template seeded by the setPushInfo test and converts its protobuf form into
        // the view object to reach the synchronize rules.
        byte[] obj = jdbc.queryForObject("select obj from template where id = 'tpub-t'", byte[].class);
        return TemplateUtils.transform(ConfigPb.MainConfig.parseFrom(obj)).getWeb_protect().getSynch().getRules();
    }

    @Test
    void setPushInfoStoresTheRuleAndCarriesPathChangesIntoTheTemplatesSyncRules() throws Exception {
        // The rule links publisher `tpub-p1` and record `tpub-rec` to the old path, address and
        // port. The template's copy and the `push_node_rule` row must both carry it for the change
        // to propagate.
        ConfigPb.SynchronizeRule rule = ConfigPb.SynchronizeRule.newBuilder().setId("tpub-p1").setRid("tpub-rec").setSyncIp("10.6.0.3")
                .setSyncPort("873").setSyncPath("/data/www").setStatus(true).setEnableEventSync(true).build();
        jdbc.update("insert into template (id, name, modify_time, less_user, is_default, obj) values ('tpub-t', 'tpub-t', now(), ?, 0, ?)",
                TENANT, ConfigPb.MainConfig.newBuilder().setWebProtect(ConfigPb.WebProtect.newBuilder()
                        .setSynch(ConfigPb.Synchronize.newBuilder().setStatus(true).addRules(rule))).build().toByteArray());
        jdbc.update("insert into push_node_rule values ('tpub-nr', 'tpub-p1', 'tpub-t', 'tpub-rec', ?)", (Object) rule.toByteArray());

        // Changes port 873 to 874 and sets a mapping address 10.6.0.30. Record `tpub-rec` moves to
        // `/data/www2` with one excluded subfolder, and a second record with an empty id is added.
        Map<String, Object> info = map("push_id", "tpub-p1", "rsync_install", 1, "rsync_server_port", "874", "rsync_server_mapping_ip", "10.6.0.30",
                "list", Arrays.asList(record("tpub-rec", "/data/www2", "/data/www2/cache"), record("", "/data/static")));
        assertEquals(200, body(HttpMethod.POST, "/push/setPushInfo", info).get("error_code"));
        ConfigPb.RsyncServerInfo stored = ConfigPb.RsyncServerInfo.parseFrom(
                jdbc.queryForObject("select obj from push_rule where node_id = 'tpub-p1'", byte[].class));
        // Both records are stored, and the first record's exception list becomes its push exclude
        // list.
        assertEquals(2, stored.getRecordsCount());
        assertEquals("/data/www2/cache", stored.getRecords(0).getPushExclude(0));
        MainConfigVO.SynchronizeRule synced = templateRules().get(0);
        // The template rule follows the record to its new path, and takes the mapping address and
        // new port in place of the server address and old port.
        assertEquals(Arrays.asList("/data/www2", "10.6.0.30", "874"), Arrays.asList(synced.getSync_path(), synced.getSync_ip(), synced.getSync_port()));

        // the record dropped from the publisher leaves the template too
        info.put("list", Collections.singletonList(record("", "/data/static")));
        assertEquals(200, body(HttpMethod.POST, "/push/setPushInfo", info).get("error_code"));
        assertEquals(0, templateRules().size());

        // Two records with the same contents are refused with the message checked on the next
        // line.
        info.put("list", Arrays.asList(record("", "/data/a"), record("", "/data/a")));
        assertEquals("发布目录不能相同", body(HttpMethod.POST, "/push/setPushInfo", info).get("message"));
        // let the queued template update finish before the rows are removed
        Thread.sleep(1500);
    }

    @Test
    void updateProgramRefusesAnUnknownPublisher() {
        // An existing publisher of the tenant is accepted. An unknown id is answered with a
        // message instead of code 200.
        assertEquals(200, body(HttpMethod.POST, "/push/update_program", map("ids", Collections.singletonList("tpub-p1"))).get("error_code"));
        assertEquals("此机器不存在", body(HttpMethod.POST, "/push/update_program", map("ids", Collections.singletonList("tpub-none"))).get("message"));
    }
}
