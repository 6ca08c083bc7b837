package com.torletia.cloud.core.model.vo;

/**
 * 全局信任区列表项。No member of it is read or written by the present code.
 */
public class GlobalTrustVO {
}
