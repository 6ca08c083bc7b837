package com.torletia.cloud.core.model.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 信息搜索-监听端口右侧列表: one listening port of a node, with the node's state.
 */
@Getter
@Setter
@ToString
public class ListenInfoDetailsDTO {

    private String id;

    private String nodeId;

    private Integer enable;

    private Integer status;

    private Integer osType;

    private String nodeName;

    private String nodeIp;

    private Integer port;

    private String protocol;

    private String process;

    private String bindIp;
}
