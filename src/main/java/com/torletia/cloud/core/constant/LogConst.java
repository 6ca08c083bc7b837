/*
 * Central string constants for log reports, event display and the dashboard, with no methods or
 * instance state. Most event kinds appear twice: as a numeric id string, such as EVT_LOGIN_CRACK =
 * "6012", and as a display label with the same name plus _STR. Nothing here links an id to its
 * label, so pairing them depends on matching the names. The arrays hold labels, never ids, and
 * group them by protection category. Several labels appear in no array, so membership must be
 * checked against the array itself and not assumed from an id range.
 */
package com.torletia.cloud.core.constant;

//日志类型常量定义
public class LogConst {
    /**
     * Report log type keys. Each has a matching REPORT_<type>_TYPE_* group below that lists its
     * sub-type keys.
     */
    public static final String REPORT_LOG_TYPE_ATTACK = "attack"; //入侵防护
    public static final String REPORT_LOG_TYPE_TAMPER = "tamper"; //网页防篡改
    public static final String REPORT_LOG_TYPE_REGISTRY = "registry"; //注册表
    /**
     * Time granularity keys for reports, from day through month to year.
     */
    public static final String REPORT_DATE_TYPE_DAY="day";
    public static final String REPORT_DATE_TYPE_MONTH="month";
    public static final String REPORT_DATE_TYPE_YEAR="year";
    public static final String CHART_TYPE_PIE="pie";
    public static final String CHART_TYPE_LINE="line";
    //报表-网页防篡改
    public static final String REPORT_TAMPER_TYPE_RESULT="result";
    public static final String REPORT_TAMPER_TYPE_PATH="path";
    public static final String REPORT_TAMPER_TYPE_PROGRAM="program";
    /**
     * Has the same value, "type", as REPORT_REGISTRY_TYPE_TYPE. A sub-type key alone therefore
     * cannot tell tamper reports from registry reports, so the log type key has to accompany it.
     */
    public static final String REPORT_TAMPER_TYPE_TYPE="type";
    //报表-入侵防护
    public static final String REPORT_ATTACK_TYPE_ACTION="action";
    public static final String REPORT_ATTACK_TYPE_RULE="rule";
    public static final String REPORT_ATTACK_TYPE_URI="uri";
    public static final String REPORT_ATTACK_TYPE_HOST="host";
    //报表-注册表
    public static final String REPORT_REGISTRY_TYPE_IMAGE="image";
    public static final String REPORT_REGISTRY_TYPE_TYPE="type";
    public static final String REPORT_REGISTRY_TYPE_TARGETOBJECT="targetobject";

    /*
        RESULT
     */
    public static final String RESULT_ALLOW_ONE = "1";
    /**
     * Result codes are strings, not numbers: "1" allows and "0" denies. The label shown for a code
     * depends on the event family. For example, "0" reads as blocked in general, but as a
     * temporary login refusal for brute-force events, automatic isolation for webshells, or a
     * temporary IP block for port scans.
     */
    public static final String RESULT_DENY_ZERO = "0";
    public static final String RESULT_ALLOW_ONE_STR = "已放行";
    public static final String RESULT_DENY_ZERO_STR = "已阻止";
    public static final String RESULT_LOGIN_CRACK_DENY_ZERO_STR = "已临时拒绝登录";
    public static final String RESULT_WEBSHELL_ALLOW_ONE_STR = "手动处理";
    public static final String RESULT_WEBSHELL_DENY_ZERO_STR = "已自动隔离";
    public static final String RESULT_PORT_SCAN_DENY_ZERO_STR = "已临时封锁IP";


    /*
          EVENT ID
     */
    public static final String EVT_HIGH_DEFENCE_STR = "护网高级威胁";

    /**
     * High-defence event ids 6001 to 6005. Each pairs by name with an _STR label below, for
     * example EVT_TRACE_ERASE "6005" with EVT_TRACE_ERASE_STR. The micro-isolation id 6024 is
     * declared in this group, although its number sits next to the network ids 6021 and 6022.
     */
    public static final String EVT_NETWORK_DETECTION = "6001";
    public static final String EVT_MACHINE_EXTENSION = "6002";
    public static final String EVT_CHANNEL_SETUP = "6003";
    public static final String EVT_REMOTE_PERSISTENCE = "6004";
    public static final String EVT_TRACE_ERASE = "6005";
    // 微隔离
    public static final String EVT_MICRO_PROTECT = "6024";

