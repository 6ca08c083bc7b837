package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.CensorScanStatus;

/**
 * The censor scan state of each node, table censor_scan_status. SQL in mapper/CensorScanStatusDAO.xml;
 * insert(entity) is BaseMapper's and runs the XML statement "insert". The condition statements
 * honour the eq, neq and in parts of the QueryWrapper, updateByCondition its set part too.
 */
public interface CensorScanStatusDAO extends BaseMapper<CensorScanStatus> {

    int countByCondition(QueryWrapper queryWrapper);

    void updateByCondition(QueryWrapper queryWrapper);
}
