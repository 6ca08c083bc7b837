/*
 * Exposes the web backdoor scan operations of a managed terminal as REST endpoints: browsing its
 * files, setting scan paths, starting and stopping scans, paging through results, and fixing,
 * restoring, deleting, ignoring or un-ignoring found items. Every endpoint runs the same gate in
 * order: it resolves the current tenant user from AuthService, confirms through NodeService that
 * the node belongs to that user, then confirms the node's status, and only then calls the RPC
 * service. Each RPC call returns a map whose Boolean "ret" flags success and whose "msg" holds the
 * failure text. The controller turns that map into a Result with error code 200 on success or 400
 * on failure.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.core.model.vo.AntiavPathVO;
import com.torletia.cloud.core.model.vo.AntiavVirusVO;
import com.torletia.cloud.core.model.vo.VulfixNodeIdVO;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.TemplateService;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import rpc.bean.JAvScanningStatus;
import rpc.bean.JFixingStatus;
import rpc.bean.JLastScanResult;
import rpc.bean.JReadFixdResult;
import rpc.bean.JReadIgnoreResult;
import rpc.bean.JReadScanResult;
import rpc.bean.JVirusResult;
import rpc.service.FileService;
import rpc.service.WebScanService2;

/**
 * Holds no per-request state; every handler builds a fresh Result and reads only its arguments and
 * the injected services, so handlers can run in any order. A failed ownership check gives the
 * not-found message and never reaches the status check. A failed status check gives the
 * terminal-offline message and never reaches the RPC call.
 */
@Api("后门查杀")
@RestController
@RequestMapping("/network_trojan_killing/webScan")
public class WebScanController {

	/**
	 * RPC client behind every scan, fix, restore, quarantine and ignore endpoint; all handlers
	 * except getSubItem call it.
	 */
	@Autowired
	private WebScanService2 wservice;

	/**
	 * RPC client used only by getSubItem to list a terminal's disks, directories and files.
	 */
	@Autowired
	private FileService fileService;

	/**
	 * Supplies the tenant user id that every handler passes to NodeService.checkNodeidByLess
	 * before touching the node.
	 */
	@Autowired
	private AuthService authService;

	/**
	 * Performs the two gate checks: that the node belongs to the tenant, then the node's status,
	 * whose failure the handlers report as the terminal being offline.
	 */
	@Autowired
	private NodeService nodeService;

	/**
	 * Used only to pass each submitted path through validateName, in setScanDirectorys and in
	 * ignore.
	 */
	@Autowired
	private TemplateService templateService;

