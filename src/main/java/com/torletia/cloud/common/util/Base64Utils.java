package com.torletia.cloud.common.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 of text.
 */
public class Base64Utils {

    /**
     * Base64 (RFC 4648, no line breaks) of the UTF-8 bytes of text.
     */
    public static String encoder(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
