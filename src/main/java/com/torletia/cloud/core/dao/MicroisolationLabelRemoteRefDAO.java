package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.MicroisolationLabelRemoteRef;

import java.util.List;

/**
 * SQL in mapper/MicroisolationLabelRemoteRefDAO.xml.
 */
public interface MicroisolationLabelRemoteRefDAO extends BaseMapper<MicroisolationLabelRemoteRef> {

    /**
     * The ids of the labels named as remote address of the label rule.
     */
    List<String> selectLabelIdsByMicroisolationLabelId(String microisolationLabelId);
}
