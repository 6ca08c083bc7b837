/*
 * REST endpoints under /operationlog that read, delete and export operation-log records scoped to
 * the caller's lessUser value, and list the node names and log types used to filter them. Queried
 * rows come back from LogService as maps, and each is enriched with details of its node (name,
 * group, merged IP list, status, labels, template). Export takes two calls: export_csv only
 * assembles a URL whose query string repeats the filters, and export_csv_file runs the query again
 * and streams a CSV or XLS file. Reads and exports write an audit record through
 * OperatingLogService with status 1 on success and 0 on failure, using the injected request for
 * the client address.
 */
package com.torletia.cloud.core.web.controller;

import cn.hutool.core.util.URLUtil;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.model.entity.Licenses;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.service.LicenseCommonService;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.dto.ExportLogDTO;
import com.torletia.cloud.core.model.entity.DownloadXLS;
import com.torletia.cloud.core.model.entity.LogOperationType;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.entity.OperatingLog;
import com.torletia.cloud.core.model.entity.SQLField;
import com.torletia.cloud.core.model.entity.TemplateNodeRef;
import com.torletia.cloud.core.model.vo.DelLogIdsVO;
import com.torletia.cloud.core.model.vo.NodeNameVO;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.LabelService;
import com.torletia.cloud.core.service.LogOperationRoleRefService;
import com.torletia.cloud.core.service.LogOperationTypeService;
import com.torletia.cloud.core.service.LogService;
import com.torletia.cloud.core.service.NodeGroupService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.OperatingLogService;
import com.torletia.cloud.core.service.PeripheralsService;
import com.torletia.cloud.core.service.TemplateNodeRefService;
import com.torletia.cloud.core.util.CsvUtils;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.StreamingOutput;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/operationlog")
@Api(description = "运维日志-新增2014")
@RestController
public class OperationLogController {
    private static final Logger log = LoggerFactory.getLogger(OperationLogController.class);

    @Autowired
    AuthService authService;

    @Autowired
    NodeService nodeService;

    @Autowired
    LogService logService;

    @Autowired
    NodeGroupService nodeGroupService;

    @Autowired
    TemplateNodeRefService templateNodeRefService;

    @Autowired
    LabelService labelService;

    @Autowired
    AgentConfService agentConfService;

    @Autowired
    LicenseCommonService licenseCommonService;

    @Autowired
    LogOperationTypeService logOperationTypeService;

    @Autowired
    LogOperationRoleRefService logOperationRoleRefService;

    @Autowired
    PeripheralsService peripheralsService;

    /**
     * The response is used only by exportOperationLogCSV, for the download headers and the output
     * stream the file is written to.
     */
    @Autowired
    private HttpServletResponse response;
    /**
     * The request supplies getRemoteAddr() for every audit record this controller saves.
     */
    @Autowired
    private HttpServletRequest request;

    @Autowired
    OperatingLogService operatingLogService;
    @Autowired
    UserService userService;

