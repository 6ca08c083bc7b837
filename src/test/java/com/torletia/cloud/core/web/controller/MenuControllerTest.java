/*
 * Exercises the menu and role endpoints over HTTP as the administrator, through AdminCalls,
 * against a shared database. Every row made here carries a tmenu prefix, and clean deletes those
 * rows before and after each test, including operating_log rows that mention tmenu. Tests seed a
 * licence whose tenant administrator role holds chosen menu ids. They then create, page, read,
 * rename and delete roles, and check both the JSON answer and the rows left in role,
 * role_licenses, menu_role_ref and user.
 */
package com.torletia.cloud.core.web.controller;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MenuControllerTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    private AdminCalls calls;

    /**
     * Running both before and after keeps a failed test's rows from leaking into the next one; it
     * also gives each test new AdminCalls.
     */
    @BeforeEach
    @AfterEach
    void clean() {
        calls = new AdminCalls(rest);
        // Menu refs are deleted first, while the role_licenses rows that their subquery looks up
        // still exist.
        jdbc.update("delete from menu_role_ref where role_id in (select id from role_licenses where model_id like 'tmenu-%')");
        jdbc.update("delete from role_licenses where model_id like 'tmenu-%'");
        jdbc.update("delete from licenses where id like 'tmenu-%'");
        // Role names use tmenu without the hyphen, as in tmenu_a, so this pattern differs from the
        // id patterns around it.
        jdbc.update("delete from `role` where name like 'tmenu%'");
        jdbc.update("delete from `user` where userid like 'tmenu-%'");
        jdbc.update("delete from operating_log where content like '%tmenu%'");
    }

    /** A licence of model tmenu-model whose tenant administrator role opens the given menus. */
    private void licence(Integer... menuIds) {
        jdbc.update("insert into licenses values ('tmenu-lic', 'tmenu-model', 5, '2099-01-01 00:00:00')");
        jdbc.update("insert into role_licenses values ('tmenu-zh', '租户管理员', 'ZHGLY', 'tmenu-model')");
        // Each menu id gets its own ref row with a uuid id made by the database, so clean finds
        // these rows by role id and not by an id prefix.
        for (Integer menuId : menuIds) {
            jdbc.update("insert into menu_role_ref values (uuid(), 'tmenu-zh', ?)", menuId);
        }
    }

    /**
     * Body of setRole and updateRole: the role name plus the chosen menu ids under ids; with no
     * ids the list is empty, which setRole refuses.
     */
    private Map<String, Object> role(String name, Integer... menuIds) {
        Map<String, Object> role = new HashMap<>();
        role.put("name", name);
        role.put("ids", Arrays.asList(menuIds));
        return role;
    }

    private String roleId(String name) {
        return jdbc.queryForObject("select id from `role` where name = ?", String.class, name);
    }

    /**
     * Lists each menu a licence role of that name holds as model:menu, ordered by menu id, e.g.
     * tmenu-model:1; this shows which licence models a role was copied into.
     */
    private List<String> roleMenus(String name) {
        return jdbc.queryForList("select concat(l.model_id, ':', r.menu_id) from role_licenses l join menu_role_ref r on r.role_id = l.id"
                + " where l.name = ? order by r.menu_id", String.class, name);
    }

    @Test
    void getAllNeedsALicenceAndGivesTheTreeOfTheLicenceAdministratorsMenus() {
        // Before any licence exists, the endpoint answers with a message and no tree.
        assertEquals("请先导入许可", calls.get("/menu/getAll").get("message"));
        licence(43, 1, 4, 41);
        // another role of the model does not widen the tree
        jdbc.update("insert into role_licenses values ('tmenu-other', 'tmenu_x', 'admin', 'tmenu-model')");
        jdbc.update("insert into menu_role_ref values (uuid(), 'tmenu-other', 5)");
        List<?> tree = (List<?>) calls.get("/menu/getAll").get("data");
        // Four licensed menu ids give two top entries, and the second nests the other two under
        // subMenus, so the tree is built from the licence's menus and not listed flat.
        assertEquals(Arrays.asList("首页", "日志中心"), names(tree));
        assertEquals(Arrays.asList("防护日志", "操作日志"), names((List<?>) ((Map<?, ?>) tree.get(1)).get("subMenus")));
    }

    private List<Object> names(List<?> menus) {
        List<Object> names = new java.util.ArrayList<>();
        menus.forEach(m -> names.add(((Map<?, ?>) m).get("name")));
        return names;
    }

    @Test
    void setRoleAddsTheRoleToEveryLicenceModelAndRefusesANameOverThirtyCharacters() {
        licence(1);
        // The body's error_code is 200, and the role with its menus is copied into the tenant
        // administrator's licence model.
        assertEquals(200, calls.post("/menu/setRole", role("tmenu_审计", 1, 41)).get("error_code"));
        assertEquals(Arrays.asList("tmenu-model:1", "tmenu-model:41"), roleMenus("tmenu_审计"));

        String longName = "tmenu_abcdefghijklmnopqrstuvwxy";
        // One character over the thirty the endpoint allows, so the refusal below sits right at
        // the limit.
        assertEquals(31, longName.length());
        Map<?, ?> refused = calls.post("/menu/setRole", role(longName, 1));
        assertEquals(Arrays.asList(400, "角色名长度最长不可超过30"), Arrays.asList(refused.get("error_code"), refused.get("message")));
        assertEquals(0, jdbc.queryForObject("select count(*) from `role` where name = ?", Integer.class, longName));
        // A refused setRole creates no role but still writes an operating_log row, whose action is
        // 0.
        assertEquals(0, jdbc.queryForObject("select action from operating_log where content like ?", Integer.class, "%" + longName + "%"));
        assertEquals("请至少勾选一个菜单", calls.post("/menu/setRole", role("tmenu_b")).get("message"));
    }

    @Test
    void getRoleAllPagesTheRolesMatchingTheKey() {
        calls.post("/menu/setRole", role("tmenu_b", 1));
        calls.post("/menu/setRole", role("tmenu_a", 1));
        // Both roles match tmenu, so total is 2, while the one-row page at offset=1 holds tmenu_b.
        Map<?, ?> data = (Map<?, ?>) calls.get("/menu/getRoleAll?key=tmenu&offset=1&limit=1").get("data");
        assertEquals(2, data.get("total"));
        assertEquals("tmenu_b", ((Map<?, ?>) ((List<?>) data.get("list")).get(0)).get("name"));
    }

    @Test
    void getRoleByIdGivesTheRolesMenus() {
        licence(1);
        calls.post("/menu/setRole", role("tmenu_a", 41, 1));
        Map<?, ?> data = (Map<?, ?>) calls.get("/menu/getRoleByID/" + roleId("tmenu_a")).get("data");
        // The menus come back as [1, 41] though posted as 41, 1; comparing the map's toString also
        // pins the key order and the descStr value.
        assertEquals("{list=[1, 41], name=tmenu_a, descStr=admin}", data.toString());
    }

    @Test
    void updateRoleRenamesTheRoleItsLicenceRolesAndUsersAndReplacesItsMenus() {
        licence(1);
        calls.post("/menu/setRole", role("tmenu_a", 1, 41));
        calls.post("/menu/setRole", role("tmenu_b", 1));
        // A user holding tmenu_a by name, so the rename below must carry over to this row.
        jdbc.update("insert into `user` values ('tmenu-u', 'tmenu-u', 'admin', 3, 'tmenu_a')");
        String id = roleId("tmenu_a");

        Map<String, Object> update = role("tmenu_b", 42);
        update.put("id", id);
        // Renaming onto the existing tmenu_b fails as HTTP 500, so exchange is used to read the
        // status code instead of the body.
        assertEquals(500, calls.exchange(HttpMethod.POST, "/menu/updateRole", update).getStatusCodeValue());

        update.put("name", "tmenu_c");
        assertEquals(200, calls.post("/menu/updateRole", update).get("error_code"));
        // The role keeps its id across the rename.
        assertEquals(id, roleId("tmenu_c"));
        // Menus are replaced, not merged: only 42 remains in the licence model.
        assertEquals(Collections.singletonList("tmenu-model:42"), roleMenus("tmenu_c"));
        assertEquals("tmenu_c", jdbc.queryForObject("select role_name from `user` where userid = 'tmenu-u'", String.class));
    }

    @Test
    void delRoleRefusesARoleInUseAndDeletesItWithItsLicenceRoles() {
        licence(1);
        calls.post("/menu/setRole", role("tmenu_a", 1));
        String id = roleId("tmenu_a");
        Map<String, Object> ids = Collections.singletonMap("ids", Collections.singletonList(id));
        jdbc.update("insert into `user` values ('tmenu-u', 'tmenu-u', 'admin', 3, 'tmenu_a')");
        // A role still named by a user can't be deleted, and the refusal is an HTTP 500.
        assertEquals(500, calls.exchange(HttpMethod.POST, "/menu/delRole", ids).getStatusCodeValue());

        jdbc.update("delete from `user` where userid = 'tmenu-u'");
        assertEquals(200, calls.post("/menu/delRole", ids).get("error_code"));
        assertEquals(0, jdbc.queryForObject("select count(*) from `role` where id = ?", Integer.class, id));
        // The licence role copies go with the role, so no model:menu pairs remain.
        assertEquals(Collections.emptyList(), roleMenus("tmenu_a"));
    }

    @Test
    void delRoleKeepsTheEarlierRolesWhenALaterOneIsRefused() {
        licence(1);
        calls.post("/menu/setRole", role("tmenu_a", 1));
        calls.post("/menu/setRole", role("tmenu_b", 1));
        jdbc.update("insert into `user` values ('tmenu-u', 'tmenu-u', 'admin', 3, 'tmenu_b')");
        Map<String, Object> ids = Collections.singletonMap("ids", Arrays.asList(roleId("tmenu_a"), roleId("tmenu_b")));
        // tmenu_b is in use, so the request fails, yet tmenu_a, listed first, is still present
        // along with its licence menus.
        assertEquals(500, calls.exchange(HttpMethod.POST, "/menu/delRole", ids).getStatusCodeValue());
        assertEquals(Collections.singletonList("tmenu-model:1"), roleMenus("tmenu_a"));
        assertEquals(1, jdbc.queryForObject("select count(*) from `role` where name = 'tmenu_a'", Integer.class));
    }
}
