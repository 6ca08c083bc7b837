package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.Vul;

/**
 * The system vulnerability library, table vul. Only BaseMapper's own statements are used
 * (selectByMap with column names as keys).
 */
public interface VulDAO extends BaseMapper<Vul> {
}