    public static final String EVT_NETWORK_DETECTION_STR = "内网探测";
    public static final String EVT_MACHINE_EXTENSION_STR = "单机扩展";
    public static final String EVT_CHANNEL_SETUP_STR = "隧道搭建";
    public static final String EVT_REMOTE_PERSISTENCE_STR = "远控持久化";
    public static final String EVT_TRACE_ERASE_STR  = "痕迹清除";
    // 微隔离
    public static final String EVT_MICRO_STR  = "微隔离";

    /**
     * Holds the five high-defence labels in id order, 6001 to 6005. EVT_MICRO_STR is not included,
     * so code that iterates this list never sees it.
     */
    public static final String[] HIGH_DEFENCE_TYPE_LIST = {EVT_NETWORK_DETECTION_STR, EVT_MACHINE_EXTENSION_STR,
            EVT_CHANNEL_SETUP_STR, EVT_REMOTE_PERSISTENCE_STR, EVT_TRACE_ERASE_STR};


    // 系统防护
    public static final String EVT_SYSTEM_PROTECT_STR = "系统防护";
    /**
     * System protection ids 6011 to 6017, each paired by name with an _STR label after this block.
     */
    public static final String EVT_LOGIN_SYSTEM = "6011";
    public static final String EVT_LOGIN_CRACK = "6012";
    public static final String EVT_PROCESS_BLACK = "6013";
    public static final String EVT_FILE_ACCESS_ACL = "6014";
    public static final String EVT_FOUND_VIRUS = "6015";
    public static final String EVT_RANSOM_DEFENSE = "6016";
    public static final String EVT_PROCESS_WHITE = "6017";
    public static final String EVT_LOGIN_SYSTEM_STR = "异常登录审计";
    public static final String EVT_LOGIN_CRACK_STR = "暴力破解防护";
    public static final String EVT_PROCESS_BLACK_STR = "进程黑名单";
    public static final String EVT_FILE_ACCESS_ACL_STR = "文件操作审计";
    public static final String EVT_FOUND_VIRUS_STR = "病毒防护";
    public static final String EVT_RANSOM_DEFENSE_STR = "勒索深度防护";
    public static final String EVT_PROCESS_WHITE_STR = "进程白名单";
    /**
     * This label has no id constant and is absent from SYSTEM_PROTECT_TYPE_LIST.
     */
    public static final String EVT_SYSTEM_PRIVILEGE_STR="系统提权";

    /**
     * Holds seven system labels, one for each id from 6011 to 6017. Ransom defence (6016) comes
     * before virus protection (6015), so list position does not follow id order.
     */
    public static final String[] SYSTEM_PROTECT_TYPE_LIST = {EVT_LOGIN_SYSTEM_STR, EVT_LOGIN_CRACK_STR, EVT_PROCESS_BLACK_STR,
            EVT_FILE_ACCESS_ACL_STR, EVT_RANSOM_DEFENSE_STR, EVT_FOUND_VIRUS_STR, EVT_PROCESS_WHITE_STR};


    // 网络防护
    public static final String EVT_NET_PROTECT_STR = "网络防护";
    /**
     * Only these two network labels have ids; the rebound shell and network zone labels below have
     * none.
     */
    public static final String EVT_PORT_SCAN = "6021";
    public static final String EVT_CONNECT_PROTECT = "6022";
    public static final String EVT_PORT_SCAN_STR = "防端口扫描";
    public static final String EVT_CONNECT_PROTECT_STR = "违规外联防护";
    public static final String EVT_REBOUND_SHELL_STR="反弹shell";
    public static final String EVT_NET_ZONE_STR="网络分域隔离";
    /**
     * Holds only the two network labels that have ids; the rebound shell and zone labels are left
     * out.
     */
    public static final String[] NET_PROTECT_TYPE_LIST = {EVT_PORT_SCAN_STR, EVT_CONNECT_PROTECT_STR};

    // 网站防护
    public static final String EVT_WEB_PROTECT_STR = "Web应用防护";

