package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.DiskPerformance;

import java.util.List;

/**
 * SQL in mapper/DiskPerformanceDAO.xml. insert(entity) is BaseMapper's and runs the XML statement
 * "insert".
 */
public interface DiskPerformanceDAO extends BaseMapper<DiskPerformance> {

    List<DiskPerformance> selectByMachineId(String machineId);

    void deleteByMachineId(String machineId);
}
