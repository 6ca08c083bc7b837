package com.torletia.cloud.common.model.vo;

/**
 * Paging message of NodeService.query; nothing reads a member of it.
 */
public class PageMsgVO {
}
