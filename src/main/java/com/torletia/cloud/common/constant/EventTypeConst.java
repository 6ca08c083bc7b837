/*
 * Gives each protect log type its numeric eventId. Web protection uses 2001 to 2012. The 6000
 * codes split by tens: 600x for penetration tracking, 601x for system protection and 602x for
 * network protection.
 */
package com.torletia.cloud.common.constant;

/**
 * eventId values of the protect log documents (see LogConst for the same codes as strings).
 */
public class EventTypeConst {

    // Web防护
    public static final Integer T_SQL_INJECT = 2001;
    /**
     * These are boxed Integer objects whose values lie above the small-value cache. Compare them
     * with equals or unbox them, because == between two Integer references can be false for the
     * same code.
     */
    public static final Integer T_XSS_ATTACK = 2002;
    public static final Integer T_APP_ATTACK = 2003;
    public static final Integer T_USER_DEFINE = 2004;
    public static final Integer T_HTTP_ACL = 2005;
    public static final Integer T_HTTP_CC = 2006;
    public static final Integer T_DEFENSE_DOWNLOAD_SENSITIVE = 2007;
    public static final Integer T_DEFENSE_FILENAME_PARSE_VUL = 2008;
    public static final Integer T_DEFENSE_EXPLORER_MALFORM = 2009;
    public static final Integer T_DEFENSE_SCANNER = 2010;
    /** 网页防篡改 */
    public static final Integer T_FILE_CONTROL = 2012;

    // 渗透追踪
    public static final Integer T_LAN_PROBE = 6001;
    public static final Integer T_ATTEMPT_EXTEND = 6002;
    public static final Integer T_TUNNEL_TRANS = 6003;
    public static final Integer T_REMOTE_CTRL = 6004;
    public static final Integer T_CLEAR_UP = 6005;

    // 系统防护
    public static final Integer T_LOGIN_PROTECT = 6011;
    public static final Integer T_LOGIN_CRACK = 6012;
    /** 进程黑名单 */
    public static final Integer T_PROCESS_PROTECT = 6013;
    /** 文件操作审计 */
    public static final Integer T_FILE_MONITOR = 6014;
    public static final Integer T_VIRUS_PROTECT = 6015;
    public static final Integer T_RANSOM_DEFENSE = 6016;
    /** 进程白名单 */
    public static final Integer T_PROCESS_PROTECT_WRITE = 6017;

    // 网络防护
    public static final Integer T_DENY_PORT_SCAN = 6021;
    /** 违规外联 */
    public static final Integer T_OUTREACH = 6022;
}
