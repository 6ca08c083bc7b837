/*
 * Serves the /base_line REST endpoints for baseline check tasks: policy and level lookups, paged
 * task, node, risk-item and item-detail views, saving and deleting tasks, and starting scans.
 * Almost every handler has the same shape. It builds a 200 "success" Result, fills it from
 * BaseLineService, and on any exception logs it and rethrows a BusinessException that carries only
 * a fixed message. The task list and save calls also pass AuthService.getLessUser() into the
 * service, while the unbound-terminal lookup goes to NodeService instead.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.annotations.ApiVersion;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.vo.NodeNameVO;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.core.model.vo.BaseLineItemInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineStartScanVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskNodeInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskNodeRiskInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskVO;
import com.torletia.cloud.core.model.vo.LevelVO;
import com.torletia.cloud.core.model.vo.MenuVO;
import com.torletia.cloud.core.service.BaseLineService;
import com.torletia.cloud.core.service.NodeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.constraints.NotEmpty;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "基线检查")
@RestController
@RequestMapping("/base_line")
@Validated
public class BaseLineController {

    /**
     * Written to only in the catch blocks, at info level with the stack trace; this log is the one
     * place the original exception survives, since each BusinessException is built from a message
     * string alone.
     */
    private static final Logger log = LoggerFactory.getLogger(BaseLineController.class);

    @Autowired
    AuthService authService;

    @Autowired
    NodeService nodeService;

    @Autowired
    BaseLineService baseLineService;

    @GetMapping("/get_ploy")
    @ApiOperation("获取基线策略列表")
    public Result<List<MenuVO>> getPloy() {
        try {
            Result<List<MenuVO>> result = new Result(200, "success");
            result.setData(baseLineService.getPloy());
            return result;
        } catch (Exception e) {
            log.info("获取基线策略列表异常", e);
            throw new BusinessException("获取基线策略列表异常");
        }
    }

    /**
     * Runs in a transaction that rolls back on any Exception; because the catch block rethrows, a
     * failure still leaves the method and the rollback happens.
     */
    @GetMapping("/get_task_list")
    @ApiOperation("获取基线任务列表数据")
    @Transactional(rollbackFor = Exception.class)
    public Result<PageResponse<BaseLineTaskVO>> getTaskList(
            @ApiParam(name = "key", value = "关键字", required = false) String key,
            @ApiParam(name = "offset", value = "起始编号", required = true) Integer offset,
            @ApiParam(name = "limit", value = "单页数量", required = true) Integer limit,
            @ApiParam(name = "order", value = "排序字段", required = false) String order,
            @ApiParam(name = "sort", value = "升降序(asc,desc)", required = false) String sort) {
        try {
            Result<PageResponse<BaseLineTaskVO>> result = new Result(200, "success");
            // The required flags on offset and limit are documentation only and are not enforced
            // here; they, key, order and sort (asc or desc) are handed to the service unchanged,
            // which does the paging.
            result.setData(baseLineService.getTaskList(authService.getLessUser(), key, offset, limit, order, sort));
            return result;
        } catch (Exception e) {
            log.info("获取基线任务列表数据异常", e);
            throw new BusinessException("获取基线任务列表数据异常");
        }
    }

    @PutMapping("/start_scan")
    @ApiOperation("执行扫描")
    public Result<Object> startScan(@ApiParam(name = "vo", value = "执行扫描对象", required = true) @RequestBody BaseLineStartScanVO vo) {
        try {
            Result<Object> result = new Result(200, "success");
            // Only the ids of the request body are used; the handler returns an empty success
            // Result once the service call returns.
            baseLineService.startScan(vo.getIds());
            return result;
        } catch (Exception e) {
            log.info("执行扫描异常", e);
            throw new BusinessException("执行扫描异常");
        }
    }

    @DeleteMapping("/del")
    @ApiOperation("删除基线任务")
    @Transactional(rollbackFor = Exception.class)
    public Result<Object> del(@ApiParam(name = "ids[]", value = "模板主键") @RequestParam("ids[]") @NotEmpty(message = "ids不能为空") List<String> ids) {
        try {
            Result<Object> result = new Result(200, "success");
            baseLineService.del(ids);
            return result;
        } catch (Exception e) {
            log.info("删除基线任务异常", e);
            throw new BusinessException("删除基线任务异常");
        }
    }

    @PostMapping("/save")
    @ApiOperation("保存和更新任务，当id为空时新增，不为空时编辑")
    @ApiVersion(group = "V_3.0.2")
    @Transactional(rollbackFor = Exception.class)
    public Result<Object> save(@Validated @ApiParam(name = "baseLineTaskVO", value = "任务VO对象") @RequestBody BaseLineTaskVO baseLineTaskVO) {
        try {
            Result<Object> result = new Result(200, "success");
            baseLineService.save(baseLineTaskVO, authService.getLessUser());
            return result;
        } catch (Exception e) {
            log.info("保存基线任务异常", e);
            throw new BusinessException("保存基线任务异常");
        }
    }

    @GetMapping("/get_task_info_list")
    @ApiOperation("获取基线任务查看列表数据")
    public Result<PageResponse<BaseLineTaskInfoVO>> getTaskInfoList(
            @ApiParam(name = "task_id", value = "任务ID", required = true) @RequestParam("task_id") String taskId,
            @ApiParam(name = "key", value = "关键字", required = false) String key,
            @ApiParam(name = "offset", value = "起始编号", required = true) Integer offset,
            @ApiParam(name = "limit", value = "单页数量", required = true) Integer limit,
            @ApiParam(name = "order", value = "排序字段", required = false) String order,
            @ApiParam(name = "sort", value = "升降序(asc,desc)", required = false) String sort) {
        try {
            Result<PageResponse<BaseLineTaskInfoVO>> result = new Result(200, "success");
            // task_id is a required query parameter, so a request without it is rejected before
            // this handler runs; the other filter and paging values pass through unchanged.
            result.setData(baseLineService.getTaskInfoList(taskId, key, offset, limit, order, sort));
            return result;
        } catch (Exception e) {
            log.info("获取基线任务查看列表数据异常", e);
            throw new BusinessException("获取基线任务查看列表数据异常");
        }
    }

    @GetMapping("/get_task_node_info_list")
    @ApiOperation("获取影响终端列表数据")
    public Result<PageResponse<BaseLineTaskNodeInfoVO>> getTaskNodeInfoList(
            @ApiParam(name = "task_id", value = "任务ID", required = true) @RequestParam("task_id") String taskId,
            @ApiParam(name = "ploy_id", value = "基线ID", required = true) @RequestParam("ploy_id") Integer ployId,
            @ApiParam(name = "key", value = "关键字", required = false) String key,
            @ApiParam(name = "offset", value = "起始编号", required = true) Integer offset,
            @ApiParam(name = "limit", value = "单页数量", required = true) Integer limit,
            @ApiParam(name = "order", value = "排序字段", required = false) String order,
            @ApiParam(name = "sort", value = "升降序(asc,desc)", required = false) String sort) {
        try {
            Result<PageResponse<BaseLineTaskNodeInfoVO>> result = new Result(200, "success");
            // ploy_id binds to an Integer, so a non-numeric value fails binding before the handler
            // runs.
            result.setData(baseLineService.getTaskNodeInfoList(taskId, ployId, key, offset, limit, order, sort));
            return result;
        } catch (Exception e) {
            log.info("获取影响终端列表数据异常", e);
            throw new BusinessException("获取影响终端列表数据异常");
        }
    }

    @GetMapping("/get_task_node_risk_info_list")
    @ApiOperation("获取影响终端风险项数据")
    public Result<PageResponse<BaseLineTaskNodeRiskInfoVO>> getTaskNodeRiskInfoList(
            @ApiParam(name = "task_id", value = "任务ID", required = true) @RequestParam("task_id") String taskId,
            @ApiParam(name = "ploy_id", value = "基线ID", required = true) @RequestParam("ploy_id") Integer ployId,
            @ApiParam(name = "node_id", value = "终端ID", required = true) @RequestParam("node_id") String nodeId,
            @ApiParam(name = "level_id[]", value = "等级ID", required = false) @RequestParam(value = "level_id[]", required = false) List<String> levelIds,
            @ApiParam(name = "key", value = "关键字", required = false) String key,
            @ApiParam(name = "offset", value = "起始编号", required = true) Integer offset,
            @ApiParam(name = "limit", value = "单页数量", required = true) Integer limit,
            @ApiParam(name = "order", value = "排序字段", required = false) String order,
            @ApiParam(name = "sort", value = "升降序(asc,desc)", required = false) String sort) {
        try {
            Result<PageResponse<BaseLineTaskNodeRiskInfoVO>> result = new Result(200, "success");
            // level_id[] is optional, so levelIds is null when no level filter is sent, and the
            // service receives it as is.
            result.setData(baseLineService.getTaskNodeRiskInfoList(taskId, ployId, nodeId, levelIds, key, offset, limit, order, sort));
            return result;
        } catch (Exception e) {
            log.info("获取影响终端风险项数据", e);
            throw new BusinessException("获取影响终端风险项数据");
        }
    }

    /**
     * Shares the method name above as an overload but is mapped to /get_item_info and takes only
     * the item id.
     */
    @GetMapping("/get_item_info")
    @ApiOperation("获取检查项详情数据")
    public Result<PageResponse<BaseLineItemInfoVO>> getTaskNodeRiskInfoList(
            @ApiParam(name = "id", value = "检查项ID", required = true) String id) {
        try {
            Result<PageResponse<BaseLineItemInfoVO>> result = new Result(200, "success");
            List<BaseLineItemInfoVO> list = baseLineService.getTaskNodeRiskInfoList(id);
            // The service returns a plain list, so it is wrapped as a single page whose total is
            // its size; for example 3 items give a PageResponse with total 3, and a null list
            // throws here and becomes the BusinessException.
            result.setData(new PageResponse(list, list.size()));
            return result;
        } catch (Exception e) {
            log.info("获取检查项详情数据", e);
            throw new BusinessException("获取检查项详情数据");
        }
    }

    @GetMapping("/get_level")
    @ApiOperation("获取等级数据")
    public Result<List<LevelVO>> getLevel() {
        try {
            Result<List<LevelVO>> result = new Result(200, "success");
            result.setData(baseLineService.getLevel());
            return result;
        } catch (Exception e) {
            log.info("获取等级数据", e);
            throw new BusinessException("获取等级数据");
        }
    }

    @GetMapping("/find_node")
    @ApiOperation("查询未绑定的终端")
    public Result<PageResponse<NodeNameVO>> findNoBindNode(@ApiParam(name = "limit", value = "每页大小") @RequestParam(value = "limit", required = false) Integer limit,
                                                         @ApiParam(name = "offset", value = "偏移量") @RequestParam(value = "offset", required = false) Integer offset,
                                                         @ApiParam(name = "groupId[]", value = "分组主键") @RequestParam(value = "groupId[]", required = false) List<String> groupIds,
                                                         @ApiParam(name = "label[]", value = "标签主键") @RequestParam(value = "labelId[]", required = false) List<String> labelIds,
                                                         @ApiParam(name = "key", value = "关键字") @RequestParam(value = "key", required = false) String key) {
        // This handler has no try/catch, so service exceptions propagate unchanged rather than
        // being turned into a BusinessException; every filter is optional, so null limit, offset
        // or lists may reach NodeService.findTransferNode.
        String lessUser = authService.getLessUser();
        PageResponse<NodeNameVO> response = nodeService.findTransferNode(lessUser, limit, offset, groupIds, labelIds, key);
        return Result.success("success", response);
    }

    @GetMapping("/find_node_by_task_id")
    @ApiOperation("查询已绑定的终端")
    public Result<List<NodeNameVO>> findNodeByTaskId(
            @ApiParam(name = "task_id", value = "任务ID") @RequestParam(value = "task_id", required = false) String taskId) {
        try {
            Result<List<NodeNameVO>> result = new Result(200, "success");
            // task_id is optional here, so the service may be called with null.
            result.setData(baseLineService.findNodeByTaskId(taskId));
            return result;
        } catch (Exception e) {
            log.info("查询已绑定的终端", e);
            throw new BusinessException("查询已绑定的终端");
        }
    }

    @GetMapping("/export_excel")
    @ApiOperation("导出")
    public Result<String> exportExcel(
            @ApiParam(name = "key", value = "关键字") String key,
            @ApiParam(name = "ids[]", value = "日志ID") @RequestParam(value = "ids[]", required = false) List<String> ids) {

        return null;
    }
}
