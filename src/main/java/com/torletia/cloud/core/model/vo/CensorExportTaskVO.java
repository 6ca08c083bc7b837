package com.torletia.cloud.core.model.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One line of the censor export's task list (终端检查任务清单).
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CensorExportTaskVO {
    private String id;
    private String nodeName;
    private String startTime;
    private String endTime;
    /** 是否下发任务 */
    private String distributed;
    /** 是否完成任务并上报 */
    private String done;
    /** 完成进度百分比 */
    private String process;
    /** 未完成原因 */
    private String reason;

    /**
     * The columns of the list's header: 终端唯一ID,是否下发任务,任务开始时间,任务结束时间,
     * 是否完成任务并上报,完成进度百分比,未完成原因.
     */
    public String getCvsString() {
        return String.join(",", csv(id), csv(distributed), csv(startTime), csv(endTime), csv(done), csv(process), csv(reason));
    }

    static String csv(String value) {
        return value == null ? "" : value.replace(",", " ");
    }
}
