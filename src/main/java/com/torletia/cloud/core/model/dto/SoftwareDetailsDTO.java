/*
 * Flat row that joins one installed software record (name, publisher, version, install path) with
 * its node's id, name, address, enable flag, status and OS type.
 */
package com.torletia.cloud.core.model.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 信息搜索-软件右侧列表: one software of a node, with the node's state.
 */
@Getter
@Setter
@ToString
public class SoftwareDetailsDTO {

    /**
     * The software record's own id, distinct from nodeId.
     */
    private String id;

    private String nodeId;

    private Integer enable;

    private Integer status;

    private Integer osType;

    private String nodeName;

    private String nodeIp;

    private String name;

    private String publisher;

    private String version;

    private String installPath;
}
