package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.vo.BatchDocVO;

import rpc.bean.JPerformanceInfo;

/**
 * The agents' performance samples: stored in the tenant's performance index, read back as line
 * charts.
 */
public interface PerformanceService {

    /**
     * The chart of one node: type 0 the last hour, 1 six hours, 2 a day (else null);
     * performanceType 0 cpu and 1 memory (PolyLineDataVO), 2 network (NetMonitorDataVO).
     */
    Object queryPerformanceData(String nodeId, Integer type, String customer, Integer performanceType);

    void BatchSave(BatchDocVO batchDocVO);

    /**
     * Stores a performance report of an agent: its samples as documents, its disks as the node's
     * disk snapshot.
     */
    void analysisSysmonMsg2(JPerformanceInfo info);

    /**
     * Asks the agent for its current performance and stores the answer.
     */
    void refresh(String nodeId);

    void deleteByUploadTime(Long startTime, Long endTime);
}
