package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.LogDetail;

/**
 * SQL in mapper/LogDetailDAO.xml: the handling suggestions of the protect-log event ids.
 */
public interface LogDetailDAO extends BaseMapper<LogDetail> {

    LogDetail selectByEventId(Integer eventId);
}