    /**
     * Web protection ids 2001 to 2015. Ids 2012 and 2013 are declared after 2015, so declaration
     * order is not numeric order.
     */
    public static final String EVT_DENY_SQL_INJECT = "2001"; //防止SQL注入
    public static final String EVT_DENY_XSS_INJECT = "2002"; //防XSS攻击
    public static final String EVT_DENY_APPLEAK_ATTACK = "2003"; //防Web应用漏洞
    public static final String EVT_USER_DEFINE_RULE = "2004"; //Web自定义策略
    public static final String EVT_WEB_ACL = "2005"; //网站访问控制
    public static final String EVT_CC_ATTACK = "2006";
    public static final String EVT_FILE_DOWNLOAD = "2007";
    public static final String EVT_FILE_PARSE_VUL = "2008";
    public static final String EVT_MALFORM_FILE = "2009";
    public static final String EVT_DENY_SCANNER = "2010";
    public static final String EVT_ANTI_CHAIN = "2011";
    public static final String EVT_WEB_DENY_UPLOAD = "2014";
    public static final String EVT_WEB_ACCESS_SCAN = "2015";
    public static final String EVT_ANTI_TAMPER = "2012"; //网页防篡改
    public static final String EVT_WEB_IP_ACL = "2013";//网站ip黑白名单

    public static final String EVT_DENY_SQL_INJECT_STR = "防SQL注入";
    public static final String EVT_DENY_XSS_INJECT_STR = "防XSS攻击";
    public static final String EVT_DENY_APPLEAK_ATTACK_STR = "防Web应用漏洞";
    public static final String EVT_USER_DEFINE_RULE_STR = "Web自定义策略";
    public static final String EVT_WEB_ACL_STR = "网站访问控制";
    public static final String EVT_CC_ATTACK_STR = "防CC攻击";
    public static final String EVT_FILE_DOWNLOAD_STR = "防信息泄漏";
    public static final String EVT_FILE_PARSE_VUL_STR = "防文件解析漏洞";
    public static final String EVT_MALFORM_FILE_STR = "防畸形文件浏览";
    public static final String EVT_DENY_SCANNER_STR = "屏蔽Web扫描器";
    public static final String EVT_ANTI_CHAIN_STR = "防盗链";

    public static final String EVT_WEB_DENY_UPLOAD_STR = "网站文件上传检测";
    public static final String EVT_WEB_ACCESS_SCAN_STR = "网站访问检测";

    public static final String EVT_ANTI_TAMPER_STR = "网页防篡改";
    public static final String EVT_WEB_IP_ACL_STR = "网站IP黑白名单";
    /**
     * This tamper recovery label has no id and no _STR suffix, and it appears in none of the
     * arrays.
     */
    public static final String EVT_TAMPER_RECOVERY = "篡改恢复";

    /**
     * Eleven labels: every web id from 2001 to 2015 except access control (2005), CC attack
     * (2006), anti-tamper (2012) and the IP lists (2013).
     */
    public static final String[] EDR_WEB_VUL_PROTECT_TYPE_LIST = {EVT_DENY_SQL_INJECT_STR, EVT_DENY_XSS_INJECT_STR, EVT_DENY_APPLEAK_ATTACK_STR, EVT_USER_DEFINE_RULE_STR, EVT_FILE_DOWNLOAD_STR, EVT_FILE_PARSE_VUL_STR, EVT_MALFORM_FILE_STR, EVT_DENY_SCANNER_STR, EVT_ANTI_CHAIN_STR, EVT_WEB_DENY_UPLOAD_STR, EVT_WEB_ACCESS_SCAN_STR};

    /**
     * Eleven labels for ids 2001 to 2011, in id order. Unlike the list above, it includes access
     * control and CC attack but leaves out upload and access detection.
     */
    public static final String[] EDR_WEB_PROTECT_TYPE_LIST = {EVT_DENY_SQL_INJECT_STR, EVT_DENY_XSS_INJECT_STR, EVT_DENY_APPLEAK_ATTACK_STR, EVT_USER_DEFINE_RULE_STR, EVT_WEB_ACL_STR, EVT_CC_ATTACK_STR, EVT_FILE_DOWNLOAD_STR, EVT_FILE_PARSE_VUL_STR, EVT_MALFORM_FILE_STR, EVT_DENY_SCANNER_STR, EVT_ANTI_CHAIN_STR};

    /**
     * The same eleven labels as EDR_WEB_PROTECT_TYPE_LIST plus the anti-tamper label, twelve in
     * all. The IP list label (2013) is in none of the three web arrays.
     */
    public static final String[] WPT_WEB_PROTECT_TYPE_LIST = {
            EVT_DENY_SQL_INJECT_STR,
            EVT_DENY_XSS_INJECT_STR,
            EVT_DENY_APPLEAK_ATTACK_STR,
            EVT_USER_DEFINE_RULE_STR,
            EVT_WEB_ACL_STR,
            EVT_CC_ATTACK_STR,
            EVT_FILE_DOWNLOAD_STR,
            EVT_FILE_PARSE_VUL_STR,
            EVT_MALFORM_FILE_STR,
            EVT_DENY_SCANNER_STR,
            EVT_ANTI_CHAIN_STR,
            EVT_ANTI_TAMPER_STR
    };


