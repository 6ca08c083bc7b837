package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NodeRefresh;

/**
 * Table node_refresh; only the MyBatis-Plus statements are used.
 */
public interface NodeRefreshDAO extends BaseMapper<NodeRefresh> {
}
