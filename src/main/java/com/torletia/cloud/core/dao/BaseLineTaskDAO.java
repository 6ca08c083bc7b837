package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.BaseLineTask;

import java.util.List;

/**
 * SQL in mapper/BaseLineTaskDAO.xml. The QueryWrapper methods take eq, neq, in, like, set, sort
 * (name, start_time, end_time or create_time) and page.
 */
public interface BaseLineTaskDAO extends BaseMapper<BaseLineTask> {
    List<BaseLineTask> selectByCondition(QueryWrapper queryWrapper);

    /**
     * Counts what selectByCondition would list without its page.
     */
    int countByCondition(QueryWrapper queryWrapper);

    BaseLineTask select(String id);

    void update(BaseLineTask task);

    void updateByCondition(QueryWrapper queryWrapper);

    void deleteByCondition(QueryWrapper queryWrapper);
}
