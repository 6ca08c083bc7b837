/*
 * Reads label-rule reference rows: BaseMapper's generic CRUD plus a list lookup by label id.
 */
package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.MicroisolationLabelRef;

import java.util.List;

/**
 * SQL in mapper/MicroisolationLabelRefDAO.xml.
 */
public interface MicroisolationLabelRefDAO extends BaseMapper<MicroisolationLabelRef> {

    List<MicroisolationLabelRef> selectByLabelId(String labelId);
}
