package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A recent notice of the dashboard: one warning of the tenant's warn index.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class LastMsgInfo {

    private String id;

    private String machineId;

    private String eventStr;

    private String riskStr;

    private String desc;

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String time;
}
