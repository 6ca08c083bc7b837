package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.Ploy;

import java.util.List;

/**
 * SQL in mapper/PloyDAO.xml. The QueryWrapper methods take eq, neq, in, like and page.
 */
public interface PloyDAO extends BaseMapper<Ploy> {
    Ploy select(String id);

    List<Ploy> selectByCondition(QueryWrapper queryWrapper);

    /**
     * Counts what selectByCondition would list without its page.
     */
    Integer countByCondition(QueryWrapper queryWrapper);
}
