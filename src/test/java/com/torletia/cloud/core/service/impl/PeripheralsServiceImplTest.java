/*
 * Drives PeripheralsService through the Spring context over node and peripherals rows inserted for
 * tenant tperi-t. It checks the results in the tables, in the UsbStorageRule protobuf stored per
 * tenant, in the configuration the rpc BaseService returns to an agent, and in an exported CSV.
 * Device tperi-d3 belongs to another tenant, so several checks show that lookups, rule changes and
 * deletes leave it alone. clean runs before and after each test, empties every table touched under
 * the tperi- prefix, and deletes the file the notice test writes.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.core.model.entity.Peripherals;
import com.torletia.cloud.common.model.vo.NodeNameVO;
import com.torletia.cloud.core.model.vo.PeripheralVO;
import com.torletia.cloud.core.model.vo.PeripheralsDeviceTypeVO;
import com.torletia.cloud.core.model.vo.PeripheralsParameterTypeVO;
import com.torletia.cloud.core.model.vo.PeripheralsRuleVO;
import com.torletia.cloud.core.model.vo.PeripheralsVO;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.util.JsonUtils;
import com.torletia.cloud.core.service.PeripheralsService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;

import rpc.ConfigPb.UsbStorageRule;
import rpc.SlbToolPb;
import rpc.service.BaseService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The peripheral (USB storage) rules of a tenant through the bean, over devices stored here.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PeripheralsServiceImplTest {

    private static final String TENANT = "tperi-t";

    /**
     * The directory comes from RPC_STUB_DIR, or rpc-stub relative to the working directory.
     * noticeAgentAndTransferNodes writes serialized EndPointChannels here, and clean deletes the
     * file again.
     */
    private final Path onlineReply = Paths.get(System.getenv().getOrDefault("RPC_STUB_DIR", "rpc-stub"),
            "SlbTool.call_is_agents_online2");

    @Autowired
    private PeripheralsService peripheralsService;

    @Autowired
    private BaseService hub;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void insert() throws Exception {
        clean();
        // n1 is status '1' with two comma-separated intranet addresses. n2 is status '0' with
        // none. Both are in group tperi-g.
        jdbc.update("insert into node (id, new_name, ip, intranet_ip, os_type, status, enable, group_id, less_user) values"
                + " ('tperi-n1', 'win-16', '10.16.1.5', '10.16.1.5,172.16.0.9', '0', '1', 1, 'tperi-g', ?),"
                + " ('tperi-n2', 'win-17', '10.16.1.6', null, '0', '0', 1, 'tperi-g', ?)", TENANT, TENANT);
        // d1 has status 1 and acl 1, and d2 has status 0 and acl 2; both are on n1 for the tenant.
        // d3 has status 1 but another less_user, so tenant-scoped calls must skip it.
        jdbc.update("insert into peripherals (id, dev_name, dev_type, dev_id, vender, product, person, phone, status, acl, size,"
                + " machine_id, less_user) values"
                + " ('tperi-d1', 'kingston-16', 0, 'tperi-dev-1', 'Kingston', 'DT', 'li', '130', 1, 1, '16G', 'tperi-n1', ?),"
                + " ('tperi-d2', 'sandisk-16', 1, 'tperi-dev-2', 'SanDisk', 'CZ', 'wang', '131', 0, 2, '32G', 'tperi-n1', ?),"
                + " ('tperi-d3', 'other-tenant', 0, 'tperi-dev-3', 'X', 'Y', 'zhao', '132', 1, 0, '8G', 'tperi-n1', 'tperi-other')",
                TENANT, TENANT);
    }

    @AfterEach
    void clean() throws Exception {
        jdbc.update("delete from node where id like 'tperi-%'");
        jdbc.update("delete from peripherals where id like 'tperi-%'");
        jdbc.update("delete from node_peripherals_ref where peripherals_id like 'tperi-%'");
        // The rule tables are keyed by tenant, not by id, so they are cleared through less_user.
        jdbc.update("delete from center_user_rule where less_user like 'tperi-%'");
        jdbc.update("delete from user_rule_usbstorage where less_user like 'tperi-%'");
        Files.deleteIfExists(onlineReply);
    }

    private UsbStorageRule rule() throws Exception {
        // Parses the stored obj bytes for the tenant. queryForObject throws when there is no row,
        // so this fails before any rule has been saved.
        return UsbStorageRule.parseFrom(jdbc.queryForObject("select obj from user_rule_usbstorage where less_user = ?", byte[].class, TENANT));
    }

    @Test
    void theTenantsDevicesAreListedCountedAndFoundByDevId() {
        // Arguments: tenant, offset 0, limit 10, key, sort column, order, then two filter lists.
        // The key 16 matches both tenant devices by dev_name, while d3 is excluded by tenant.
        List<PeripheralVO> page = peripheralsService.selectByCondition(TENANT, 0, 10, "16", "dev_name", "asc", null, null);
        assertEquals(Arrays.asList("kingston-16", "sandisk-16"), page.stream().map(PeripheralVO::getDev_name).collect(Collectors.toList()));
        // source holds the new_name of the node in machine_id, win-16 for n1.
        assertEquals("win-16", page.get(0).getSource());
        // The first list filters on acl: only d2 has acl 2.
        assertEquals(1, peripheralsService.selectByCondition(TENANT, 0, 10, null, null, null, Collections.singletonList(2), null).size());
        assertEquals(1, peripheralsService.countByCondition(TENANT, "wang", null, null));
        // The last list filters on status: d1 is 1 and d2 is 0, so [0, 1] counts both. As acl
        // values it would have counted only d1.
        assertEquals(2, peripheralsService.countByCondition(TENANT, null, null, Arrays.asList(0, 1)));
        // Only d1 qualifies. d3 also has status 1, but it belongs to another tenant.
        assertEquals(Collections.singletonList("tperi-d1"), peripheralsService.selectByStatusAndLessUser(TENANT).stream()
                .map(Peripherals::getId).collect(Collectors.toList()));
        assertEquals("tperi-d2", peripheralsService.selectByDevId("tperi-dev-2").get(0).getId());
    }

    @Test
    void deviceTypeIsSavedIntoTheRuleAndReadBack() throws Exception {
        // With no saved rule, every one of the five fields reads 0.
        PeripheralsDeviceTypeVO none = peripheralsService.getDeviceType(TENANT);
        assertEquals(Arrays.asList(0, 0, 0, 0, 0), Arrays.asList(none.getAcl(), none.getUse_audit(), none.getCopy_audit(),
                none.getAuto_apply(), none.getAuto_acl()));
        peripheralsService.setDeviceType(new PeripheralsDeviceTypeVO(2, 1, 0, 1, 2), TENANT);
        // The second call replaces the first. The single center_user_rule row counted below shows
        // the rule is updated in place, not added again.
        peripheralsService.setDeviceType(new PeripheralsDeviceTypeVO(1, 1, 1, 1, 2), TENANT);
        PeripheralsDeviceTypeVO vo = peripheralsService.getDeviceType(TENANT);
        assertEquals(Arrays.asList(1, 1, 1, 1, 2), Arrays.asList(vo.getAcl(), vo.getUse_audit(), vo.getCopy_audit(),
                vo.getAuto_apply(), vo.getAuto_acl()));
        assertEquals(1, jdbc.queryForObject("select count(*) from center_user_rule where less_user = ?", Integer.class, TENANT));
        // the rule lists the authorised devices only
        UsbStorageRule rule = rule();
        // Of the tenant's devices only d1 has status 1, hence one permission, carrying d1's
        // dev_id.
        assertEquals(1, rule.getRegisterUsbPermissionsCount());
        assertEquals("tperi-dev-1", rule.getRegisterUsbPermissions(0).getDevId());
    }

    @Test
    void filtersListOffersTheStatusesAndAccessRightsOfTheSchema() {
        PeripheralsParameterTypeVO filters = peripheralsService.getFiltersList();
        List<String> status = filters.getStatus().stream().map(p -> p.getKey() + " " + p.getValue()).collect(Collectors.toList());
        // containsAll rather than equality, so the schema may offer more entries than these.
        assertTrue(status.containsAll(Arrays.asList("0 待审批", "1 已授权", "2 已停用", "3 已拒绝")), status.toString());
        List<String> acl = filters.getAcl().stream().map(p -> p.getKey() + " " + p.getValue()).collect(Collectors.toList());
        assertTrue(acl.containsAll(Arrays.asList("0 读写", "1 禁用", "2 只读")), acl.toString());
    }

    @Test
    void ruleModifiedStatusChangedAndDeletedOnlyForTheTenant() throws Exception {
        Map<String, List<String>> map = new HashMap<>();
        map.put("1", Collections.singletonList("tperi-n2"));
        // The device's own acl 2 goes to machine tperi-n1, and the map key 1 gives node tperi-n2
        // acl 1. The reference rows below show both.
        peripheralsService.modifyRule(new PeripheralsRuleVO("tperi-d2", 1, 2, "sandisk-new", "wu", "139", "r", "tperi-n1", map), TENANT);
        Map<String, Object> d2 = jdbc.queryForMap("select dev_name, person, status, acl from peripherals where id = 'tperi-d2'");
        assertEquals("sandisk-new", d2.get("dev_name"));
        assertEquals(1, d2.get("status"));
        assertEquals(Arrays.asList("tperi-n1:2", "tperi-n2:1"), jdbc.queryForList("select concat(node_id, ':', acl) from"
                + " node_peripherals_ref where peripherals_id = 'tperi-d2' order by node_id", String.class));
        // d2 now has status 1 as well, so the rule lists two devices.
        assertEquals(2, rule().getRegisterUsbPermissionsCount());
        // d3 belongs to another tenant, so modifying it fails with BusinessException.
        assertThrows(BusinessException.class, () -> peripheralsService.modifyRule(
                new PeripheralsRuleVO("tperi-d3", 1, 2, "x", "x", "x", "x", null, new HashMap<>()), TENANT));

        peripheralsService.modifyRuleStatus(new PeripheralsVO(Arrays.asList("tperi-d1", "tperi-d2", "tperi-d3"), 2), TENANT);
        // Read in id order desc, that is d3, d2, d1: d3 keeps 1, and only the tenant's devices
        // become 2.
        assertEquals(Arrays.asList(1, 2, 2), jdbc.queryForList("select status from peripherals where id like 'tperi-%' order by id desc",
                Integer.class));
        // No device of the tenant has status 1 any more, so the rule lists none.
        assertEquals(0, rule().getRegisterUsbPermissionsCount());

        peripheralsService.delRule(TENANT, Arrays.asList("tperi-d1", "tperi-d3"));
        // d3 survives the delete because it belongs to another tenant.
        assertEquals(Arrays.asList("tperi-d2", "tperi-d3"), jdbc.queryForList("select id from peripherals where id like 'tperi-%' order by id",
                String.class));
    }

    @Test
    void aDeletedDeviceLeavesTheUsbRuleOfItsNodesAgent() throws Exception {
        // Links both devices to n1. d2 keeps status 0, yet it still appears in the agent's rule
        // below.
        jdbc.update("insert into node_peripherals_ref (id, node_id, peripherals_id, ts, acl) values"
                + " ('tperi-r1', 'tperi-n1', 'tperi-d1', now(), 0), ('tperi-r2', 'tperi-n1', 'tperi-d2', now(), 2)");
        peripheralsService.delRule(TENANT, Collections.singletonList("tperi-d1"));
        // The form field data carries the JSON {"type":2} in Base64.
        String data = "data=" + Base64.getEncoder().encodeToString("{\"type\":2}".getBytes(StandardCharsets.UTF_8));
        // Posts as agent tperi-n1. The answer is JSON with errorcode and data.rule.
        Map<?, ?> answer = JsonUtils.json2bean(hub.cb_post_data("tperi-n1", "getProtoConfigObj", data, null), Map.class);
        assertEquals(0, answer.get("errorcode"));
        // The MIME decoder also accepts Base64 that contains line breaks.
        UsbStorageRule rule = UsbStorageRule.parseFrom(Base64.getMimeDecoder().decode((String) ((Map<?, ?>) answer.get("data")).get("rule")));
        // Only d2's dev_id is left after d1 is deleted, even though d2's status is 0.
        assertEquals(Collections.singletonList("tperi-dev-2"), rule.getRegisterUsbPermissionsList().stream()
                .map(p -> p.getDevId()).collect(Collectors.toList()));
    }

    @Test
    void exportWritesTheCsvAndTheDownloadPathCarriesTheFilters() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The status filter [1] keeps d1 alone.
        peripheralsService.exportPeripherals(null, Collections.singletonList(1), null, TENANT, null, response);
        String csv = new String(response.getContentAsByteArray(), StandardCharsets.UTF_8);
        // The output starts with a byte order mark, followed by the header row.
        assertTrue(csv.startsWith("\uFEFF设备名称,设备类型,注册来源"), csv);
        assertTrue(csv.contains("kingston-16, 普通注册设备, win-16, li, 130, 16G, Kingston, DT, tperi-dev-1, 已授权"), csv);
        // Rows end with CRLF, so the header and d1 give two lines.
        assertEquals(2, csv.split("\r\n").length);
        // The query string shows the first list as acl[] and the second as repeated status values,
        // after username. It starts with ?&.
        String path = peripheralsService.getDownloadPath(Collections.singletonList(0), Arrays.asList(1, 2), null, "admin", "k");
        assertTrue(path.startsWith("https://") && path.endsWith("/peripherals/exportPeripherals?&username=admin&status=1&status=2&acl[]=0&key=k"), path);
    }

    @Test
    void noticeAgentAndTransferNodes() throws Exception {
        Files.createDirectories(onlineReply.getParent());
        Files.write(onlineReply, SlbToolPb.EndPointChannels.newBuilder().addEndPointChannel(
                SlbToolPb.EndPointChannel.newBuilder().setMachineId("tperi-n1").setChannelHash("ch-tperi")).build().toByteArray());
        // Waits up to five seconds for the hub to pick up the written channels.
        for (int i = 0; i < 50 && hub.getRpcChannelHash() == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(hub.getRpcChannelHash("tperi-n1"));
        // The notice has no result to assert. The test only requires that it completes once a
        // channel is known.
        peripheralsService.noticeAgent(TENANT);

        PageResponse<NodeNameVO> nodes = peripheralsService.findTransferNode(TENANT, 10, 0, null, null, null, "tperi-n2");
        assertEquals(2, nodes.getTotal());
        assertEquals(1, nodes.getList().size());
        // The total covers both nodes of the tenant, but the page holds one: n1, whose intranet
        // addresses are joined with a comma and a space.
        assertEquals("10.16.1.5, 172.16.0.9", nodes.getList().get(0).getIp());
    }
}
