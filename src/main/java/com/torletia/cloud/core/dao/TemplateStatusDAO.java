package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.TemplateStatus;

import java.util.List;

/**
 * SQL in mapper/TemplateStatusDAO.xml.
 */
public interface TemplateStatusDAO extends BaseMapper<TemplateStatus> {

    /**
     * Every row, lowest id first.
     */
    List<TemplateStatus> selectAll();
}
