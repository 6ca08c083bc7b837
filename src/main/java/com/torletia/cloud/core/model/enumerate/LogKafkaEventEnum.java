/*
 * Catalogues host, intrusion, web-protection and file events by numeric event code, pairing each
 * with a Chinese label and a Kafka topic name equal to the constant's own name. Callers turn a
 * code into its topic or label through two static scans that walk values() in declaration order.
 * Codes are not sorted (the file-change codes 14, 23, 24 and 50 sit among the 2000s and 8000s),
 * and no two constants share one, so each lookup matches at most once. The setters change the
 * shared enum singletons, so every later lookup in the JVM sees the change.
 */
package com.torletia.cloud.core.model.enumerate;

public enum LogKafkaEventEnum {

    T_HOST_PROCESS_MSG(8051,"进程启动","T_HOST_PROCESS_MSG"),
    T_HOST_BIN_INFO_MSG(8052,"进程快照","T_HOST_BIN_INFO_MSG"),
    T_HOST_PROCESSEXIT_MSG(8053,"进程退出","T_HOST_PROCESSEXIT_MSG"),
    T_HOST_CREATEREMOTETHREAD_MSG(8054,"线程注入","T_HOST_CREATEREMOTETHREAD_MSG"),
    T_HOST_REGISTRY_MSG(8055,"注册表操作","T_HOST_REGISTRY_MSG"),
    T_HOST_NETSTAT_MSG(8061,"网络连接","T_HOST_NETSTAT_MSG"),
    T_HOST_NET_LISTENING_MSG(8062,"端口监听","T_HOST_NET_LISTENING_MSG"),
    T_HOST_PROC_FILE_DESC_MSG(8071,"进程打开文件描述符","T_HOST_PROC_FILE_DESC_MSG"),
    T_HOST_USER_MSG(8072,"用户列表","T_HOST_USER_MSG"),
    T_HOST_LOGIN_MSG(8073,"远程登录","T_HOST_LOGIN_MSG"),
    T_HOST_PIPELINE_MSG(8074,"管道信息","T_HOST_PIPELINE_MSG"),
    T_HOST_HISTORY_MSG(8075,"HISTORY日志","T_HOST_HISTORY_MSG"),
    T_HOST_MSCONFIG_MSG(8076,"启动项快照","T_HOST_MSCONFIG_MSG"),
    T_INTRANET_DETECTION(6001,"内网探测","T_INTRANET_DETECTION"),      // 6001
    T_STANDALONE_EXPANSION(6002, "单机扩展", "T_STANDALONE_EXPANSION"),        // 6002
    T_TUNEL_CONSTRUCTION(6003, "隧道搭建", "T_TUNEL_CONSTRUCTION"), // 6003
    T_REMOTE_CONTROL_PERSISTENCE(6004, "远控持久化", "T_REMOTE_CONTROL_PERSISTENCE"), // 6004
    T_TRACE_REMOVAL(6005, "痕迹清除", "T_TRACE_REMOVAL"), // 6005
    T_LOGIN_PROTECTION(6011,"异常登录审计","T_LOGIN_PROTECTION"),
    T_BRUTE_FORCE(6012,"暴力破解防护","T_BRUTE_FORCE"),
    T_PROCESS_BLACKLIST(6013,"进程黑名单","T_PROCESS_BLACKLIST"),
    T_FILE_ACCESS_MONITOR(6014,"文件访问监控","T_FILE_ACCESS_MONITOR"),
    T_VIRUS_PROTECTION(6015,"病毒防护","T_VIRUS_PROTECTION"),
    T_RANSOMWARE_PROTECTION(6016,"勒索深度防护","T_RANSOMWARE_PROTECTION"),
    T_PROT_SCAN(6021,"防端口扫描","T_PROT_SCAN"),
    T_OUTREACH_PROTECTION(6022,"违规外联防护","T_OUTREACH_PROTECTION"),
    T_MICRO_PROTECTION(6024,"微隔离","T_MICRO_PROTECTION"),
    T_SQL_INJECTION(2001, "防SQL注入", "T_SQL_INJECTION"),      // 2001
    T_XSS_ATTACK(2002, "防XSS攻击", "T_XSS_ATTACK"),        // 2002
    T_WEB_APPLICATION(2003, "防Web应用漏洞", "T_WEB_APPLICATION"), // 2003
    T_WEB_CUSTOMIZE(2004, "web自定义策略", "T_WEB_CUSTOMIZE"), // 2004
    T_WEB_ACL(2005, "网站访问控制", "T_WEB_ACL"), // 2005
    T_CC_ATTACK(2006, "防CC攻击", "T_CC_ATTACK"), // 2006
    T_NEWS_LEAK(2007, "防消息泄漏", "T_NEWS_LEAK"), // 2007
    T_FILE_PARSE(2008, "防文件解析漏洞", "T_FILE_PARSE"), // 2008
    T_MALFORMED_FILE_BROWSE(2009, "防畸形文件浏览", "T_MALFORMED_FILE_BROWSE"), // 2009
    T_SHIELD_WEB_SCAN(2010, "屏蔽Web扫描器", "T_SHIELD_WEB_SCAN"), // 2010
    T_ANTI_TAMPER(2012, "网页防篡改", "T_ANTI_TAMPER"), // 2012
    T_HOST_FILE_CREATE_MSG(14,"文件创建描述符","T_HOST_FILE_CREATE_MSG"),
    T_HOST_FILE_DELETE_MSG(24,"文件删除描述符","T_HOST_FILE_DELETE_MSG"),
    T_HOST_FILE_CTIME_MODIFY_MSG(50,"文件创建时间修改","T_HOST_FILE_CTIME_MODIFY_MSG"),
    T_HOST_FILE_RENAME_MSG(23,"文件重命名/移动信息","T_HOST_FILE_RENAME_MSG"),
    T_PROCESS_WHITELIST(6017,"进程白名单","T_PROCESS_WHITELIST"),
    T_HOST_SYSTERM_USER_MSG(8077,"系统账户","T_HOST_SYSTERM_USER_MSG"),
    T_HOST_CRON_TASK_MSG(8078,"计划任务","T_HOST_CRON_TASK_MSG"),
    T_HOST_SYSTEM_SERVICE_MSG(8079,"系统服务","T_HOST_SYSTEM_SERVICE_MSG"),
    T_HOST_WINDOWS_LOG_MSG(8080,"Window安全、系统","T_HOST_WINDOWS_LOG_MSG"),
    T_HOST_HIGH_RISK_VUL_MSG(8081,"高危漏洞","T_HOST_HIGH_RISK_VUL_MSG"),
    T_SYS_MINING(8015,"挖矿防御","T_SYS_MINING");

