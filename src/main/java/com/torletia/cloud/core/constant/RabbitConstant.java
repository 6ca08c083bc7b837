/*
 * Names of three numbered log queues, log-queue-0 to log-queue-2.
 */
package com.torletia.cloud.core.constant;

/**
 * rabbit队列常量
 */
public interface RabbitConstant {

    String QUEUE_LOG_ZERO = "log-queue-0";

    String QUEUE_LOG_ONE = "log-queue-1";

    String QUEUE_LOG_TWO = "log-queue-2";


}
