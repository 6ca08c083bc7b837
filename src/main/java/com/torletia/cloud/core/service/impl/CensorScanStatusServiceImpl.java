/*
 * Keeps per-node censor scan status rows and counts them by feature status or scan status,
 * building each condition with QueryWrapper.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.dao.CensorScanStatusDAO;
import com.torletia.cloud.core.model.entity.CensorScanStatus;
import com.torletia.cloud.core.service.CensorScanStatusService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CensorScanStatusServiceImpl implements CensorScanStatusService {

    @Autowired
    private CensorScanStatusDAO censorScanStatusDAO;

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(CensorScanStatus censorScanStatus) {
        censorScanStatusDAO.insert(censorScanStatus);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateFeatureStatusByNodeId(Integer featureStatus, String nodeId) {
        // Sets feature_status on every row whose node_id matches; a node that has no row gets
        // none, since nothing is inserted here.
        censorScanStatusDAO.updateByCondition(QueryWrapper.newBuilder()
                .set("feature_status", featureStatus)
                .eq("node_id", nodeId).build());
    }

    @Override
    public Integer countFeatureStatus(Integer featureStatus) {
        // Counts the rows whose feature_status equals the given value exactly.
        return censorScanStatusDAO.countByCondition(QueryWrapper.newBuilder()
                .eq("feature_status", featureStatus).build());
    }

    @Override
    public Integer countScanStatus(String scanStatus) {
        // Same count on scan_status, which is compared as a string.
        return censorScanStatusDAO.countByCondition(QueryWrapper.newBuilder()
                .eq("scan_status", scanStatus).build());
    }
}
