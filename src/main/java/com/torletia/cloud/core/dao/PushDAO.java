package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.core.model.dto.PushDTO;
import com.torletia.cloud.core.model.entity.Push;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/PushDAO.xml; the rest is BaseMapper's (PushService runs on it as an IService).
 */
public interface PushDAO extends BaseMapper<Push> {

    /**
     * The tenant's publishers, one page. labelNodeIds (when not null) keeps only those ids, an
     * empty list matching nothing; a key matches name, ip and intranet ip, or an id in pushIdkeys;
     * status (when not null) keeps that status only.
     */
    Page<PushDTO> queryPushDTOList(Page<PushDTO> page, @Param("key") String key, @Param("lessUser") String lessUser,
                                   @Param("labelNodeIds") List<String> labelNodeIds,
                                   @Param("pushIdkeys") List<String> pushIdkeys, @Param("status") String status,
                                   @Param("order") String order, @Param("sort") String sort);
}
