/*
 * Exercises FingerprintService with Elasticsearch and the database. Two nodes of tenant tfinger-t
 * are inserted, and documents go into indices named kind-tenant. The tests check the per-kind
 * lists, the analysis of an agent post, the choice of DTO by event type and deletion by node.
 * clean runs before insert as well as after each test, removing the nodes and whichever tenant
 * indices exist.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.dto.FingerprintDTO;
import com.torletia.cloud.core.model.dto.FingerprintDnsDTO;
import com.torletia.cloud.core.model.dto.FingerprintFilesDTO;
import com.torletia.cloud.core.model.dto.FingerprintNetDTO;
import com.torletia.cloud.core.model.dto.FingerprintProcessDTO;
import com.torletia.cloud.core.model.dto.FingerprintUserDTO;
import com.torletia.cloud.core.service.FingerprintService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.elasticsearch.core.ElasticsearchRestTemplate;
import org.springframework.data.elasticsearch.core.query.IndexQueryBuilder;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The fingerprint lists and the analysis of an agent's fingerprint post, over documents written
 * here into the indices of a test tenant.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class FingerprintServiceImplTest {

    /**
     * Used both as less_user of the nodes and as the suffix of every index name.
     */
    private static final String TENANT = "tfinger-t";

    /**
     * Prefixes of the tenant indices that clean drops; fingerprint is the index that list reads
     * and analyzeLog fills.
     */
    private static final String[] KINDS = {"fingerprint", "fingerprint_file", "fingerprint_process", "fingerprint_net", "fingerprint_dns"};

    @Autowired
    private FingerprintService fingerprintService;

    /**
     * The bean itself, for the public calls outside the interface (getRealType, get*Finger).
     */
    @Autowired
    private FingerprintServiceImpl fingerprintBean;

    @Autowired
    private ElasticsearchRestTemplate template;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void insert() {
        clean();
        jdbc.update("insert into node (id, new_name, ip, intranet_ip, mac, os_type, status, enable, less_user) values"
                + " ('tfinger-n1', 'fp-host', '10.16.2.5', '10.16.2.5,10.16.2.255,172.16.2.9', 'cc:16', '1', '1', 1, ?),"
                + " ('tfinger-n2', 'fp-other', '10.16.2.6', null, 'dd:16', '1', '1', 1, ?)", TENANT, TENANT);
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from node where id like 'tfinger-%'");
        for (String kind : KINDS) {
            // Checked first because a test need not have created every index, and clean also runs
            // before the first insert.
            if (template.indexExists(kind + "-" + TENANT)) {
                template.deleteIndex(kind + "-" + TENANT);
            }
        }
    }

    private void put(String kind, Map<String, Object> doc) {
        // Refreshed at once, so the next query already sees the document.
        template.index(new IndexQueryBuilder().withIndexName(kind + "-" + TENANT).withType("_doc").withSource(Utils.bean2Json(doc)).build());
        template.refresh(kind + "-" + TENANT);
    }

    /**
     * Arguments alternate key and value; an odd count throws on the last key, and a key that is
     * not a String throws ClassCastException.
     */
    private static Map<String, Object> doc(Object... keyAndValue) {
        Map<String, Object> doc = new HashMap<>();
        for (int i = 0; i < keyAndValue.length; i += 2) {
            doc.put((String) keyAndValue[i], keyAndValue[i + 1]);
        }
        return doc;
    }

    @Test
    void theListsOfEachKindFilterAndNameTheNode() {
        put("fingerprint_file", doc("machineId", "tfinger-n1", "file_name", "report.docx", "file_md5", "abc123", "file_path", "/home/a",
                "operation", "create", "last_modification_time", 1700000000000L, "create_time", 1700000000000L, "delete_time", 0,
                "is_exist", 1, "process", "/usr/bin/vim", "process_user", "root", "timestamp", 1700000001000L));
        put("fingerprint_file", doc("machineId", "tfinger-n2", "file_name", "notes.txt", "file_md5", "def456", "file_path", "/tmp",
                "operation", "delete", "last_modification_time", 1700000000000L, "create_time", 1700000000000L,
                "delete_time", 1700000002000L, "is_exist", 0, "timestamp", 1700000002000L));
        // The key report with operation create keeps only n1's file. is_exist 1 shows as the yes
        // mark, and delete_time 0 as N/A.
        PageResponse<FingerprintFilesDTO> files = fingerprintService.fileList(TENANT, 10, 0, "report", null, null, "create");
        assertEquals(1, files.getTotal());
        FingerprintFilesDTO file = files.getList().get(0);
        assertEquals("fp-host", file.getNodeName());
        assertEquals("10.16.2.5, 172.16.2.9", file.getNodeIp());
        assertEquals("是", file.getIsExist());
        assertEquals("N/A", file.getDeleteTime());
        // With every filter null, both files count, n2's deleted one included.
        assertEquals(2, fingerprintService.fileList(TENANT, 10, 0, null, null, null, null).getTotal());

        put("fingerprint_process", doc("machineId", "tfinger-n1", "process_name", "nginx", "operation", "start", "process", "/usr/sbin/nginx",
                "process_id", 901, "process_command_line", "nginx -g", "jurisdiction", "root", "start_time", 1700000000000L,
                "pprocess", "systemd", "timestamp", 1700000003000L));
        // The key ngin matches part of nginx, and the operation start matches too; sshd matches
        // nothing.
        PageResponse<FingerprintProcessDTO> processes = fingerprintService.processList(TENANT, 10, 0, "ngin", "start");
        assertEquals(901, processes.getList().get(0).getProcessId());
        assertEquals(0, fingerprintService.processList(TENANT, 10, 0, "sshd", null).getTotal());

        put("fingerprint_net", doc("machineId", "tfinger-n1", "dip", "93.184.216.34", "dport", 443, "sip", "10.16.2.5",
                "process", "curl", "hostname", "fp-host", "status", "established", "activity_time", 5, "timestamp", 1700000004000L));
        // 93.184 matches part of the destination ip; the last argument, 443, alone also finds the
        // same document by port.
        PageResponse<FingerprintNetDTO> nets = fingerprintService.netList(TENANT, 10, 0, "93.184", null);
        assertEquals(443, nets.getList().get(0).getDport());
        assertEquals("fp-host", nets.getList().get(0).getNodeName());
        assertEquals(1, fingerprintService.netList(TENANT, 10, 0, null, 443).getTotal());

        put("fingerprint_dns", doc("machineId", "tfinger-n2", "domain", "example.org", "ip", "93.184.216.34", "timestamp", 1700000005000L));
        // The dns key matches the domain and, as the second call shows, the ip as well.
        PageResponse<FingerprintDnsDTO> dns = fingerprintService.dnsList(TENANT, 10, 0, "example");
        assertEquals("fp-other", dns.getList().get(0).getNodeName());
        assertEquals(1, fingerprintService.dnsList(TENANT, 10, 0, "93.184").getTotal());
        // a tenant without indices has empty lists
        assertEquals(0, fingerprintService.dnsList("tfinger-none", 10, 0, null).getTotal());
    }

    @Test
    void analyzeLogStoresEachCategoryAndListFiltersByKeyAndType() {
        // One post carries five categories for n1, with timestamps one second apart, from
        // 1700000001000 for DNS to 1700000005000 for USER.
        fingerprintService.analyzeLog(Utils.bean2Json(doc("machineId", "tfinger-n1",
                "DNS", Arrays.asList(doc("domain", "example.org", "ip", "93.184.216.34", "timestamp", 1700000001000L)),
                "FILE", Arrays.asList(doc("file_name", "a.sh", "file_md5", "m1", "file_path", "/opt", "is_exist", 1,
                        "operation", "create", "timestamp", 1700000002000L)),
                "PROCESS", Arrays.asList(doc("process_name", "sshd", "process_id", 812, "timestamp", 1700000003000L)),
                "NETWORK", Arrays.asList(doc("dip", "10.0.0.9", "dport", 22, "timestamp", 1700000004000L)),
                "USER", Arrays.asList(doc("user", "ops", "group", "ops", "is_root", "否", "timestamp", 1700000005000L)))));
        // an unknown machine stores nothing
        fingerprintService.analyzeLog(Utils.bean2Json(doc("machineId", "tfinger-none", "DNS", Arrays.asList(doc("domain", "x.org")))));
        // Refreshes so the documents analyzeLog wrote are searchable before listing.
        template.refresh("fingerprint-" + TENANT);

        PageResponse<FingerprintDTO> all = fingerprintService.list(TENANT, 10, 0, null, null);
        assertEquals(5, all.getTotal());
        // Newest first: the category labels come out in reverse post order, from the USER entry
        // down to the DNS entry.
        assertEquals(Arrays.asList("账户", "网络连接", "进程", "文件", "DNS查询"),
                all.getList().stream().map(FingerprintDTO::getEventType).collect(Collectors.toList()));
        // Filtering by the file label gives a FingerprintFilesDTO carrying n1's MAC and a
        // description naming a.sh.
        FingerprintDTO file = fingerprintService.list(TENANT, 10, 0, null, new String[]{"文件"}).getList().get(0);
        assertEquals("是", ((FingerprintFilesDTO) file).getIsExist());
        assertEquals("cc:16", file.getNodeMac());
        assertTrue(file.getDesc().contains("a.sh"), file.getDesc());
        // a numeric key matches the port and process id fields too
        assertEquals(Arrays.asList("网络连接"), fingerprintService.list(TENANT, 10, 0, "22", null).getList().stream()
                .map(FingerprintDTO::getEventType).collect(Collectors.toList()));
        // The type array narrows the key search: of the two listed types, only the DNS entry
        // contains example.
        assertEquals(1, fingerprintService.list(TENANT, 10, 0, "example", new String[]{"DNS查询", "账户"}).getTotal());
    }

    @Test
    void realTypeFollowsTheEventType() {
        // The event_type value decides the DTO class; the account label gives a
        // FingerprintUserDTO, with the node ips looked up by machineId.
        Map<String, Object> user = doc("event_type", "账户", "machineId", "tfinger-n1", "user", "ops", "start_time", 1700000000000L);
        FingerprintDTO dto = fingerprintBean.getRealType(user);
        assertEquals("ops", ((FingerprintUserDTO) dto).getUser());
        assertEquals("10.16.2.5, 172.16.2.9", dto.getNodeIp());
        // The single-kind builders accept maps with no machineId.
        assertEquals("x.sh", ((FingerprintFilesDTO) fingerprintBean.getFileFinger(doc("file_name", "x.sh", "delete_time", 0)))
                .getFilename());
        assertEquals(7, ((FingerprintProcessDTO) fingerprintBean.getProcessFinger(doc("process_id", 7))).getProcessId());
        assertEquals(53, ((FingerprintNetDTO) fingerprintBean.getNetFinger(doc("dport", 53))).getDport());
    }

    @Test
    void deleteByNodeIdRemovesTheNodesDocumentsOfEveryIndex() {
        put("fingerprint_dns", doc("machineId", "tfinger-n1", "domain", "a.org", "ip", "1.1.1.1", "timestamp", 1L));
        put("fingerprint_dns", doc("machineId", "tfinger-n2", "domain", "b.org", "ip", "1.1.1.2", "timestamp", 2L));
        put("fingerprint", doc("machineId", "tfinger-n1", "event_type", "DNS查询", "domain", "a.org", "timestamp", 1L));
        // Removes n1's documents from both the DNS and the mixed index; each is refreshed before
        // reading, leaving only n2's b.org and no mixed entries.
        fingerprintService.deleteByNodeId("tfinger-n1", TENANT);
        template.refresh("fingerprint_dns-" + TENANT);
        template.refresh("fingerprint-" + TENANT);
        assertEquals(Arrays.asList("b.org"), fingerprintService.dnsList(TENANT, 10, 0, null).getList().stream()
                .map(FingerprintDnsDTO::getDomain).collect(Collectors.toList()));
        assertEquals(0, fingerprintService.list(TENANT, 10, 0, null, null).getTotal());
    }
}
