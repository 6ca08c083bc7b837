package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.DiskPerformance;

import java.util.List;

/**
 * The latest disk snapshot each agent reported with its performance.
 */
public interface DiskPerformanceService {

    List<DiskPerformance> findByNodeId(String nodeId);

    void save(DiskPerformance diskPerformance);

    void delDiskPerformanceByMachineId(String machineId);
}
