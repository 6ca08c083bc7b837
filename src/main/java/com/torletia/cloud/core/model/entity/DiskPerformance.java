/*
 * Serializable raw disk sample keyed by machineId and deviceId, with Long time, total, used and
 * upload time; DiskMonitor's constructor reads it to derive a percent and printable sizes.
 */
package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class DiskPerformance implements Serializable {
    private static final long serialVersionUID = -29731731553049302L;

    private String id;

    private Long time;

    private String machineId;

    private String deviceId;

    private String type;

    private String desc;

    private Long diskTotal;

    private Long diskUsed;

    private Long uploadTime;
}
