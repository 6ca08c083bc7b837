/*
 * Integration tests that feed agent messages to the hub's BaseService and check its answers and
 * the rows it writes, running against the database of the full application context. Each test
 * posts a JSON body, Base64-encoded in a form field, through post(), then reads the answer map or
 * queries the tables through JdbcTemplate. insert() seeds one tenant with a user, four node
 * groups, a default template and one bound node before every test. clean() removes those rows, and
 * the rows the hub writes, after every test. Every seeded id starts with "thub-", so clean() can
 * find them by prefix.
 */
package rpc.service;

import com.torletia.cloud.common.util.JsonUtils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import rpc.CensorPb;
import rpc.ConfigPb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The agents' messages, handed to the hub as the agent centre (its stand-in) hands them on.
 */
@SpringBootTest(classes = com.torletia.cloud.CloudApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class BaseServiceTest {

    /**
     * Tenant name written to less_user on every seeded row; clean() also deletes rows owned by
     * this tenant.
     */
    private static final String TENANT = "thub";

    @Autowired
    private BaseService hub;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Runs clean() first, so rows left by an aborted run cannot collide with the fixed ids below.
     */
    @BeforeEach
    void insert() {
        clean();
        // The bindNode tests look up this user as "thub-u"; a role of 2 and this tenant in
        // less_user are what tie bound nodes to the tenant.
        jdbc.update("insert into `user` (userid, username, less_user, role, role_name) values ('thub-u', 'thub', ?, 2, 'x')", TENANT);
        // One group per placement the bindNode tests expect: PC, Linux server, Windows server and
        // the default group, numbered 1 to 4 in the last column.
        jdbc.update("insert into node_group values ('thub-g-pc', 'PC组', ?, 1), ('thub-g-linux', 'Linux服务器组', ?, 2),"
                + " ('thub-g-win', 'Windows服务器组', ?, 3), ('thub-g-auto', '系统默认组', ?, 4)", TENANT, TENANT, TENANT, TENANT);
        // The modify time 1700000000000 and the object bytes {8, 1} are the values that
        // getProtoConfigTs and getProtoConfigObj type 1 must return for thub-n.
        jdbc.update("insert into template (id, name, modify_time, less_user, is_default, obj) values ('thub-t', 'thub-template', ?, ?, 1, ?)",
                new java.sql.Timestamp(1700000000000L), TENANT, new byte[]{8, 1});
        // Makes thub-t the tenant's default template, which bindNode links to each new node.
        jdbc.update("insert into user_default_template_ref values ('thub-tr', ?, 'thub-t')", TENANT);
        // The bound node: enabled, in the Linux group, with mac "mac-n", which the rebind test
        // reuses to count as the same machine.
        jdbc.update("insert into node (id, new_name, ip, mac, os_type, status, enable, group_id, less_user) values"
                + " ('thub-n', 'bound', '10.9.0.1', 'mac-n', '1', '0', 1, 'thub-g-linux', ?)", TENANT);
        jdbc.update("insert into template_node_ref (id, template_id, node_id) values ('thub-tnr', 'thub-t', 'thub-n')");
    }

    /**
     * Deletes by id prefix, tenant, node_id, dev_id, name or md5, depending on which key the hub's
     * own rows can be found by.
     */
    @AfterEach
    void clean() {
        jdbc.update("delete from `user` where userid = 'thub-u'");
        for (String table : new String[]{"node_group", "template", "user_default_template_ref", "user_rule_trust", "peripherals",
                "center_user_rule", "regist_manage"}) {
            jdbc.update("delete from " + table + " where id like 'thub-%' or less_user = ?", TENANT);
        }
        for (String table : new String[]{"template_node_ref", "node_statistics", "censor_scan_status", "regist_reset", "node_regist_ref",
                "node_peripherals_ref"}) {
            jdbc.update("delete from " + table + " where node_id like 'thub-%'");
        }
        // Peripherals are removed by device id as well, whichever tenant the hub stored them
        // under.
        jdbc.update("delete from peripherals where dev_id like 'thub-%'");
        // vul rows are inserted with negative numeric ids, so they are found by name instead.
        jdbc.update("delete from vul where name like 'thub-%'");
        for (String table : new String[]{"node", "regist_list_item", "malware"}) {
            jdbc.update("delete from " + table + " where id like 'thub-%'");
        }
        // The malware row written through receiveIoc gets an id the test does not choose, so it is
        // found by its hash.
        jdbc.update("delete from malware where md5 = 'thub-md5'");
        jdbc.update("delete from traceable_object where object_id like 'thub-%'");
    }

    /**
     * Encodes the JSON as Base64 in a "data=" form field, passes null as the last argument of
     * cb_post_data, and parses the answer text directly as a JSON map.
     */
    private Map<String, Object> post(String machineId, String api, String json) throws Exception {
        String data = "data=" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        return JsonUtils.json2bean(hub.cb_post_data(machineId, api, data, null), Map.class);
    }

    /**
     * Builds the bindNode body by concatenation without escaping, so arguments must not contain
     * quotes; gid is empty and the ip is fixed.
     */
    private String bindJson(String machineId, String userId, String osType, String osStr, String mac) {
        return "{\"machineId\":\"" + machineId + "\",\"userId\":\"" + userId + "\",\"gid\":\"\",\"product_type\":\"edr_agent\","
                + "\"name\":\"h\",\"os_type\":\"" + osType + "\",\"os_str\":\"" + osStr + "\",\"protect_status\":\"1\","
                + "\"version\":\"3.0\",\"mac\":\"" + mac + "\",\"version_av\":\"1\",\"ip\":\"10.9.0.2\"}";
    }

    /**
     * Takes data.rule from the answer and decodes it with the MIME decoder, which also accepts
     * Base64 text broken into lines.
     */
    private byte[] rule(Map<String, Object> answer) {
        return Base64.getMimeDecoder().decode((String) ((Map<?, ?>) answer.get("data")).get("rule"));
    }

    @Test
    void bindNodeStoresANewNodeInTheGroupOfItsSystemDisabledWithoutALicence() throws Exception {
        // os_type "0" with a Windows Server name must land in the Windows group. The answer still
        // has errorcode 0, but the message reports too few licences and the node is stored
        // disabled.
        Map<String, Object> answer = post("thub-new", "bindNode", bindJson("thub-new", "thub-u", "0", "Windows Server 2019", "mac-new"));
        assertEquals(0, answer.get("errorcode"));
        assertEquals("许可数量不足", answer.get("msg"));
        Map<String, Object> node = jdbc.queryForMap("select group_id, enable, less_user from node where id = 'thub-new'");
        assertEquals("thub-g-win", node.get("group_id"));
        assertEquals(0, node.get("enable"));
        assertEquals(TENANT, node.get("less_user"));
        // The new node is linked to the tenant's default template, and a censor scan status row is
        // created for it.
        assertEquals("thub-t", jdbc.queryForObject("select template_id from template_node_ref where node_id = 'thub-new'", String.class));
        assertEquals("未扫描", jdbc.queryForObject("select scan_status from censor_scan_status where node_id = 'thub-new'", String.class));
        // a Linux desktop goes to the PC group
        post("thub-new2", "bindNode", bindJson("thub-new2", "thub-u", "1", "Ubuntu Desktop", "mac-new2"));
        assertEquals("thub-g-pc", jdbc.queryForObject("select group_id from node where id = 'thub-new2'", String.class));
    }

    @Test
    void bindNodeStoresANewNodeOfAnotherSystemInTheDefaultGroup() throws Exception {
        // os_type "2" matches neither the Windows nor the Linux placement, so the node goes to the
        // default group.
        post("thub-new", "bindNode", bindJson("thub-new", "thub-u", "2", "macOS 14", "mac-new"));
        assertEquals("thub-g-auto", jdbc.queryForObject("select group_id from node where id = 'thub-new'", String.class));
    }

    @Test
    void bindNodeRefusesAnUnknownUserAndSendsAnotherMachineAwayWithANewId() throws Exception {
        // An unknown user gives errorcode 4 and stores no node.
        assertEquals(4, post("thub-x", "bindNode", bindJson("thub-x", "no-such-user", "1", "x", "mac-x")).get("errorcode"));
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from node where id = 'thub-x'", Integer.class));
        // An id that is already bound but posted with a different mac gives errorcode 2 and a
        // freshly issued machineId.
        Map<String, Object> other = post("thub-n", "bindNode", bindJson("thub-n", "thub-u", "1", "x", "another-mac"));
        assertEquals(2, other.get("errorcode"));
        assertNotNull(other.get("machineId"));
        // the same machine again: its record is updated and it is told it is bound
        Map<String, Object> again = post("thub-n", "bindNode", bindJson("thub-n", "thub-u", "1", "CentOS 8", "mac-n"));
        assertEquals(0, again.get("errorcode"));
        assertEquals("该用户已经绑定该机器", again.get("agentMsg"));
        assertEquals("CentOS 8", jdbc.queryForObject("select os_str from node where id = 'thub-n'", String.class));
    }

    /**
     * The second online call repeats the first, so node_statistics must end with exactly one 1
     * then one 0. Going offline also clears the stored channel hash "c1".
     */
    @Test
    void machineStatusSetsTheNodeOnlineAndOfflineAndRecordsEachChangeOnce() {
        hub.cb_machine_status("thub-n", "10.9.0.9", "c1", true, null);
        hub.cb_machine_status("thub-n", "10.9.0.9", "c1", true, null);
        Map<String, Object> node = jdbc.queryForMap("select status, ip from node where id = 'thub-n'");
        assertEquals("1", node.get("status"));
        assertEquals("10.9.0.9", node.get("ip"));
        assertEquals("c1", hub.getNodeChannelHash("thub-n"));
        hub.cb_machine_status("thub-n", "10.9.0.9", "c1", false, null);
        assertEquals("0", jdbc.queryForObject("select status from node where id = 'thub-n'", String.class));
        assertEquals(null, hub.getNodeChannelHash("thub-n"));
        List<Integer> changes = jdbc.queryForList("select status from node_statistics where node_id = 'thub-n' order by id", Integer.class);
        assertEquals(java.util.Arrays.asList(1, 0), changes);
    }

    @Test
    void getProtoConfigObjServesTheRuleOfTheNodesTemplateAndTenant() throws Exception {
        // Type 1 answers the rule of the node's template, the bytes {8, 1} seeded in insert().
        assertArrayEquals(new byte[]{8, 1}, rule(post("thub-n", "getProtoConfigObj", "{\"type\":1}")));
        // the virus white list is the tenant's rule of module 0, not module 1 nor another tenant's
        jdbc.update("insert into user_rule_trust (id, obj, less_user, module) values ('thub-r0', ?, 'thub', 0), ('thub-r1', ?, 'thub', 1),"
                + " ('thub-r2', ?, 'thub-other', 0)", new byte[]{1}, new byte[]{2}, new byte[]{3});
        // Types 6 and 8 pick the tenant's trust rules of modules 0 and 1 respectively; r2 has
        // module 0 but another tenant and must be ignored.
        assertArrayEquals(new byte[]{1}, rule(post("thub-n", "getProtoConfigObj", "{\"type\":6}")));
        assertArrayEquals(new byte[]{2}, rule(post("thub-n", "getProtoConfigObj", "{\"type\":8}")));
        // An id with no node row gives errorcode 5; an unknown type answers msg "error".
        Map<String, Object> unbound = post("thub-none", "getProtoConfigObj", "{\"type\":1}");
        assertEquals(5, unbound.get("errorcode"));
        assertEquals("该终端未绑定用户", unbound.get("msg"));
        assertEquals("error", post("thub-n", "getProtoConfigObj", "{\"type\":999}").get("msg"));
    }

    @Test
    void getProtoConfigObjSendsTheMaliciousHashesOfTheNodesAddressesReceivedAsIoc() throws Exception {
        post("thub-n", "receiveIoc", "{\"ip\":\"10.9.0.1\",\"md5\":\"thub-md5\",\"status\":2}");
        jdbc.update("insert into malware values ('thub-m2', '10.9.0.1', 'thub-clean', 1), ('thub-m3', '10.9.9.9', 'thub-far', 2)");
        List<String> hashes = null;
        // Polls up to 50 times at 100 ms, about five seconds, so the test also passes if the hash
        // shows up only some time after receiveIoc answers.
        for (int i = 0; i < 50 && (hashes == null || hashes.isEmpty()); i++) {
            Thread.sleep(100);
            hashes = ConfigPb.AptHash.parseFrom(rule(post("thub-n", "getProtoConfigObj", "{\"type\":10}"))).getHashListList();
        }
        assertEquals(Collections.singletonList("thub-md5"), hashes);
    }

    @Test
    void getProtoConfigTsAnswersTheTimeOfTheNodesTemplate() throws Exception {
        Map<?, ?> data = (Map<?, ?>) post("thub-n", "getProtoConfigTs", "{\"type\":1}").get("data");
        // The ts is the template's modify time from insert(), 1700000000000.
        assertEquals(1700000000000L, ((Number) data.get("ts")).longValue());
    }

    @Test
    void anAgentOfTheSeededTenantGetsItsEventAuditRuleAndItsTime() throws Exception {
        // This node belongs to tenant "admin", which insert() does not seed, so the test relies on
        // data the database already holds for that tenant. Type 5 must answer an empty rule and a
        // time.
        jdbc.update("insert into node (id, new_name, os_type, status, enable, less_user) values ('thub-admin-n', 'a', '1', '0', 1, 'admin')");
        assertArrayEquals(new byte[0], rule(post("thub-admin-n", "getProtoConfigObj", "{\"type\":5}")));
        assertNotNull(((Map<?, ?>) post("thub-admin-n", "getProtoConfigTs", "{\"type\":5}").get("data")).get("ts"));
    }

    @Test
    void getModAnswersThatANodeWithoutALicenceHasNoModules() throws Exception {
        // thub-n has no licence. An unknown machineId gets a different message, saying no machine
        // matches it.
        assertEquals("该机器没有许可", post("thub-n", "getMod", "{\"machineId\":\"thub-n\",\"version\":\"3.0\"}").get("msg"));
        assertEquals("没有找到该machineId对应机器", post("thub-n", "getMod", "{\"machineId\":\"thub-none\"}").get("msg"));
    }

    @Test
    void getMachineNameAnswersTheNodesName() throws Exception {
        assertEquals("bound", post("thub-n", "getMachineName", "{\"machineId\":\"thub-n\"}").get("name"));
        // An unknown machineId gives errorcode 5.
        assertEquals(5, post("thub-n", "getMachineName", "{\"machineId\":\"thub-none\"}").get("errorcode"));
    }

    @Test
    void registerPeripheralStoresTheDeviceOnceWithTheTenantsAutomaticRight() throws Exception {
        // The tenant's peripheral setting, auto_apply 1 and auto_acl 2, must be copied to the
        // stored device: acl 2, status 1, and acl 2 on the node's reference row.
        jdbc.update("insert into center_user_rule (id, parameter, type, less_user) values ('thub-cr',"
                + " '{\"auto_apply\":1,\"auto_acl\":2}', 'PeripheralsDeviceType', 'thub')");
        String device = "{\"machineId\":\"thub-n\",\"dev_name\":\"disk\",\"dev_type\":1,\"dev_id\":\"thub-dev\","
                + "\"vender\":\"v\",\"product\":\"p\",\"person\":\"li\",\"phone\":\"1\"}";
        assertEquals(0, post("thub-n", "registerPeripheral", device).get("errorcode"));
        Map<String, Object> stored = jdbc.queryForMap("select acl, status, less_user from peripherals where dev_id = 'thub-dev'");
        assertEquals(2, stored.get("acl"));
        assertEquals(1, stored.get("status"));
        assertEquals(TENANT, stored.get("less_user"));
        assertEquals(2, (int) jdbc.queryForObject("select acl from node_peripherals_ref where node_id = 'thub-n'", Integer.class));
        // Registering the same dev_id again gives errorcode 6.
        assertEquals(6, post("thub-n", "registerPeripheral", device).get("errorcode"));
    }

    @Test
    void registerPeripheralStoresTheDeviceInTheTenantOfTheCallingMachine() throws Exception {
        // The body names thub-o of tenant "thub-other" but the call comes from thub-n, so the
        // device must be stored under the calling machine's tenant.
        jdbc.update("insert into node (id, new_name, os_type, status, enable, less_user) values ('thub-o', 'o', '1', '0', 1, 'thub-other')");
        String device = "{\"machineId\":\"thub-o\",\"dev_name\":\"disk\",\"dev_type\":1,\"dev_id\":\"thub-dev\"}";
        assertEquals(0, post("thub-n", "registerPeripheral", device).get("errorcode"));
        assertEquals(TENANT, jdbc.queryForObject("select less_user from peripherals where dev_id = 'thub-dev'", String.class));
    }

    @Test
    void hostRegisterReadAnswersTheNodesRegistrationEntries() throws Exception {
        // input_type 0 must be answered as type "edit" with the text kept on the node's reference
        // row. input_type 1 must be answered as "combox" with the name of the referenced list
        // item.
        jdbc.update("insert into regist_manage (id, name, enable, input_type, less_user) values ('thub-rm1', 'owner', 1, 0, 'thub'),"
                + " ('thub-rm2', 'room', 1, 1, 'thub')");
        jdbc.update("insert into regist_list_item values ('thub-li', 'thub-rm2', 'room 1')");
        jdbc.update("insert into node_regist_ref values ('thub-nr1', 'thub-n', 'thub-rm1', 'li', null), ('thub-nr2', 'thub-n', 'thub-rm2', null, 'thub-li')");
        Map<String, Object> answer = post("thub-n", "host_register_read", "{\"machineId\":\"thub-n\"}");
        assertEquals(0, answer.get("errorcode"));
        List<?> data = (List<?>) answer.get("data");
        assertTrue(data.contains(JsonUtils.json2bean("{\"key\":\"owner\",\"type\":\"edit\",\"value\":\"li\"}", Map.class)));
        assertTrue(data.contains(JsonUtils.json2bean("{\"key\":\"room\",\"type\":\"combox\",\"value\":\"room 1\"}", Map.class)));
        // An unknown machineId gives errorcode 4 here, not 5.
        assertEquals(4, post("thub-n", "host_register_read", "{\"machineId\":\"thub-none\"}").get("errorcode"));
    }

    @Test
    void getTraceabilityUuidKeepsOneUuidPerMachine() throws Exception {
        // The second call must return the uuid created by the first.
        Object first = post("thub-n", "getTraceabilityUuid", "{}").get("data");
        assertNotNull(first);
        assertEquals(first, post("thub-n", "getTraceabilityUuid", "{}").get("data"));
    }

    @Test
    void censorMessagesServeTheScanSettingAndMarkTheFeatureLibraryFetched() throws Exception {
        // The scan CPU limit must equal the setting of tenant "censor", which the test reads from
        // existing data rather than seeding.
        CensorPb.Censor2ScanConfig config = CensorPb.Censor2ScanConfig.parseFrom(rule(post("thub-n", "censor_sconfig", "{}")));
        assertEquals(jdbc.queryForObject("select cpu_limit from censor_scan_setting where less_user = 'censor'", Integer.class),
                (Integer) config.getCpulimit());
        jdbc.update("insert into censor_scan_status (id, node_id, scan_status, feature_status) values ('thub-cs', 'thub-n', '未扫描', 0)");
        // censor_md5 is called with empty data, and its answer is Base64 text of the JSON. It must
        // set feature_status to 1 on the node's scan status row.
        String answer = hub.cb_post_data("thub-n", "censor_md5", "", null);
        assertEquals("{\"errorcode\":0}", new String(Base64.getDecoder().decode(answer), StandardCharsets.UTF_8));
        assertEquals(1, (int) jdbc.queryForObject("select feature_status from censor_scan_status where node_id = 'thub-n'", Integer.class));
    }

    @Test
    void getIgnoreVulListsTheIgnoredDownloads() throws Exception {
        // Only the row with is_ignore 1 may appear in the urls list.
        jdbc.update("insert into vul (id, name, down_url, is_ignore) values (-901, 'thub-a', 'http://thub/a', 1), (-902, 'thub-b', 'http://thub/b', 0)");
        List<?> urls = (List<?>) post("thub-n", "getIgnoreVul", "{}").get("urls");
        assertTrue(urls.contains("http://thub/a"));
        assertTrue(!urls.contains("http://thub/b"));
    }

    @Test
    void templateUploadAndEnvDetectAreTakenAndMalformedOnesRefused() throws Exception {
        // The templateUpload body is Base64 of protobuf bytes, not JSON, so it bypasses post(); an
        // empty UploadConfig is accepted.
        String upload = "data=" + Base64.getEncoder().encodeToString(ConfigPb.UploadConfig.getDefaultInstance().toByteArray());
        assertEquals("成功", JsonUtils.json2bean(hub.cb_post_data("thub-n", "templateUpload", upload, null), Map.class).get("msg"));
        assertEquals(0, post("thub-n", "envDetect", "{\"score\":90}").get("errorcode"));
        // A body that is not JSON gives errorcode 5.
        assertEquals(5, post("thub-n", "envDetect", "not json").get("errorcode"));
    }

    @Test
    void messagesThatAreOnlyLoggedAnswerEmptyAndAnUnknownApiIsRefused() throws Exception {
        // Each of these APIs must answer an empty JSON object; the API name is the failure
        // message, so a failing case is named.
        for (String api : new String[]{"receiveLog2", "receiveInfo", "receivePerformance2", "receiveProtectStatus", "receiveNotice",
                "receiveContainer", "receiveScanTime", "receiveTraffic", "vuldNotify", "receiveMD5Status", "OpenStack"}) {
            assertEquals(Collections.emptyMap(), post("thub-n", api, "{\"machineId\":\"thub-n\"}"), api);
        }
        // An API name that no handler matches gives errorcode 5 with its own message.
        Map<String, Object> unknown = post("thub-n", "noSuchApi", "{}");
        assertEquals(5, unknown.get("errorcode"));
        assertEquals("没有对应的API", unknown.get("msg"));
    }
}