    /**
     * 日志表类型数组
     */
    public static final String[] LOG_TYPE_LIST = {EVT_HIGH_DEFENCE_STR, EVT_SYSTEM_PROTECT_STR, EVT_NET_PROTECT_STR, EVT_WEB_PROTECT_STR};

    /**
     * Top-level category labels without the web category. LOG_TYPE_LIST3 holds only the web label,
     * so the two arrays together cover LOG_TYPE_LIST.
     */
    public static final String[] LOG_TYPE_LIST2 = {EVT_HIGH_DEFENCE_STR, EVT_SYSTEM_PROTECT_STR, EVT_NET_PROTECT_STR};

    public static final String[] LOG_TYPE_LIST3 = {EVT_WEB_PROTECT_STR};

    /**
     * CPU监控，内存监控，容器防护
     */
    public static final String EVT_CPU_MONITOR_STR = "CPU监控";

    public static final String EVT_MEM_MONITOR_STR = "内存监控";

    public static final String EVT_CONTAINER_PROTECT_STR = "容器防护";
    /**
     * Container ids 7001 and 7002, paired by name with the _STR labels that follow.
     */
    public static final String EVT_CONTAINER_STATUS = "7001";
    public static final String EVT_CONTAINER_RISK = "7002";
    public static final String EVT_CONTAINER_STATUS_STR = "容器状态";
    public static final String EVT_CONTAINER_RISK_STR = "容器风险";
    /**
     * Both container labels, status then risk, in id order.
     */
    public static final String[] CONTAINER_PROTECT_TYPE_LIST = {EVT_CONTAINER_STATUS_STR, EVT_CONTAINER_RISK_STR};

    /**
     * 事件管理-事件推送
     */
    public static final String EVT_PUSH_SERVER_STR = "发布事件";
    /**
     * The C0NF names use a zero digit, not the letter O. Its label has the same value as
     * EVT_PUSH_SERVER_STR, so a lookup by label cannot tell the category from the event.
     */
    public static final String EVT_PUSH_C0NF = "10001";
    public static final String EVT_PUSH_C0NF_STR = "发布事件";
    public static final String[] PUSH_SERVER_TYPE_LIST = {EVT_PUSH_SERVER_STR};

    // 待处理事件
    public static final String DASH_SYSTEM_VUL_STR = "待处理漏洞";
    /**
     * Dashboard entries come in five parallel sets: a label here, plus an image key and a name key
     * below. The three are matched by the shared middle of the constant name, as in
     * DASH_SYSTEM_VUL_STR, DASH_SYSTEM_VUL_IMAGE and DASH_SYSTEM_VUL_NAME.
     */
    public static final String DASH_UNNORMAL_FILE_STR = "待处理病毒";
    /**
     * Same value as EVT_LOGIN_SYSTEM_STR. Likewise, DASH_CONTAINER_RISK_STR equals
     * EVT_CONTAINER_RISK_STR, so label comparisons match across both sets.
     */
    public static final String DASH_UNNORMAL_LOGIN_STR = "异常登录审计";
    public static final String DASH_WEB_PROTECT_STR = "Web请求防护";
    public static final String DASH_CONTAINER_RISK_STR = "容器风险";
    public static final String DASH_SYSTEM_VUL_IMAGE = "bug";
    public static final String DASH_UNNORMAL_FILE_IMAGE = "folder";
    public static final String DASH_UNNORMAL_LOGIN_IMAGE = "signin";
    public static final String DASH_WEB_PROTECT_IMAGE = "desktop";
    public static final String DASH_CONTAINER_RISK_IMAGE = "server";
    /**
     * Name keys follow the same order as the image keys above: system vul, unnormal file, unnormal
     * login, web protect, container risk.
     */
    public static final String DASH_SYSTEM_VUL_NAME = "threat_num";
    public static final String DASH_UNNORMAL_FILE_NAME = "event_num";
    public static final String DASH_UNNORMAL_LOGIN_NAME = "case_num";
    public static final String DASH_WEB_PROTECT_NAME = "hacker_num";
    public static final String DASH_CONTAINER_RISK_NAME = "container_num";

