package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.model.vo.NodeNameVO;
import com.torletia.cloud.core.model.vo.BaseLineItemInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskNodeInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskNodeRiskInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskVO;
import com.torletia.cloud.core.model.vo.LevelVO;
import com.torletia.cloud.core.model.vo.MenuVO;

import java.util.List;

/**
 * 基线检查: the tenant's baseline tasks, their scans (BaseLineJob, on schedule BaseLineTaskJob) and
 * results.
 */
public interface BaseLineService {

    List<LevelVO> getLevel();

    PageResponse<BaseLineTaskVO> getTaskList(String lessUser, String key, Integer offset, Integer limit, String order, String sort);

    void startScan(List<String> ids);

    List<MenuVO> getPloy();

    PageResponse<BaseLineTaskInfoVO> getTaskInfoList(String taskId, String key, Integer offset, Integer limit, String order, String sort) throws Exception;

    void del(List<String> ids) throws Exception;

    void save(BaseLineTaskVO vo, String lessUser) throws Exception;

    PageResponse<BaseLineTaskNodeInfoVO> getTaskNodeInfoList(String taskId, Integer ployId, String key, Integer offset, Integer limit, String order, String sort) throws Exception;

    PageResponse<BaseLineTaskNodeRiskInfoVO> getTaskNodeRiskInfoList(String taskId, Integer ployId, String nodeId, List<String> levelIds, String key, Integer offset, Integer limit, String order, String sort);

    List<BaseLineItemInfoVO> getTaskNodeRiskInfoList(String id);

    List<NodeNameVO> findNodeByTaskId(String taskId) throws Exception;

    /**
     * Schedules the stored tasks again (Quartz runs in memory), once the program has started.
     */
    void startUp();

    /**
     * Takes a removed node out of every task and deletes its results.
     */
    void updateNodeIds(String id);
}
