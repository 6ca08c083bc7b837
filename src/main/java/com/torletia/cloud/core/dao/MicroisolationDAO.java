package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.Microisolation;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/MicroisolationDAO.xml.
 */
public interface MicroisolationDAO extends BaseMapper<Microisolation> {

    /**
     * Key ids (an empty list matches nothing).
     */
    List<Microisolation> selectByCondition(Map<String, Object> condition);
}
