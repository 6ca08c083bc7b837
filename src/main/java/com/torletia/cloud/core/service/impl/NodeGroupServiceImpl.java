/*
 * Manages node groups. It offers lookups by condition, id, id list and lessUser; transactional
 * insert, update and batch delete; a search that turns a group-name key into the ids of the nodes
 * in matching groups; and a paged group listing with a total count.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.core.dao.NodeDAO;
import com.torletia.cloud.core.dao.NodeGroupDAO;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.vo.GroupVO;
import com.torletia.cloud.core.service.NodeGroupService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NodeGroupServiceImpl implements NodeGroupService {

    @Autowired
    private NodeGroupDAO nodeGroupDAO;

    @Autowired
    private NodeDAO nodeDAO;

    @Override
    public List<NodeGroup> findByCondition(Map<String, Object> condition) {
        return nodeGroupDAO.selectByCondition(condition);
    }

    @Override
    public NodeGroup findById(String id) {
        return nodeGroupDAO.select(id);
    }

    @Override
    public List<NodeGroup> findByIds(List<String> ids) {
        Map<String, Object> condition = new HashMap<>();
        condition.put("ids", ids);
        return nodeGroupDAO.selectByCondition(condition);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(NodeGroup nodeGroup) {
        nodeGroupDAO.insert(nodeGroup);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(NodeGroup nodeGroup) {
        nodeGroupDAO.update(nodeGroup);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchDelete(List<String> ids) {
        nodeGroupDAO.batchDelete(ids);
    }

    @Override
    public List<NodeGroup> findByLessUser(String lessUser) {
        Map<String, Object> condition = new HashMap<>();
        condition.put("lessUser", lessUser);
        return nodeGroupDAO.selectByCondition(condition);
    }

    @Override
    public List<String> findIdBykey(String key) {
        List<String> groupIds = new ArrayList<>();
        // key goes into the same PageRequest slot that findGroup fills with name, with no offset,
        // limit, sort or condition set.
        nodeGroupDAO.selectByPage(new PageRequest(null, null, null, null, null, key)).forEach(g -> groupIds.add(g.getId()));
        Map<String, Object> condition = new HashMap<>();
        // The matched group ids become the groupIds condition on the node table, so the result
        // holds one id per node row in any matching group.
        condition.put("groupIds", groupIds);
        List<String> nodeIds = new ArrayList<>();
        for (Node node : nodeDAO.selectByCondition(condition)) {
            nodeIds.add(node.getId());
        }
        return nodeIds;
    }

    @Override
    public PageResponse<GroupVO> findGroup(String lessUser, Integer offset, Integer limit, String sort, String order, String name) {
        Map<String, Object> condition = new HashMap<>();
        condition.put("lessUser", lessUser);
        // The PageRequest constructor takes order before sort, the reverse of this method's
        // parameter order.
        PageRequest request = new PageRequest(offset, limit, order, sort, condition, name);
        List<GroupVO> vos = new ArrayList<>();
        for (NodeGroup g : nodeGroupDAO.selectByPage(request)) {
            vos.add(new GroupVO(g.getId(), g.getName(), g.getLessUser(), g.getDate()));
        }
        // Clearing offset and limit reruns the same lessUser and name filter over all rows, and
        // that list's size becomes the total. When the DAO windows rows by offset and limit, 23
        // matching groups at offset 20 and limit 10 give a page of 3 and a total of 23.
        request.setOffset(null);
        request.setLimit(null);
        return new PageResponse<>(vos, nodeGroupDAO.selectByPage(request).size());
    }
}
