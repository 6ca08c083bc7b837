/*
 * Runs UploadService and UpgradeService end to end. The archives are built in memory with
 * commons-compress and written to files in the working directory, and a loopback HttpServer serves
 * a version file and a package for the online upgrade. save records the four agent_conf settings,
 * pins version to 3.0.16 and binds a mock request with an X-User header to the thread. restore
 * puts each setting back, stops the server, deletes the Quartz job and removes the linux_drive
 * rows and files made here. Upgrade progress is read from the updateStatus row, where these tests
 * expect 0 once a timed upgrade is set and 3 after a failed run.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.core.service.UpgradeService;
import com.torletia.cloud.core.service.UploadService;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.quartz.CronTrigger;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Uploads and the platform upgrade through their beans, on packages made here (in the working
 * directory's upload/ and agent_update/) and an update server on loopback. No package here has a
 * valid credential (no key is made), so each upgrade is refused.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class UploadUpgradeServiceImplTest {

    /**
     * These are the agent_conf keys the tests change. restore writes each one back.
     */
    private static final List<String> SETTINGS = Arrays.asList("version", "updateStatus", "onlineUpgradeUrl", "lastUpdate");

    @Autowired
    private UploadService uploadService;

    @Autowired
    private UpgradeService upgradeService;

    @Autowired
    private Scheduler scheduler;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Holds each key's earlier value, or null when the key had no row.
     */
    private final Map<String, String> saved = new HashMap<>();

    /**
     * Evaluated when JUnit creates the instance for a test, before save runs. restore therefore
     * deletes agent_update whole only if it was absent at that point.
     */
    private final boolean hadAgentUpdate = new File("agent_update").exists();

    private HttpServer server;

    @BeforeEach
    void save() {
        // the program's upload folder (the disk check of the online upgrade asks df about it)
        new File("upload").mkdirs();
        for (String key : SETTINGS) {
            // queryForList instead of queryForObject, so a missing row gives null rather than an
            // exception.
            List<String> v = jdbc.queryForList("select value from agent_conf where `key` = ?", String.class, key);
            saved.put(key, v.isEmpty() ? null : v.get(0));
        }
        // An upsert on the key, so the current version is 3.0.16 whether or not the row existed.
        jdbc.update("insert into agent_conf (`key`, value) values ('version', '3.0.16') on duplicate key update value = '3.0.16'");
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.addHeader("X-User", "admin");
        // Binds the request to the current thread, so code that reads RequestContextHolder finds
        // it with the X-User header.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
    }

    @AfterEach
    void restore() throws Exception {
        // Unbinds the request, so it does not carry over to the next test run on the same thread.
        RequestContextHolder.resetRequestAttributes();
        if (server != null) {
            server.stop(0);
        }
        // Removes a job scheduled by the online-upgrade tests. Quartz returns false without
        // failing when no such job exists.
        scheduler.deleteJob(new JobKey("onlineUpgradeJob"));
        for (String key : SETTINGS) {
            // A null saved value means the row did not exist before, so it is deleted rather than
            // set.
            if (saved.get(key) == null) {
                jdbc.update("delete from agent_conf where `key` = ?", key);
            } else {
                jdbc.update("update agent_conf set value = ? where `key` = ?", saved.get(key), key);
            }
        }
        jdbc.update("delete from linux_drive where name like 'tupgrade-%'");
        FileUtils.deleteDirectory(new File("upload"));
        if (!hadAgentUpdate) {
            FileUtils.deleteDirectory(new File("agent_update"));
        } else {
            // The folder existed before, so only the paths these tests write are removed.
            FileUtils.deleteQuietly(new File("agent_update/ko/tupgrade-x64"));
            for (String name : new String[]{"tpatch", "tpatch.tar.gz", "tpatch.tar.gz1", "tpatch.tar.gz2"}) {
                FileUtils.deleteQuietly(new File("agent_update/patchfile", name));
            }
        }
    }

    private static byte[] tarGz(Map<String, String> files) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the tar stream also finishes the gzip stream, so the bytes are complete only
        // after the try block.
        try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new GZIPOutputStream(bytes))) {
            for (Map.Entry<String, String> f : files.entrySet()) {
                byte[] data = f.getValue().getBytes(StandardCharsets.UTF_8);
                TarArchiveEntry entry = new TarArchiveEntry(f.getKey());
                // The size has to be set before putArchiveEntry, because the tar header carries
                // it.
                entry.setSize(data.length);
                tar.putArchiveEntry(entry);
                tar.write(data);
                tar.closeArchiveEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> files(String... nameAndContent) {
        Map<String, String> files = new LinkedHashMap<>();
        // Arguments come in name, content pairs, and LinkedHashMap keeps them in archive order. An
        // odd count throws on the missing content.
        for (int i = 0; i < nameAndContent.length; i += 2) {
            files.put(nameAndContent[i], nameAndContent[i + 1]);
        }
        return files;
    }

    private static MockMultipartFile part(byte[] all, int from, int to) {
        // Copies the bytes from from up to but not including to, as a part named file.
        return new MockMultipartFile("file", Arrays.copyOfRange(all, from, to));
    }

    private String status() {
        // Throws when the updateStatus row is missing.
        return jdbc.queryForObject("select value from agent_conf where `key` = 'updateStatus'", String.class);
    }

    @Test
    void aChunkedDriverPackageIsMergedUnpackedAndListedWithTheMd5OfEachDriver() throws Exception {
        byte[] pkg = tarGz(files("version.txt", "5.4.0-16", "tupgrade-x64/edr.ko", "kernel module"));
        // Splits the package into [0, n/2) and [n/2, n). These chunks go to files ending in 1 and
        // 2, which mergeFiles joins in that order.
        int half = pkg.length / 2;
        uploadService.transferTo(part(pkg, 0, half), new File("upload/linux_drive/tupgrade.tar.gz1"));
        uploadService.transferTo(part(pkg, half, pkg.length), new File("upload/linux_drive/tupgrade.tar.gz2"));
        assertTrue(uploadService.mergeFiles("linux_drive", "tupgrade.tar.gz", 2));
        // The merge deletes the chunk files once the archive is built.
        assertFalse(new File("upload/linux_drive/tupgrade.tar.gz1").exists());
        // Renames any row left from an earlier run for the same driver, so the selects below find
        // exactly one row.
        jdbc.update("update linux_drive set name = concat('tupgrade-old-', name) where name = 'tupgrade-x64/edr.ko'");
        uploadService.Unpack(new File("upload/linux_drive/tupgrade.tar.gz").getAbsolutePath(), "linux_drive");
        assertEquals("kernel module", FileUtils.readFileToString(new File("agent_update/ko/tupgrade-x64/edr.ko"), StandardCharsets.UTF_8));
        assertEquals("5.4.0-16", jdbc.queryForObject("select version from linux_drive where name = 'tupgrade-x64/edr.ko'", String.class));
        assertEquals(org.apache.commons.codec.digest.DigestUtils.md5Hex("kernel module"),
                jdbc.queryForObject("select md5 from linux_drive where name = 'tupgrade-x64/edr.ko'", String.class));
    }

    @Test
    void aChunkedPatchPackageIsMergedAndUnpackedInTheDeployFolder() throws Exception {
        byte[] pkg = tarGz(files("tpatch/patch.cab", "patch"));
        // Here the chunk boundary is byte 10. Patch chunks live in agent_update/patchfile, not
        // under upload.
        uploadService.transferTo(part(pkg, 0, 10), new File("agent_update/patchfile/tpatch.tar.gz1"));
        uploadService.transferTo(part(pkg, 10, pkg.length), new File("agent_update/patchfile/tpatch.tar.gz2"));
        assertTrue(uploadService.mergeFiles("patch_update", "tpatch.tar.gz", 2));
        uploadService.Unpack(new File("agent_update/patchfile/tpatch.tar.gz").getAbsolutePath(), "patch_update");
        assertEquals("patch", FileUtils.readFileToString(new File("agent_update/patchfile/tpatch/patch.cab"), StandardCharsets.UTF_8));
    }

    @Test
    void a7zDriverPackageIsListedWithTheMd5OfEachDriver() throws Exception {
        File archive = new File("upload/tupgrade.7z");
        archive.getParentFile().mkdirs();
        try (SevenZOutputFile out = new SevenZOutputFile(archive)) {
            for (Map.Entry<String, String> f : files("version.txt", "5.4.0-16z", "tupgrade-x64/edr7.ko", "seven").entrySet()) {
                SevenZArchiveEntry entry = out.createArchiveEntry(new File(f.getKey()), f.getKey());
                out.putArchiveEntry(entry);
                out.write(f.getValue().getBytes(StandardCharsets.UTF_8));
                out.closeArchiveEntry();
            }
        }
        // A 7z archive is accepted for linux_drive too, with the same version and md5 recorded.
        uploadService.Unpack(archive.getAbsolutePath(), "linux_drive");
        Map<String, Object> row = jdbc.queryForMap("select version, md5 from linux_drive where name = 'tupgrade-x64/edr7.ko'");
        assertEquals("5.4.0-16z", row.get("version"));
        assertEquals(org.apache.commons.codec.digest.DigestUtils.md5Hex("seven"), row.get("md5"));
    }

    @Test
    void uploadCheckFileNamesNoFileWithoutAValidCredential() throws Exception {
        File archive = new File("upload/tupgrade-check.tar.gz");
        FileUtils.writeByteArrayToFile(archive, tarGz(files("rule.db", "rules", "md5.ah", "bm90IGEgY3JlZGVudGlhbA==")));
        // The result gives the directory the archive was unpacked into, and no accepted file.
        Map<String, String> result = uploadService.checkFile(archive.getPath());
        assertTrue(new File(result.get("dir"), "rule.db").isFile());
        assertNull(result.get("file"));
        // The same directory fails the upgrade service's credential check.
        assertFalse(upgradeService.checkFile(new File(result.get("dir"))));
    }

    @Test
    void theOfflinePackageIsRefusedWithoutAValidCredential() throws Exception {
        byte[] pkg = tarGz(files("version.conf", "version=3.0.17\ninfo=a;b\n", "up.sh", "touch tupgrade-upgraded", "md5.ah", "AAAA"));
        // Uploaded as chunk 1 of 2 and then chunk 2 of 2, split at byte 10.
        upgradeService.uploadOfflinePacket(part(pkg, 0, 10), "1", "2");
        upgradeService.uploadOfflinePacket(part(pkg, 10, pkg.length), "2", "2");
        BusinessException refused = assertThrows(BusinessException.class, () -> upgradeService.newPacking("2"));
        assertEquals("文件不合法", refused.getMessage());
        // the cache is cleared
        assertFalse(new File("upload/plateform").exists());
        assertFalse(new File("upload/plateform_update").exists());
        FileUtils.writeByteArrayToFile(new File("upload/plateform_update/edr.tar.gz"), pkg);
        // A package placed straight into plateform_update is refused as well.
        assertThrows(BusinessException.class, () -> upgradeService.packing());

        // unpacked by hand: the upgrade itself checks the credential again and does not run up.sh
        FileUtils.write(new File("upload/plateform/version.conf"), "version=3.0.17\n", StandardCharsets.UTF_8);
        FileUtils.write(new File("upload/plateform/up.sh"), "touch tupgrade-upgraded\n", StandardCharsets.UTF_8);
        assertThrows(Exception.class, () -> upgradeService.offlineUpgrade());
        // The failed run leaves updateStatus at 3 and the version at 3.0.16, and progress reports
        // the same.
        assertEquals("3", status());
        assertEquals("3.0.16", jdbc.queryForObject("select value from agent_conf where `key` = 'version'", String.class));
        Map<String, Object> progress = upgradeService.getUpgradeProgress();
        assertEquals("3.0.16", progress.get("current_version"));
        assertEquals("升级失败", ((Map<?, ?>) progress.get("progress")).get("status"));
        // cleanCache removes the directory unpacked by hand above.
        upgradeService.cleanCache();
        assertFalse(new File("upload/plateform").exists());
    }

    @Test
    void theOfflinePackageIsRefusedOnThePlatformVersionOfTheSchema() throws Exception {
        // the version row as found before this class set its own (no value when there was none)
        jdbc.update("update agent_conf set value = ? where `key` = 'version'", saved.get("version"));
        // A single chunk, 1 of 1, holding only md5.ah.
        upgradeService.uploadOfflinePacket(new MockMultipartFile("file", tarGz(files("md5.ah", "AAAA"))), "1", "1");
        assertEquals("文件不合法", assertThrows(BusinessException.class, () -> upgradeService.newPacking("1")).getMessage());
    }

    private String serve(String version, byte[] pkg) throws Exception {
        // Port 0 lets the system pick a free port. The server is kept in the field so restore can
        // stop it.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/upgrade/", exchange -> {
            // Paths ending in /VERSION get the version text, and paths ending in /edr.tar.gz get
            // the package. Any other path, or a null package, gets 404.
            byte[] body = exchange.getRequestURI().getPath().endsWith("/VERSION") ? version.getBytes(StandardCharsets.UTF_8)
                    : exchange.getRequestURI().getPath().endsWith("/edr.tar.gz") ? pkg : null;
            // A length of -1 sends the status with no body.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
            exchange.close();
        });
        server.start();
        // Returns the base address without a trailing slash, as stored in onlineUpgradeUrl.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upgrade";
    }

    private void setUrl(String url) {
        // Upsert, so the setting exists whatever save found.
        jdbc.update("insert into agent_conf (`key`, value) values ('onlineUpgradeUrl', ?) on duplicate key update value = ?", url, url);
    }

    @Test
    void onlineUpgradeCheckAsksTheServerOfTheSetting() throws Exception {
        jdbc.update("delete from agent_conf where `key` = 'onlineUpgradeUrl'");
        // With the setting absent, the check fails with a message naming the key.
        assertEquals("在线升级远程地址未配置:onlineUpgradeUrl",
                assertThrows(BusinessException.class, () -> upgradeService.onlineUpgradeCheck()).getMessage());
        setUrl(serve("3.0.17\n", tarGz(files("a", "b"))));
        Map<String, Object> check = upgradeService.onlineUpgradeCheck();
        assertEquals("3.0.16", check.get("current_version"));
        // The served text 3.0.17 followed by a newline is reported as 3.0.17, so the line break is
        // not part of the version.
        assertEquals("3.0.17", check.get("update_version"));
        assertEquals(true, check.get("can_update"));
        // Stops the first server before serve replaces the field with a new one.
        server.stop(0);
        setUrl(serve("3.0.16", null));
        // The same version as the current one means no update.
        assertEquals(false, upgradeService.onlineUpgradeCheck().get("can_update"));
    }

    @Test
    void onlineUpgradeIsScheduledOrRunAndRefusesAPackageWithoutCredential() throws Exception {
        setUrl(serve("3.0.17", tarGz(files("version.conf", "version=3.0.17\n", "up.sh", "touch tupgrade-upgraded"))));
        // Hour 24 is outside 0-23 and is refused before any job is made, so the time query still
        // reports that no job exists.
        assertEquals("定时参数范围非法[0-23]",
                assertThrows(BusinessException.class, () -> upgradeService.onlineUpgrade("1", "24")).getMessage());
        assertEquals("定时任务job不存在", upgradeService.getOnlineUpgradeTime());
        // Mode 1 with hour 3 schedules the job, the hour reads back as 3, and the status is 0.
        upgradeService.onlineUpgrade("1", "3");
        assertEquals("3", upgradeService.getOnlineUpgradeTime());
        assertEquals("0", status());

        // Mode 0 runs at once, so the status is polled for up to ten seconds until it reaches 3.
        upgradeService.onlineUpgrade("0", null);
        for (int i = 0; i < 100 && !"3".equals(status()); i++) {
            Thread.sleep(100);
        }
        assertEquals("3", status());
        // The package was downloaded and unpacked, but the version stayed and up.sh left no marker
        // file.
        assertTrue(new File("upload/plateform/up.sh").isFile());
        assertEquals("3.0.16", jdbc.queryForObject("select value from agent_conf where `key` = 'version'", String.class));
        assertFalse(new File("upload/plateform/tupgrade-upgraded").exists());
    }

    @Test
    void aTimedOnlineUpgradeFiresOnceADayAtTheFullHour() throws Exception {
        upgradeService.onlineUpgrade("1", "5");
        // The trigger shares the job's name.
        CronTrigger trigger = (CronTrigger) scheduler.getTrigger(new TriggerKey("onlineUpgradeJob"));
        // The calendar uses the trigger's time zone, so 05:00 here is the hour the cron uses.
        // clear also zeroes the milliseconds.
        Calendar at = Calendar.getInstance(trigger.getTimeZone());
        at.clear();
        at.set(2040, Calendar.JANUARY, 1, 5, 0, 0);
        Date fired = at.getTime();
        at.add(Calendar.DAY_OF_MONTH, 1);
        // getFireTimeAfter returns the first time strictly after 05:00. Exactly one day later
        // shows one run a day at minute 0 of hour 5.
        assertEquals(at.getTime(), trigger.getFireTimeAfter(fired));
    }
}
