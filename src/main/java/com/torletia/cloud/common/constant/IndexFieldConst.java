package com.torletia.cloud.common.constant;

/**
 * Fields of the fingerprint documents that a keyword search looks in.
 */
public class IndexFieldConst {

    /** Text fields, matched with a *key* wildcard. */
    public static final String[] FINGERPRINT_FIELDS_STR = {"domain", "ip", "user", "name", "path", "cmd", "md5",
            "process", "process_name", "process_md5", "process_user", "process_command_line", "pprocess",
            "file_name", "file_path", "file_md5", "bind_ip", "sip", "dip", "hostname"};

    /** Integer fields, matched by term when the key is all digits. */
    public static final String[] FINGERPRINT_FIELDS_INT = {"port", "dport", "process_id", "pprocess_id"};
}
