/*
 * Wraps a TestRestTemplate so every request carries the X-User header "admin" and a JSON content
 * type. exchange is the shared path: get and post return only the decoded Map body, while download
 * fetches raw bytes by POST and turns them into text.
 */
package com.torletia.cloud.core.web.controller;

import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Requests as the signed-in tenant administrator admin; paths carry their query unencoded. */
class AdminCalls {

    private final TestRestTemplate rest;

    AdminCalls(TestRestTemplate rest) {
        this.rest = rest;
    }

    /**
     * A fresh HttpHeaders object is built for each call, so no header state is shared between
     * requests. A null body gives a request that has headers only.
     */
    private HttpEntity<Object> entity(Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.set("X-User", "admin");
        headers.setContentType(MediaType.APPLICATION_JSON);
        return new HttpEntity<>(body, headers);
    }

    ResponseEntity<Map> exchange(HttpMethod method, String path, Object body) {
        return rest.exchange(path, method, entity(body), Map.class);
    }

    Map<?, ?> get(String path) {
        return exchange(HttpMethod.GET, path, null).getBody();
    }

    Map<?, ?> post(String path, Object body) {
        return exchange(HttpMethod.POST, path, body).getBody();
    }

    /** The body of a file download (POST), as UTF-8 text. */
    String download(String path) {
        byte[] body = rest.exchange(path, HttpMethod.POST, entity(null), byte[].class).getBody();
        return body == null ? "" : new String(body, StandardCharsets.UTF_8);
    }
}
