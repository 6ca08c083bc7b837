/*
 * Each constant names one message route on a single exchange, "edr-api", and derives its queue
 * name from its routing key. Adding a route therefore needs only the routing key string.
 */
package com.torletia.cloud.core.constant;

/**
 * rabbit交换机与路由键常量
 */
public enum RabbitDirectEnum {

    /**
     * 威胁情报
     */
    RECEIVE_IOC("receiveIoc"),
    /**
     * 防护状态
     */
    RECEIVE_PROTECT_STATUS("receiveProtectStatus"),
    /**
     * 终端信息接收
     */
    RECEIVE_INFO("receiveInfo"),
    RECEIVE_NOTICE("receiveNotice"),
    RECEIVE_PERFORMANCE2("receivePerformance2"),
    RECEIVE_CONTAINER("receiveContainer"),
    RECEIVE_SCAN_TIME("receiveScanTime"),
    RECEIVE_TRAFFIC("receiveTraffic"),
    VULD_NOTIFY("vuldNotify"),
    FILE_SCAN_NOTIFY("fileScanNotify"),
    RECEIVE_MD5_STATUS("receiveMD5Status"),
    VIRUS_DETAILS("virusDetails"),
    TI_VERIFIER_POST2("tiVerifierPost2"), //主动采集下发检测查杀
    CENSOR_LOG("censorScanResult"),
    CENSOR_SCAN_NOTIFY("censorScanNotify"),
    ENV_DETECT("envDetect"),
    HOST_REGISTER_WRITE("host_register_write");

    /**
     * 定义交换机
     */
    private String exchange = "edr-api";

    /**
     * 定义队列
     */
    private String queue;

    /**
     * 定义路由键
     */
    private String routingkey;

    /**
     * The queue name is the routing key plus "-queue-0". For example, receiveIoc gives
     * receiveIoc-queue-0, and host_register_write gives host_register_write-queue-0.
     */
    RabbitDirectEnum(String routingkey) {
        this.queue = routingkey + "-queue-0";
        this.routingkey = routingkey;
    }

    public String getExchange() {
        return exchange;
    }

    public String getRoutingkey() {
        return routingkey;
    }

    public String getQueue() {
        return queue;
    }
}
