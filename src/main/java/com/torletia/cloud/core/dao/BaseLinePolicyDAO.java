package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.BaseLinePolicy;

import java.util.List;

/**
 * SQL in mapper/BaseLinePolicyDAO.xml. The QueryWrapper methods take eq, neq and in.
 */
public interface BaseLinePolicyDAO extends BaseMapper<BaseLinePolicy> {
    BaseLinePolicy select(String id);

    List<BaseLinePolicy> selectByCondition(QueryWrapper queryWrapper);

    int countByCondition(QueryWrapper queryWrapper);
}
