package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.BaseLineResult;
import com.torletia.cloud.core.model.vo.BaseLineTaskNodeInfoVO;

import java.util.List;

/**
 * SQL in mapper/BaseLineResultDAO.xml. The QueryWrapper methods take eq, neq and in.
 */
public interface BaseLineResultDAO extends BaseMapper<BaseLineResult> {
    BaseLineResult select(String id);

    List<BaseLineResult> selectByCondition(QueryWrapper queryWrapper);

    Integer countByCondition(QueryWrapper queryWrapper);

    void deleteByCondition(QueryWrapper queryWrapper);

    void batchInsert(List<BaseLineResult> list);

    /**
     * The nodes (condition nodeIds) with results of the task's ploy (condition taskId, ployId),
     * key matching the name or ip, by name; checkCount is left to the caller.
     */
    List<BaseLineTaskNodeInfoVO> selectTaskNodeInfoList(PageRequest pageRequest);

    int countTaskNodeInfoList(PageRequest pageRequest);

    /**
     * One result of each item checked on the node (condition nodeId, taskId, ployId), key matching
     * the item, by item.
     */
    List<BaseLineResult> selectTaskNodeRiskInfoList(PageRequest pageRequest);

    int countTaskNodeRiskInfoList(PageRequest pageRequest);
}
