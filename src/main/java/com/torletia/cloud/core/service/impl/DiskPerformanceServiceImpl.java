/*
 * Stores disk performance samples per node, and reads or deletes them by node.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.DiskPerformanceDAO;
import com.torletia.cloud.core.model.entity.DiskPerformance;
import com.torletia.cloud.core.service.DiskPerformanceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DiskPerformanceServiceImpl implements DiskPerformanceService {

    @Autowired
    private DiskPerformanceDAO diskPerformanceDAO;

    @Override
    public List<DiskPerformance> findByNodeId(String nodeId) {
        // The node id is passed as the DAO's machine id; here the two are the same value.
        return diskPerformanceDAO.selectByMachineId(nodeId);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(DiskPerformance diskPerformance) {
        diskPerformanceDAO.insert(diskPerformance);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delDiskPerformanceByMachineId(String machineId) {
        // Removes every sample of the machine in a single transaction.
        diskPerformanceDAO.deleteByMachineId(machineId);
    }
}
