package com.torletia.cloud.core.model.dto;

import lombok.Data;

/**
 * 终端日志: the event document that the hub writes into the tenant's log indices (ops, warn).
 */
@Data
public class AgentLogDTO {

    private String id;

    private Integer eventId;

    private String machineId;

    private Long timestamp;

    private String eventStr;

    private Long uploadtime;

    private String desc;
}
