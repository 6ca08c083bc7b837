package com.torletia.cloud.core.model.vo;

/**
 * 溯源码。No member of it is read or written by the present code.
 */
public class TraceableUuidVO {
}
