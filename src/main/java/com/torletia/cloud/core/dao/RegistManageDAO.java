package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.RegistManage;

import java.util.List;

/**
 * SQL in mapper/RegistManageDAO.xml.
 */
public interface RegistManageDAO extends BaseMapper<RegistManage> {

    /**
     * The registration items of the tenant.
     */
    List<RegistManage> selectByLessUser(String lessUser);

    RegistManage select(String id);
}
