package com.torletia.cloud.core.model.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 信息搜索-监听端口左侧列表: a port and protocol and the number of the tenant's nodes listening on it.
 */
@Getter
@Setter
@ToString
public class ListenInfoDTO {

    private Integer port;

    private String protocol;

    private Integer count;
}
