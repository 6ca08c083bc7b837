package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.LinuxDrive;

import java.util.List;

/**
 * The uploaded Linux drivers, table linux_drive. SQL in mapper/LinuxDriveDAO.xml.
 */
public interface LinuxDriveDAO extends BaseMapper<LinuxDrive> {

    void batchInsert(List<LinuxDrive> list);
}
