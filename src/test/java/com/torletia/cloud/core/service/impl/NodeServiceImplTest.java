/*
 * Checks NodeService paging, filtering and name lookups over rows that JdbcTemplate writes
 * directly into node_group, label, node and node_label_ref for one tenant. insert calls clean
 * first, so rows left by an aborted run do not clash with the fixed ids. clean runs again after
 * each test. Every fixture id starts with tnodes-, so the like-deletes touch only these rows.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.service.NodeService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class NodeServiceImplTest {

    private static final String TENANT = "tnodes-tenant";

    @Autowired
    private NodeService nodeService;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    void insert() {
        clean();
        // a in g1 with label l, b in g1, c in g2 with label l
        jdbc.update("insert into node_group values ('tnodes-g1', 'tnodes-group-one', ?, 1), ('tnodes-g2', 'tnodes-group-two', ?, 2)", TENANT, TENANT);
        jdbc.update("insert into label values ('tnodes-l', 'tnodes-label', ?)", TENANT);
        // names() collects new_name. With the name order, desc returns c, b, a, so that order
        // sorts by these values.
        jdbc.update("insert into node (id, new_name, ip, group_id, less_user) values ('tnodes-a', 'a', '10.0.0.1', 'tnodes-g1', ?),"
                + " ('tnodes-b', 'b', '10.0.0.2', 'tnodes-g1', ?), ('tnodes-c', 'c', '10.0.0.3', 'tnodes-g2', ?)", TENANT, TENANT, TENANT);
        jdbc.update("insert into node_label_ref values ('tnodes-r1', 'tnodes-a', 'tnodes-l'), ('tnodes-r2', 'tnodes-c', 'tnodes-l')");
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from node_group where id like 'tnodes-%'");
        jdbc.update("delete from label where id like 'tnodes-%'");
        jdbc.update("delete from node where id like 'tnodes-%'");
        // The reference rows also get tnodes- ids so that this like-delete finds them.
        jdbc.update("delete from node_label_ref where id like 'tnodes-%'");
    }

    private List<String> names(PageResponse<Node> page) {
        List<String> names = new ArrayList<>();
        page.getList().forEach(n -> names.add(n.getNewName()));
        return names;
    }

    /**
     * Fixes the tenant, so every call here sees only the three fixture nodes.
     */
    private PageResponse<Node> page(Integer offset, Integer limit, String order, String sort, List<String> groupIds, List<String> labelIds, String key) {
        return nodeService.findByPage(offset, limit, order, sort, groupIds, labelIds, key, TENANT);
    }

    @Test
    void findByPagePagesTheTenantsNodesWithTheTotal() {
        // With offset 0, limit 2 and name desc, the page is c, b. getTotal still counts all 3
        // matching nodes.
        PageResponse<Node> page = page(0, 2, "name", "desc", null, null, null);
        assertEquals(Arrays.asList("c", "b"), names(page));
        assertEquals(3, page.getTotal());
        // Offset 2 with limit 2 returns only a, so offset counts rows, not pages.
        assertEquals(Collections.singletonList("a"), names(page(2, 2, "name", "desc", null, null, null)));
        // an order outside the allowed columns falls back to the name
        assertEquals(Arrays.asList("a", "b", "c"), names(page(0, 10, "less_user; drop table node", null, null, null, null)));
        // The same query under another tenant finds nothing, so the tenant filter applies even
        // with every other filter empty.
        assertEquals(0, nodeService.findByPage(0, 10, null, null, null, null, null, "tnodes-other").getTotal());
    }

    @Test
    void findByPageFiltersByGroupAndLabelAndKey() {
        assertEquals(Arrays.asList("a", "b"), names(page(0, 10, null, null, Collections.singletonList("tnodes-g1"), null, null)));
        assertEquals(Arrays.asList("a", "c"), names(page(0, 10, null, null, null, Collections.singletonList("tnodes-l"), null)));
        // Group g1 holds a and b, and label l is on a and c, so combining both filters keeps only
        // their intersection, a, with a total of 1.
        PageResponse<Node> both = page(0, 10, null, null, Collections.singletonList("tnodes-g1"), Collections.singletonList("tnodes-l"), null);
        assertEquals(Collections.singletonList("a"), names(both));
        assertEquals(1, both.getTotal());
        assertEquals(Collections.singletonList("c"), names(page(0, 10, null, null, null, null, "10.0.0.3")));
    }

    @Test
    void likeByGroupAndLabelFindsTheNodesOfMatchingGroupsOrLabels() {
        List<String> ids = new ArrayList<>();
        // tnodes-group-t matches only the name tnodes-group-two, whose group holds just c. The
        // label name does not match it.
        nodeService.likeByGroupAndLabel("tnodes-group-t").forEach(n -> ids.add(n.getId()));
        Collections.sort(ids);
        assertEquals(Collections.singletonList("tnodes-c"), ids);
        ids.clear();
        // tnodes- matches both groups and the label, so a is reachable through g1 and through l.
        // The sorted list still holds a once, so each node is returned once.
        nodeService.likeByGroupAndLabel("tnodes-").forEach(n -> ids.add(n.getId()));
        Collections.sort(ids);
        assertEquals(Arrays.asList("tnodes-a", "tnodes-b", "tnodes-c"), ids);
        assertEquals(Collections.singletonList("tnodes-label"), nodeService.findLabelName("tnodes-a"));
        assertEquals("tnodes-group-one", nodeService.findGroupName("tnodes-b"));
    }
}
