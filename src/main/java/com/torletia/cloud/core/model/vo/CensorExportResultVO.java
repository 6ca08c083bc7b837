package com.torletia.cloud.core.model.vo;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One line of the censor export's result list (检查结果压缩文件清单).
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CensorExportResultVO {
    private String id;
    private String nodeName;
    private String startTime;
    private String endTime;
    /** 压缩文件大小 */
    private String fileSize;
    /** MD5哈希值 */
    private String hash;
    /** 是否下发任务 */
    private String distributed;

    /**
     * The columns of the list's header: 终端唯一ID,是否下发任务,任务开始时间,任务结束时间,压缩文件大小,MD5哈希值.
     */
    public String getCvsString() {
        return String.join(",", CensorExportTaskVO.csv(id), CensorExportTaskVO.csv(distributed),
                CensorExportTaskVO.csv(startTime), CensorExportTaskVO.csv(endTime),
                CensorExportTaskVO.csv(fileSize), CensorExportTaskVO.csv(hash));
    }
}