	@GetMapping(value = "/get_sub_item")
	@ApiOperation("获取节点信息")
	public Result getSubItem(@ApiParam(name = "node_id", value = "服务器ID", required = true) String node_id,
			@ApiParam(name = "name", value = "计算机根：/ 磁盘：C: 目录：C:\test", required = true) String name,
			@ApiParam(name = "type", value = "0,1,2,3 目录，文件，磁盘，所有", required = true) Integer type) {
		Result result = new Result();
		// The tenant user is looked up on each request rather than cached, so each call checks
		// ownership against whoever is making it.
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(node_id, lessUserId)) {
			if (nodeService.checkStatus(node_id)) {
				Map<String, Object> map = fileService.call_get_sub_item(node_id, name, type);
				// Of all the handlers, only this one reads its payload from "datas"; the wservice
				// handlers read theirs from "list".
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
					// The payload is cast to a raw List and handed on as returned, with no
					// filtering or paging applied here.
					result.setData((List) map.get("datas"));
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setError_code(400);
				result.setMessage("终端离线，无法进行配置");
			}
		} else {
			result.setError_code(400);
			result.setMessage("该租管下没有此终端或此终端失效");
		}
		return result;
	}

	/**
	 * 获取扫描路径
	 *
	 * @param nodeid
	 * @return
	 */
	@GetMapping(value = "/get_scan_directorys")
	@ApiOperation("获取扫描路径")
	public Result getScanDirectorys(@ApiParam(name = "node_id", value = "服务器ID", required = true) @RequestParam(value = "node_id", required = true) String nodeid) {
		Result result = new Result();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// On success the service puts the configured directories under "list", and this
				// handler returns that list as the response data.
				Map<String, Object> map = wservice.get_scan_directorys(nodeid);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
					result.setData((List) map.get("list"));
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setError_code(400);
				result.setMessage("终端离线，无法进行配置");
			}
		} else {
			result.setError_code(400);
			result.setMessage("该租管下没有此终端或此终端失效");
		}
		return result;
	}

	/**
	 * 设置扫描路径
	 *
	 * @param antiavPathVO 终端ID与路径
	 * @return
	 */
	@PatchMapping(value = "/set_scan_directorys")
	@ApiOperation("设置扫描路径")
	public Result setScanDirectorys(@ApiParam(name = "paths", value = "设置路径集合", required = true) @RequestBody AntiavPathVO antiavPathVO) {
		// Each path is replaced in place by validateName's return value, tagged with the scan-path
		// label. This happens before the ownership and status checks, so it runs even for requests
		// that are later rejected. Because the same list object is changed, the later getPaths()
		// call sees the rewritten values.
		List<String> pathList = antiavPathVO.getPaths();
		for (int i = 0; i < pathList.size(); i++) {
			pathList.set(i, templateService.validateName(pathList.get(i), "【扫描路径】"));
		}
		Result result = new Result();
		String nodeid = antiavPathVO.getNode_id();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// Sends the validated paths, not the raw request values, because setScanDirectorys
				// rewrote this list above.
				Map<String, Object> map = wservice.set_scan_directorys(nodeid, antiavPathVO.getPaths());
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setError_code(400);
				result.setMessage("终端离线，无法进行配置");
			}
		} else {
			result.setError_code(400);
			result.setMessage("该租管下没有此终端或此终端失效");
		}
		return result;
	}

	/**
	 * 开始扫描
	 *
	 * @return
	 */
	@PutMapping(value = "/start_scan")
	@ApiOperation("开始扫描")
	public Result startScan(@ApiParam(name = "nodeid", value = "服务器ID", required = true) @RequestBody VulfixNodeIdVO vulfixNodeIdVO) {
		Result result = new Result();
		String nodeid = vulfixNodeIdVO.getNode_id();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// Only success or failure comes back. Progress has to be polled afterwards through
				// getScanningInfo, and the outcome read through getLastScanResult or
				// readScanResult.
				Map<String, Object> map = wservice.start_scan(nodeid);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setError_code(400);
				result.setMessage("终端离线，无法进行配置");
			}
		} else {
			result.setError_code(400);
			result.setMessage("该租管下没有此终端或此终端失效");
		}
		return result;
	}

	/**
	 * 停止扫描
	 *
	 * @return
	 */
	@PutMapping(value = "/stop_scan")
	@ApiOperation("停止扫描")
	public Result stopScan(@ApiParam(name = "vulfixNodeIdVO", value = "服务器ID", required = true) @RequestBody VulfixNodeIdVO vulfixNodeIdVO) {
		Result result = new Result();
		String nodeid = vulfixNodeIdVO.getNode_id();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// Same as startScan except for the RPC called; no payload is returned on success.
				Map<String, Object> map = wservice.stop_scan(nodeid);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
				} else {
					result.setMessage((String) map.get("msg"));
					result.setError_code(400);
				}
			} else {
				result.setMessage("终端离线，无法进行配置");
				result.setError_code(400);
			}
		} else {
			result.setMessage("该租管下没有此终端或此终端失效");
			result.setError_code(400);
		}
		return result;
	}

	/**
	 * 正在扫描检查
	 *
	 * @return
	 */
	@GetMapping(value = "/get_scanning_info")
	@ApiOperation("获取当前扫描信息")
	public Result getScanningInfo(@ApiParam(name = "node_id", value = "服务器ID", required = true) @RequestParam(value = "node_id", required = true) String nodeid) {
		Result result = new Result();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// The status object comes back under the "list" key even though it is a single
				// JAvScanningStatus, not a list.
				Map<String, Object> map = wservice.get_scanning_info(nodeid);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
					result.setData((JAvScanningStatus) map.get("list"));
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setError_code(400);
				result.setMessage("终端离线，无法进行配置");
			}
		} else {
			result.setError_code(400);
			result.setMessage("该租管下没有此终端或此终端失效");
		}
		return result;
	}

	/**
	 * 获取最后一次扫描结果
	 *
	 * @param nodeid
	 * @return
	 */
	@GetMapping(value = "/get_last_scan_result")
	@ApiOperation("获取上次扫描结果")
	public Result getLastScanResult(@ApiParam(name = "node_id", value = "服务器ID", required = true) @RequestParam(value = "node_id", required = true) String nodeid) {
		Result result = new Result();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// Like getScanningInfo, the single JLastScanResult is stored under "list".
				Map<String, Object> map = wservice.get_last_scan_result(nodeid);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
					result.setData((JLastScanResult) map.get("list"));
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setError_code(400);
				result.setMessage("终端离线，无法进行配置");
			}
		} else {
			result.setError_code(400);
			result.setMessage("该租管下没有此终端或此终端失效");
		}
		return result;
	}

	/**
	 * 获取扫描结果
	 *
	 * @param offset
	 * @param limit
	 * @param nodeid
	 * @return
	 */
	@GetMapping(value = "/read_page_scan_file")
	@ApiOperation("读取病毒扫描结果")
	public Result readScanResult(@ApiParam(name = "node_id", value = "服务器ID", required = true) @RequestParam(value = "node_id", required = true) String nodeid,
			@ApiParam(name = "offset", value = "起始数", required = true) Integer offset,
			@ApiParam(name = "limit", value = "数量", required = true) Integer limit) {
		Result result = new Result();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// offset and limit are passed through unchanged and not checked here; offset 0
				// with limit 20 asks the terminal for the first twenty scan results.
				Map<String, Object> map = wservice.read_page_scan_file(nodeid, offset, limit);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
					result.setData((JReadScanResult) map.get("list"));
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setError_code(400);
				result.setMessage("终端离线，无法进行配置");
			}
		} else {
			result.setError_code(400);
			result.setMessage("该租管下没有此终端或此终端失效");
		}
		return result;
	}

	/**
	 * Pages through the quarantine area, meaning items already fixed, using the same offset and
	 * limit pass-through as readScanResult; the page arrives as a JReadFixdResult under "list".
	 */
	@GetMapping(value = "/read_page_fixd_file")
	@ApiOperation("读取隔离区文件")
	public Result readFixdResult(@ApiParam(name = "node_id", value = "服务器ID", required = true) @RequestParam(value = "node_id", required = true) String nodeid,
			@ApiParam(name = "offset", value = "起始数", required = true) Integer offset,
			@ApiParam(name = "limit", value = "数量", required = true) Integer limit) {
		Result result = new Result();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				Map<String, Object> map = wservice.read_page_fixd_file(nodeid, offset, limit);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
					result.setData((JReadFixdResult) map.get("list"));
				} else {
					result.setMessage((String) map.get("msg"));
					result.setError_code(400);
				}
			} else {
				result.setMessage("终端离线，无法进行配置");
				result.setError_code(400);
			}
		} else {
			result.setMessage("该租管下没有此终端或此终端失效");
			result.setError_code(400);
		}
		return result;
	}

	/**
	 * 读取信任区文件
	 *
	 * @param nodeid
	 * @param offset
	 * @param limit
	 * @return
	 */
	@GetMapping(value = "/read_page_ignored_file")
	@ApiOperation("读取信任区文件")
	public Result readIgnoreScanResult(@ApiParam(name = "node_id", value = "服务器ID", required = true) @RequestParam(value = "node_id", required = true) String nodeid,
			@ApiParam(name = "offset", value = "起始数", required = true) Integer offset,
			@ApiParam(name = "limit", value = "数量", required = true) Integer limit) {
		Result result = new Result();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// Pages through the trust area, which holds items added by ignore, and returns a
				// JReadIgnoreResult.
				Map<String, Object> map = wservice.read_page_ignored_file(nodeid, offset, limit);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
					result.setData((JReadIgnoreResult) map.get("list"));
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setMessage("终端离线，无法进行配置");
				result.setError_code(400);
			}
		} else {
			result.setMessage("该租管下没有此终端或此终端失效");
			result.setError_code(400);
		}
		return result;
	}

	/**
	 * 修复项
	 *
	 * @param antiavVirusVO 终端ID与待修复项
	 * @return
	 */
	@PutMapping(value = "/fix_items")
	@ApiOperation("修复项")
	public Result fixItems(@ApiParam(name = "antiavPathVO", value = "路径集合", required = true) @RequestBody AntiavVirusVO antiavVirusVO) {
		Result result = new Result();
		String nodeid = antiavVirusVO.getNode_id();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// The submitted items are not checked or changed before batching, unlike the paths
				// in setScanDirectorys and ignore.
				List<JVirusResult> virusResults = antiavVirusVO.getList();
				List<JVirusResult> list = Lists.newArrayList();
				// Each batch call replaces this map with its own response, so after the loop it
				// only describes the latest batch; the final call below replaces it again.
				Map<String, Object> map = Maps.newConcurrentMap();
				// Running sum of the per-batch counts, which fix_items returns under "list", from
				// batches that succeeded; failed batches add nothing.
				Integer total = 0;
				// Keeps only the first failure message. Later batches are still sent after a
				// failure, but their messages are dropped.
				String failMsg = null;
				// send the items in batches of 200, the remainder goes in the last call
				for (JVirusResult jVirusResult : virusResults) {
					list.add(jVirusResult);
					// The size test fires at 200 and at no other size, because the list is
					// replaced right after each send. For 450 items the loop sends two batches of
					// 200 and leaves 50 for the final call; for exactly 400 the final call gets an
					// empty list.
					if (list.size() % 200 == 0) {
						map = wservice.fix_items(nodeid, list);
						if ((Boolean) map.get("ret")) {
							// A successful batch's count is added even if another batch fails.
							// That sum is only reported when every batch succeeds, so a partial
							// failure returns 400 with no total.
							total += (Integer) map.get("list");
						} else if (failMsg == null) {
							failMsg = (String) map.get("msg");
						}
						// A new list is started instead of clearing the old one, so the list
						// handed to the previous call is never modified afterwards.
						list = Lists.newArrayList();
					}
				}
				// The final call always runs, even with an empty list, and the response code is
				// 200 only if it and every earlier batch succeeded. With no items at all, this is the only call.
				map = wservice.fix_items(nodeid, list);
				// Success needs both the final call's ret and no earlier failure. For 450 items
				// whose three calls report 200, 200 and 50, the response is 200 with total 450. If
				// the second batch failed, the response is 400 with that batch's message.
				if ((Boolean) map.get("ret") && failMsg == null) {
					result.setError_code(200);
					result.setMessage("success");
					Map<String, Object> data = Maps.newConcurrentMap();
					// Adds the final call's count to the batch sum; an empty final batch adds
					// whatever count the service reports for it.
					data.put("total", total + (Integer)map.get("list"));
					result.setData(data);
				} else {
					// The first batch failure takes priority over the final call's message, so the
					// response names the earliest problem.
					result.setMessage(failMsg != null ? failMsg : (String) map.get("msg"));
					result.setError_code(400);
				}
			} else {
				result.setMessage("终端离线，无法进行配置");
				result.setError_code(400);
			}
		} else {
			result.setMessage("该租管下没有此终端或此终端失效");
			result.setError_code(400);
		}
		return result;
	}

	/**
	 * 修复所有项
	 *
	 * @param vulfixNodeIdVO
	 * @return
	 */
	@PutMapping(value = "/fix_all_items")
	@ApiOperation("修复所有项")
	public Result fixAllItems(@ApiParam(name = "vulfixNodeIdVO", value = "服务器ID", required = true) @RequestBody VulfixNodeIdVO vulfixNodeIdVO) {
		Result result = new Result();
		String nodeid = vulfixNodeIdVO.getNode_id();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// Fixes everything in one RPC call with no batching, and no count is returned on
				// success, unlike fixItems.
				Map<String, Object> map = wservice.fix_all_items(nodeid);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
				} else {
					result.setMessage((String) map.get("msg"));
					result.setError_code(400);
				}
			} else {
				result.setMessage("终端离线，无法进行配置");
				result.setError_code(400);
			}
		} else {
			result.setMessage("该租管下没有此终端或此终端失效");
			result.setError_code(400);
		}
		return result;
	}

	/**
	 * 还原被修复的项
	 *
	 * @param antiavPathVO
	 * @return
	 */
	@PutMapping(value = "/restore")
	@ApiOperation("还原被修复的项")
	public Result restore(@ApiParam(name = "antiavPathVO", value = "路径集合", required = true) @RequestBody AntiavPathVO antiavPathVO) {
		Result result = new Result();
		String nodeid = antiavPathVO.getNode_id();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// These paths go to the service as received; unlike setScanDirectorys and ignore,
				// they are not passed through validateName.
				Map<String, Object> map = wservice.restore(nodeid, antiavPathVO.getPaths());
				if ((Boolean) map.get("ret")) {
					result.setMessage("success");
					result.setError_code(200);
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setError_code(400);
				result.setMessage("终端离线，无法进行配置");
			}
		} else {
			result.setError_code(400);
			result.setMessage("该租管下没有此终端或此终端失效");
		}
		return result;
	}

	@PutMapping(value = "/restore_all")
	@ApiOperation(value = "全部还原", response = Result.class, position = 14)
	public Result restoreAll(@ApiParam(name = "vulfixNodeIdVO", value = "服务器ID", required = true) @RequestBody VulfixNodeIdVO vulfixNodeIdVO) {
		Result result = new Result();
		String nodeid = vulfixNodeIdVO.getNode_id();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// Restores every quarantined item in one call and returns only success or failure.
				Map<String, Object> map = wservice.restore_all(nodeid);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setMessage("终端离线，无法进行配置");
				result.setError_code(400);
			}
		} else {
			result.setMessage("该租管下没有此终端或此终端失效");
			result.setError_code(400);
		}
		return result;
	}

	@PutMapping(value = "/del_backup")
	@ApiOperation("删除已隔离的项目")
	public Result delBackup(@ApiParam(name = "antiavPathVO", value = "路径集合", required = true) @RequestBody AntiavPathVO antiavPathVO) {
		Result result = new Result();
		String nodeid = antiavPathVO.getNode_id();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// Deletes the given quarantined items; the paths, like restore's, are sent without
				// validateName.
				Map<String, Object> map = wservice.del_backup(nodeid, antiavPathVO.getPaths());
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setMessage("终端离线，无法进行配置");
				result.setError_code(400);
			}
		} else {
			result.setMessage("该租管下没有此终端或此终端失效");
			result.setError_code(400);
		}
		return result;
	}

	@PutMapping(value = "/del_backup_all")
	@ApiOperation("删除所有已隔离的项目")
	public Result delBackupAll(@ApiParam(name = "vulfixNodeIdVO", value = "服务器ID", required = true) @RequestBody VulfixNodeIdVO vulfixNodeIdVO) {
		Result result = new Result();
		String nodeid = vulfixNodeIdVO.getNode_id();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// Deletes the whole quarantine area in one call, with no count returned.
				Map<String, Object> map = wservice.del_backup_all(nodeid);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setMessage("终端离线，无法进行配置");
				result.setError_code(400);
			}
		} else {
			result.setMessage("该租管下没有此终端或此终端失效");
			result.setError_code(400);
		}
		return result;
	}

	@PutMapping(value = "/ignore")
	@ApiOperation("忽略项")
	public Result ignore(@ApiParam(name = "antiavPathVO", value = "路径集合", required = true) @RequestBody AntiavPathVO antiavPathVO) {
		// Same in-place rewrite as setScanDirectorys, but tagged with the trust-area label. It
		// also runs before the ownership check and changes the list that getPaths() returns below.
		List<String> pathList = antiavPathVO.getPaths();
		for (int i = 0; i < pathList.size(); i++) {
			pathList.set(i, templateService.validateName(pathList.get(i), "【信任区】"));
		}
		Result result = new Result();
		String nodeid = antiavPathVO.getNode_id();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				Map<String, Object> map = wservice.ignore(nodeid, antiavPathVO.getPaths());
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
					Map<String, Object> data = Maps.newConcurrentMap();
					// The service returns an Integer count under "list", which is sent back
					// wrapped as {"total": n} rather than as bare data.
					data.put("total", (Integer) map.get("list"));
					result.setData(data);
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setError_code(400);
				result.setMessage("终端离线，无法进行配置");
			}
		} else {
			result.setError_code(400);
			result.setMessage("该租管下没有此终端或此终端失效");
		}
		return result;
	}

	@PutMapping(value = "/cancel_ignore")
	@ApiOperation("取消忽略")
	public Result cancelIgnore(@ApiParam(name = "antiavPathVO", value = "路径集合", required = true) @RequestBody AntiavPathVO antiavPathVO) {
		Result result = new Result();
		String nodeid = antiavPathVO.getNode_id();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// Reverses ignore for the given paths. They are not run through validateName, so
				// they must match the stored entries as sent. The returned count is wrapped as
				// "total" in the same way as in ignore.
				Map<String, Object> map = wservice.cancel_ignore(nodeid, antiavPathVO.getPaths());
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
					Map<String, Object> data = Maps.newConcurrentMap();
					data.put("total", (Integer) map.get("list"));
					result.setData(data);
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setError_code(400);
				result.setMessage("终端离线，无法进行配置");
			}
		} else {
			result.setError_code(400);
			result.setMessage("该租管下没有此终端或此终端失效");
		}
		return result;
	}

	/**
	 * 正在修复检查
	 *
	 * @return
	 */
	@GetMapping(value = "/get_fixing_info")
	@ApiOperation("获取当前修复信息")
	public Result getFixingInfo(@ApiParam(name = "node_id", value = "服务器ID", required = true) @RequestParam(value = "node_id", required = true) String nodeid) {
		Result result = new Result();
		String lessUserId = authService.getLessUser();
		if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
			if (nodeService.checkStatus(nodeid)) {
				// Polling counterpart to getScanningInfo for fix operations; it returns a single
				// JFixingStatus under "list".
				Map<String, Object> map = wservice.get_fixing_info(nodeid);
				if ((Boolean) map.get("ret")) {
					result.setError_code(200);
					result.setMessage("success");
					result.setData((JFixingStatus) map.get("list"));
				} else {
					result.setError_code(400);
					result.setMessage((String) map.get("msg"));
				}
			} else {
				result.setError_code(400);
				result.setMessage("终端离线，无法进行配置");
			}
		} else {
			result.setError_code(400);
			result.setMessage("该租管下没有此终端或此终端失效");
		}
		return result;
	}
}
