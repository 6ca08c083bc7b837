/*
 * Runs the vdb, webshell, ioc and vul update jobs over a temporary folder of source databases
 * named by the updateDbDir setting. It then checks the files under agent_update and the version
 * settings in agent_conf. The jobs change that shared folder and table, so save first records each
 * setting and whether each target path existed. restore then puts the settings back and deletes
 * only the paths the test created.
 */
package com.torletia.cloud.core.job;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The rule database updates of the online update, over a folder of databases named by the setting
 * updateDbDir. The agent_update folders and settings they change are put back afterwards.
 */
@SpringBootTest
class UpdateJobsTest {

    /**
     * The agent_conf keys the jobs read or write; each one is saved before a test and reinstated
     * after it.
     */
    private static final List<String> KEYS = Arrays.asList("updateDbDir", "linux_av_version_small", "linux_av_version_large",
            "windows_av_version_small", "windows_av_version_large", "av_version_time", "webshell_time", "webshell_version",
            "ioc_time", "ioc_version", "vul_version_time", "linux_vul_version_small");

    /** The folders and files the updates may make, deepest last. */
    private static final List<String> TARGETS = Arrays.asList("agent_update", "agent_update/vdb", "agent_update/common", "agent_update/vuld",
            "agent_update/vdb/VERSION", "agent_update/vdb/main.vdb", "agent_update/common/VERSION", "agent_update/common/webshell.yar",
            "agent_update/common/system.dat", "agent_update/common/HASH", "agent_update/vuld/VERSION", "agent_update/vuld/system.dat");

    /**
     * Relative to the working directory and under target; restore deletes it whole.
     */
    private final File rules = new File("target/tupdate-rules");

    /**
     * Key to previous value; a key that was absent has no entry here.
     */
    private final Map<String, String> saved = new HashMap<>();

    /**
     * Target path to whether it existed before the test.
     */
    private final Map<String, Boolean> existed = new HashMap<>();

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private UpdateVdbJob vdb;

    @Autowired
    private UpdateWebshellJob webshell;

    @Autowired
    private UpdateIocJob ioc;

    @Autowired
    private UpdateVulJob vul;

    @BeforeEach
    void save() throws Exception {
        for (String key : KEYS) {
            // A key absent from agent_conf leaves no entry, and restore then keeps it deleted.
            jdbc.queryForList("select value from agent_conf where `key` = ?", String.class, key).forEach(v -> saved.put(key, v));
        }
        for (String target : TARGETS) {
            existed.put(target, new File(target).exists());
        }
        // Each source database gets a VERSION file plus its data; the vdb version ends in a
        // newline, which the test expects to be absent from the stored setting.
        write("vdb/VERSION", "tupdate-av-7\n");
        write("vdb/main.vdb", "av");
        write("webshell/VERSION", "tupdate-ws-7");
        write("webshell/webshell.yar", "ws");
        write("ioc/VERSION", "tupdate-ioc-7");
        write("vul/VERSION", "tupdate-vul-7");
        write("vul/system.dat", "vul");
    }

    @AfterEach
    void restore() throws Exception {
        // Deletes each key and reinserts only the saved ones, so settings the jobs created vanish
        // and changed settings regain their old values.
        for (String key : KEYS) {
            jdbc.update("delete from agent_conf where `key` = ?", key);
            if (saved.containsKey(key)) {
                jdbc.update("insert into agent_conf values (?, ?)", key, saved.get(key));
            }
        }
        FileUtils.deleteDirectory(rules);
        // Walks TARGETS from the end, so each file is deleted before the folder holding it; paths
        // that existed before the test are not touched.
        for (int i = TARGETS.size() - 1; i >= 0; i--) {
            // a folder is removed only once empty
            if (!existed.get(TARGETS.get(i))) {
                new File(TARGETS.get(i)).delete();
            }
        }
    }

    private void write(String name, String text) throws Exception {
        FileUtils.writeStringToFile(new File(rules, name), text, StandardCharsets.UTF_8);
    }

    /**
     * Returns the first stored value of the key, or null when the key has no row.
     */
    private String conf(String key) {
        List<String> values = jdbc.queryForList("select value from agent_conf where `key` = ?", String.class, key);
        return values.isEmpty() ? null : values.get(0);
    }

    @Test
    void eachUpdateCopiesItsDatabaseIntoAgentUpdateAndRecordsItsVersion() throws Exception {
        // Deleting first keeps a single updateDbDir row, which now holds the absolute path of the
        // temporary folder.
        jdbc.update("delete from agent_conf where `key` = 'updateDbDir'");
        jdbc.update("insert into agent_conf values ('updateDbDir', ?)", rules.getAbsolutePath());
        vdb.update();
        webshell.update();
        ioc.update();
        vul.update();
        assertEquals("av", FileUtils.readFileToString(new File("agent_update/vdb/main.vdb"), StandardCharsets.UTF_8));
        // One VERSION file feeds several settings: the av version lands in both the linux small
        // and the windows large keys.
        assertEquals("tupdate-av-7", conf("linux_av_version_small"));
        assertEquals("tupdate-av-7", conf("windows_av_version_large"));
        assertEquals("tupdate-ws-7", conf("webshell_version"));
        assertEquals("tupdate-ioc-7", conf("ioc_version"));
        assertEquals("tupdate-vul-7", conf("linux_vul_version_small"));
        assertTrue(new File("agent_update/vuld/system.dat").isFile());
        // The HASH file must hold lines with webshell.yar and system.dat each followed by a space;
        // the whole text is shown on failure.
        String hash = FileUtils.readFileToString(new File("agent_update/common/HASH"), StandardCharsets.UTF_8);
        assertTrue(hash.contains("webshell.yar ") && hash.contains("system.dat "), hash);
    }

    @Test
    void withoutTheSettingNothingIsUpdated() throws Exception {
        // Removing the earlier webshell version too means the null check passes only if update
        // wrote nothing while updateDbDir is missing.
        jdbc.update("delete from agent_conf where `key` in ('updateDbDir', 'webshell_version')");
        webshell.update();
        assertEquals(null, conf("webshell_version"));
        assertTrue(!new File("agent_update/common/webshell.yar").exists());
    }
}
