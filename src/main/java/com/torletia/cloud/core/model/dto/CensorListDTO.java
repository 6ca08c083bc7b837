package com.torletia.cloud.core.model.dto;

import lombok.Data;

/**
 * A node's censor scan state joined with the node's own columns (CensorScanStatusDAO.selectByKeyAndStatus);
 * id is the node's id.
 */
@Data
public class CensorListDTO {
    private String id;
    private String nodeGroupId;
    private String nodeMac;
    private String nodeName;
    private String nodeOsType;
    private Integer nodeStatus;
    private String status;
    private String nodeIp;
    private String nodeIntranetIp;
    private String startTime;
    private String endTime;
    private String hash;
    private String fileSize;
    private Integer batch;
}
