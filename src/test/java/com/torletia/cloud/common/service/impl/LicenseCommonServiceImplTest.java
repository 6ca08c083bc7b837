/*
 * Checks that admitting an agent node uses up licence capacity, against the application's
 * database. With no licence row, addAgent refuses and writes a message under msg in the result
 * map. With one licence of count 1, a node is admitted and mapped to the licence's model, and
 * admitting it again still succeeds. A second node is then refused.
 */
package com.torletia.cloud.common.service.impl;

import com.torletia.cloud.common.service.LicenseCommonService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
class LicenseCommonServiceImplTest {

    @Autowired
    private LicenseCommonService licenseCommonService;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Runs both before and after each test, so leftovers from an aborted run cannot change the
     * count; only rows whose ids start with tlic- are removed.
     */
    @BeforeEach
    @AfterEach
    void clean() {
        jdbc.update("delete from licenses where id like 'tlic-%'");
        jdbc.update("delete from node_model_ref where node_id like 'tlic-%'");
    }

    /**
     * Every call passes the same first three values, so only the node id differs between
     * admissions.
     */
    private boolean add(String nodeId, Map<String, Object> result) {
        return licenseCommonService.addAgent("1", "Linux", "admin", nodeId, result);
    }

    @Test
    void addAgentAdmitsNodesWhileALicenceHasRoom() {
        Map<String, Object> result = new HashMap<>();
        assertFalse(add("tlic-a", result));
        assertEquals("许可数量不足", result.get("msg"));

        jdbc.update("insert into licenses values ('tlic-1', 'tlic-model', 1, '2099-01-01 00:00:00')");
        assertTrue(add("tlic-a", new HashMap<>()));
        assertEquals(Collections.singletonList("tlic-model"), licenseCommonService.selectLicensesModelsByNodeId("tlic-a"));
        // a node already admitted stays admitted, a second one finds the licence full
        assertTrue(add("tlic-a", new HashMap<>()));
        assertFalse(add("tlic-b", new HashMap<>()));
        // Only tlic-a has a reference row: its repeated admission added no duplicate, and the
        // refused tlic-b added none.
        assertEquals(1, jdbc.queryForObject("select count(*) from node_model_ref where node_id like 'tlic-%'", Integer.class));
    }
}
