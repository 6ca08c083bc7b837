/*
 * Checks PushUtils.updatePushRule against the application's database in a full Spring Boot
 * context. It should store one push_node_rule row per template and write a serialized
 * ConfigPb.Synchronize into node_rule_push for each publisher a rule names. Setup inserts nodes,
 * template bindings and a push row with ids prefixed tpush-, and clean runs both before and after
 * each test. The test reads the stored blob back through served and checks for one served rule per
 * bound node. It then sends a delete and checks what the publisher is left with.
 */
package com.torletia.cloud.core.util;

import com.torletia.cloud.core.model.dto.PushNodeRuleDTO;
import com.torletia.cloud.core.model.vo.MainConfigVO;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import rpc.ConfigPb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PushUtilsTest {

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void insert() {
        // Runs first as well, so rows left by a run that stopped before its cleanup cannot clash
        // with these inserts.
        clean();
        // template t is bound to nodes a and b; c is bound to another template
        jdbc.update("insert into node (id, ip, less_user) values ('tpush-a', '10.8.0.1', 'tpush'), ('tpush-b', '10.8.0.2', 'tpush'),"
                + " ('tpush-c', '10.8.0.3', 'tpush')");
        jdbc.update("insert into template_node_ref (id, template_id, node_id) values ('tpush-1', 'tpush-t', 'tpush-a'),"
                + " ('tpush-2', 'tpush-t', 'tpush-b'), ('tpush-3', 'tpush-other', 'tpush-c')");
        // The publisher that the rules refer to through push_id.
        jdbc.update("insert into push (id, less_user, status) values ('tpush-p', 'tpush', '0')");
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from node where id like 'tpush-%'");
        jdbc.update("delete from template_node_ref where id like 'tpush-%'");
        jdbc.update("delete from push where id like 'tpush-%'");
        // Rows PushUtils writes are found by template_id and push_id, since the test does not
        // choose their own ids.
        jdbc.update("delete from push_node_rule where template_id like 'tpush-%'");
        jdbc.update("delete from node_rule_push where push_id like 'tpush-%'");
    }

    private PushNodeRuleDTO dto(boolean delete, MainConfigVO.SynchronizeRule... rules) {
        PushNodeRuleDTO dto = new PushNodeRuleDTO();
        dto.setTemplateId("tpush-t");
        dto.setDelete(delete);
        dto.setRules(Arrays.asList(rules));
        return dto;
    }

    /**
     * queryForMap throws unless exactly one row matches, so each call also checks that the
     * publisher has a single stored blob.
     */
    private ConfigPb.Synchronize served(String pushId) throws Exception {
        Map<String, Object> row = jdbc.queryForMap("select obj from node_rule_push where push_id = ?", pushId);
        return ConfigPb.Synchronize.parseFrom((byte[]) row.get("obj"));
    }

    @Test
    void aPublisherServesItsTemplateRuleOncePerNodeBoundToTheTemplate() throws Exception {
        MainConfigVO.SynchronizeRule rule = new MainConfigVO.SynchronizeRule();
        rule.setPush_id("tpush-p");
        rule.setSync_id("record-1");
        rule.setSync_path("/var/www");
        // Has no push_id, so it names no publisher; the rules served to tpush-p all carry
        // record-1, never record-2.
        MainConfigVO.SynchronizeRule withoutPublisher = new MainConfigVO.SynchronizeRule();
        withoutPublisher.setSync_id("record-2");
        PushUtils.updatePushRule(dto(false, rule, withoutPublisher));

        // One row for the template, although two rules were sent.
        assertEquals(1, (int) jdbc.queryForObject("select count(*) from push_node_rule where template_id = 'tpush-t'", Integer.class));
        ConfigPb.Synchronize synchronize = served("tpush-p");
        assertTrue(synchronize.getStatus());
        Set<String> nodes = new HashSet<>();
        for (ConfigPb.SynchronizeRule served : synchronize.getRulesList()) {
            // Served rule ids are node ids, so the set shows one rule for each node bound to
            // tpush-t and none for tpush-c.
            nodes.add(served.getId() + "@" + served.getSyncIp());
            assertEquals("record-1", served.getRid());
            assertEquals("/var/www", served.getSyncPath());
        }
        assertEquals(new HashSet<>(Arrays.asList("tpush-a@10.8.0.1", "tpush-b@10.8.0.2")), nodes);

        // dropping the template leaves the publisher with an empty, closed rule
        PushUtils.updatePushRule(dto(true));
        // served still finds exactly one row here, so the delete rewrites the publisher's blob
        // instead of removing it.
        assertFalse(served("tpush-p").getStatus());
        assertEquals(0, served("tpush-p").getRulesCount());
    }
}
