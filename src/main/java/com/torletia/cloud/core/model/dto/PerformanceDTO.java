package com.torletia.cloud.core.model.dto;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One performance document of the tenant's performance index (read back as entity.Performance):
 * type 0 carries cpuUsed, 1 memTotal/memUsed, 2 inputBytes/outputBytes; curTime and uploadtime
 * are epoch milliseconds.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class PerformanceDTO {

    private String machineId;

    private Long curTime;

    private Integer cpuUsed;

    private Long memTotal;

    private Long memUsed;

    private Long inputBytes;

    private Long outputBytes;

    private Long uploadtime;

    private Integer type;
}
