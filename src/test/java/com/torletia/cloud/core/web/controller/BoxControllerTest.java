/*
 * Checks the /box endpoints that decide whether a licence prompt is shown. get_box reads the
 * licenses table, and not_prompted stores a per-user Redis key that hides the box. clean runs
 * before and after each test, deleting the test licence rows and the admin's key. call returns the
 * body only on HTTP 200, so refused requests show as null.
 */
package com.torletia.cloud.core.web.controller;

import cn.hutool.core.date.DateUtil;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.Date;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class BoxControllerTest {

    @Autowired
    private TestRestTemplate rest;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private StringRedisTemplate redis;

    @BeforeEach
    @AfterEach
    void clean() {
        jdbc.update("delete from licenses where id like 'test-%'");
        redis.delete("box:not_prompted:admin");
    }

    private Map<?, ?> call(HttpMethod method, String path, String user) {
        HttpHeaders headers = new HttpHeaders();
        if (user != null) {
            headers.set("X-User", user);
        }
        ResponseEntity<Map> response = rest.exchange(path, method, new HttpEntity<>(headers), Map.class);
        return response.getStatusCodeValue() == 200 ? response.getBody() : null;
    }

    private Object box() {
        // If the request is refused, call returns null and this throws a NullPointerException,
        // failing the test.
        return call(HttpMethod.GET, "/box/get_box", "admin").get("data");
    }

    @Test
    void getBoxAsksForALicenceUntilOneIsImported() {
        assertEquals("{show=true, text=请先导入许可}", box().toString());
        // The end time is ten days and one hour ahead, so truncating to whole days still gives 10
        // while the test runs.
        String soon = DateUtil.formatDateTime(DateUtil.offsetDay(new Date(), 10).offset(cn.hutool.core.date.DateField.HOUR, 1));
        jdbc.update("insert into licenses values ('test-1', 'cwpp', 5, ?)", soon);
        assertEquals("{show=true, text=许可将于10天后过期}", box().toString());
        // A date in the past turns the text into the expiry message with that exact time.
        jdbc.update("update licenses set end_time = '2020-01-01 00:00:00' where id = 'test-1'");
        assertEquals("{show=true, text=许可已于2020-01-01 00:00:00过期}", box().toString());
        // Ninety days ahead is far enough out that no box is shown.
        jdbc.update("update licenses set end_time = ? where id = 'test-1'", DateUtil.formatDateTime(DateUtil.offsetDay(new Date(), 90)));
        assertEquals(false, ((Map<?, ?>) box()).get("show"));
    }

    @Test
    void notPromptedHidesTheBoxForThatUser() {
        assertEquals(200, call(HttpMethod.POST, "/box/not_prompted", "admin").get("error_code"));
        assertEquals(false, ((Map<?, ?>) box()).get("show"));
    }

    @Test
    void refusesARequestWithoutAKnownUser() {
        // A request without an X-User header and one from an unknown user are both refused with a
        // non-200 status.
        assertEquals(null, call(HttpMethod.GET, "/box/get_box", null));
        assertEquals(null, call(HttpMethod.POST, "/box/not_prompted", "nobody"));
    }
}
