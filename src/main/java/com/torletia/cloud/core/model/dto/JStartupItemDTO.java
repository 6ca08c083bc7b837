package com.torletia.cloud.core.model.dto;

import lombok.Data;

/**
 * 删除本机启动项: the start-up item of a node that the agent is to delete.
 */
@Data
public class JStartupItemDTO {

    private String nodeId;

    private String entry;

    private String desc;

    private String publisher;

    private String imagePath;

    private String timeStamp;

    private Integer status;
}
