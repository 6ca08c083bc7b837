package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.dto.CensorListDTO;
import com.torletia.cloud.core.model.entity.CensorScanStatus;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The censor scan state of each node, table censor_scan_status. SQL in mapper/CensorScanStatusDAO.xml;
 * insert(entity) is BaseMapper's and runs the XML statement "insert". The condition statements
 * honour the eq, neq and in parts of the QueryWrapper, updateByCondition its set part too.
 */
public interface CensorScanStatusDAO extends BaseMapper<CensorScanStatus> {

    int countByCondition(QueryWrapper queryWrapper);

    void updateByCondition(QueryWrapper queryWrapper);

    /**
     * Each node's scan state with the node's own columns. key (when set) matches the node's name,
     * ip or mac, or nodeKeyIds (the nodes of the groups whose name matches it); status (when set)
     * the scan statuses. order is one of node_name, node_ip, status, start_time, end_time, batch
     * (else the node name); null offset or limit: all rows.
     */
    List<CensorListDTO> selectByKeyAndStatus(@Param("key") String key, @Param("nodeKeyIds") List<String> nodeKeyIds,
                                             @Param("status") List<String> status, @Param("order") String order,
                                             @Param("sort") String sort, @Param("offset") Integer offset,
                                             @Param("limit") Integer limit);

    int countByKeyAndStatus(@Param("key") String key, @Param("nodeKeyIds") List<String> nodeKeyIds,
                            @Param("status") List<String> status);
}
