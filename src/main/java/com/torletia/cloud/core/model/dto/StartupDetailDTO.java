package com.torletia.cloud.core.model.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 信息搜索-启动项右侧列表: one start-up item of a node, with the node's state (nodeStatus); status is the item's signature state (0 verified, 1 unknown, 2 not found).
 */
@Getter
@Setter
@ToString
public class StartupDetailDTO {

    private String id;

    private String nodeId;

    private Integer enable;

    private Integer nodeStatus;

    private Integer osType;

    private String nodeName;

    private String nodeIp;

    private String entry;

    private String desc;

    private String publisher;

    private String imagePath;

    private String timestamp;

    private Integer status;
}
