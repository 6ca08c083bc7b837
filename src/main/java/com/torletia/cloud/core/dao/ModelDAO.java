package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.Model;

/**
 * The table model through MyBatis-Plus only.
 */
public interface ModelDAO extends BaseMapper<Model> {
}
