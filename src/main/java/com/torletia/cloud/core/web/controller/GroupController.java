/*
 * REST endpoints under /group_label that list, create or rename, and delete node groups, each
 * scoped to the tenant key returned by authService.getLessUser(). Create, rename and delete first
 * load the tenant's groups to check ownership or name clashes, then call the group service, and
 * record an operating-log entry. The entry has status 0 just before most rejections and status 1
 * on success. Deletion also moves the removed groups' nodes into the tenant's group named "系统默认组"
 * and deletes their user-group references, inside one transaction.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.constant.OpConst;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.vo.GroupNameVO;
import com.torletia.cloud.core.model.vo.GroupVO;
import com.torletia.cloud.core.model.vo.IdVO;
import com.torletia.cloud.core.service.NodeGroupService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.OperatingLogService;
import com.torletia.cloud.core.service.UserGroupRefService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 分组admin 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/group_label")
@Validated
@Api(tags ="分组")
public class GroupController {
    private static final Logger log = LoggerFactory.getLogger(GroupController.class);

    @Autowired
    private NodeGroupService nodeGroupService;

    @Autowired
    private AuthService authService;

    @Autowired
    private OperatingLogService operatingLogService;

    @Autowired
    private NodeService nodeService;

    @Autowired
    private UserGroupRefService userGroupRefService;

    /**
     * Paging, sorting and keyword filtering are all done by nodeGroupService.findGroup; every
     * parameter is optional, so nulls are passed straight through in the order offset, limit,
     * sort, order, name.
     */
    @GetMapping("/find_group")
    @ApiOperation("查询分组")
    public ResponseEntity<Result<Object>> findGroup(
            @ApiParam(name = "id" ,value = "id") @RequestParam(value = "id",required = false) String id,
            @ApiParam(name = "name" ,value = "关键字") @RequestParam(value = "name",required = false) String name,
            @ApiParam(name = "limit" ,value = "每页大小") @RequestParam(value = "limit",required = false) Integer limit,
            @ApiParam(name = "offset" ,value = "偏移量") @RequestParam(value = "offset",required = false) Integer offset,
            @ApiParam(name = "order" ,value = "排序字段") @RequestParam(value = "order",required = false) String order,
            @ApiParam(name = "sort" ,value = "升降序") @RequestParam(value = "sort",required = false) String sort) {
        Result<Object> result = new Result<>();
        // The tenant key confines the listing to the caller's own groups.
        String lessUser = authService.getLessUser();
        PageResponse<GroupVO> response = nodeGroupService.findGroup(lessUser,offset,limit,sort,order,name);
        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        result.setData(response);
        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    @PostMapping("/add_group")
    @ApiOperation("添加或更新分组")
    public ResponseEntity<Result<Object>> addGroup(
            @ApiParam(name = "vo" ,value = "分组") @Validated @RequestBody GroupNameVO vo, HttpServletRequest request) {
        Result<Object> result = new Result<>();
        String lessUser = authService.getLessUser();
        String username = authService.getUserName();

        // The name clash check runs before the create/rename branch, so any group this lookup
        // returns for the tenant and name blocks both paths.
        List<NodeGroup> nodeGroups = nodeGroupService.findByCondition(new HashMap<String, Object>() {{
            put("lessUser", lessUser);
            put("name", vo.getName());
        }});
        if (nodeGroups.size() > 0) {
            // The failed attempt is logged with status 0 before the exception ends the request.
            operatingLogService.addOperatingLog(username, request.getRemoteAddr(), "",
                    username + "新增了分组，分组名为" + vo.getName(), 0, lessUser, new Date().getTime()/1000, OpConst.GROUP_LABEL, "分组标签");
            throw new BusinessException("分组名重复");
        }

        // A non-blank id means rename; a blank id means create a new group.
        if (StringUtils.isNotBlank(vo.getId())) {
            // Ownership is checked against the tenant's own group ids before findById, so an id
            // from another tenant is rejected as not found.
            if (!findTenantGroupIds(lessUser).contains(vo.getId())) {
                throw new BusinessException("分组不存在");
            }
            NodeGroup nodeGroup = nodeGroupService.findById(vo.getId());
            // The default group is recognised only by its exact name and can never be renamed.
            if (nodeGroup.getName().equals("系统默认组")) {
                operatingLogService.addOperatingLog(username, request.getRemoteAddr(), "",
                        username + "修改了分组，分组名为" + vo.getName(), 0, lessUser, new Date().getTime()/1000, OpConst.GROUP_LABEL, "分组标签");
                throw new BusinessException("系统默认组无法修改或新增");
            }
            nodeGroup.setName(vo.getName());
            nodeGroupService.update(nodeGroup);
            operatingLogService.addOperatingLog(username, request.getRemoteAddr(), "",
                    username + "修改了分组，分组名为" + vo.getName(), 1, lessUser, new Date().getTime()/1000, OpConst.GROUP_LABEL, "分组标签");
        } else {
            NodeGroup nodeGroup = new NodeGroup();
            nodeGroup.setName(vo.getName());
            // New groups get a fresh UUID and a creation time in milliseconds, while log
            // timestamps are in seconds (getTime()/1000).
            nodeGroup.setId(Utils.getUUID());
            nodeGroup.setDate(new Date().getTime());
            nodeGroup.setLessUser(lessUser);
            nodeGroupService.save(nodeGroup);
            operatingLogService.addOperatingLog(username, request.getRemoteAddr(), "",
                    username + "新增了分组，分组名为" + vo.getName(), 1, lessUser, new Date().getTime()/1000, OpConst.GROUP_LABEL, "分组标签");
        }

        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    @PostMapping("/delete_group")
    @ApiOperation("删除分组")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Result<Object>> deleteGroup(@RequestBody List<IdVO> vo, HttpServletRequest request) {
        Result<Object> result = new Result<>();
        String lessUser = authService.getLessUser();
        String username = authService.getUserName();
        List<String> ids = new ArrayList<>();
        for (IdVO v:vo) {
            ids.add(v.getId());
        }
        // Ids not owned by the tenant are silently dropped; duplicate ids in the request are kept.
        ids.retainAll(findTenantGroupIds(lessUser));
        // Groups are loaded after filtering, so only the tenant's groups are checked and named in
        // the log.
        List<NodeGroup>  groups = nodeGroupService.findByIds(ids);
        // One default group anywhere in the request aborts the whole batch before anything is
        // deleted.
        for (NodeGroup group:groups) {
            if (group.getName().equals("系统默认组")) {
                operatingLogService.addOperatingLog(username, request.getRemoteAddr(), "",
                        username + "删除了分组，分组名为" + group.getName(), 0, lessUser, new Date().getTime()/1000, OpConst.GROUP_LABEL, "分组标签");
                throw new BusinessException("系统默认组不允许被删除");
            }
        }

        // When filtering leaves no ids, nothing is deleted, but a status-1 log entry is still
        // written below with an empty description.
        if (ids.size() > 0) {
            nodeGroupService.batchDelete(ids);
            // The tenant must have a group named "系统默认组", because get(0) below reads the first
            // match. The check above keeps that group out of the deleted ids, so it still exists
            // at this point.
            List<NodeGroup>  nodeGroups = nodeGroupService.findByCondition(new HashMap<String, Object>() {{
                put("lessUser", lessUser);
                put("name", "系统默认组");
            }});
            // This finds every node whose groupId is one of the deleted group ids.
            List<Node> nodes = nodeService.findByCondition(new HashMap<String, Object>() {{
                put("groupIds", ids);
            }});
            // nodes of the deleted groups move to the default group
            String groupId = nodeGroups.get(0).getId();
            nodes.forEach(node -> node.setGroupId(groupId));

            // batchUpdate is skipped when the deleted groups held no nodes.
            if (nodes.size() > 0) {
                nodeService.batchUpdate(nodes);
            }
            // User-group references to the deleted groups are removed so none point at missing
            // groups.
            userGroupRefService.batchDeleteByGroupIds(ids);
        }
        StringBuffer sb = new StringBuffer();
        String desc = "";
        // With more than three groups only the first three names are listed plus a count. For
        // example, groups A, B, C, D and E give "删除了A，B，C等5个分组".
        if (groups!=null && groups.size()>3){
            sb.append(groups.get(0).getName()).append("，").append(groups.get(1).getName()).append("，").append(groups.get(2).getName());
            desc =  username + "删除了" + sb.toString() + "等" +groups.size()+ "个分组";
        }else if (groups!=null && groups.size()>0 && groups.size()<=3){
            for (NodeGroup group:groups) {
                sb.append(group.getName()).append("，");
            }
            desc = username + "删除了分组，分组名为" + sb.toString().substring(0,sb.length()-1);
        }
        // This logs with status 1 even when desc is still empty because no owned group matched.
        operatingLogService.addOperatingLog(username, request.getRemoteAddr(), "",
                desc, 1, lessUser, new Date().getTime()/1000, OpConst.GROUP_LABEL, "分组标签");
        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    /**
     * This collects the ids of all the tenant's groups with one query, for the ownership checks in
     * addGroup and deleteGroup.
     */
    private List<String> findTenantGroupIds(String lessUser) {
        HashMap<String, Object> condition = new HashMap<>();
        condition.put("lessUser", lessUser);
        List<String> groupIds = new ArrayList<>();
        for (NodeGroup group : nodeGroupService.findByCondition(condition)) {
            groupIds.add(group.getId());
        }
        return groupIds;
    }
}
