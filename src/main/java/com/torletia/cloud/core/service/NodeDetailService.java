package com.torletia.cloud.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.torletia.cloud.core.model.entity.NodeDetail;

/**
 * The machine details last fetched from each node's agent; save and update(entity, wrapper) come
 * from IService.
 */
public interface NodeDetailService extends IService<NodeDetail> {

    void deleteByNodeId(String nodeId);

    /**
     * null when none is stored for the node.
     */
    NodeDetail findByNodeId(String nodeId);
}
