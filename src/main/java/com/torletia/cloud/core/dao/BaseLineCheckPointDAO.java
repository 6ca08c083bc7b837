package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.BaseLineCheckPoint;

/**
 * SQL in mapper/BaseLineCheckPointDAO.xml.
 */
public interface BaseLineCheckPointDAO extends BaseMapper<BaseLineCheckPoint> {
    BaseLineCheckPoint select(String id);
}
