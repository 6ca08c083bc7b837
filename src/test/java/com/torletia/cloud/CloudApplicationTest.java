/*
 * Boots the whole application on a random port and checks that an HTTP request gets an answer.
 */
package com.torletia.cloud;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class CloudApplicationTest {

    @Autowired
    private TestRestTemplate rest;

    @Test
    void startsOnItsServersAndAnswersHttp() {
        // A path expected to have no mapping must yield 404, showing the server answers rather
        // than merely starting.
        assertEquals(404, rest.getForEntity("/no-such-page", String.class).getStatusCodeValue());
    }
}