    /**
     * These fields are not final so the setters can reassign them, and the values belong to the
     * single shared constant, not to any caller's copy.
     */
    private Integer index;
    private String name;
    private String topic;

    LogKafkaEventEnum(Integer index,String name,String topic){
        this.index=index;
        this.topic=topic;
        this.name=name;
    }

    /**
     * Calls equals on the constant's code, so a null argument matches nothing and returns null.
     * For example, getTopic(2006) returns "T_CC_ATTACK", and getTopic(6023) returns null because
     * no constant carries 6023.
     */
    public static String getTopic(Integer index) {
        for (LogKafkaEventEnum logKafkaEventEnum : LogKafkaEventEnum.values()) {
            if (logKafkaEventEnum.getIndex().equals(index)) {
                return logKafkaEventEnum.topic;
            }
        }
        return null;
    }

    /**
     * Runs the same scan as getTopic but returns the label, so getName(8073) gives 远程登录.
     */
    public static String getName(Integer index) {
        for (LogKafkaEventEnum logKafkaEventEnum : LogKafkaEventEnum.values()) {
            if (logKafkaEventEnum.getIndex().equals(index)) {
                return logKafkaEventEnum.name;
            }
        }
        return null;
    }

    public Integer getIndex() {
        return index;
    }

    /**
     * Changing a code alters what getTopic and getName match. If two constants end up with one
     * code, the first in declaration order wins, and a null code makes both lookups throw
     * NullPointerException when the scan reaches it.
     */
    public void setIndex(Integer index) {
        this.index = index;
    }

    public String getTopic() {
        return topic;
    }

    /**
     * Reassigns the topic that getTopic returns for this code, everywhere in the running JVM.
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
