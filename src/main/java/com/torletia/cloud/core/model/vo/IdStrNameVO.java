package com.torletia.cloud.core.model.vo;

/**
 * 登记信息-列表项。No member of it is read or written by the present code.
 */
public class IdStrNameVO {
}