    /**
     * Returns one page of operation-log rows for the current user's lessUser, filtered by event
     * types, time range, node and keyword. Each row is enriched in place before the page goes
     * back.
     */
    @GetMapping("/get_log")
    @ApiOperation("运维日志查询")
    public Result getLog(@ApiParam(name = "eventStr", value = "日志类型(小类)") @RequestParam(value = "eventStr[]", required = false) List<String> eventStr,
                         @ApiParam(name = "standardTimestamp", value = "时间(段)") @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp,
                         @ApiParam(name = "nodeId", value = "终端ID") @RequestParam(value = "nodeId", required = false) String nodeId,
                         @ApiParam(name = "key", value = "关键字") @RequestParam(value = "key", required = false) String key,
                         @ApiParam(name = "offset", value = "起始编号", required = true) @RequestParam("offset") int offset,
                         @ApiParam(name = "limit", value = "单页数量", required = true) @RequestParam("limit") int limit,
                         @ApiParam(name = "order", value = "排序字段") @RequestParam("order") String order,
                         @ApiParam(name = "sort", value = "升降序(asc,desc)") @RequestParam("sort") String sort) {
        Result result = new Result();
        // The user record supplies lessUser, which scopes the query, and the username written to
        // the audit record.
        String userName = authService.getUserName();
        User user = userService.findByUsername(userName);
        String lessUser = user.getLessUser();
        List<String> eventStrs = new ArrayList<>();
        if (eventStr != null && eventStr.size() > 0) {
            eventStrs.addAll(eventStr);
        }
        Long startTime=null;
        Long endTime=null;
        // The time filter is built only from exactly two values, read as start and end. For
        // example ["2020-01-01 00:00:00","2020-01-31 23:59:59"] gives both bounds, while a single
        // value or three values leave both null.
        if(standardTimestamp!=null&&standardTimestamp.size()==2){
            startTime = Utils.convDateByYMDHMS(standardTimestamp.get(0));
            endTime = Utils.convDateByYMDHMS(standardTimestamp.get(1));
        }
        // nodeids stays null when nodeId is absent or empty. Otherwise it holds just that one id.
        List<String> nodeids = null;
        if (nodeId != null && nodeId.length() > 0) {
            nodeids = new ArrayList<>();
            nodeids.add(nodeId);
        }
        // The message is set before the query runs, so when the query fails the result still
        // carries "success" but has no data.
        result.setMessage("success");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            List<Object> listdata = new ArrayList();
            // The raw eventStr list, which may be null, is what goes to the query.
            PageResponse<Object> logPageVO = logService.queryForOpsLog(lessUser, offset, limit, nodeids, key, startTime,
                    endTime, eventStr, null, sort, order);
            List<Object> list = logPageVO.getList();
            // A null list is left as it is, and the page is returned without enrichment.
            if (list==null) {
            }else{
                for(Object o : list){
                    // Each row is a map that is changed in place, and row rewrites below are what
                    // the caller sees. Rows whose machineId matches no node keep their original
                    // fields, including an unformatted timestamp.
                    Map<String,Object> map = (Map<String,Object>)o;

                    Node n = nodeService.findById((String)map.get("machineId"));
                    if(n!=null){
                        map.put("nodename",n.getNewName());
                        map.put("groupname",nodeGroupService.findById(n.getGroupId()).getName());
                        String ip = n.getIp();
                        String intranet_ip = n.getIntranetIp();
                        String newIp = ip;
                        if(intranet_ip != null) {
                            String[] ips = intranet_ip.split(",");
                            for (String s : ips) {
                                if (!s.endsWith(".1") && !s.endsWith(".255")) {
                                     if(!s.equals(ip)) {
                                         if (s.length()>0){
                                             newIp = newIp+ ","+s;
                                         }
                                     }
                                }
                            }
                        }
                        map.put("nodeIp",newIp);
                        map.put("nodeStatus",n.getStatus());
                        map.put("nodeOsType",n.getOsType());
                        map.put("nodeOsStr",n.getOsStr());
                        map.put("nodeEnable",n.getEnable());
                        map.put("version",n.getVersion());
                        map.put("nodeId",n.getId());
                        // DateFormat.format(Object) accepts a Date or a Number, which it treats as
                        // epoch milliseconds. The timestamp value is replaced by its "yyyy-MM-dd
                        // HH:mm:ss" text.
                        map.put("timestamp",sdf.format(map.get("timestamp")));
                        String labelname = labelService.findLabelName(n.getId());
                        map.put("labelname",labelname);
                        List<TemplateNodeRef> templateNodeRefs = templateNodeRefService.findByNodeId(n.getId());
                        // Only the first template reference is reported, and an empty string
                        // stands in when the node has none.
                        if(templateNodeRefs.size()>0){
                            map.put("templateId",templateNodeRefs.get(0).getTemplateId());
                        }else{
                            map.put("templateId","");
                        }
                        listdata.add(map);
                    }
                }
            }
            // The list put back is the same one whose maps were just enriched, so the response
            // holds the modified rows.
            logPageVO.setList(list);
            result.setData(logPageVO);
           // Audit record for a successful read, status 1.
           operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), user.getUsername(), request.getRemoteAddr(), "", "读取了运维日志数据记录", 1, user.getLessUser(), System.currentTimeMillis() / 1000, Const.LOG_OPERATION, "日志操作"));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // Same audit text as the success path, but with status 0 to mark the failed read.
            operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), user.getUsername(), request.getRemoteAddr(), "", "读取了运维日志数据记录", 0, user.getLessUser(), System.currentTimeMillis() / 1000, Const.LOG_OPERATION, "日志操作"));
        }
        return result;
    }

    /**
     * Deletes operation logs of kind "ops" by id within the caller's lessUser. The result carries
     * error_code 200 on success and 400 with a message if the service throws.
     */
    @PostMapping("/del_ops_log")
    @ApiOperation("运维日志删除")
    public Result delOpsLog(@ApiParam(name = "DelLogIdsVO", value = "要删除的ID") DelLogIdsVO delLogIdsVO) {
        Result result = new Result();
        String lessUser = authService.getLessUser();
        try {
            logService.delete(lessUser, "ops", delLogIdsVO.getIds());
            result.setMessage("success");
            result.setError_code(200);
            return result;
        } catch (Exception e) {
            log.error("", e);
            result.setMessage("删除日志失败");
            result.setError_code(400);
            return result;
        }
    }

    /**
     * Feeds the node-name dropdown with at most the first 50 nodes matching key within the
     * caller's lessUser, each converted to a NodeNameVO.
     */
    @GetMapping("/get_nodeName")
    @ApiOperation("获取终端名称下拉列表")
    public Result getNodeName(@ApiParam(name = "key", value = "输入字符") @RequestParam("key") String key) {
        Result result = new Result();
        String lessUser = authService.getLessUser();
        try {
            Map<String, Object> condition = new HashMap<>();
            condition.put("lessUser", lessUser);
            PageRequest pageRequest = new PageRequest();
            pageRequest.setCondition(condition);
            pageRequest.setKey(key);
            pageRequest.setLimit(50);
            pageRequest.setOffset(0);
            List<Node> list = nodeService.findByPage(pageRequest);
            List<NodeNameVO> vos = Lists.newArrayList();
            list.forEach(x -> {
                NodeNameVO vo = new NodeNameVO(x);
                vos.add(vo);
            });
            result.setData(vos);
            result.setError_code(200);
            result.setMessage("success");
            return result;
        } catch (Exception e) {
            log.error("获取终端列表失败:", e);
            result.setError_code(400);
            result.setMessage("获取终端列表失败");
            return result;
        }
    }

    /**
     * Returns the small log types for one large type, eventType, merged across every installed
     * license's model id.
     */
    @GetMapping("/get_log_type")
    @ApiOperation("日志类型查询(小类)")
    public Result getLogType(@ApiParam(name = "eventType", value = "日志类型(大类)") @RequestParam("eventType") String eventType) {
        Result result = new Result();
        String platform = agentConfService.findByKey("platform");
        if (platform == null) {
            platform = "EDR";
        }
        List<String> types = new ArrayList<>();
        try {
            List<Licenses> licensesList = licenseCommonService.findAllLicenses();
            List<String> type = new ArrayList<>();
            // The LinkedHashSet drops types that several licenses share and keeps the order in
            // which they were first seen.
            Set<String> set = new LinkedHashSet<>();
            for (Licenses licenses : licensesList) {
                type = logOperationTypeService.getLogType(licenses.getModelId(), eventType);
                set.addAll(type);
            }
            types = new ArrayList<>(set);
            // These two types are removed from the list after merging, so no license can make them
            // appear.
            types.remove("终端解绑");
            types.remove("文件推送");
            result.setError_code(200);
            result.setMessage("success");
            result.setData(types);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result.setError_code(400);
            result.setMessage("获取日志类型失败");
            // If a license or type lookup fails, types has not been filled yet, so an empty list
            // is returned with error_code 400.
            result.setData(types);
            return result;
        }
    }

    /**
     * Returns the large log types visible to roles described as "ZHGLY", merged over every license
     * and ordered by type id.
     */
    @GetMapping("/get_log_event")
    @ApiOperation("日志类型查询(大类)")
    public Result getLogEvent() {
        Result result = new Result();
        List<LogOperationType> list = new ArrayList<>();
        List<String> type = new ArrayList<>();
        try {
            List<Licenses> licensesList = licenseCommonService.findAllLicenses();
            Set<LogOperationType> set = new HashSet<>();
            List<LogOperationType> logOperationTypes = new ArrayList<>();
            for (Licenses licenses : licensesList) {
                // Finds the role ids for this license's model whose descStr is "ZHGLY". The
                // double-brace HashMap is an anonymous subclass filled in its initializer.
                List<String> roleIds = licenseCommonService.findRoleIdsByCondition(new HashMap<String, Object>() {{
                    put("modelId", licenses.getModelId());
                    put("descStr", "ZHGLY");
                }});
                // Maps those roles to the ids of the log types linked to them.
                List<String> logids = logOperationRoleRefService.findLogIdsByCondition(new HashMap<String, Object>() {{
                    put("roleIds", roleIds);
                }});
                // A license with no linked log ids adds nothing, and it is skipped so
                // getLogEventByIds is never called with an empty list.
                if (logids == null || logids.size() == 0) {
                    continue;
                }
                logOperationTypes = logOperationTypeService.getLogEventByIds(logids);
                // Merging through the HashSet, and the distinct() below, removes duplicates by
                // LogOperationType's equals and hashCode.
                set.addAll(logOperationTypes);
            }
            list = new ArrayList<>(set);
            //去重
            list = list.stream().distinct().collect(Collectors.toList());
            // Sorts by id ascending through subtraction, for example ids 7 and 3 give 4, so 3
            // comes first. Only the logType strings are returned, in that order.
            Collections.sort(list, new Comparator<LogOperationType>() {
                @Override
                public int compare(LogOperationType o1, LogOperationType o2) {
                    return o1.getId() - o2.getId();
                }
            });
            for (LogOperationType logOperationType : list) {
                type.add(logOperationType.getLogType());
            }
            result.setError_code(200);
            result.setMessage("success");
            result.setData(type);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result.setError_code(400);
            result.setMessage("获取日志类型失败");
            // On failure, type holds whatever was added before the exception, which is empty
            // unless the failure came late.
            result.setData(type);
            return result;
        }
    }

    /**
     * Builds the download link instead of the file. It encodes the caller's lessUser and each
     * supplied filter as query parameters for export_csv_file and returns the full https URL as
     * data.
     */
    @GetMapping("/export_csv")
    @ApiOperation("导出运维日志" + "2.0.14新增")
    public Result exportOperationLog(@ApiParam(name = "eventStr", value = "日志类型(小类)") @RequestParam(value = "eventStr[]", required = false) List<String> eventStr,
                                     @ApiParam(name = "standardTimestamp", value = "时间(段)") @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp,
                                     @ApiParam(name = "nodeId", value = "终端ID") @RequestParam("nodeId") String nodeId,
                                     @ApiParam(name = "key", value = "关键字") @RequestParam("key") String key,
                                     @ApiParam(name = "ids[]", value = "日志ID") @RequestParam(value = "ids[]", required = false) List<String> ids,
                                     @ApiParam(name = "exportType", value = "导出文件类型(默认不传-是0 代表csv,1代表xls)") @RequestParam("exportType") String exportType,
                                     @ApiParam(name = "order", value = "排序字段") @RequestParam("order") String order,
                                     @ApiParam(name = "sort", value = "升降序(asc/desc)") @RequestParam("sort") String sort) {
        Result result = new Result();
        String lessUser = authService.getLessUser();
        // Each segment starts with "&", including the first, so the query string reads
        // "?&username=...". URLUtil.encodeAll percent-encodes each value so commas, spaces and
        // non-ASCII text survive the URL.
        String parameter = "&username=" + URLUtil.encodeAll(lessUser);
        if (standardTimestamp != null) {
            for (String str : standardTimestamp) {
                parameter = parameter + "&standardTimestamp[]=" + URLUtil.encodeAll(str);
            }
        }
        if (nodeId != null && nodeId.length() > 0) {
            parameter = parameter + "&nodeId=" + URLUtil.encodeAll(nodeId);
        }
        if (key != null && key.length() > 0) {
            parameter = parameter + "&key=" + URLUtil.encodeAll(key);
        }
        if (order != null && order.length() > 0) {
            parameter = parameter + "&order=" + URLUtil.encodeAll(order);
        }
        if (sort != null && sort.length() > 0) {
            parameter = parameter + "&sort=" + URLUtil.encodeAll(sort);
        }
        // An absent or empty exportType is sent as 0, which export_csv_file treats as CSV.
        if (exportType != null && exportType.length() > 0) {
            parameter = parameter + "&exportType=" + URLUtil.encodeAll(exportType);
        } else {
            parameter = parameter + "&exportType=" + 0;
        }
        if (eventStr != null) {
            for (String str : eventStr) {
                parameter = parameter + "&eventStr[]=" + URLUtil.encodeAll(str);
            }
        }
        if (ids != null) {
            for (String str : ids) {
                parameter = parameter + "&ids[]=" + URLUtil.encodeAll(str);
            }
        }

        String url = Utils.getIP() + ":" + agentConfService.findByKey("agent.port");
        if (!agentConfService.findByKey("domainName").isEmpty() && !agentConfService.findByKey("domainPort").isEmpty()) {
            url = agentConfService.findByKey("domainName") + ":" + agentConfService.findByKey("domainPort");
        }
        String path = "https://" + url + "/operationlog/export_csv_file?" + parameter;
        result.setData(path);
        result.setError_code(200);
        result.setMessage("success");
        return result;
    }

    /**
     * Writes the export file to the response. With ids it exports exactly those "ops" records.
     * Otherwise it runs the same filtered query as getLog, capped at 100000 rows, newest first.
     * The lessUser used comes from the authenticated session, not from the username parameter.
     */
    @PostMapping("/export_csv_file")
    public void exportOperationLogCSV(@ApiParam(name = "eventStr", value = "日志类型(小类)", required = false) @RequestParam(value = "eventStr[]", required = false) List<String> eventStr,
                                      @ApiParam(name = "standardTimestamp[]", value = "时间(段)", required = false) @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp,
                                      @ApiParam(name = "nodeId", value = "终端ID", required = false) String nodeId,
                                      @ApiParam(name = "key", value = "关键字", required = false) String key,
                                      String username,
                                      String exportType,
                                      @ApiParam(name = "ids[]", value = "日志ID", required = false) @RequestParam(value = "ids[]", required = false) List<String> ids) throws Exception {
        String userName = authService.getUserName();
        User user = userService.findByUsername(userName);
        String lessUser = authService.getLessUser();
        List<ExportLogDTO> listdata = new ArrayList<>();
        if (ids != null && ids.size() > 0) {
            // This branch has no try block, so a lookup failure here propagates without writing an
            // audit record.
            List<Object> list = logService.queryById(ids, lessUser, "ops").getList();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Object o : list) {
                Map<String, Object> map = (Map) o;
                Node n = nodeService.findById((String) map.get("machineId"));
                ExportLogDTO dto = new ExportLogDTO();
                // Unlike getLog, rows whose node is missing are still exported, with node name, IP
                // and group left unset.
                if (n != null) {
                    dto.setNodeNmae(n.getNewName());
                    String ip = n.getIp();
                    String intranet_ip = n.getIntranetIp();
                    String newIp = ip;
                    // Same IP merge as getLog: .1 and .255 addresses, the primary ip and empty
                    // entries are left out.
                    if (intranet_ip != null) {
                        String[] ips = intranet_ip.split(",");
                        for (String s : ips) {
                            if (!s.endsWith(".1") && !s.endsWith(".255")) {
                                if (!s.equals(ip)) {
                                    if (s.length()>0){
                                        newIp = newIp + "," + s;
                                    }
                                }
                            }
                        }
                    }
                    dto.setNodeIp(newIp);
                    NodeGroup nodeGroup = nodeGroupService.findById(n.getGroupId());
                    dto.setGroupName(nodeGroup.getName());
                }
                dto.setEvenStr((String) map.get("eventStr"));
                dto.setDesc((String) map.get("desc"));
                dto.setTime(sdf.format(map.get("timestamp")));
                dto.setDesc2((String) map.get("desc2"));
                listdata.add(dto);
            }
        } else {
            // With no ids, the query is rebuilt from the filters the same way getLog does.
            String platform = agentConfService.findByKey("platform");
            if (platform == null) {
                platform = "EDR";
            }
            List<String> eventStrs = new ArrayList<>();
            if (eventStr != null && eventStr.size() > 0) {
                eventStrs.addAll(eventStr);
            }
            Long startTime=null;
            Long endTime=null;
            // Exactly two timestamps give start and end. Any other count disables the time filter.
            if(standardTimestamp!=null&&standardTimestamp.size()==2){
                startTime = Utils.convDateByYMDHMS(standardTimestamp.get(0));
                endTime = Utils.convDateByYMDHMS(standardTimestamp.get(1));
            }
            List<String> nodeids = null;
            if (nodeId != null && nodeId.length() > 0) {
                nodeids = new ArrayList<>();
                nodeids.add(nodeId);
            }
            try {
                // Offset 0 and limit 100000 make one large page. Sort is fixed to "desc" and order
                // is passed as null.
                List<Object> list = logService.queryForOpsLog(lessUser, 0, 100000, nodeids, key, startTime,
                        endTime, eventStrs, null, "desc", null).getList();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (Object o : list) {
                    Map<String, Object> map = (Map) o;
                    Node n = nodeService.findById((String) map.get("machineId"));
                    ExportLogDTO dto = new ExportLogDTO();
                    if (n != null) {
                        dto.setNodeNmae(n.getNewName());
                        String ip = n.getIp();
                        String intranet_ip = n.getIntranetIp();
                        String newIp = ip;
                        if (intranet_ip != null) {
                            String[] ips = intranet_ip.split(",");
                            for (String s : ips) {
                                if (!s.endsWith(".1") && !s.endsWith(".255")) {
                                    if (!s.equals(ip)) {
                                        if (s.length()>0){
                                            newIp = newIp + "," + s;
                                        }
                                    }
                                }
                            }
                        }
                        dto.setNodeIp(newIp);
                        NodeGroup nodeGroup = nodeGroupService.findById(n.getGroupId());
                        dto.setGroupName(nodeGroup.getName());
                    }
                    dto.setEvenStr((String) map.get("eventStr"));
                    dto.setDesc((String) map.get("desc"));
                    dto.setTime(sdf.format(map.get("timestamp")));
                    dto.setDesc2((String) map.get("desc2"));
                    listdata.add(dto);
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                // A failed query records a status 0 audit entry and then rethrows, so no file is
                // written and no success entry follows.
                operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), user.getUsername(), request.getRemoteAddr(), "", "对运维日志进行了导出操作", 0, user.getLessUser(), System.currentTimeMillis() / 1000, Const.LOG_OPERATION, "日志操作"));
                e.printStackTrace();
                throw e;
            }
        }
        // The current date, formatted by convTimeByYMD, becomes part of the file name.
        String time = Utils.convTimeByYMD(new Date().getTime());
        StreamingOutput stream = null;
        // The StreamingOutput is only a local callback. It is invoked directly below with the
        // servlet stream, not handed to a JAX-RS runtime.
        stream = new StreamingOutput() {
            @Override
            public void write(OutputStream output) throws IOException, WebApplicationException {
                // "0" selects CSV with the five Chinese headers. Any other value selects XLS.
                if (exportType.equals("0")) {
                    String columns = "终端名称,IP地址,日志类型,概况,时间";
                    CsvUtils.exportByCsv(columns, listdata, output);
                }else{
                    // Each SQLField pairs an ExportLogDTO property name with its column header.
                    // groupName and desc2 are set on each DTO but are not among these five
                    // columns.
                    List<SQLField> returnList = new ArrayList<>();
                    returnList.add(new SQLField("nodeNmae","终端名称"));
                    returnList.add(new SQLField("nodeIp","IP地址"));
                    returnList.add(new SQLField("evenStr","日志类型"));
                    returnList.add(new SQLField("desc","概况"));
                    returnList.add(new SQLField("time","时间"));
                    new DownloadXLS().printList(listdata,returnList,output);
                }
                // The callback closes the stream itself, so nothing can be written to the response
                // after it returns.
                output.close();
            }
        };
        String name = null;
        if (exportType.equals("0")) {
            name = "运维日志-" + time + ".csv";
        } else {
            name = "运维日志-" + time + ".xls";
        }
        // Turning the UTF-8 bytes into an ISO-8859-1 string makes each byte one header character,
        // so the raw UTF-8 bytes of the Chinese file name reach the client in Content-Disposition.
        name = new String(name.getBytes("utf-8"), "ISO-8859-1");
        // application/octet-stream with an attachment disposition makes browsers save the body as
        // a file rather than display it.
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding("utf-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + name);
        ServletOutputStream outputStream = response.getOutputStream();
        stream.write(outputStream);
        // The success audit entry is saved only after the file has been fully written and the
        // stream closed.
        operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), user.getUsername(), request.getRemoteAddr(), "", "对运维日志进行了导出操作", 1, user.getLessUser(), System.currentTimeMillis() / 1000, Const.LOG_OPERATION, "日志操作"));
    }

}
