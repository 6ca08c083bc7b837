/*
 * Exercises CensorService in the full application on a random port. It uses nodes, a group, scan
 * states and results keyed by the tcontent- prefix, plus the shared output and scan settings rows
 * of less_user censor. insert cleans, snapshots both settings rows and adds two nodes: n1 online
 * with three intranet ips and a finished scan, n2 offline and unscanned. It also writes an
 * EndPointChannels reply naming n1, then waits for hub to report a channel hash. clean removes the
 * rows, restores the snapshot and deletes the reply file and the censor and output folders.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.core.model.vo.CensorDashboardVO;
import com.torletia.cloud.core.model.vo.CensorExportInfoVO;
import com.torletia.cloud.core.model.vo.CensorListVO;
import com.torletia.cloud.core.model.vo.CensorOutputSettingVO;
import com.torletia.cloud.core.model.vo.CensorResultVO;
import com.torletia.cloud.core.model.vo.CensorScanSettingVO;
import com.torletia.cloud.core.service.CensorService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import rpc.SlbToolPb;
import rpc.service.BaseService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The censor check through its bean, over nodes, scan states and results stored here; the online
 * node is reachable through the agent-centre stand-in (its is_agents_online2 reply lists it).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CensorServiceImplTest {

    /**
     * Folder from the RPC_STUB_DIR environment variable, or rpc-stub under the working directory
     * when it is unset.
     */
    private final Path onlineReply = Paths.get(System.getenv().getOrDefault("RPC_STUB_DIR", "rpc-stub"),
            "SlbTool.call_is_agents_online2");

    /**
     * Holds one folder per node with its collected result.zip; export copies from it and
     * clearConfig deletes it.
     */
    private final File censorDir = new File("censor");

    /**
     * Made absolute so the path written into the output setting and the path export returns can be
     * compared as strings.
     */
    private final File outDir = new File("target/tcontent-out").getAbsoluteFile();

    @Autowired
    private CensorService censorService;

    @Autowired
    private BaseService hub;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Both snapshot rows stay null until insert reads them, which lets clean skip restoring when
     * insert calls it first.
     */
    private Map<String, Object> output;

    private Map<String, Object> scan;

    @BeforeEach
    void insert() throws Exception {
        // Removes leftovers of an aborted run; output is still null at this point, so nothing is
        // restored yet.
        clean();
        output = jdbc.queryForMap("select * from censor_output_setting where less_user = 'censor'");
        scan = jdbc.queryForMap("select * from censor_scan_setting where less_user = 'censor'");
        jdbc.update("insert into node_group values ('tcontent-g', 'tcontent-group', 'admin', 1)");
        jdbc.update("insert into node (id, new_name, ip, intranet_ip, mac, os_type, status, enable, group_id, less_user) values"
                + " ('tcontent-n1', 'tcontent-a', '10.16.0.5', '10.16.0.5,10.16.0.1,192.168.16.5', 'aa:16', '1', '1', 1, 'tcontent-g', 'admin'),"
                + " ('tcontent-n2', 'tcontent-b', '10.16.0.6', null, 'bb:16', '0', '0', 1, 'tcontent-g', 'admin')");
        // s1 is finished, with start and end times, a 12KB size, a hash text and two numeric
        // fields of 1; s2 is unscanned, with zeros and empty text.
        jdbc.update("insert into censor_scan_status values"
                + " ('tcontent-s1', 'tcontent-n1', '已完成', 1, '2024-01-02 10:00:00', '2024-01-02 11:00:00', 'd41d8cd98f00b204e9800998ecf8427e', '12KB', 1),"
                + " ('tcontent-s2', 'tcontent-n2', '未扫描', 0, '', '', '', '', 0)");
        Files.createDirectories(onlineReply.getParent());
        // One channel, tcontent-n1 with hash ch-tcontent, serialised as protobuf bytes.
        Files.write(onlineReply, SlbToolPb.EndPointChannels.newBuilder().addEndPointChannel(
                SlbToolPb.EndPointChannel.newBuilder().setMachineId("tcontent-n1").setChannelHash("ch-tcontent")).build().toByteArray());
        // Polls up to 50 times at 100 ms, about 5 seconds; on timeout the loop just ends, and a
        // test that needs the channel fails at its own assertion.
        for (int i = 0; i < 50 && hub.getRpcChannelHash() == null; i++) {
            Thread.sleep(100);
        }
    }

    @AfterEach
    void clean() throws Exception {
        jdbc.update("delete from node where id like 'tcontent-%'");
        jdbc.update("delete from node_group where id like 'tcontent-%'");
        jdbc.update("delete from censor_scan_status where id like 'tcontent-%'");
        jdbc.update("delete from censor_result where id like 'tcontent-%'");
        // insert sets output and scan together, so checking output alone is enough; only the
        // columns the tests change are put back.
        if (output != null) {
            jdbc.update("update censor_output_setting set unit = ?, company = ?, path = ?, batch = ? where less_user = 'censor'",
                    output.get("unit"), output.get("company"), output.get("path"), output.get("batch"));
            jdbc.update("update censor_scan_setting set max_fsize = ?, cpu_limit = ?, filesize_enable = ? where less_user = 'censor'",
                    scan.get("max_fsize"), scan.get("cpu_limit"), scan.get("filesize_enable"));
        }
        Files.deleteIfExists(onlineReply);
        FileUtils.deleteDirectory(censorDir);
        FileUtils.deleteDirectory(outDir);
    }

    /**
     * The result is unboxed to int, so a null batch would throw here.
     */
    private int batch() {
        return jdbc.queryForObject("select batch from censor_output_setting where less_user = 'censor'", Integer.class);
    }

    @Test
    void startScanTakesTheNextBatchAndStopScanRuns() throws Exception {
        assertNotNull(hub.getRpcChannelHash("tcontent-n1"));
        // startScan on the online node raises batch by exactly one; stopScan on both nodes,
        // offline n2 included, leaves it unchanged.
        int before = batch();
        censorService.startScan(Collections.singletonList("tcontent-n1"));
        assertEquals(before + 1, batch());
        censorService.stopScan(Arrays.asList("tcontent-n1", "tcontent-n2"));
        assertEquals(before + 1, batch());
    }

    @Test
    void scanAndOutputSettingsAreSavedAndReadBack() throws Exception {
        censorService.setScanSetting(new CensorScanSettingVO(64, 30, true));
        assertEquals(new CensorScanSettingVO(64, 30, true), censorService.getScanSetting());
        // Given a null last field, the value read back carries the empty string there.
        censorService.setOutputSetting(new CensorOutputSettingVO("unit-16", "company-16", "data/tcontent", null));
        // the path is kept absolute and ending with the separator
        assertEquals(new CensorOutputSettingVO("unit-16", "company-16", "/data/tcontent/", ""), censorService.getOutputSetting());
        // The feature info carries a time even though the test never set one.
        assertNotNull(censorService.getFeatureInfo().getTime());
    }

    @Test
    void getListFiltersByKeyAndStatusAndJoinsTheIps() throws Exception {
        // Key tcontent-, sorted by batch descending, page 0 of size 10, with null for the last two
        // arguments; n1's batch 1 puts it before n2's 0.
        PageResponse<CensorListVO> all = censorService.getList("tcontent-", "batch", "desc", 0, 10, null, null);
        assertEquals(2, all.getTotal());
        CensorListVO a = all.getList().get(0);
        assertEquals("tcontent-n1", a.getId());
        assertEquals("tcontent-group", a.getNodeGroupName());
        // the other intranet ips, without those ending .1 or .255
        assertEquals("10.16.0.5,192.168.16.5", a.getNodeIp());
        assertEquals(1, a.getNodeStatus());
        // A status list holding only the unscanned label keeps n2, whose scan state has that text.
        PageResponse<CensorListVO> notScanned = censorService.getList("tcontent-", null, null, null, null,
                Collections.singletonList("未扫描"), null);
        assertEquals(1, notScanned.getTotal());
        assertEquals("tcontent-n2", notScanned.getList().get(0).getId());
        // the key matches the name of the group too
        assertEquals(2, censorService.getList("tcontent-group", null, null, null, null, null, null).getTotal());
    }

    @Test
    void resultListPagesAndDeleteAllResultEmptiesIt() throws Exception {
        jdbc.update("insert into censor_result (id, machine_id, file_name, file_dir, hash, find_time, file_size, sctx) values"
                + " ('tcontent-r1', 'tcontent-n1', 'tcontent-one.doc', '/home/a', 'h1', '2024-01-02 10:10:00', '1KB', '1'),"
                + " ('tcontent-r2', 'tcontent-n1', 'tcontent-two.doc', '/home/a', 'h2', '2024-01-02 10:20:00', '2KB', '1')");
        // Page 0 of size 1, sorted by find_time descending, holds only r2 at 10:20, while the
        // total still counts both; the node name is the new_name of tcontent-n1.
        Page<CensorResultVO> page = censorService.getResultList("tcontent-", "find_time", "desc", 0, 1);
        assertEquals(2, page.getTotal());
        assertEquals("tcontent-two.doc", page.getRecords().get(0).getFileName());
        assertEquals("tcontent-a", page.getRecords().get(0).getNodeName());
        // With null sorting and paging, both rows come back on one page.
        assertEquals(2, censorService.getResultList("tcontent-", null, null, null, null).getRecords().size());
        // The count afterwards covers the whole table, not just tcontent- rows, so deleteAllResult
        // must empty all of it.
        censorService.deleteAllResult();
        assertEquals(0, jdbc.queryForObject("select count(*) from censor_result", Integer.class));
    }

    @Test
    void exportInfoAndDashboardCountTheNodes() {
        // Expected values come from whole-table counts, since other nodes may exist; finish is the
        // integer percentage done * 100 / total, e.g. 1 done of 4 nodes gives 25.
        CensorExportInfoVO info = censorService.exportInfo();
        CensorDashboardVO dashboard = censorService.getDashboard();
        int total = jdbc.queryForObject("select count(*) from node", Integer.class);
        int done = jdbc.queryForObject("select count(*) from censor_scan_status where scan_status = '已完成'", Integer.class);
        assertEquals(total, info.getTotal());
        assertEquals(done, info.getDone());
        assertEquals(done * 100 / total, info.getFinish());
        assertEquals(total, dashboard.getTotal());
        assertEquals(jdbc.queryForObject("select count(*) from node where status = '1'", Integer.class), dashboard.getOnline());
        assertEquals(jdbc.queryForObject("select count(*) from censor_scan_status where feature_status = 1", Integer.class),
                dashboard.getDistributed());
        assertEquals(done, dashboard.getDone());
    }

    @Test
    void exportCopiesTheCollectedFilesAndWritesTheListsOfEachBatch() throws Exception {
        // Batch 1 and the absolute output path ending in the separator; export should write under
        // outDir/censor and start the list names with tunit-tcompany-1-.
        jdbc.update("update censor_output_setting set unit = 'tunit', company = 'tcompany', path = ?, batch = 1 where less_user = 'censor'",
                outDir.getPath() + File.separator);
        // A collected result for n1, which export must copy into a folder whose name starts with
        // tcontent-n1-.
        FileUtils.write(new File(censorDir, "tcontent-n1/result.zip"), "zip", StandardCharsets.UTF_8);
        String answer = censorService.export();
        assertTrue(answer.endsWith(outDir.getPath() + File.separator + "censor"));
        File[] out = new File(outDir, "censor").listFiles();
        assertNotNull(out);
        assertTrue(Arrays.stream(out).anyMatch(f -> f.getName().startsWith("tcontent-n1-") && new File(f, "result.zip").isFile()));
        // The task list is picked by the unit-company-batch prefix and its file suffix; its rows
        // end in \r\n, and n1's row carries two yes marks, its start and end times and 100%.
        File task = Arrays.stream(out).filter(f -> f.getName().startsWith("tunit-tcompany-1-") && f.getName().endsWith("终端检查任务清单.csv"))
                .findFirst().orElseThrow(AssertionError::new);
        String tasks = FileUtils.readFileToString(task, StandardCharsets.UTF_8);
        assertTrue(tasks.contains("tcontent-n1,是,2024-01-02 10:00:00,2024-01-02 11:00:00,是,100%,\r\n"), tasks);
        // The result list row for n1 carries the same times plus the size and hash text stored
        // with its scan state.
        File result = Arrays.stream(out).filter(f -> f.getName().startsWith("tunit-tcompany-1-") && f.getName().endsWith("检查结果压缩文件清单.csv"))
                .findFirst().orElseThrow(AssertionError::new);
        assertTrue(FileUtils.readFileToString(result, StandardCharsets.UTF_8)
                .contains("tcontent-n1,是,2024-01-02 10:00:00,2024-01-02 11:00:00,12KB,d41d8cd98f00b204e9800998ecf8427e\r\n"));
    }

    @Test
    void clearConfigResetsTheScanStatesAndTheOutputSetting() throws Exception {
        FileUtils.write(new File(censorDir, "tcontent-n1/result.zip"), "zip", StandardCharsets.UTF_8);
        // After clearConfig the censor folder is gone, s1 is unscanned with batch and feature
        // status both 0, the batch counter is 0, and unit, company and path together concatenate
        // to the empty text.
        censorService.clearConfig();
        assertFalse(censorDir.exists());
        assertEquals("未扫描", jdbc.queryForObject("select scan_status from censor_scan_status where id = 'tcontent-s1'", String.class));
        assertEquals(0, jdbc.queryForObject("select batch + feature_status from censor_scan_status where id = 'tcontent-s1'", Integer.class));
        assertEquals(0, batch());
        assertEquals("", jdbc.queryForObject("select concat(unit, company, path) from censor_output_setting where less_user = 'censor'", String.class));
    }
}
