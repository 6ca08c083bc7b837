package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.NetFilterMode;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/NetFilterModeDAO.xml.
 */
public interface NetFilterModeDAO extends BaseMapper<NetFilterMode> {

    /**
     * The filter mode rows of the tenant; only those of modeId when modeId is not null.
     */
    List<NetFilterMode> selectByLessUser(@Param("lessUser") String lessUser, @Param("modeId") String modeId);
}
