/*
 * Runs the template HTTP endpoints end to end against a server on a random port and the shared
 * database, for one tenant reached through the X-User header "ttpl". insert seeds a user, a node
 * group, two nodes (ttpl-n1 with status '1', ttpl-n2 with status '0'), the tenant's default
 * template ttpl-def and a publisher with an rsync rule. Tests drive the controller through call
 * and data, then check the tables directly through stored and boundTemplate. Every seeded or
 * created row carries a ttpl- id prefix or the ttpl tenant, so clean can remove it before and
 * after each test.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.core.model.vo.MainConfigVO;
import com.torletia.cloud.core.model.vo.TemplateVO;
import com.torletia.cloud.core.util.TemplateUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.StreamUtils;

import rpc.ConfigPb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@ExtendWith(OutputCaptureExtension.class)
class TemplateControllerTest {

    /**
     * Written into less_user of every seeded row; clean also matches on it, which catches rows
     * created through the endpoints whose ids the server picks.
     */
    private static final String TENANT = "ttpl";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void insert() {
        // Clears leftovers from a run that stopped before its @AfterEach, so the fixed ids
        // inserted below do not collide.
        clean();
        // The username matches the X-User header sent by call and export.
        jdbc.update("insert into `user` (userid, username, less_user, role, role_name) values ('ttpl-u', 'ttpl', ?, 2, 'x')", TENANT);
        jdbc.update("insert into node_group values ('ttpl-g', 'ttpl-组', ?, 1)", TENANT);
        jdbc.update("insert into node (id, new_name, ip, intranet_ip, os_type, status, enable, group_id, version, less_user) values"
                + " ('ttpl-n1', 'ttpl-web', '10.7.0.1', '10.7.0.1,10.7.0.9', '1', '1', 1, 'ttpl-g', '3.0.1', ?),"
                + " ('ttpl-n2', 'ttpl-pc', '10.7.0.2', '10.7.0.2', '0', '0', 1, 'ttpl-g', '3.0.1', ?)", TENANT, TENANT);
        // The tenant's default template, with is_default 1 and empty config bytes; the del test
        // expects nodes to fall back to it and its own deletion to be refused.
        jdbc.update("insert into template (id, name, note, modify_time, less_user, is_default, obj) values"
                + " ('ttpl-def', '通用模板', '', now(), ?, 1, ?)", TENANT, new byte[0]);
        // Links the tenant to ttpl-def; getDefaultConfig reads the default through this row, and
        // the default test expects it to be replaced.
        jdbc.update("insert into user_default_template_ref values ('ttpl-dr', ?, 'ttpl-def')", TENANT);
        // A publisher with status '1', the single row getPushOnline is expected to list.
        jdbc.update("insert into push (id, new_name, ip, intranet_ip, os_type, status, version, less_user) values"
                + " ('ttpl-p1', 'ttpl-pub', '10.7.0.3', '10.7.0.3', '1', '1', '2.1.0', ?)", TENANT);
        // The rule is a serialized RsyncServerInfo: server open, port "873" and one enabled record
        // with push path /data, which the getPushDir tests read back.
        jdbc.update("insert into push_rule (id, node_id, obj, ts) values ('ttpl-r', 'ttpl-p1', ?, now())",
                (Object) ConfigPb.RsyncServerInfo.newBuilder().setServerOpen(true).setSIp("10.7.0.3").setSPort("873")
                        .addRecords(ConfigPb.RsyncServerRecord.newBuilder().setId("rec").setName("site").setPushPath("/data")
                                .setIsEnable(true)).build().toByteArray());
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from `user` where userid = 'ttpl-u'");
        // template_node_ref rows are matched only by node id, since all bound nodes here are
        // seeded with the ttpl- prefix.
        jdbc.update("delete from template_node_ref where node_id like 'ttpl-%'");
        for (String table : new String[]{"node_group", "node", "template", "user_default_template_ref", "push", "operating_log"}) {
            // The table name is concatenated into the SQL; only the fixed names in the array above
            // reach it.
            jdbc.update("delete from " + table + " where id like 'ttpl-%' or less_user = ?", TENANT);
        }
        jdbc.update("delete from push_rule where node_id like 'ttpl-%'");
        // Removes the row saveRefusesChangesInTheLockedPeriod inserts; left in place, it would
        // keep refusing saves in the tests that run after it.
        jdbc.update("delete from template_status where id = 914");
    }

    /**
     * Returns the raw response without checking its status, so tests can assert refusals such as
     * 500 or 400.
     */
    private ResponseEntity<Map> call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", "ttpl");
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange(path, method, new HttpEntity<>(body, headers), Map.class);
    }

    private Object data(HttpMethod method, String path, Object body) {
        ResponseEntity<Map> response = call(method, path, body);
        // The body is the failure message, so a refused request shows the server's answer in the
        // test report.
        assertEquals(200, response.getStatusCodeValue(), String.valueOf(response.getBody()));
        // Unwraps the "data" field of the response envelope; callers cast it to the shape each
        // endpoint answers.
        return response.getBody().get("data");
    }

    private static List<Map<String, Object>> list(Object page) {
        // The cast is unchecked; a page with no "list" key yields null.
        return (List<Map<String, Object>>) ((Map<?, ?>) page).get("list");
    }

    /**
     * A template the checks of the save pass: the empty config with the values they require.
     */
    private static TemplateVO template(String name) {
        // The transformed default instance supplies every nested view object, so the getters below
        // do not return null.
        MainConfigVO vo = TemplateUtils.transform(ConfigPb.MainConfig.getDefaultInstance());
        MainConfigVO.SysPerformance perf = vo.getToolkit().getSys_perf();
        // These sys_perf numbers are what the save checks require;
        // getTemplateConfigReadsTheSavedSettingsBack reads cpu_max_used 80 back.
        perf.setCpu_duration(30);
        perf.setCpu_max_used(80);
        perf.setSleep_tigger_duration_cpu(30);
        perf.setSleep_tigger_uesd_cpu(90);
        perf.setSleep_recover_duration_cpu(30);
        perf.setSleep_recover_uesd_cpu(50);
        vo.getToolkit().getWater_mark().setColor("#ff0000");
        // Status 1 is stored as MS_OPEN, which saveStoresTheConfigAndRefusesADuplicateName checks.
        vo.getNet_protect().getNet_zone().setStatus(1);
        // The id is left null here; the other-tenant test sets one to aim the save at an existing
        // row.
        return new TemplateVO(null, name, "note", vo);
    }

    private String save(String name) {
        // The data of a successful save is the new template's id.
        return (String) data(HttpMethod.POST, "/template/save", template(name));
    }

    private ConfigPb.MainConfig stored(String id) throws Exception {
        // queryForObject throws when no row has this id, so a missing template fails the test
        // here.
        return ConfigPb.MainConfig.parseFrom(jdbc.queryForObject("select obj from template where id = ?", byte[].class, id));
    }

    private String boundTemplate(String nodeId) {
        // Throws when the node has no binding, which is how an unbound node would fail a test.
        return jdbc.queryForObject("select template_id from template_node_ref where node_id = ?", String.class, nodeId);
    }

    private void bind(String id, String... nodeIds) {
        Map<String, Object> body = new HashMap<>();
        body.put("templateId", id);
        body.put("nodeIds", Arrays.asList(nodeIds));
        // Goes through data, so a non-200 answer fails the calling test at once.
        data(HttpMethod.POST, "/template/bind", body);
    }

    @Test
    void saveStoresTheConfigAndRefusesADuplicateName() throws Exception {
        String id = save("ttpl-a");
        assertEquals(ConfigPb.ModuleStatus.MS_OPEN, stored(id).getNetProtect().getNetZone().getStatus());
        assertEquals("#ff0000", stored(id).getToolkit().getWaterMark().getColor());
        // The same name under the same tenant is refused with 500, and the count below proves no
        // second row was written.
        assertEquals(500, call(HttpMethod.POST, "/template/save", template("ttpl-a")).getStatusCodeValue());
        assertEquals(1, (int) jdbc.queryForObject("select count(*) from template where less_user = ? and name = 'ttpl-a'", Integer.class, TENANT));
    }

    @Test
    void saveRefusesToUpdateTheTemplateOfAnotherTenant() throws Exception {
        // A template owned by tenant ttpl-other; the save below must leave its note and config
        // bytes untouched.
        jdbc.update("insert into template (id, name, note, modify_time, less_user, is_default, obj) values"
                + " ('ttpl-o', 'ttpl-o', 'other', now(), 'ttpl-other', 0, ?)", (Object) ConfigPb.MainConfig.getDefaultInstance().toByteArray());
        TemplateVO vo = template("ttpl-o");
        vo.setId("ttpl-o");
        ResponseEntity<Map> response = call(HttpMethod.POST, "/template/save", vo);
        assertEquals(Arrays.asList(500, "该模板不属于该租户"), Arrays.asList(response.getStatusCodeValue(), response.getBody().get("message")));
        assertEquals("other", jdbc.queryForObject("select note from template where id = 'ttpl-o'", String.class));
        assertEquals(ConfigPb.MainConfig.getDefaultInstance(), stored("ttpl-o"));
    }

    @Test
    void saveRefusesChangesInTheLockedPeriod() {
        // With this template_status row present the save is refused, and the count below shows
        // nothing was stored.
        jdbc.update("insert into template_status (id, modify, time) values (914, 0, '')");
        ResponseEntity<Map> response = call(HttpMethod.POST, "/template/save", template("ttpl-a"));
        assertEquals(500, response.getStatusCodeValue());
        assertEquals(0, (int) jdbc.queryForObject("select count(*) from template where less_user = ? and name = 'ttpl-a'", Integer.class, TENANT));
    }

    @Test
    void bindBindsTheNodesNotifiesTheOnlineOneAndRefusesAnUnknownNode(CapturedOutput output) {
        String id = save("ttpl-a");
        bind(id, "ttpl-n1", "ttpl-n2");
        assertEquals(id, boundTemplate("ttpl-n1"));
        assertEquals(id, boundTemplate("ttpl-n2"));
        // The notify line goes to stdout, which OutputCaptureExtension collects; only the node
        // seeded with status '1' receives it.
        assertTrue(output.getOut().contains("NotifyMainConfig:ttpl-n1"));
        assertFalse(output.getOut().contains("NotifyMainConfig:ttpl-n2"));

        Map<String, Object> body = new HashMap<>();
        body.put("templateId", save("ttpl-b"));
        body.put("nodeIds", Arrays.asList("ttpl-n1", "ttpl-none"));
        // One unknown node refuses the whole request with 400, and ttpl-n1 keeps its first
        // template.
        assertEquals(400, call(HttpMethod.POST, "/template/bind", body).getStatusCodeValue());
        assertEquals(id, boundTemplate("ttpl-n1"));
    }

    @Test
    void delMovesTheNodesToTheDefaultTemplateAndKeepsTheDefault() {
        String id = save("ttpl-a");
        bind(id, "ttpl-n1");
        // The ids travel as repeated templateIds[] query parameters; the DELETE has no body.
        data(HttpMethod.DELETE, "/template/del?templateIds[]=" + id, null);
        assertEquals("ttpl-def", boundTemplate("ttpl-n1"));
        // Deleting the tenant's default template is refused with 500.
        assertEquals(500, call(HttpMethod.DELETE, "/template/del?templateIds[]=ttpl-def", null).getStatusCodeValue());
    }

    @Test
    void listTemplateCountsTheBoundNodes() {
        bind(save("ttpl-a"), "ttpl-n1", "ttpl-n2");
        List<Map<String, Object>> list = list(data(HttpMethod.GET, "/template/list_template?key=ttpl-a&offset=0&limit=10", null));
        assertEquals(1, list.size());
        // JSON numbers come back as Integer, so the expected count is the int 2.
        assertEquals(2, list.get(0).get("nodeCount"));
    }

    @Test
    void listNodeShowsEachNodesTemplate() {
        String id = save("ttpl-a");
        bind(id, "ttpl-n1");
        // key=ttpl-web matches only ttpl-n1's name; groupName comes from the seeded node group.
        List<Map<String, Object>> list = list(data(HttpMethod.GET, "/template/list_node?key=ttpl-web&offset=0&limit=10", null));
        assertEquals(1, list.size());
        assertEquals("ttpl-a", list.get(0).get("templateName"));
        assertEquals("ttpl-组", list.get(0).get("groupName"));
    }

    @Test
    void isBindTemplateAnswersForABoundNodeOnly() {
        bind(save("ttpl-a"), "ttpl-n1");
        assertEquals(true, data(HttpMethod.GET, "/template/is_bind_template?id=ttpl-n1", null));
        // A node with no bound template answers 500 rather than false.
        assertEquals(500, call(HttpMethod.GET, "/template/is_bind_template?id=ttpl-n2", null).getStatusCodeValue());
    }

    @Test
    void getTemplateConfigReadsTheSavedSettingsBack() {
        String id = save("ttpl-a");
        Map<?, ?> vo = (Map<?, ?>) data(HttpMethod.GET, "/template/get_template_config?templateId=" + id, null);
        assertEquals("ttpl-a", vo.get("name"));
        Map<?, ?> toolkit = (Map<?, ?>) ((Map<?, ?>) vo.get("mainConfig")).get("toolkit");
        assertEquals(80, ((Map<?, ?>) toolkit.get("sys_perf")).get("cpu_max_used"));
    }

    @Test
    void getDefaultConfigReadsTheTenantsDefaultTemplate() {
        Map<?, ?> vo = (Map<?, ?>) data(HttpMethod.GET, "/template/get_default_config", null);
        assertEquals("ttpl-def", vo.get("id"));
    }

    @Test
    void otherSaveSavesACopyAndBindsTheNode() {
        // other_save answers the copy's id, and the node named in the query is bound to it.
        String id = (String) data(HttpMethod.POST, "/template/other_save?nodeId=ttpl-n1", template("ttpl-copy"));
        assertEquals(id, boundTemplate("ttpl-n1"));
    }

    @Test
    void listNodeByTemplateListsTheBoundNodes() {
        String id = save("ttpl-a");
        bind(id, "ttpl-n2");
        List<Map<String, Object>> list = list(data(HttpMethod.GET, "/template/list_node_by_template?templateId=" + id + "&offset=0&limit=10", null));
        assertEquals(1, list.size());
        assertEquals("ttpl-n2", list.get(0).get("id"));
    }

    @Test
    void listAllNodeByTemplateJoinsTheIntranetAddresses() {
        // templateId x matches no template, yet the node found by key is still listed with its
        // intranet addresses joined.
        List<Map<String, Object>> list = list(data(HttpMethod.GET, "/template/list_all_node_by_template?templateId=x&key=ttpl-web&offset=0&limit=10", null));
        assertEquals(1, list.size());
        assertEquals("10.7.0.1, 10.7.0.9", list.get(0).get("ip"));
    }

    @Test
    void listNobindNodeByTemplateLeavesOutTheBoundNodes() {
        String id = save("ttpl-a");
        bind(id, "ttpl-n1");
        // key=ttpl matches both seeded nodes; only the unbound ttpl-n2 remains.
        List<Map<String, Object>> list = list(data(HttpMethod.GET, "/template/list_nobind_node_by_template?templateId=" + id + "&key=ttpl&offset=0&limit=10", null));
        assertEquals(1, list.size());
        assertEquals("ttpl-n2", list.get(0).get("id"));
    }

    @Test
    void downloadUrlNamesTheExportOfTheTemplates() {
        // The ids appear as repeated templateIds[] parameters in the order sent.
        assertEquals("/template/export?templateIds[]=a&templateIds[]=b", data(HttpMethod.POST, "/template/download_url", Arrays.asList("a", "b")));
    }

    private byte[] export(String id) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", "ttpl");
        // A GET with headers only and a byte[] response, so the zip comes back unparsed.
        return rest.exchange("/template/export?templateIds[]=" + id, HttpMethod.GET, new HttpEntity<>(headers), byte[].class).getBody();
    }

    @Test
    void exportZipsTheConfigAndTheNameOfEachTemplate() throws Exception {
        String id = save("ttpl-a");
        Map<String, byte[]> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(export(id)))) {
            // getNextEntry moves to the next entry; copyToByteArray reads the stream up to the end
            // of the current entry.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                entries.put(entry.getName(), StreamUtils.copyToByteArray(zip));
            }
        }
        assertEquals(stored(id), ConfigPb.MainConfig.parseFrom(entries.get(id + ".rule")));
        // The .txt entry holds the name and the note separated by a newline.
        assertEquals("ttpl-a\nnote", new String(entries.get(id + ".txt"), "UTF-8"));
    }

    @Test
    void importSavesTheExportedTemplatesUnderAFreeName() throws Exception {
        String id = save("ttpl-a");
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        // ByteArrayResource has no filename by default; overriding it makes the part go out as a
        // file upload named templates.zip.
        form.add("file", new ByteArrayResource(export(id)) {
            @Override
            public String getFilename() {
                return "templates.zip";
            }
        });
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", "ttpl");
        headers.setContentType(MediaType.MULTIPART_FORM_DATA);
        assertEquals(200, rest.exchange("/template/import", HttpMethod.POST, new HttpEntity<>(form, headers), Map.class).getStatusCodeValue());
        // In LIKE, '_' matches exactly one character, so 'ttpl-a_%' excludes the original 'ttpl-a'
        // and matches only a renamed copy.
        List<Map<String, Object>> imported = jdbc.queryForList("select id, name from template where less_user = ? and name like 'ttpl-a_%'", TENANT);
        assertEquals(1, imported.size());
        // The imported copy must carry the same config bytes as the exported template.
        assertEquals(stored(id), stored((String) imported.get(0).get("id")));
    }

    @Test
    void getCityNestsTheCitiesOfTheSchemaUnderTheirProvince() {
        List<Map<String, Object>> provinces = (List<Map<String, Object>>) data(HttpMethod.GET, "/template/get_city", null);
        // get() throws if the province is absent, failing the test there.
        Map<String, Object> province = provinces.stream().filter(p -> "广东省".equals(p.get("label"))).findFirst().get();
        List<Map<String, Object>> cities = (List<Map<String, Object>>) province.get("children");
        assertEquals(21, cities.size());
        assertEquals("深圳市", cities.get(2).get("value"));
        assertTrue(provinces.stream().map(p -> p.get("label")).collect(Collectors.toList())
                .containsAll(Arrays.asList("北京市", "内蒙古自治区", "台湾省", "澳门特别行政区")));
    }

    @Test
    void findFunctionAnswersTheModuleTree() {
        assertTrue(data(HttpMethod.GET, "/template/findFunction", null) instanceof List);
    }

    @Test
    void getPushOnlineListsTheOnlinePublishersWithTheirRsyncState() {
        List<Map<String, Object>> list = list(data(HttpMethod.GET, "/template/get_push_online?offset=0&limit=10", null));
        assertEquals(1, list.size());
        // push_status 1 follows the seeded rule with its rsync server open.
        assertEquals(1, list.get(0).get("push_status"));
    }

    @Test
    void getPushDirReadsThePublishersDirectories() {
        // Uses call rather than data, so the HTTP status is not asserted; only the answer's data
        // is read.
        Map<?, ?> info = (Map<?, ?>) call(HttpMethod.GET, "/template/get_push_dir?pushId=ttpl-p1", null).getBody().get("data");
        assertEquals("873", info.get("rsync_server_port"));
        assertEquals("/data", ((Map<?, ?>) ((List<?>) info.get("list")).get(0)).get("contents"));
    }

    @Test
    void getPushDirRefusesThePublisherOfAnotherTenant() {
        // A publisher owned by tenant ttpl-x with an empty rule, which the ttpl user must not be
        // allowed to read.
        jdbc.update("insert into push (id, new_name, ip, intranet_ip, os_type, status, version, less_user) values"
                + " ('ttpl-p2', 'ttpl-other', '10.7.0.4', '10.7.0.4', '1', '1', '2.1.0', 'ttpl-x')");
        jdbc.update("insert into push_rule (id, node_id, obj, ts) values ('ttpl-r2', 'ttpl-p2', ?, now())", (Object) new byte[0]);
        // The refusal is read from error_code in the body rather than from the HTTP status.
        assertEquals(400, call(HttpMethod.GET, "/template/get_push_dir?pushId=ttpl-p2", null).getBody().get("error_code"));
    }

    @Test
    void defaultMakesTheTemplateTheTenantsDefault() {
        String id = save("ttpl-a");
        data(HttpMethod.POST, "/template/default", Collections.singletonMap("templateId", id));
        // Exactly one default row must remain for the tenant, so the seeded ttpl-def link has been
        // replaced, not joined.
        assertEquals(new ArrayList<>(Collections.singletonList(id)),
                jdbc.queryForList("select template_id from user_default_template_ref where less_user = ?", String.class, TENANT));
    }
}
