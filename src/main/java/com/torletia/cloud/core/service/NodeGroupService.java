package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.vo.GroupVO;

import java.util.List;
import java.util.Map;

/**
 * A tenant's node groups; every node is in one group.
 */
public interface NodeGroupService {

    /**
     * Keys lessUser, name (exact), ids.
     */
    List<NodeGroup> findByCondition(Map<String, Object> condition);

    NodeGroup findById(String id);

    List<NodeGroup> findByIds(List<String> ids);

    void save(NodeGroup nodeGroup);

    void update(NodeGroup nodeGroup);

    void batchDelete(List<String> ids);

    List<NodeGroup> findByLessUser(String lessUser);

    /**
     * The ids of the nodes whose group name contains key.
     */
    List<String> findIdBykey(String key);

    /**
     * One page of the tenant's groups whose name contains name (null: all); order "name" or else by
     * creation date; null offset or limit: every group.
     */
    PageResponse<GroupVO> findGroup(String lessUser, Integer offset, Integer limit, String sort, String order, String name);
}
