package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.CensorScanStatus;

public interface CensorScanStatusService {

    void save(CensorScanStatus censorScanStatus);

    /**
     * Sets the feature status (1: the feature library reached the node) of the node's rows.
     */
    void updateFeatureStatusByNodeId(Integer featureStatus, String nodeId);

    /**
     * Number of nodes with this feature status.
     */
    Integer countFeatureStatus(Integer featureStatus);

    /**
     * Number of nodes with this scan status ("未扫描", "正在执行", "已完成").
     */
    Integer countScanStatus(String scanStatus);
}
