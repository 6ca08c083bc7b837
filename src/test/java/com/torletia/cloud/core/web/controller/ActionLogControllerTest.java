/*
 * Calls the action-log endpoints of the app, started on a random port, through AdminCalls built on
 * TestRestTemplate. The responses are checked against operating_log rows inserted directly with
 * JdbcTemplate. Setup adds four rows with ids prefixed tact-: three for less_user admin and one
 * for tact-other, so tests can see both filtering and tenant separation. Reads and exports write
 * audit rows of their own, and clean removes those too, bounded by the time the test began.
 */
package com.torletia.cloud.core.web.controller;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ActionLogControllerTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    private AdminCalls calls;

    private long since;

    @BeforeEach
    void rows() {
        clean();
        calls = new AdminCalls(rest);
        // Seconds, the unit of the time column, so cleanup can match rows written during this
        // test.
        since = System.currentTimeMillis() / 1000;
        // Times are in seconds; tact-2 has status 0 and is exported with the failed status text;
        // tact-4 belongs to tenant tact-other.
        jdbc.update("insert into operating_log values ('tact-1', 'admin', '10.1.0.1', '', 'tact 登录', 1, 'admin', 1000, 1, '用户登录'),"
                + " ('tact-2', 'admin', '10.1.0.2', '', 'tact 改密码,失败', 0, 'admin', 2000, 2, '修改密码'),"
                + " ('tact-3', 'admin', '10.1.0.3', '', 'tact 分组', 1, 'admin', 3000, 4, '分组标签'),"
                + " ('tact-4', 'other', '10.1.0.4', '', 'tact 其他租户', 1, 'tact-other', 4000, 1, '用户登录')");
    }

    @AfterEach
    void clean() {
        jdbc.update("delete from operating_log where id like 'tact-%'");
        // Removes only the admin's type-14 audit rows with these contents written since the test
        // began, leaving older ones.
        jdbc.update("delete from operating_log where less_user = 'admin' and type_id = 14 and time >= ?"
                + " and content in ('读取了操作日志数据记录', '读取了admin-总操作日志数据记录', '对操作日志进行了导出操作')", since);
    }

    private List<Object> ids(Map<?, ?> result) {
        List<Object> ids = new ArrayList<>();
        ((List<?>) ((Map<?, ?>) result.get("data")).get("list")).forEach(x -> ids.add(((Map<?, ?>) x).get("id")));
        return ids;
    }

    @Test
    void eventTypesListTheTenantsAndTheAdministratorsLogTypes() {
        Map<?, ?> tenant = (Map<?, ?>) ((List<?>) calls.get("/action_log/get_event_type").get("data")).get(0);
        assertEquals(Arrays.asList("用户登录", "移动存储", "信息登记"), Arrays.asList(tenant.get("1"), tenant.get("5"), tenant.get("10")));
        Map<?, ?> admin = (Map<?, ?>) ((List<?>) calls.get("/action_log/get_admin_event_type").get("data")).get(0);
        assertEquals(Arrays.asList("新增角色", "密码策略"), Arrays.asList(admin.get("19"), admin.get("28")));
    }

    @Test
    void getLogFiltersTheTenantsRowsAndRecordsTheRead() {
        // Newest time first, and tact-4 of the other tenant is never listed.
        assertEquals(Arrays.asList("tact-3", "tact-2", "tact-1"), ids(calls.get("/action_log/get_log?key=tact&offset=0&limit=10")));
        // Types 1 and 2 with action 0 keep only tact-2, the one row with status 0.
        assertEquals(Arrays.asList("tact-2"), ids(calls.get("/action_log/get_log?key=tact&typeIds[]=1&typeIds[]=2&action[]=0&offset=0&limit=10")));
        assertTrue(jdbc.queryForObject("select count(*) from operating_log where time >= ? and content = '读取了操作日志数据记录'",
                Integer.class, since) > 0);
    }

    @Test
    void getAdminLogReadsTheAdministratorTenant() {
        // Only tact-1 is returned: tact-4 also has type 1 but a different less_user.
        assertEquals(Arrays.asList("tact-1"), ids(calls.get("/action_log/get_admin_log?key=tact&typeIds[]=1&offset=0&limit=10")));
    }

    @Test
    void delLogRefusesAnEmptyIdListAndDeletesTheRows() {
        // No ids gives error code 400; with two ids, two of the four rows remain.
        assertEquals(400, calls.post("/action_log/del_log", null).get("error_code"));
        assertEquals(200, calls.post("/action_log/del_log?ids=tact-1&ids=tact-2", null).get("error_code"));
        assertEquals(2, jdbc.queryForObject("select count(*) from operating_log where id like 'tact-%'", Integer.class));
    }

    @Test
    void delLogAndExportByIdsPassOverTheRowsOfOtherTenants() {
        // The call still reports 200 while deleting only tact-1, and exporting tact-4 yields just
        // the header line.
        assertEquals(200, calls.post("/action_log/del_log?ids=tact-4&ids=tact-1", null).get("error_code"));
        assertEquals(Arrays.asList("tact-2", "tact-3", "tact-4"),
                jdbc.queryForList("select id from operating_log where id like 'tact-%' order by id", String.class));
        assertEquals("\uFEFF用户,操作IP,日志类型,描述,时间,状态\r\n", calls.download("/action_log/export_csv_file?ids[]=tact-4&exportType=0"));
    }

    @Test
    void exportCsvLinksToTheFileWithTheFilters() {
        String link = (String) calls.get("/action_log/export_csv?key=tact&typeIds[]=1&action[]=1").get("data");
        // The link carries the filters plus username and exportType=0 as query parameters.
        assertTrue(link.startsWith("https://") && link.endsWith("/action_log/export_csv_file?&username=admin&typeIds[]=1&exportType=0&action[]=1&key=tact"), link);
    }

    @Test
    void exportCsvFileWritesTheChosenOrFilteredRows() {
        String byIds = calls.download("/action_log/export_csv_file?ids[]=tact-2&exportType=0");
        // The comma inside tact-2's content is replaced by a full-width one, so the row keeps six
        // fields; time 2000 seconds is formatted in the local zone.
        assertEquals("\uFEFF用户,操作IP,日志类型,描述,时间,状态\r\nadmin,10.1.0.2,修改密码,tact 改密码，失败,"
                + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(2000_000L) + ",失败\r\n", byIds);
        String filtered = calls.download("/action_log/export_csv_file?key=tact&action[]=1&exportType=0");
        // action 1 keeps the status-1 rows tact-1 and tact-3, so the header plus two rows split
        // into three pieces.
        assertEquals(3, filtered.split("\r\n").length);
        assertTrue(filtered.contains("tact 分组") && filtered.contains("tact 登录"), filtered);
        // exportType=1 returns spreadsheet XML instead of CSV, and type 4 selects tact-3.
        String xls = calls.download("/action_log/export_csv_file?key=tact&typeIds[]=4&exportType=1");
        assertTrue(xls.contains("<Data ss:Type=\"String\">admin</Data></Cell><Cell><Data ss:Type=\"String\">10.1.0.3</Data>")
                && xls.contains(">成功<"), xls);
    }
}
