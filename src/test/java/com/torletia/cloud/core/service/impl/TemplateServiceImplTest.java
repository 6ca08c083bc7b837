/*
 * Tests TemplateService paging, node binding, default selection and deletion over template,
 * template_node_ref, user_default_template_ref and node rows written directly with JdbcTemplate.
 * clean runs before and after each test. It removes rows whose ids start with test-, plus the
 * default mapping of test-tenant, so fixtures with fixed ids can be inserted again. The helpers
 * insert templates with an empty obj, bind nodes, and read back bindings sorted by node id and a
 * tenant's default template id.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.core.model.entity.Template;
import com.torletia.cloud.core.service.TemplateService;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import rpc.ConfigPb;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest
class TemplateServiceImplTest {

    private static final String TENANT = "test-tenant";

    @Autowired
    private TemplateService templateService;

    @Autowired
    private JdbcTemplate jdbc;

    @BeforeEach
    @AfterEach
    void clean() {
        // Reference rows get uuid() ids, so they are matched through node_id instead.
        jdbc.update("delete from template_node_ref where node_id like 'test-%'");
        jdbc.update("delete from template where id like 'test-%'");
        jdbc.update("delete from user_default_template_ref where less_user = ?", TENANT);
        jdbc.update("delete from node where id like 'test-%'");
    }

    private void template(String id, String name, String note, int isDefault, String lessUser) {
        // obj is empty here. is_default marks the fallback template used by the deletion test.
        jdbc.update("insert into template (id, name, note, modify_time, less_user, is_default, obj) values (?, ?, ?, now(), ?, ?, '')",
                id, name, note, lessUser, isDefault);
    }

    private void bind(String templateId, String... nodeIds) {
        for (String nodeId : nodeIds) {
            // Positional insert of id, template, node and time. It does not create node rows;
            // paging counts bindings whether or not the nodes exist.
            jdbc.update("insert into template_node_ref values (uuid(), ?, ?, now())", templateId, nodeId);
        }
    }

    private void nodes(String... ids) {
        for (String id : ids) {
            // Only the nodes passed here exist for the binding calls, which refuse unknown node
            // ids.
            jdbc.update("insert into node (id, less_user) values (?, ?)", id, TENANT);
        }
    }

    private List<String> boundTo(String templateId) {
        return jdbc.queryForList("select node_id from template_node_ref where template_id = ? order by node_id", String.class, templateId);
    }

    private String defaultOf(String lessUser) {
        // queryForObject throws when the tenant has no default row.
        return jdbc.queryForObject("select template_id from user_default_template_ref where less_user = ?", String.class, lessUser);
    }

    private List<String> ids(List<Template> templates) {
        return templates.stream().map(Template::getId).collect(Collectors.toList());
    }

    @Test
    void pagesTheTenantsTemplatesByKeyAndOrder() {
        template("test-1", "alpha", "web", 0, TENANT);
        template("test-2", "beta", "", 0, TENANT);
        template("test-3", "gamma", "webserver", 0, TENANT);
        template("test-4", "delta", "web", 0, "test-other");
        bind("test-2", "test-n1", "test-n2");
        bind("test-1", "test-n3");
        Map<String, Object> condition = new HashMap<>();
        condition.put("lessUser", TENANT);

        // nodeCount desc orders test-2 (two nodes), test-1 (one), test-3 (none). Offset 0 with
        // limit 2 gives the first two, and offset 2 gives test-3. test-4 belongs to another
        // tenant.
        assertEquals(Arrays.asList("test-2", "test-1"), ids(templateService.findByPage(new PageRequest(0, 2, "nodeCount", "desc", condition, null))));
        assertEquals(Collections.singletonList("test-3"), ids(templateService.findByPage(new PageRequest(2, 2, "nodeCount", "desc", condition, null))));
        // Null offset and limit return all three of the tenant's templates.
        assertEquals(3, templateService.findByPage(new PageRequest(null, null, "name", "asc", condition, null)).size());
        // The key web matches the notes web and webserver, which belong to test-1 and test-3. Name
        // desc puts gamma before alpha.
        assertEquals(Arrays.asList("test-3", "test-1"), ids(templateService.findByPage(new PageRequest(null, null, "name", "desc", condition, "web"))));
        // The order of findByIds is not part of the check, so the ids are sorted first.
        assertEquals(Arrays.asList("test-1", "test-2"), ids(templateService.findByIds(Arrays.asList("test-2", "test-1"))).stream().sorted().collect(Collectors.toList()));
        assertTrue(templateService.findByIds(Collections.emptyList()).isEmpty());
    }

    @Test
    void bindingMovesNodesAndRefusesUnknownOnes() {
        template("test-1", "A", "", 0, TENANT);
        template("test-2", "B", "", 0, TENANT);
        nodes("test-n1", "test-n2");
        bind("test-1", "test-n1", "test-n2");

        // Both nodes leave test-1, because a node is bound to one template at a time.
        assertTrue(templateService.reBindTemplate("test-2", Arrays.asList("test-n1", "test-n2")));
        assertEquals(Arrays.asList("test-n1", "test-n2"), boundTo("test-2"));
        assertEquals(Collections.emptyList(), boundTo("test-1"));

        // One unknown node makes the whole rebind fail, and the check after it shows nothing
        // moved.
        assertFalse(templateService.reBindTemplate("test-1", Arrays.asList("test-n1", "test-missing")));
        assertFalse(templateService.reBindTemplate("test-none", Collections.singletonList("test-n1")));
        assertFalse(templateService.bindTemplate("test-1", "test-missing"));
        assertEquals(Arrays.asList("test-n1", "test-n2"), boundTo("test-2"));

        // A single bind moves n1 from test-2 to test-1 and leaves n2 where it was.
        assertTrue(templateService.bindTemplate("test-1", "test-n1"));
        assertEquals(Collections.singletonList("test-n1"), boundTo("test-1"));
        assertEquals(Collections.singletonList("test-n2"), boundTo("test-2"));
    }

    @Test
    void deletingMovesNodesToTheDefaultTemplate() {
        template("test-g", "通用模板", "", 1, TENANT);
        template("test-1", "A", "", 0, TENANT);
        template("test-2", "B", "", 0, TENANT);
        bind("test-1", "test-n1");
        bind("test-2", "test-n2");
        // Makes test-1 the tenant's default, so that deleting test-2 has a default to move its
        // nodes to.
        templateService.isDefault(TENANT, "test-1");
        assertEquals("test-1", defaultOf(TENANT));

        // a template that is not the default: its nodes go to the current default
        templateService.batchDelete(Collections.singletonList("test-2"));
        // findById returns null once the template is deleted.
        assertNull(templateService.findById("test-2"));
        assertEquals(Arrays.asList("test-n1", "test-n2"), boundTo("test-1"));

        // the default itself: its nodes go to 通用模板, which becomes the default
        templateService.batchDelete(Collections.singletonList("test-1"));
        assertEquals(Arrays.asList("test-n1", "test-n2"), boundTo("test-g"));
        assertEquals("test-g", defaultOf(TENANT));
    }

    @Test
    void anUnknownTemplateCannotBecomeTheDefault() {
        template("test-1", "A", "", 0, TENANT);
        templateService.isDefault(TENANT, "test-1");
        // An unknown id throws, and the existing default stays test-1.
        assertThrows(BusinessException.class, () -> templateService.isDefault(TENANT, "test-none"));
        assertEquals("test-1", defaultOf(TENANT));
    }

    @Test
    void theSeededTenantHasAnEmptyDefaultTemplate() throws Exception {
        // Relies on seeded data: tenant admin has a default template marked is_default. Its obj
        // parses to an empty MainConfig.
        Template template = templateService.findById(defaultOf("admin"));
        assertEquals(1, template.getIsDefault());
        assertEquals("通用模板", template.getName());
        assertEquals(ConfigPb.MainConfig.getDefaultInstance(), ConfigPb.MainConfig.parseFrom(template.getObj()));
    }
}
