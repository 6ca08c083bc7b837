/*
 * Reads base-line type rows: BaseMapper supplies the generic CRUD, and one single-row lookup by id
 * is added.
 */
package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.BaseLineType;

/**
 * SQL in mapper/BaseLineTypeDAO.xml.
 */
public interface BaseLineTypeDAO extends BaseMapper<BaseLineType> {
    BaseLineType select(String id);
}
