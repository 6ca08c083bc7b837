/*
 * Flat row that pairs one stored process with its node's id, name, address, enable flag, status
 * and OS type; memUsed, cpuUsed and startTime are held as text, not numbers.
 */
package com.torletia.cloud.core.model.dto;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 信息搜索-运行程序右侧列表: one process of a node, with the node's state.
 */
@Getter
@Setter
@ToString
public class ProcessDetailsDTO {

    /**
     * The stored process's own id, distinct from nodeId.
     */
    private String id;

    private String nodeId;

    private Integer enable;

    private Integer status;

    private Integer osType;

    private String nodeName;

    private String nodeIp;

    private String path;

    private String memUsed;

    private String cpuUsed;

    private String commandLine;

    private String startTime;

    private String user;

    private String pname;
}
