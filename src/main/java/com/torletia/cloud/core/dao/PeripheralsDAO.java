package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.Peripherals;

import java.util.List;

/**
 * SQL in mapper/PeripheralsDAO.xml. insert(entity) is BaseMapper's and runs the XML statement
 * "insert".
 */
public interface PeripheralsDAO extends BaseMapper<Peripherals> {

    /**
     * Rows matching the wrapper's eq, neq, in and like conditions, in its sort order (columns of
     * the peripherals table only; others are ignored), then by id; paged when offset and limit
     * are both set.
     */
    List<Peripherals> selectByCondition(QueryWrapper queryWrapper);

    /**
     * Counts the rows selectByCondition would find, without paging.
     */
    int countByCondition(QueryWrapper queryWrapper);

    /**
     * Writes the wrapper's set assignments into the rows matching its conditions.
     */
    void updateByCondition(QueryWrapper queryWrapper);

    Peripherals select(String id);

    List<Peripherals> selectByDevId(String devId);

    void batchDelete(List<String> ids);

    /**
     * Writes the non-null fields of the entity into the row of its id; null fields keep their
     * stored values.
     */
    void update(Peripherals entity);
}
