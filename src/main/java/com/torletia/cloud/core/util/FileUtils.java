package com.torletia.cloud.core.util;

import java.util.regex.Pattern;

/**
 * Checks of names a request brings before they reach a file path or an installer command line.
 */
public class FileUtils {

    /** Characters no file name may hold (the separator '/' of a relative path excepted). */
    private static final Pattern SPECIAL_FILE_NAME = Pattern.compile("[\\\\:*?\"<>|\\x00-\\x1f]");

    /** Characters with a meaning on a command line, and white space. */
    private static final Pattern SPECIAL_CHAR = Pattern.compile("[\\s`~!#$%^&*()+=|{}\\[\\]'\";:,<>/?\\\\]");

    /**
     * True when name holds a character that no file name may hold.
     */
    public static boolean isSpecialFileName(String name) {
        return name != null && SPECIAL_FILE_NAME.matcher(name).find();
    }

    /**
     * True when str holds white space or a character with a meaning on a command line; false for
     * null.
     */
    public static boolean isSpecialChar(String str) {
        return str != null && SPECIAL_CHAR.matcher(str).find();
    }
}
