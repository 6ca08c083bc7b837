package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodeDetail;

/**
 * Table node_detail; only the MyBatis-Plus statements are used.
 */
public interface NodeDetailDAO extends BaseMapper<NodeDetail> {
}
