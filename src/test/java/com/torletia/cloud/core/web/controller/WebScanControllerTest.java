/*
 * Runs the web-shell scanning endpoints under /network_trojan_killing/webScan/ as the admin tenant
 * against a server on a random port. Replies to the remote calls are protobuf files written by
 * reply into the directory named by RPC_STUB_DIR (default rpc-stub), one file per call name.
 * insert seeds two nodes, writes the is_agents_online2 reply listing twebscan-n1, and waits until
 * BaseService reports a channel hash. Each test writes the reply its endpoint needs and checks how
 * the controller maps it to JSON; clean removes the node rows and every reply file written.
 */
package com.torletia.cloud.core.web.controller;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

import rpc.AntiavPb;
import rpc.FileResourcePb;
import rpc.SlbToolPb;
import rpc.service.BaseService;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * The web-shell scanning endpoints against the agent-centre stand-in: its replies are the files
 * written here (real protobuf bytes), and the node is reachable because the stand-in's
 * is_agents_online2 reply lists it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class WebScanControllerTest {

    /**
     * Prefix joined with each endpoint name in call.
     */
    private static final String PATH = "/network_trojan_killing/webScan/";

    /**
     * Resolved when the test instance is created; a relative value resolves against the working
     * directory.
     */
    private final Path stub = Paths.get(System.getenv().getOrDefault("RPC_STUB_DIR", "rpc-stub"));

    /**
     * Reply files written during the current test, deleted by clean.
     */
    private final List<Path> replies = new ArrayList<>();

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private BaseService hub;

    @BeforeEach
    void insert() throws Exception {
        // Clears leftovers from an interrupted run so the fixed node ids can be inserted again.
        clean();
        // twebscan-n1 has status '1', twebscan-n2 status '0', which the offline refusal in
        // startScan relies on.
        jdbc.update("insert into node (id, new_name, ip, status, enable, group_id, less_user) values"
                + " ('twebscan-n1', 'web-01', '10.15.1.5', '1', 1, 'linux-group-admin', 'admin'),"
                + " ('twebscan-n2', 'web-02', '10.15.1.6', '0', 1, 'linux-group-admin', 'admin')");
        // Lists only twebscan-n1, with a channel hash, as online.
        reply("SlbTool.call_is_agents_online2", SlbToolPb.EndPointChannels.newBuilder().addEndPointChannel(
                SlbToolPb.EndPointChannel.newBuilder().setMachineId("twebscan-n1").setChannelHash("ch-twebscan").setIp("10.15.1.5")).build());
        // Polls at most 50 times at 100 ms, about five seconds, until the hub has a channel hash;
        // the assertion below fails setup if none arrives.
        for (int i = 0; i < 50 && hub.getRpcChannelHash() == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(hub.getRpcChannelHash());
    }

    @AfterEach
    void clean() throws Exception {
        jdbc.update("delete from node where id like 'twebscan-%'");
        for (Path reply : replies) {
            // deleteIfExists, so a file already removed, or listed twice after a second reply for
            // the same call, does not fail cleanup.
            Files.deleteIfExists(reply);
        }
        replies.clear();
    }

    private void reply(String call, com.google.protobuf.Message message) throws Exception {
        Files.createDirectories(stub);
        Path file = stub.resolve(call);
        Path part = stub.resolve(call + ".part");
        // Bytes go to a .part file first, so the file under the call's name only appears once all
        // bytes are written.
        Files.write(part, message.toByteArray());
        // REPLACE_EXISTING lets a test overwrite a reply left by insert or an earlier call.
        Files.move(part, file, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        replies.add(file);
    }

    private Map<?, ?> call(HttpMethod method, String path, Object body) {
        // the node may have been marked offline by another program's start on the shared database
        jdbc.update("update node set status = '1' where id = 'twebscan-n1'");
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", "admin");
        headers.setContentType(MediaType.APPLICATION_JSON);
        // Returns the answer's body, not the status; refusals are read from its message or
        // error_code.
        return rest.exchange(PATH + path, method, new HttpEntity<>(body, headers), Map.class).getBody();
    }

    private Object data(HttpMethod method, String path, Object body) {
        Map<?, ?> answer = call(method, path, body);
        // Success is error_code 200 inside the body; the whole answer becomes the failure message.
        assertEquals(200, answer.get("error_code"), String.valueOf(answer));
        return answer.get("data");
    }

    /**
     * Always sets node_id twebscan-n1, then takes the arguments as key/value pairs; node("paths",
     * list) gives {node_id, paths}, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private Map<String, Object> node(Object... more) {
        Map<String, Object> body = new HashMap<>();
        body.put("node_id", "twebscan-n1");
        for (int i = 0; i < more.length; i += 2) {
            body.put((String) more[i], more[i + 1]);
        }
        return body;
    }

    private static AntiavPb.VirusResult item(String path, String name) {
        return AntiavPb.VirusResult.newBuilder().setPath(path).setVirusName(name).build();
    }

    /**
     * The JSON form the controller is expected to answer for an item built by item, with its name
     * under virus_name.
     */
    private Map<String, Object> json(String path, String name) {
        Map<String, Object> item = new HashMap<>();
        item.put("path", path);
        item.put("virus_name", name);
        return item;
    }

    @Test
    void getSubItemListsTheEntriesOfADirectory() throws Exception {
        reply("FileResource.call_get_sub_item", FileResourcePb.FileDatas.newBuilder().addFileDatas(FileResourcePb.FileData.newBuilder()
                .setName("html").setType(FileResourcePb.FileType.FT_DIR).setHasSubItem(true)).build());
        // The directory and type travel as query parameters; the listing is whatever the reply
        // file holds.
        List<?> items = (List<?>) data(HttpMethod.GET, "get_sub_item?node_id=twebscan-n1&name=/var/www&type=3", null);
        assertEquals("html", ((Map<?, ?>) items.get(0)).get("name"));
    }

    @Test
    void getScanDirectorysReadsTheNodesDirectories() throws Exception {
        reply("WebScan.call_get_scan_directorys", SlbToolPb.Strings.newBuilder().addBaseStrings("/var/www").build());
        assertEquals(Collections.singletonList("/var/www"), data(HttpMethod.GET, "get_scan_directorys?node_id=twebscan-n1", null));
    }

    @Test
    void setScanDirectorysSendsThePathsAndRefusesADotSlashPath() {
        // Paths with surrounding spaces are accepted; a path containing "./" is refused with the
        // message asserted below.
        data(HttpMethod.PATCH, "set_scan_directorys", node("paths", Arrays.asList(" /var/www ", "/srv")));
        assertEquals("【扫描路径】 不能包含./", call(HttpMethod.PATCH, "set_scan_directorys", node("paths", Collections.singletonList("/a/./b"))).get("message"));
    }

    @Test
    void startScanReachesTheNodeAndRefusesAnOfflineOrForeignNode() {
        data(HttpMethod.PUT, "start_scan", node());
        // twebscan-n2 is seeded offline; twebscan-none has no row, and each is refused with its
        // own message.
        assertEquals("终端离线，无法进行配置", call(HttpMethod.PUT, "start_scan", Collections.singletonMap("node_id", "twebscan-n2")).get("message"));
        assertEquals("该租管下没有此终端或此终端失效", call(HttpMethod.PUT, "start_scan", Collections.singletonMap("node_id", "twebscan-none")).get("message"));
    }

    @Test
    void stopScanReachesTheNode() {
        data(HttpMethod.PUT, "stop_scan", node());
    }

    @Test
    void getScanningInfoAnswersTheNodesProgress() throws Exception {
        reply("WebScan.call_get_scanning_info", AntiavPb.ScanningStatus.newBuilder().setIsScaning(true).setCurCount(640).setBadCount(3).build());
        Map<?, ?> info = (Map<?, ?>) data(HttpMethod.GET, "get_scanning_info?node_id=twebscan-n1", null);
        assertEquals(true, info.get("is_scaning"));
        // virus_count is the reply's bad count, 3.
        assertEquals(3, info.get("virus_count"));
    }

    @Test
    void getLastScanResultAnswersTheCounts() throws Exception {
        reply("WebScan.call_get_last_scan_result", AntiavPb.LastScanResult.newBuilder().setTotalCount(1200).setBadCount(2).build());
        Map<?, ?> last = (Map<?, ?>) data(HttpMethod.GET, "get_last_scan_result?node_id=twebscan-n1", null);
        assertEquals(1200, last.get("total_count"));
        // total_count and virus_count come from the reply's total 1200 and bad count 2.
        assertEquals(2, last.get("virus_count"));
    }

    @Test
    void readPageScanFileAnswersThePageOfFoundItems() throws Exception {
        reply("WebScan.call_read_page_scan_file", AntiavPb.ReadResult.newBuilder().setTotal(3)
                .addResults(item("/var/www/x.php", "Webshell.PHP.A")).build());
        Map<?, ?> page = (Map<?, ?>) data(HttpMethod.GET, "read_page_scan_file?node_id=twebscan-n1&offset=0&limit=1", null);
        // total is the reply's 3, although the page holds a single item.
        assertEquals(3, page.get("total"));
        assertEquals(Collections.singletonList(json("/var/www/x.php", "Webshell.PHP.A")), page.get("list"));
    }

    @Test
    void readPageFixdFileAnswersThePageOfFixedItems() throws Exception {
        reply("WebScan.call_read_page_fixd_file", AntiavPb.ReadResult.newBuilder().setTotal(1).addResults(item("/srv/s.php", "W")).build());
        Map<?, ?> page = (Map<?, ?>) data(HttpMethod.GET, "read_page_fixd_file?node_id=twebscan-n1&offset=0&limit=10", null);
        assertEquals(Collections.singletonList(json("/srv/s.php", "W")), page.get("list"));
    }

    @Test
    void readPageIgnoredFileAnswersThePageOfIgnoredItems() throws Exception {
        reply("WebScan.call_read_page_ignored_file", AntiavPb.ReadResult.newBuilder().setTotal(1).addResults(item("/srv/i.php", "W")).build());
        Map<?, ?> page = (Map<?, ?>) data(HttpMethod.GET, "read_page_ignored_file?node_id=twebscan-n1&offset=0&limit=10", null);
        assertEquals(1, page.get("total"));
        assertEquals(Collections.singletonList(json("/srv/i.php", "W")), page.get("list"));
    }

    @Test
    void fixItemsSendsBatchesOf200AndAddsUpTheFixedCounts() throws Exception {
        // Every fix_items call reads this same file, so each batch is answered with 5.
        reply("WebScan.call_fix_items", AntiavPb.Total.newBuilder().setTotal(5).build());
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < 401; i++) {
            items.add(json("/var/www/" + i + ".php", "W"));
        }
        // 401 items go out as 200, 200 and 1: three replies of 5
        assertEquals(Collections.singletonMap("total", 15), data(HttpMethod.PUT, "fix_items", node("list", items)));
    }

    @Test
    void fixAllItemsReachesTheNode() {
        data(HttpMethod.PUT, "fix_all_items", node());
    }

    @Test
    void getFixingInfoAnswersTheFixProgress() throws Exception {
        reply("WebScan.call_get_fixing_info", AntiavPb.FixingStatus.newBuilder().setTotalCount(2).setCurCount(1).setIsDone(false).build());
        Map<?, ?> info = (Map<?, ?>) data(HttpMethod.GET, "get_fixing_info?node_id=twebscan-n1", null);
        assertEquals(2, info.get("total_count"));
        assertEquals(false, info.get("is_done"));
    }

    @Test
    void restoreReachesTheNode() {
        data(HttpMethod.PUT, "restore", node("paths", Collections.singletonList("/srv/s.php")));
    }

    @Test
    void restoreAllReachesTheNode() {
        data(HttpMethod.PUT, "restore_all", node());
    }

    @Test
    void delBackupReachesTheNode() {
        data(HttpMethod.PUT, "del_backup", node("paths", Collections.singletonList("/srv/s.php")));
    }

    @Test
    void delBackupAllReachesTheNode() {
        data(HttpMethod.PUT, "del_backup_all", node());
    }

    @Test
    void ignoreAnswersTheNodesCount() throws Exception {
        reply("WebScan.call_ignore_item", AntiavPb.Total.newBuilder().setTotal(1).build());
        // The answer's total is the reply's total.
        assertEquals(Collections.singletonMap("total", 1), data(HttpMethod.PUT, "ignore", node("paths", Collections.singletonList("/srv/i.php"))));
    }

    @Test
    void cancelIgnoreAnswersTheNodesCount() throws Exception {
        // cancel_ignore is answered from the same call_ignore_item reply file as ignore; its total
        // of 2 comes straight back.
        reply("WebScan.call_ignore_item", AntiavPb.Total.newBuilder().setTotal(2).build());
        assertEquals(Collections.singletonMap("total", 2),
                data(HttpMethod.PUT, "cancel_ignore", node("paths", Arrays.asList("/srv/i.php", "/srv/j.php"))));
    }
}
