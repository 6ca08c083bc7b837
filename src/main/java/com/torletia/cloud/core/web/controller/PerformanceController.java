/*
 * Serves REST endpoints under /asset_overview/performance that return chart data for a node's CPU,
 * memory, network and disk usage, and that trigger a refresh for a node. Each handler gets the
 * current tenant user id from AuthService. It then asks NodeService whether that user owns the
 * node, and after that whether the node is online, before it calls PerformanceService or
 * DiskPerformanceService. A failed check returns a Result with error code 400 and a message
 * instead of throwing; success sets 200 and "success". The CPU, memory and network handlers share
 * one query and differ only in the selector they pass and the wrapper they build around its map.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.DiskMonitor;
import com.torletia.cloud.core.model.entity.DiskPerformance;
import com.torletia.cloud.core.model.entity.NetMonitorData;
import com.torletia.cloud.core.model.entity.PolyLineData;
import com.torletia.cloud.core.service.DiskPerformanceService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.PerformanceService;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName PerformanceController
 * @Description 性能监控
 */
@Api("性能监控")
@RestController
@RequestMapping("/asset_overview/performance")
public class PerformanceController {

    private static final Logger log = LoggerFactory.getLogger(PerformanceController.class);

    /**
     * Supplies the tenant user id that scopes every ownership check and the three line-chart
     * queries.
     */
    @Autowired
    private AuthService authService;
    /**
     * Used by every handler, first through checkNodeidByLess and then through checkStatus.
     */
    @Autowired
    private NodeService nodeService;
    /**
     * Backs the CPU, memory and network chart endpoints and the refresh endpoint.
     */
    @Autowired
    private PerformanceService performanceService;
    /**
     * Read only by the disk endpoint, which looks rows up by node id alone.
     */
    @Autowired
    private DiskPerformanceService diskPerformanceService;

    @ApiOperation("获取CPU使用率折线图")
    @GetMapping("/get_cpu_monitor")
    public Result getCpuMonitor(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                    @RequestParam(value = "node_id", required = true) String nodeid,
                                @ApiParam(name = "type", value = "时间选择 0-1小时2-6小时3-一天", required = true)
                                        Integer type) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        // Ownership is checked before online status, so a node outside the tenant gets the
        // ownership message even when it is offline; only an owned node can reach the offline
        // branch.
        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            if (!nodeService.checkStatus(nodeid)) {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
                return result;
            }
            // Selector 0 is passed to queryPerformanceData for this chart, and the returned object
            // is turned into a map by Utils.objectToMap before PolyLineData is built from it.
            PolyLineData data = new PolyLineData(
                    Utils.objectToMap(performanceService.queryPerformanceData(nodeid, type, lessUserId, 0)));
            result.setMessage("success");
            result.setError_code(200);
            result.setData(data);
            return result;
        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
            return result;
        }
    }

    @ApiOperation("获取内存使用率折线图")
    @GetMapping("/get_mem_monitor")
    public Result getMemMonitor(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                    @RequestParam(value = "node_id", required = true)
                                            String nodeid,
                                @ApiParam(
                                        name = "type",
                                        value = "时间选择 0-1小时2-6小时3-一天",
                                        required = true)
                                        Integer type) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            if (!nodeService.checkStatus(nodeid)) {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
                return result;
            }
            PolyLineData data = new PolyLineData(
                    Utils.objectToMap(performanceService.queryPerformanceData(nodeid, type, lessUserId, 1)));
            result.setMessage("success");
            result.setError_code(200);
            result.setData(data);
            return result;
        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
            return result;
        }
    }

    @ApiOperation("获取网络使用率折线图")
    @GetMapping("/get_net_monitor")
    public Result getNetMonitor(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                    @RequestParam(value = "node_id", required = true) String nodeid,
                                @ApiParam(name = "type", value = "时间选择 0-1小时2-6小时3-一天", required = true)
                                        Integer type) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            if (!nodeService.checkStatus(nodeid)) {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
                return result;
            }
            // Passes selector 2 and wraps the converted map in NetMonitorData instead of
            // PolyLineData.
            NetMonitorData data = new NetMonitorData(
                    Utils.objectToMap(performanceService.queryPerformanceData(nodeid, type, lessUserId, 2)));
            result.setMessage("success");
            result.setError_code(200);
            result.setData(data);
            return result;
        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
            return result;
        }
    }

    /**
     * Takes no time range, and reads stored DiskPerformance rows for the node instead of calling
     * the tenant-scoped performance query.
     */
    @ApiOperation("获取磁盘使用率折线图")
    @GetMapping("/get_disk_monitor")
    public Result getDiskMonitor(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                     @RequestParam(value = "node_id", required = true) String nodeid) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            if (!nodeService.checkStatus(nodeid)) {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
                return result;
            }
            // The lookup does not take lessUserId, so the ownership check above is the only tenant
            // scoping for disk data.
            List<DiskPerformance> list = diskPerformanceService.findByNodeId(nodeid);
            List<DiskMonitor> data = Lists.newArrayList();
            // Each row becomes one DiskMonitor, in the order the service returned them; for
            // example, two rows give a two-element data list, and no rows give an empty list with
            // code 200.
            for (DiskPerformance diskPerformance : list) {
                DiskMonitor diskMonitor = new DiskMonitor(diskPerformance);
                data.add(diskMonitor);
            }
            result.setMessage("success");
            result.setData(data);
            result.setError_code(200);
            return result;
        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
            return result;
        }
    }


    /**
     * Only calls PerformanceService.refresh for the node; the response carries a status and a
     * message but no data.
     */
    @ApiOperation("刷新")
    @GetMapping("/refresh")
    public Result<Object> refresh(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                      @RequestParam("node_id") String nodeid) {
        // The constructor already sets 200 and "success", so the offline and ownership branches
        // must overwrite both fields, and the success branch sets them again to the same values.
        Result<Object> result = new Result<>(200, "success");
        String lessUserId = authService.getLessUser();
        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            if (!nodeService.checkStatus(nodeid)) {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
                return result;
            }
            performanceService.refresh(nodeid);
            result.setMessage("success");
            result.setError_code(200);
            return result;
        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
            return result;
        }
    }
}
