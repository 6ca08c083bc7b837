package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A tenant's scheduled report (table report_setting, one row per less_user). email and timeDay
 * are JSON arrays; time is HH:mm:ss of the run, timeType day, week or month; createTime and
 * lastScanTime are epoch milliseconds (lastScanTime 0 until the job first ran).
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class ReportSetting implements Serializable {

    private static final long serialVersionUID = 4815108377120436203L;

    private String id;

    private String lessUser;

    private String email;

    private String title;

    private Long createTime;

    private Long lastScanTime;

    private String timeDay;

    private String time;

    private String timeType;

    private Boolean flag;

    private Integer type;

    private Integer fileType;
}
