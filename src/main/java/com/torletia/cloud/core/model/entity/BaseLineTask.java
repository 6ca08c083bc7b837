package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

/**
 * 基线检查任务 (table base_line_task): the baseline policies (ploy ids) checked on the nodes, when it
 * runs (timeType day, week or month, timeDay a JSON list of days, timeTime HH:mm:ss) and when its
 * last scan started and ended. nodeIds, polyIds and params are JSON.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class BaseLineTask implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private Date startTime;
    private Date endTime;
    private String timeType;
    private String timeDay;
    private String timeTime;
    private Date createTime;
    private String nodeIds;
    private String polyIds;
    private String lessUser;
    private String params;
}
