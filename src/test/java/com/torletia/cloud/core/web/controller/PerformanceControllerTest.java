/*
 * Tests the performance endpoints of one node as a tenant created just for them. load seeds the
 * user, three nodes and fifteen samples of n1 into the tenant's performance index once for the
 * class, and clean removes them all after the last test. Requests go through call, which sends the
 * tenant in the X-User header, or through get, which first marks n1 and n3 online and retries an
 * offline answer. The refresh test writes the agents' replies as protobuf files, then checks the
 * disks stored in the database and the samples that reach Elasticsearch.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.util.Utils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.elasticsearch.core.ElasticsearchRestTemplate;
import org.springframework.data.elasticsearch.core.query.IndexQueryBuilder;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import rpc.PerformancePb;
import rpc.SlbToolPb;
import rpc.service.BaseService;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Performance charts of an online node of a tenant of its own, from samples of the last day, and
 * its refresh through the agent-centre stand-in (reply files in rpc-stub/).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PerformanceControllerTest {

    /**
     * Serves as the user id, the user name, the nodes' less_user, and the suffix of the index
     * performance-tperf.
     */
    private static final String TENANT = "tperf";

    /**
     * The answer get retries on, and the one the last test expects for n2.
     */
    private static final String OFFLINE = "终端离线，无法进行配置";

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ElasticsearchRestTemplate es;

    @Autowired
    private BaseService baseService;

    /**
     * Directory under the root path holding files named service.call, whose bytes the refresh
     * reads as the agents' replies.
     */
    private final File stub = new File(Utils.getRootPath() + "rpc-stub");

    @BeforeAll
    void load() {
        // Clears leftovers of an earlier run before inserting.
        clean();
        jdbc.update("insert into `user` (userid, username, less_user, role, role_name) values (?, ?, ?, 2, 'x')", TENANT, TENANT, TENANT);
        // n1 and n3 start online and n2 offline with status '0'; n2 stays offline because get only
        // updates n1 and n3.
        jdbc.update("insert into node (id, ip, new_name, os_type, status, enable, less_user) values"
                + " ('tperf-n1', '10.14.0.1', 'p-web', '1', '1', 1, ?), ('tperf-n2', '10.14.0.2', 'p-off', '1', '0', 1, ?),"
                + " ('tperf-n3', '10.14.0.3', 'p-agent', '1', '1', 1, ?)", TENANT, TENANT, TENANT);
        long now = System.currentTimeMillis();
        List<String> docs = new ArrayList<>();
        // minutes ago, cpu, memUsed, memTotal: three samples in the last hour, one in six hours, one in a day
        long[][] samples = {{50, 5, 3, 8}, {40, 4, 5, 0}, {30, 3, 4, 8}, {200, 20, 1, 4}, {600, 60, 1, 1}};
        for (long[] s : samples) {
            // Each sample is s[0] minutes before now, e.g. 50 minutes for the first, so the three
            // chart periods hold three, four and five samples.
            long time = now - s[0] * 60000;
            docs.add(doc(time, 0, "cpuUsed", s[1]));
            // The second sample's memTotal is 0, which reaches the memory chart's zero case.
            docs.add(doc(time, 1, "memUsed", s[2], "memTotal", s[3]));
            // Traffic grows with the minutes: at 50 minutes, 51200 bytes in and 25700 out, which
            // the chart shows as 50.0 and 25.1 kilobytes.
            docs.add(doc(time, 2, "inputBytes", 1024 * s[0], "outputBytes", 512 * s[0] + 100));
        }
        String index = "performance-" + TENANT;
        // All fifteen documents go in one bulk request, and the refresh after it makes them
        // searchable.
        es.bulkIndex(docs.stream().map(d -> new IndexQueryBuilder().withIndexName(index).withType("_doc").withSource(d).build())
                .collect(Collectors.toList()));
        es.refresh(index);
    }

    /**
     * Builds one JSON sample of n1; fields come as name, value pairs, so an odd count would throw
     * ArrayIndexOutOfBoundsException.
     */
    private String doc(long time, int type, Object... fields) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("machineId", "tperf-n1");
        doc.put("curTime", time);
        doc.put("uploadtime", time);
        doc.put("type", type);
        for (int i = 0; i < fields.length; i += 2) {
            doc.put((String) fields[i], fields[i + 1]);
        }
        return Utils.bean2Json(doc);
    }

    @AfterAll
    void clean() {
        jdbc.update("delete from `user` where userid = ?", TENANT);
        jdbc.update("delete from node where id like 'tperf-%'");
        jdbc.update("delete from disk_performance where machine_id like 'tperf-%'");
        // Drops the tenant's whole index, not only the seeded documents.
        es.deleteIndex("performance-" + TENANT);
        // Removes the reply files that the refresh test wrote.
        new File(stub, "SlbTool.call_is_agents_online2").delete();
        new File(stub, "Performance.call_get_current_performance").delete();
    }

    private Map<?, ?> call(String path) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", TENANT);
        // TestRestTemplate returns the body whatever the HTTP status, so tests can read the error
        // fields of refused calls.
        return rest.exchange("/asset_overview/performance" + path, HttpMethod.GET, new HttpEntity<>(headers), Map.class).getBody();
    }

    /**
     * Calls the endpoint with n1 and n3 online; other programs starting on the shared database mark
     * every node offline, so an offline answer is retried.
     */
    private Map<?, ?> get(String path) {
        Map<?, ?> answer = null;
        // At most five tries; the loop stops as soon as an answer's message isn't the offline one.
        for (int i = 0; i < 5 && (answer == null || OFFLINE.equals(answer.get("message"))); i++) {
            // Marks the nodes online again right before each call, since the status can change
            // between calls.
            jdbc.update("update node set status = '1' where id in ('tperf-n1', 'tperf-n3')");
            answer = call(path);
        }
        return answer;
    }

    private Object data(String path) {
        return get(path).get("data");
    }

    @Test
    void cpuChartHoldsTheSamplesOfTheChosenPeriodInTimeOrderAndRefusesOtherPeriods() {
        // Period 0 holds the last hour's samples, oldest first: 50, 40 and 30 minutes ago give cpu
        // 5, 4, 3. Period 1 adds the sample from 200 minutes ago, and period 2 adds the one from
        // 600 minutes ago.
        assertEquals("[5, 4, 3]", ((Map<?, ?>) data("/get_cpu_monitor?node_id=tperf-n1&type=0")).get("data").toString());
        assertEquals("[20, 5, 4, 3]", ((Map<?, ?>) data("/get_cpu_monitor?node_id=tperf-n1&type=1")).get("data").toString());
        assertEquals("[60, 20, 5, 4, 3]", ((Map<?, ?>) data("/get_cpu_monitor?node_id=tperf-n1&type=2")).get("data").toString());
        // An unknown period comes back as a 500 answer with a status field.
        assertEquals(500, get("/get_cpu_monitor?node_id=tperf-n1&type=3").get("status"));
    }

    @Test
    void memoryChartIsTheTruncatedPercentageAndZeroWithoutTotal() {
        // memUsed over memTotal as a truncated percent: 3/8 gives 37, a total of 0 gives 0, and
        // 4/8 gives 50.
        assertEquals("[37, 0, 50]", ((Map<?, ?>) data("/get_mem_monitor?node_id=tperf-n1&type=0")).get("data").toString());
    }

    @Test
    void networkChartIsInKilobytesToTwoPlaces() {
        Map<?, ?> net = (Map<?, ?>) data("/get_net_monitor?node_id=tperf-n1&type=0");
        // Input of 51200, 40960 and 30720 bytes shows as 50.0, 40.0 and 30.0 KB; output of 25700,
        // 20580 and 15460 rounds to 25.1, 20.1 and 15.1.
        assertEquals("[50.0, 40.0, 30.0] [25.1, 20.1, 15.1]", net.get("input_threshold") + " " + net.get("output_threshold"));
    }

    @Test
    void diskMonitorShowsTheStoredDisks() {
        jdbc.update("insert into disk_performance (id, time, machine_id, device_id, type, `desc`, disk_total, disk_used) values"
                + " ('tperf-d1', 1, 'tperf-n1', '/dev/vda', 'ext4', 'sys', 400, 100)");
        Map<?, ?> disk = (Map<?, ?>) ((List<?>) data("/get_disk_monitor?node_id=tperf-n1")).get(0);
        // The percent is used over total: 100 of 400 gives 25.
        assertEquals("/dev/vda 25", disk.get("name") + " " + disk.get("percent"));
    }

    @Test
    void diskMonitorGivesTheTotalAndUsedSizes() {
        jdbc.update("insert into disk_performance (id, time, machine_id, device_id, type, `desc`, disk_total, disk_used) values"
                + " ('tperf-d2', 1, 'tperf-n1', '/dev/vdb', 'xfs', 'data', 4096, 1024)");
        // The disk is picked by name because the row from the other disk test may also be there;
        // the disk tests share rows that are only cleared after all tests.
        Map<?, ?> disk = ((List<?>) data("/get_disk_monitor?node_id=tperf-n1")).stream().map(d -> (Map<?, ?>) d)
                .filter(d -> "/dev/vdb".equals(d.get("name"))).findFirst().get();
        // Sizes are shown with two decimals and a unit: 4096 as 4.00KB and 1024 as 1.00KB.
        assertEquals("4.00KB 1.00KB", disk.get("total") + " " + disk.get("used"));
    }

    @Test
    void refreshStoresTheAgentsAnswerAsSamplesAndTheLatestDisks() throws Exception {
        // Waits up to five seconds, in 100 ms steps, for baseService to have its RPC channel hash.
        for (int i = 0; i < 50 && baseService.getRpcChannelHash() == null; i++) {
            Thread.sleep(100);
        }
        stub.mkdirs();
        // Reply of the online check: n3 with channel a3 and its IP.
        Files.write(new File(stub, "SlbTool.call_is_agents_online2").toPath(), SlbToolPb.EndPointChannels.newBuilder()
                .addEndPointChannel(SlbToolPb.EndPointChannel.newBuilder().setMachineId("tperf-n3").setChannelHash("a3").setIp("10.14.0.3"))
                .build().toByteArray());
        // curTime of the reply is in seconds, and the sample is five seconds old, so it falls in
        // period 0.
        int now = (int) (System.currentTimeMillis() / 1000);
        PerformancePb.PerformanceInfo.Builder info = PerformancePb.PerformanceInfo.newBuilder().setMachineId("tperf-n3");
        for (String device : new String[]{"/dev/sda", "/dev/sdb"}) {
            info.addDisks(PerformancePb.PerformanceDisk.newBuilder().setDeviceId(device).setDesc("d").setType("xfs").setDiskTotal(100).setDiskUsed(10));
        }
        info.addPerformanceInfoList(PerformancePb.PerformanceInfoList.newBuilder().setCurTime(now - 5).setCpuUsed(77)
                .setMemTotal(8).setMemUsed(2).setInputBytes(2048).setOutputBytes(1024));
        Files.write(new File(stub, "Performance.call_get_current_performance").toPath(), info.build().toByteArray());
        // An old disk row of n3 that the refresh must replace; afterwards only sda and sdb remain.
        jdbc.update("insert into disk_performance (id, machine_id, device_id) values ('tperf-old', 'tperf-n3', '/dev/gone')");

        assertEquals(200, get("/refresh?node_id=tperf-n3").get("error_code"));
        assertEquals("/dev/sda /dev/sdb", String.join(" ", jdbc.queryForList(
                "select device_id from disk_performance where machine_id = 'tperf-n3' order by device_id", String.class)));
        // The sample may not be indexed yet when refresh answers, so the chart is polled up to 50
        // times, 100 ms apart, refreshing the index each time.
        Object cpu = null;
        for (int i = 0; i < 50 && cpu == null; i++) {
            Thread.sleep(100);
            es.refresh("performance-" + TENANT);
            List<?> series = (List<?>) ((Map<?, ?>) data("/get_cpu_monitor?node_id=tperf-n3&type=0")).get("data");
            cpu = series.isEmpty() ? null : series.get(0);
        }
        assertEquals(77, cpu);
        // 2 of 8 memory gives 25 percent.
        assertEquals(25, ((List<?>) ((Map<?, ?>) data("/get_mem_monitor?node_id=tperf-n3&type=0")).get("data")).get(0));
    }

    @Test
    void aMissingOrOfflineNodeIsRefused() {
        assertEquals("该租管下没有此终端或此终端失效", get("/refresh?node_id=").get("message"));
        // call is used instead of get, so n2 keeps its offline status; the body has error_code 400
        // and the offline message.
        Map<?, ?> offline = call("/get_disk_monitor?node_id=tperf-n2");
        assertEquals("400 " + OFFLINE, offline.get("error_code") + " " + offline.get("message"));
    }
}
