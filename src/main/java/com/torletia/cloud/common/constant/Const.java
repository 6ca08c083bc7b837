package com.torletia.cloud.common.constant;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared constants: agent config types, ops event ids, node refresh types and operation-log
 * categories.
 */
public class Const {

    /**
     * Config types an agent asks for (getProtoConfigObj / getProtoConfigTs) and that
     * update_config_async announces to it.
     */
    public static final int T_MAIN = 1;
    public static final int T_USB_STORAGE = 2;
    public static final int T_DOCKER = 3;
    public static final int T_RSYNC = 4;
    public static final int T_AGENT_EVENT = 5;
    public static final int T_VIRUS_WLIST = 6;
    public static final int T_RSYNC_SERVER = 7;
    public static final int T_WEBSHELL_WLIST = 8;
    public static final int T_MICRO_ISOLATION = 9;
    public static final int t_apt_hash = 10;
    public static final int t_regist_information = 11;
    public static final int t_malware_db = 12;
    public static final int t_webshell_db = 13;
    public static final int t_weakpsd_db = 14;
    public static final int t_msvul_db = 15;

    /**
     * eventId of the ops log documents written when an agent connects or disconnects.
     */
    public static final int EVT_ASSET_ONLINE = 5003;
    public static final int EVT_ASSET_OFFLINE = 5004;

    /**
     * Kinds of node refresh rows (when a node's detail data was last collected).
     */
    public static final int MACHINE_DETAILS = 1;
    public static final int LISTEN_DETAILS = 2;
    public static final int PROCESS_DETAILS = 3;
    public static final int ACCOUNT_DETAILS = 4;
    public static final int SOFTWARE_DETAILS = 5;
    public static final int HOST_STARTUP = 6;

    /**
     * Operation-log categories (typeId of an operating log).
     */
    public static final int USER_LOGIN = 1;
    public static final int CHANGE_PASSWORD = 2;
    public static final int TACTIC_MANAGE = 3;
    public static final int GROUP_LABEL = 4;
    public static final int MOBILE_STORAGE = 5;
    public static final int ALARM_CONFIGURATION = 6;
    public static final int ASSET_REMOVEBIND = 7;
    public static final int START_STOP_PROTECT = 8;
    public static final int SMS_SEND = 9;
    public static final int REGIST_INFORMATION = 10;
    public static final int UPGRADE_PROGRAM = 11;
    public static final int AUTHENTICATION_FAIL = 12;
    public static final int PUBLISHER_SETTING = 13;
    public static final int LOG_OPERATION = 14;
    public static final int LINK = 15;
    public static final int ADD_USER = 16;
    public static final int DELETE_USER = 17;
    public static final int EDIT_USER = 18;
    public static final int ADD_ROLE = 19;
    public static final int DELETE_ROLE = 20;
    public static final int UPDATE_ROLE = 21;
    public static final int ADD_LIC = 22;
    public static final int EXPORT_LIC = 23;
    public static final int ONLINE_UPGRADE = 24;
    public static final int UPLOAD_WEBSHELL_PACKAGE = 25;
    public static final int PLATFORM_UPGRADE = 26;
    public static final int ONLINE_UPGRADE_WEBSHELL_PACKAGE = 27;
    public static final int PASSWORD_TACTIC = 28;
    public static final int ONLINE_UPGRADE_IOC_PACKAGE = 29;

    /**
     * Display names of the numbers in an environment detect item: risk levels (rlevel, 1 to 3)
     * and detect types (dt, 11 to 16, the same numbers as the risk assessment types). The two
     * ranges do not overlap, so one map serves both directions. Read-only.
     */
    public static final Map<Integer, String> DetectTypeMap;

    static {
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "低危");
        map.put(2, "中危");
        map.put(3, "高危");
        map.put(11, "病毒风险");
        map.put(12, "网络风险");
        map.put(13, "漏洞风险");
        map.put(14, "弱口令风险");
        map.put(15, "应用合规");
        map.put(16, "终端健康");
        DetectTypeMap = Collections.unmodifiableMap(map);
    }

    /**
     * The number whose display name is value, or -1 when no entry has that name.
     */
    public static int getDetectTypeMapKey(String value) {
        for (Map.Entry<Integer, String> entry : DetectTypeMap.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return -1;
    }
}