    // 终端统计
    public static final String DASH_ONLINE_STR = "在线终端";
    /**
     * Terminal count labels: online, offline, then the total.
     */
    public static final String DASH_OFFLINE_STR = "离线终端";
    public static final String DASH_ALLNODE_STR = "终端总数";

    /**
     * Type keys, separate from the _NAME and _IMAGE keys above and sharing no values with them.
     */
    public static final String DASH_SYSTEM_VUL_TYPE = "systemVul";
    public static final String DASH_WEBSHELL_FILE_TYPE = "webshell";
    public static final String DASH_VIRUS_FILE_TYPE = "virus";

    //资产管理--资产日志
    public static final String EVT_ASSET_LOG_STR  = "终端日志";

    /** 后台日志管理 */
    public static final String EVT_ASSET_INSTALL_STR="终端安装";
    /**
     * Terminal lifecycle labels, from install to IP/MAC binding. ASSET_LOG_TYPE_LIST holds all six
     * in declaration order.
     */
    public static final String EVT_ASSET_UNINSTALL_STR="终端卸载";
    public static final String EVT_ASSET_ONLINE_STR="终端上线";
    public static final String EVT_ASSET_OFFLINE_STR="终端离线";
    public static final String EVT_ASSET_UPGRADE_STR="终端升级";
    public static final String EVT_ASSET_IP_MAC_STR="IP/MAC绑定";

    /** 管理中心日志 */
    public static final String USER_LOGIN_STR="用户登录";
    /**
     * Management center operation labels; none of them is grouped into an array here.
     */
    public static final String CHANGE_PASSWORD_STR="修改密码";
    public static final String TACTIC_MANAGEMENT_STR="策略管理";
    public static final String GROUP_LABEL_STR="分组标签";
    public static final String MOBILE_STORAGE_STR="移动存储";
    public static final String ALARM_CONFIGURATION_STR="告警配置";



    public static final String[] ASSET_LOG_TYPE_LIST = {EVT_ASSET_INSTALL_STR,EVT_ASSET_UNINSTALL_STR,EVT_ASSET_ONLINE_STR,EVT_ASSET_OFFLINE_STR,EVT_ASSET_UPGRADE_STR,EVT_ASSET_IP_MAC_STR};

    /**
     * Combines the web category label with the terminal log label, mixing an event category with
     * the asset log label.
     */
    public static final String[] LOG_TYPE_LIST4 = {EVT_WEB_PROTECT_STR,EVT_ASSET_LOG_STR};

    /**
     * Holds only the uninstall label out of the six terminal log labels.
     */
    public static final String[] JICAI_ASSET_LOG_TYPE_LIST = {EVT_ASSET_UNINSTALL_STR};



    /**
     * System status labels with no id constants and no grouping array.
     */
    public static final String EVT_SYS_PRI_STATUS_STR = "打印系统防护";
    public static final String EVT_SYS_DISK_STATUS_STR = "刻录系统防护";
    public static final String EVT_SYS_AGENT_STATUS_STR = "审计系统防护";
    public static final String EVT_SYS_3IN1_STATUS_STR = "三合一系统防护";
    public static final String EVT_SYS_ANTIAV_STATUS_STR  = "杀毒软件防护";
    public static final String EVT_SYS_ANTIAV_DB_STR  = "病毒库更新";
    public static final String EVT_SYS_ANTIAV_SCAN_STR  = "定期病毒查杀";

    public static final String EVT_SYS_USB_STR  = "USB管控";
    public static final String EVT_SYS_EXTRAL_DEV_STR  = "模块防护";
    public static final String EVT_SYS_NETCARD_STR  = "网卡管控";
    public static final String EVT_SYS_INSTALLED_SOFT_STR  = "白名单防护";
    public static final String EVT_SYS_UNAUTHOR_STR = "未授权管控";

    /** 指纹审计 */
    public static final String EVT_FINGERPRINT_AUDIT_PROCESS_STR="进程变更";
    /**
     * Fingerprint audit labels for process, file, network connection and account changes. Like the
     * mining label below, they have no ids.
     */
    public static final String EVT_FINGERPRINT_AUDIT_FILE_STR="文件变更";
    public static final String EVT_FINGERPRINT_AUDIT_NET_STR="网络连接";
    public static final String EVT_FINGERPRINT_AUDIT_USER_STR="账号变更";
    /** 挖矿防御 */
    public static final String EVT_SYS_MINING="挖矿防御";


}
