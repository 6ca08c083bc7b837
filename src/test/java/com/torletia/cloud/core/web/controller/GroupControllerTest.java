/*
 * Checks the group endpoints as admin, sending JSON bodies and reading the JSON replies as Maps.
 * clean() runs both before and after each test and removes groups, nodes, user links and
 * operating-log entries by their tgroup- marker. The results are then checked straight in the
 * node_group, node and user_group_ref tables through JdbcTemplate.
 */
package com.torletia.cloud.core.web.controller;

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
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class GroupControllerTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Running both before and after each test means a failed run cannot leave a tgroup- group that
     * would turn the next add into a duplicate.
     */
    @BeforeEach
    @AfterEach
    void clean() {
        jdbc.update("delete from node_group where name like 'tgroup-%'");
        jdbc.update("delete from node where id like 'tgroup-%'");
        jdbc.update("delete from user_group_ref where id like 'tgroup-%'");
        // The endpoints log the group names they touch, so those entries are matched by name
        // inside the content rather than by id.
        jdbc.update("delete from operating_log where content like '%tgroup-%'");
    }

    private ResponseEntity<Map> call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", "admin");
        headers.setContentType(MediaType.APPLICATION_JSON);
        return rest.exchange(path, method, new HttpEntity<>(body, headers), Map.class);
    }

    private List<String> groupNames(String name) {
        // name is a LIKE pattern, and only admin's groups are listed, in name order.
        return jdbc.queryForList("select name from node_group where less_user = 'admin' and name like ? order by name", String.class, name);
    }

    @Test
    void findGroupPagesTheTenantsGroupsByName() {
        // The key 默认 matches only admin's existing default group, so total is 1 and it is the
        // first item of the list.
        Map<?, ?> data = (Map<?, ?>) call(HttpMethod.GET, "/group_label/find_group?name=默认&offset=0&limit=10", null).getBody().get("data");
        assertEquals(1, data.get("total"));
        assertEquals("系统默认组", ((Map<?, ?>) ((List<?>) data.get("list")).get(0)).get("name"));
    }

    @Test
    void addGroupAddsOnceAndRefusesADuplicateName() {
        assertEquals(200, call(HttpMethod.POST, "/group_label/add_group", Collections.singletonMap("name", "tgroup-a")).getStatusCodeValue());
        assertEquals(Collections.singletonList("tgroup-a"), groupNames("tgroup-%"));
        // A second add of the same name answers 500 and leaves one row, as the next check shows.
        assertEquals(500, call(HttpMethod.POST, "/group_label/add_group", Collections.singletonMap("name", "tgroup-a")).getStatusCodeValue());
        assertEquals(Collections.singletonList("tgroup-a"), groupNames("tgroup-%"));
    }

    @Test
    void deleteGroupMovesItsNodesToTheDefaultGroup() {
        jdbc.update("insert into node_group values ('tgroup-g', 'tgroup-g', 'admin', 1)");
        jdbc.update("insert into node (id, group_id, less_user) values ('tgroup-n', 'tgroup-g', 'admin')");
        jdbc.update("insert into user_group_ref (id, group_id, less_user) values ('tgroup-r', 'tgroup-g', 'admin')");
        // The body is a list of {id} objects.
        assertEquals(200, call(HttpMethod.POST, "/group_label/delete_group", Collections.singletonList(Collections.singletonMap("id", "tgroup-g"))).getStatusCodeValue());
        assertEquals(Collections.emptyList(), groupNames("tgroup-%"));
        // The node of the deleted group moves to admin's default group, and the user link to that
        // group is removed.
        assertEquals("default-group-admin", jdbc.queryForObject("select group_id from node where id = 'tgroup-n'", String.class));
        assertEquals(0, jdbc.queryForObject("select count(*) from user_group_ref where id = 'tgroup-r'", Integer.class));
    }
}
