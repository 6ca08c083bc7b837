/*
 * Spring service that reads and changes node records, mostly by handing calls straight to NodeDAO,
 * with group, label and template DAOs used to turn a search keyword into node filters. Keyword
 * searches first collect the ids of matching groups, labels or templates and only then query nodes
 * by those ids. The two paged list methods run one PageRequest twice: once with offset and limit
 * for the rows, then with both cleared to count every match. Saving a node also writes a
 * registration-reset row in the same transaction. Deleting one also removes a Redis key and the
 * node's registration refs; the class holds no mutable state of its own beyond the injected
 * collaborators.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.model.vo.NodeNameVO;
import com.torletia.cloud.common.model.vo.PageMsgVO;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.LabelDAO;
import com.torletia.cloud.core.dao.NodeDAO;
import com.torletia.cloud.core.dao.NodeGroupDAO;
import com.torletia.cloud.core.dao.NodeLabelRefDAO;
import com.torletia.cloud.core.dao.RegistResetDao;
import com.torletia.cloud.core.dao.TemplateDAO;
import com.torletia.cloud.core.dao.TemplateNodeRefDAO;
import com.torletia.cloud.core.model.dto.NodeDTO;
import com.torletia.cloud.core.model.dto.NodeHorseDTO;
import com.torletia.cloud.core.model.dto.NodeRiskDTO;
import com.torletia.cloud.core.model.dto.RecNodeDTO;
import com.torletia.cloud.core.model.dto.UpgradeManageDTO;
import com.torletia.cloud.core.model.dto.WinVulNodeDTO;
import com.torletia.cloud.core.model.entity.Label;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.entity.NodeLabelRef;
import com.torletia.cloud.core.model.entity.Template;
import com.torletia.cloud.core.model.entity.TemplateNodeRef;
import com.torletia.cloud.core.model.param.GroupResult;
import com.torletia.cloud.core.model.vo.LatestOnlineNodeVO;
import com.torletia.cloud.core.model.vo.TerminalInfoVO;
import com.torletia.cloud.core.service.NodeRegistRefService;
import com.torletia.cloud.core.service.NodeService;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class NodeServiceImpl implements NodeService {
    private static final Logger log =
            LoggerFactory.getLogger(NodeServiceImpl.class);
    @Autowired
    private NodeDAO nodeDAO;
    @Autowired
    private NodeGroupDAO nodeGroupDAO;
    @Autowired
    private LabelDAO labelDAO;
    @Autowired
    private TemplateDAO templateDAO;
    @Autowired
    private NodeLabelRefDAO nodeLabelRefDAO;
    @Autowired
    private TemplateNodeRefDAO templateNodeRefDAO;
    /**
     * Used only by delete, to drop the node's "AntiavStatus:" key.
     */
    @Autowired
    private RedisTemplate<String,String> redisTemplate;
    /**
     * Written by save with a fresh GUID, the new node's id and the flag 1.
     */
    @Autowired
    private RegistResetDao registResetDao;
    /**
     * Called by delete to remove the registration refs of a removed node.
     */
    @Autowired
    private NodeRegistRefService nodeRegistRefService;

    @Override
    public List<Node> findByPage(PageRequest pageRequest) {
        return nodeDAO.selectByPage(pageRequest);
    }

    @Override
    public List<String> findIdByNotInCensorStatus() {
        return nodeDAO.findIdByNotInCensorStatus();
    }

    @Override
    public List<Node> findByPageHP(PageRequest pageRequest) {
        return nodeDAO.selectByPageHP(pageRequest);
    }

    @Override
    public List<Node> findByCondition(Map<String, Object> condition) {
        return nodeDAO.selectByCondition(condition);
    }

    /**
     * Uses selectByCondition with an empty condition map instead of a dedicated query.
     */
    @Override
    public List<Node> findAll() {
        return nodeDAO.selectByCondition(new HashMap<>());
    }

    @Override
    public Node findById(String id) {
        return nodeDAO.select(id);
    }

    @Override
    public List<Node> findByIds(List<String> ids) {
        List<Node> nodes = new ArrayList<>();
        if (ids.size() <= 0) {
            return nodes;
        }
        Map<String, Object> condition = new HashMap<>();
        condition.put("ids", ids);
        nodes = nodeDAO.selectByCondition(condition);

        return nodes;
    }

    @Override
    public Integer count() {
        return nodeDAO.selectByCondition(new HashMap<>()).size();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void save(Node node) {
        nodeDAO.insert(node);
        registResetDao.insert(Utils.getGUID(), node.getId(),1);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchSave(List<Node> nodes) {
        nodeDAO.batchInsert(nodes);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void delete(String id) {
        nodeDAO.delete(id);
        redisTemplate.delete("AntiavStatus:" + id);
        nodeRegistRefService.deleteByNodeId(id);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchDelete(List<String> ids) {
        nodeDAO.batchDelete(ids);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void update(Node node) {
        nodeDAO.updateById(node);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void batchUpdate(List<Node> nodes) {
        nodeDAO.batchUpdate(nodes);
    }

    @Override
    public List<Node> likeByName(String key) {
        return nodeDAO.likeByName(key);
    }

    @Override
    public List<Node> likeByGroupAndLabel(String key) {
        List<Node> nodes = new ArrayList<>();
        // A key that isNotEmpty rejects gives an empty list with no queries.
        if (!StringUtils.isNotEmpty(key)) {
            return nodes;
        }
        // A PageRequest holding only the keyword, with no offset, limit, order, sort or condition,
        // so the DAO can treat it as a name search.
        PageRequest nodeGroupRequest = new PageRequest(null, null, null, null, null, key);
        List<NodeGroup> nodeGroups = nodeGroupDAO.selectByPage(nodeGroupRequest);
        List<String> groupIds = new ArrayList<>();
        nodeGroups.forEach(nodeGroup -> {
            groupIds.add(nodeGroup.getId());
        });
        PageRequest labelRequest = new PageRequest(null, null, null, null, null, key);
        List<Label> labels = labelDAO.selectByPage(labelRequest);
        List<String> labelIds = new ArrayList<>();
        labels.forEach(label -> {
            labelIds.add(label.getId());
        });
        // Both id lists are still passed below even when only one is empty.
        if (groupIds.size() == 0 && labelIds.size() == 0) {
            return new ArrayList<>();
        }
        Map<String, Object> condition = new HashMap<>();
        condition.put("groupIds", groupIds);
        condition.put("labelIds", labelIds);
        nodes = nodeDAO.selectByCondition(condition);
        return nodes;
    }

    @Override
    public List<Node> likeByTemplate(String key) {
        List<Node> nodes = new ArrayList<>();
        if (!StringUtils.isNotEmpty(key)) {
            return nodes;
        }
        PageRequest templateRequest = new PageRequest(null, null, null, null, null, key);
        List<Template> templates = templateDAO.selectByPage(templateRequest);
        List<String> templateIds = new ArrayList<>();
        templates.forEach(template -> {
            templateIds.add(template.getId());
        });
        // The check comes after collecting ids; with no matching template the node query is
        // skipped.
        if (templates.size() <= 0) {
            return nodes;
        }
        Map<String, Object> condition = new HashMap<>();
        condition.put("templateIds", templateIds);
        nodes = nodeDAO.selectByCondition(condition);
        return nodes;
    }

    @Override
    public List<Node> likeByNameAndIp(String key) {
        List<Node> nodes = new ArrayList<>();
        if (!StringUtils.isNotEmpty(key)) {
            return nodes;
        }
        PageRequest pageRequest = new PageRequest(null, null, null, null, null, key);
        nodes = nodeDAO.selectByPage(pageRequest);
        return nodes;
    }

    @Override
    public List<Node> findByPageJoinTemplate(PageRequest pageRequest) {
        return nodeDAO.selectByPageJoinTemplate(pageRequest);
    }

    @Override
    public List<Node> findByPageJoinTemplateHP(PageRequest pageRequest) {
        return nodeDAO.selectByPageJoinTemplateHP(pageRequest);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public List<WinVulNodeDTO> findByPageJoinNodeVuls(PageRequest pageRequest) {
       return nodeDAO.selectByPageJoinNodeVuls(pageRequest);
    }

    @Override
    public Integer selectByPageJoinNodeVulsCount(PageRequest pageRequest) {
        return nodeDAO.selectByPageJoinNodeVulsCount(pageRequest);
    }

    @Override
    public String findGroupName(String nodeId) {
        String name = null;
        Node node = nodeDAO.select(nodeId);
        if (node != null) {
            NodeGroup group = nodeGroupDAO.select(node.getGroupId());
            if (group != null) {
                name = group.getName();
            }
        }
        return name;
    }

    @Override
    public List<String> findLabelName(String nodeId) {
        List<String> names = new ArrayList<>();
        // The anonymous HashMap subclass fills itself in its initializer block, capturing nodeId.
        List<NodeLabelRef> refs = nodeLabelRefDAO.selectByCondition(new HashMap<String, Object>(){{
            put("nodeId", nodeId);
        }});
        List<String> labelIds = new ArrayList<>();
        refs.forEach(ref -> {
            labelIds.add(ref.getLabelId());
        });
        if (labelIds.size() > 0) {
            List<Label> labels = labelDAO.selectByCondition(new HashMap<String, Object>(){{
                put("ids", labelIds);
            }});
            labels.forEach(label -> {
                names.add(label.getName());
            });
        }
        return names;
    }

    @Override
    public Template findTemplate(String nodeId) {
        // Returns null when the node has no template ref.
        Template template = null;
        List<TemplateNodeRef> refs = templateNodeRefDAO.selectByCondition(new HashMap<String, Object>(){{
            put("nodeId", nodeId);
        }});
        if (refs.size() > 0) {
            // When several refs exist, only the first returned is used.
            String templateId = refs.get(0).getTemplateId();
            template = templateDAO.select(templateId);
        }
        return template;
    }

    /**
     * Lets only the column names name, ip, os_str and version through as the order; blank or any
     * other value becomes null. For example "ip" stays "ip", while "created" gives null.
     */
    private String adjustOrder(String order) {
        List<String> white = Arrays.asList("name", "ip", "os_str", "version");
        if (StringUtils.isBlank(order)) {
            return null;
        }
        if (!white.contains(order)) {
            return null;
        }
        return order;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public PageResponse<Node> findByPage(Integer offset, Integer limit, String order, String
            sort, List<String> groupIds, List<String> labelIds, String key, String lessUser) {

        Map<String, Object> condition = new HashMap<>();

        condition.put("groupIds", groupIds);
        condition.put("labelIds", labelIds);
        condition.put("lessUser", lessUser);

        // Sort is normalised by Utils.adjustSort and order by the whitelist above before either
        // reaches the query.
        PageRequest request = new PageRequest(offset, limit, adjustOrder(order),
                Utils.adjustSort(sort), condition, key);

        List<Node> nodes = findByPage(request);

        // Clearing both fields makes the second call return all matches, so total is their count.
        // For offset 20 and limit 10 the first call gives up to 10 rows and the second gives, say,
        // 57, producing a PageResponse of 10 rows with total 57.
        request.setOffset(null);
        request.setLimit(null);
        Integer total = findByPage(request).size();

        return new PageResponse<>(nodes, total);
    }

    @Override
    public void disableAllNodeStatus(){
        // Marks every node whose status is 1 with status "0".
        UpdateWrapper wrapper = new UpdateWrapper();
        wrapper.eq("status",1);//设置查询条件
        // The blank Node carries only status, so under MyBatis-Plus's default not-null field
        // strategy only that column is written.
        Node node = new Node();
        node.setStatus("0");
        nodeDAO.update(node, wrapper);
    }





    @Override
    public boolean checkNodeidByLess(String nodeid,String lessUser) {
        QueryWrapper wrapper = new QueryWrapper();
        wrapper.eq("id",nodeid);//设置查询条件
        wrapper.eq("less_user",lessUser);//设置查询条件
        wrapper.eq("enable",1);
        Node node = (Node) nodeDAO.selectOne(wrapper);
        return node != null;
    }

    @Override
    public boolean checkStatus(String nodeid) {
       // An unknown id makes node null and throws a NullPointerException; only the status "1"
       // gives true.
       Node node =  nodeDAO.selectById(nodeid);
       return "1".equalsIgnoreCase(node.getStatus());
    }

    @Override
    public Page<RecNodeDTO> queryByGroupAndKeyPage(Page<Object> page,List<String> groupIds,List<String> labelIds,String key,String lessUser){
        return nodeDAO.queryByGroupAndKeyPage(page,groupIds,labelIds,key, lessUser);
    }

    @Override
    public List<Node> findByLessUser(String lessUser) {
        QueryWrapper wrapper = new QueryWrapper();
        wrapper.eq("less_user",lessUser);//设置查询条件
        return nodeDAO.selectList(wrapper);
    }

    @Override
    public List<Node> findByGroup(String groupId) {
        QueryWrapper wrapper = new QueryWrapper();
        wrapper.eq("group_id",groupId);//设置查询条件
        return nodeDAO.selectList(wrapper);
    }

    @Override
    public List<Node> findByGroups(String lessUser, List<String> groupIds) {
        QueryWrapper wrapper = new QueryWrapper();
        wrapper.eq("less_user",lessUser);//设置查询条件
        wrapper.in("group_id",groupIds);//设置查询条件
        return nodeDAO.selectList(wrapper);
    }

    @Override
    public List<NodeDTO> queryNodeDtoList(String key, String lessUser
            , List<String> nodeIds, List<String> nodeIdkeys, String order, String sort , Integer ip_filter, Integer mac_filter,List<String> protect_status) {
        // Passes null as the trailing osType argument.
        return nodeDAO.queryNodeDtoList(key, lessUser, nodeIds,nodeIdkeys, order,sort, ip_filter,mac_filter,protect_status,null);

    }


    @Override
    public Page<NodeDTO> queryNodeDtoList(Page<Object> page, String key, String lessUser
            , List<String> nodeIds, List<String> nodeIdkeys, String order, String sort , Integer ip_filter, Integer mac_filter,List<String> protect_status, Integer osType) {

        return nodeDAO.queryNodeDtoList(page,key,lessUser, nodeIds
                ,nodeIdkeys, order,sort, ip_filter,mac_filter,protect_status,osType);
    }

    @Override
    public Page<NodeDTO> queryNodeDtoList(Page<Object> page, String key, String lessUser
            , List<String> nodeIds, List<String> nodeIdkeys, String order, String sort, Integer ip_filter, Integer mac_filter, List<String> protect_status, Integer osType, List<String> nodeIdOrder) {

        return nodeDAO.queryNodeDtoList(page,key,lessUser, nodeIds
                ,nodeIdkeys, order,sort, ip_filter,mac_filter,protect_status,osType,nodeIdOrder);
    }

    @Override
    public List<String> findIdsByKey(String lessUser, String key) {
        // Wraps the key in % so the DAO can use it as a contains pattern.
        return nodeDAO.findIdsByKey(lessUser,"%"+key+"%");
    }

    @Override
    public Page<NodeHorseDTO> findNodeJoinHorseByPage(Page<NodeHorseDTO> page, String lessUser
            , String order, String sort, List<String> nodeIds,Integer module) {

        return nodeDAO.findNodeJoinHorseByPage(page,lessUser,order,sort,nodeIds,module);
    }

    @Override
    public List<String> findOnlineAndEnable(String lessUser) {
        return nodeDAO.findOnlineAndEnable(lessUser);
    }

    @Override
    public List<Node> findNodesByGroupId(String groupId) {
        QueryWrapper wrapper = new QueryWrapper();
        wrapper.eq("group_id",groupId);//设置查询条件
        return nodeDAO.selectList(wrapper);
    }

    @Override
    public void updateGroup(String groupId, String newGroupId) {
        UpdateWrapper updateWrapper = new UpdateWrapper();
        updateWrapper.eq("group_id", groupId);
        Node node = new Node();
        node.setGroupId(newGroupId);
        nodeDAO.update(node, updateWrapper);
    }

    @Override
    public void query(PageMsgVO pageVo, User user, Node node, String start, String limit) {

    }

    @Override
    public Page<NodeRiskDTO> findNodeJoinRiskByPage(String lessUser, Integer limit, Integer offset, String order, String sort, List<String> nodeIds) {
        Page<NodeRiskDTO> page = new Page<>();
        if(limit>0&&offset>=0){
            page.setCurrent((offset/limit)+1);
            page.setSize(limit);
        }
        return nodeDAO.findNodeJoinRiskByPage(page, lessUser,limit, offset,order, sort, nodeIds);
    }

    @Override
    public void UpdateVersionById(String programVersion, String avVersion,String id) {
        nodeDAO.UpdateVersionById(programVersion, avVersion,id);
    }

    @Override
    public List<String> findNodeIdByLessUser(String lessUser) {
        return nodeDAO.selectNodeIdByLessUser(lessUser);
    }

    @Override
    public void delNoticeByNodeId(String nodeid) {
        nodeDAO.delNoticeByNodeId(nodeid);
    }

    @Override
    public void delCountByNodeId(String nodeid) {
        nodeDAO.delCountByNodeId(nodeid);
    }

    @Override
    public long getDashBoardVulCount(String lessUser) {
        return nodeDAO.getDashBoardVulCount(lessUser);
    }

    @Override
    public long getDashBoardAntiavCount(String lessUser,Integer module) {
        return nodeDAO.getDashBoardAntiavCount(lessUser,module);
    }

    @Override
    public Map<String, Long> countGroupByStatus(String lessUser) {
        List<GroupResult> groupResults = nodeDAO.countGroupByStatus(lessUser);
        // A Guava concurrent map, which rejects null keys and values, so a null status or count
        // throws.
        Map<String, Long> ret = Maps.newConcurrentMap();
        for (GroupResult groupResult : groupResults) {
            ret.put(groupResult.getStatus(), groupResult.getNum());
        }
        return ret;
    }

    @Override
    public int updateStatus(Node node) {
        LambdaQueryWrapper<Node> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(Node::getId, node.getId());
        return nodeDAO.update(node, wrapper);
    }

    @Override
    public int updateProtectStatus(Node node) {
        LambdaQueryWrapper<Node> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(Node::getId, node.getId());
        return nodeDAO.update(node, wrapper);
    }

    @Override
    public List<UpgradeManageDTO> queryOnUpgrade(String lessUser, List<String> nodeIds, Integer offset, Integer limit, String order, String sort,String key,List<String> nodeIdkeys) {

        return nodeDAO.queryOnUpgrade(lessUser,nodeIds,offset, limit, order, sort,key,nodeIdkeys);
    }

    @Override
    public Integer queryOnUpgradeTotal(String lessUser, List<String> nodeIds, String key,List<String> nodeIdkeys) {


        return nodeDAO.queryOnUpgradeTotal(lessUser,nodeIds,key,nodeIdkeys);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public PageResponse<NodeNameVO> findTransferNode(String lessUser, Integer limit, Integer offset,
                                                            List<String> groupIds, List<String> labelIds, String key){

        Map<String, Object> condition = new HashMap<>();
        condition.put("groupIds", groupIds);
        condition.put("labelIds", labelIds);
        condition.put("lessUser", lessUser);

        PageRequest request = new PageRequest(offset, limit, null,null, condition, key);

        List<Node> nodes = findByPage(request);

        request.setOffset(null);
        request.setLimit(null);
        Integer total = findByPage(request).size();

        List<NodeNameVO> vos = new ArrayList<>();
        for (Node node : nodes){
            NodeNameVO vo = new NodeNameVO();
            vo.setId(node.getId());
            // Status and osType must hold numeric strings; null or any other text throws a
            // NumberFormatException.
            vo.setStatus(Integer.valueOf(node.getStatus()));
            vo.setOsType(Integer.valueOf(node.getOsType()));
            vo.setName(node.getNewName());
            vo.setEnable(node.getEnable());
            String ip = node.getIp();
            String intranet_ip = node.getIntranetIp();
            String newIp = ip;
            if(intranet_ip !=null){
                String[] ips = intranet_ip.split(",");

                // append intranet addresses, skipping gateway/broadcast-like ones and the primary ip
                for(String s:ips){
                    // The length check drops empty entries that a double comma would produce.
                    if(!s.endsWith(".1") && !s.endsWith(".255") && !s.equals(ip) && s.length()>0){
                        newIp = newIp + ", " +s;
                    }
                }

            }
            vo.setIp(newIp);
            vos.add(vo);
        }



        return new PageResponse<>(vos, total);

    }

    @Override
    public Page<RecNodeDTO> findWinByGroupAndKey(Page<Object> page, List<String> groupIds, List<String> labelIds, String key) {

        return nodeDAO.findWinByGroupAndKey(page,groupIds,labelIds,"%"+key+"%");
    }

    @Override
    public List<Node> adminFindByIds(List<String> ids, Integer offset, Integer limit) {
        QueryWrapper<Node> wrapper = new QueryWrapper<>();
        wrapper.in("id",ids);//设置查询条件
        if(offset!=null&&limit!=null){
            // The page number rounds down. Offset 25 and limit 10 give page 3, which starts at row
            // 20; a limit of 0 throws an ArithmeticException.
            Page<Node> page = new Page<>((offset/limit)+1,limit);
            Page<Node> nodePage = (Page<Node>) nodeDAO.selectPage(page, wrapper);
            return nodePage.getRecords();
        }else{
            return nodeDAO.selectList(wrapper);
        }
    }

    @Override
    public void updateNewNameById(String newName,String groupId,String id,String webPath) {
        Node node = new Node();
        node.setGroupId(groupId);
        node.setNewName(newName);
        node.setWebPath(webPath);
        node.setId(id);
        nodeDAO.updateById(node);
    }

    @Override
    public List<String> findByIps(List<String> ips) {
        return nodeDAO.findByIps(ips);
    }

    @Override
    public List<Node> findOnlineAll() {
        return nodeDAO.findOnlineAll();
    }

    @Override
    public List<Node> findByIp(String ip) {
        return nodeDAO.findByIp(ip);
    }

    @Override
    public List<Node> selectByIp(String ip) {
        return nodeDAO.selectByIp(ip);
    }

    @Override
    public List<Node> findByLessUserAndKey(String key, String lessUser) {
        return nodeDAO.findByLessUserAndKey(key, lessUser);
    }

    @Override
    public List<LatestOnlineNodeVO> latestOnlineNode(String lessUser) {
        return nodeDAO.latestOnlineNode(lessUser);
    }

    @Override
    public List<String> findLinuxNodeIdByLessUser(String lessUser) {
        return nodeDAO.selectLinuxNodeIdByLessUser(lessUser);
    }

    @Override
    public TerminalInfoVO getTerminalInfoVO(String nodeId) {
        TerminalInfoVO terminalInfoVO = new TerminalInfoVO();
        Node node = nodeDAO.select(nodeId);
        terminalInfoVO.setTerminalIp(node.getIp());
        terminalInfoVO.setTerminalMac(node.getMac());
        terminalInfoVO.setTerminalName(node.getNewName());
        terminalInfoVO.setTerminalOs(node.getOsStr());
        NodeGroup group = nodeGroupDAO.select(node.getGroupId());
        terminalInfoVO.setTerminalGroup(group.getName());
        return terminalInfoVO;
    }

    @Override
    public String findLabelNameString(String nodeId) {
        // A null from the DAO becomes an empty string, so callers never receive null.
        String names = nodeDAO.selectLabelNameStr(nodeId);
        return names == null? "":names;
    }


}
