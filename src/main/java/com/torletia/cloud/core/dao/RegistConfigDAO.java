package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.RegistConfig;

/**
 * SQL in mapper/RegistConfigDAO.xml.
 */
public interface RegistConfigDAO extends BaseMapper<RegistConfig> {

    /**
     * The registration reminder setting of the tenant, null when it has none.
     */
    RegistConfig selectByLessUser(String lessUser);
}
