package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.MicroisolationLabel;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/MicroisolationLabelDAO.xml.
 */
public interface MicroisolationLabelDAO extends BaseMapper<MicroisolationLabel> {

    /**
     * The label rule id when it belongs to mode, else null.
     */
    MicroisolationLabel selectByIdAndMode(@Param("id") String id, @Param("mode") String mode);
}
