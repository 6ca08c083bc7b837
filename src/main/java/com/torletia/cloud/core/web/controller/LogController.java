/*
 * Serves the protection-log screens under /log: dropdown data for node names, event categories,
 * subtypes and risk levels, a paged log search, deletion, and a two-step file export. Most
 * handlers resolve the caller's tenant key (lessUser) through AuthService and pass it into the
 * service queries. Search and export both take raw log rows as maps keyed by machineId, eventId
 * and timestamp, and add node, group, label and IP data from the node-related services. Export is
 * split in two: exportCSV returns an https link that carries the filters as URL-encoded query
 * parameters, and exportLogCSV, reached through that link, queries the rows again and streams a
 * CSV or XLS file. Search and export save an OperatingLog whose flag argument is 1 after success
 * and 0 after failure.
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
import com.torletia.cloud.core.model.dto.LogNodeDTO;
import com.torletia.cloud.core.model.dto.ProtectExportLogDTO;
import com.torletia.cloud.core.model.entity.DownloadXLS;
import com.torletia.cloud.core.model.entity.LogDetail;
import com.torletia.cloud.core.model.entity.LogProtectType;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.entity.OperatingLog;
import com.torletia.cloud.core.model.entity.SQLField;
import com.torletia.cloud.core.model.entity.TemplateNodeRef;
import com.torletia.cloud.core.model.vo.DelLogIdsVO;
import com.torletia.cloud.core.model.vo.NodeNameVO;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.LabelService;
import com.torletia.cloud.core.service.LogDetailService;
import com.torletia.cloud.core.service.LogProtectRoleRefService;
import com.torletia.cloud.core.service.LogProtectTypeService;
import com.torletia.cloud.core.service.LogService;
import com.torletia.cloud.core.service.NodeGroupService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.OperatingLogService;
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

@RequestMapping("/log")
@Api(value = "日志检索")

@RestController
public class LogController {

    private static final Logger log = LoggerFactory.getLogger(LogController.class);

    @Autowired
    private AuthService authService;

    @Autowired
    private NodeService nodeService;

    @Autowired
    private LogService logService;

    @Autowired
    private NodeGroupService nodeGroupService;

    @Autowired
    private LabelService labelService;

    @Autowired
    private TemplateNodeRefService templateNodeRefService;

    @Autowired
    private LogDetailService logDetailService;

    @Autowired
    private LicenseCommonService licenseCommonService;

    @Autowired
    private LogProtectTypeService logProtectTypeService;

    @Autowired
    private AgentConfService agentConfService;

    @Autowired
    private LogProtectRoleRefService logProtectRoleRefService;
    @Autowired
    UserService userService;
    /**
     * Spring injects a proxy here that resolves to the current request's response. The singleton
     * controller can therefore hold it as a field and still write to the right client in
     * exportLogCSV.
     */
    @Autowired
    private HttpServletResponse response;
    @Autowired
    OperatingLogService operatingLogService;

    /**
     * Like the response field, this is a request-scoped proxy. Its getRemoteAddr() supplies the
     * client address recorded in each OperatingLog entry.
     */
    @Autowired
    HttpServletRequest request;

    /**
     * 获取用户终端名称下拉列表
     */
    @GetMapping("/get_nodeName")
    @ApiOperation(value = "获取终端名称下拉列表")
    public Result getNodeName(@ApiParam(name = "key", value = "输入字符") @RequestParam("key") String key) {
        Result result = new Result();
        // This is resolved outside the try block. A failure to resolve the tenant therefore
        // propagates out of the handler instead of becoming the 400 result below.
        String lessUser = authService.getLessUser();
        try {
            Map<String, Object> condition = new HashMap<>();
            condition.put("lessUser", lessUser);

            PageRequest pageRequest = new PageRequest();
            pageRequest.setCondition(condition);
            // The typed text is wrapped in % wildcards, so typing "web" sends "%web%" and matches
            // names containing it anywhere. An empty key becomes "%%".
            pageRequest.setKey("%" + key + "%");
            // Only the first 50 matches starting at offset 0 are returned, because this feeds a
            // dropdown rather than a paged table.
            pageRequest.setLimit(50);
            pageRequest.setOffset(0);
            List<Node> list = nodeService.findByPage(pageRequest);
            List<NodeNameVO> vos = Lists.newArrayList();


            // Each Node becomes one NodeNameVO, and the service's ordering is kept.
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
            // On failure the result carries error code 400 and a fixed message but no data.
            result.setError_code(400);
            result.setMessage("获取终端列表失败");
            return result;
        }

    }

    @GetMapping("/get_node")
    @ApiOperation(value = "日志查询查询端")
    public Result getNode() {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        // Returns every node of the tenant with no paging or filtering. There is no try block, so
        // service exceptions reach the framework instead of producing a 400 result.
        List<Node> nodes = nodeService.findByLessUser(lessUserId);
        List<LogNodeDTO> list = Lists.newArrayList();
        for (Node node : nodes) {
            LogNodeDTO logNodeDTO = new LogNodeDTO(node);
            list.add(logNodeDTO);
        }
        result.setData(list);
        result.setError_code(200);
        result.setMessage("success");
        return result;
    }

    @GetMapping("/get_log")
    @ApiOperation(value = "日志查询")
    public Result getLog(@ApiParam(name = "eventStr", value = "日志类型(小类)") @RequestParam(value = "eventStr[]", required = false) List<String> eventStr,
                         @ApiParam(name = "standardTimestamp", value = "时间(段)") @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp,
                         @ApiParam(name = "nodeId", value = "终端ID") String nodeId,
                         @ApiParam(name = "key", value = "关键字") String key,
                         @ApiParam(name = "offset", value = "起始编号", required = true) int offset,
                         @ApiParam(name = "limit", value = "单页数量", required = true) int limit,
                         @ApiParam(name = "order", value = "排序字段") String order,
                         @ApiParam(name = "sort", value = "升降序(asc,desc)") String sort,
                         @ApiParam(name = "risks", value = "风险等级") @RequestParam(value = "risks[]", required = false) List<String> risks
    ) {
        // Umbrella names chosen as filters expand into the subtypes stored on the rows; every
        // other name passes through as it is. The export keeps its own copy of this table, which
        // has to stay in step with this one.
        if (eventStr != null && eventStr.size() > 0) {
            // Expansion keeps the input order and does not deduplicate. Passing an umbrella name
            // together with one of its subtypes yields that subtype twice.
            List<String> eventStrCN = new ArrayList<>();
            for (String event : eventStr) {
                if ("网站漏洞防护".equals(event)) {
                    eventStrCN.add("防SQL注入");
                    eventStrCN.add("防XSS攻击");
                    eventStrCN.add("防Web应用漏洞");
                    eventStrCN.add("Web自定义策略");
                    eventStrCN.add("防信息泄漏");
                    eventStrCN.add("防文件解析漏洞");
                    eventStrCN.add("防畸形文件浏览");
                    eventStrCN.add("屏蔽Web扫描器");
                    eventStrCN.add("防盗链");
                    eventStrCN.add("网站文件上传检测");
                    eventStrCN.add("网站访问检测");
                } else if ("系统审计".equals(event)) {
                    eventStrCN.add("打印系统防护");
                    eventStrCN.add("刻录系统防护");
                    eventStrCN.add("审计系统防护");
                    eventStrCN.add("三合一系统防护");
                    eventStrCN.add("杀毒软件防护");
                    eventStrCN.add("病毒库更新");
                    eventStrCN.add("定期病毒查杀");
                    eventStrCN.add("USB管控");
                    eventStrCN.add("模块防护");
                    eventStrCN.add("网卡管控");
                    eventStrCN.add("白名单防护");
                    eventStrCN.add("未授权管控");
                } else {
                    eventStrCN.add(event);
                }

            }
            eventStr = eventStrCN;
        }

        Result result = new Result();
        String userName = authService.getUserName();
        // The tenant key is read from the stored User rather than from authService.getLessUser().
        // The User object is needed anyway for the audit entries written below.
        User user = userService.findByUsername(userName);
        String lessUserId = user.getLessUser();

        String platform = agentConfService.findByKey("platform");
        if (null == platform) {
            platform = "EDR";
        }

        Long startTime = null;
        Long endTime = null;
        // The time filter is applied only when exactly two values arrive, start then end, each
        // parsed by Utils.convDateByYMDHMS. One value or three values leave both bounds null, so
        // no time range is applied.
        if (standardTimestamp != null && standardTimestamp.size() == 2) {
            startTime = Utils.convDateByYMDHMS(standardTimestamp.get(0));
            endTime = Utils.convDateByYMDHMS(standardTimestamp.get(1));
        }

        List<String> nodeids = null;
        // A single node id is wrapped in a one-element list. Null or an empty string leaves
        // nodeids null, meaning no node filter is passed.
        if (nodeId != null && nodeId.length() > 0) {
            nodeids = new ArrayList<>();
            nodeids.add(nodeId);
        }

        result.setMessage("success");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // The arguments follow the service's positional order: tenant, paging, nodes, keyword,
            // time bounds, event subtypes, risks, then sort direction before the order field.
            PageResponse<Object> logPageVO = logService.queryForLog(lessUserId, offset, limit, nodeids, key, startTime, endTime, eventStr, risks, sort, order);
            List<Object> list = logPageVO.getList();
            if (list != null) {
                for (Object o : list) {
                    // Each row is an untyped map from the service. Entries are added to it in
                    // place, so the returned page carries the enriched rows.
                    Map<String, Object> map = (Map<String, Object>) o;

                    // Rows whose machineId matches no node skip all the enrichment below,
                    // including timestamp formatting, so their timestamp stays in its raw form.
                    Node n = nodeService.findById((String) map.get("machineId"));
                    if (n != null) {
                        map.put("nodename", n.getNewName());
                        NodeGroup group = nodeGroupService.findById(n.getGroupId());
                        map.put("groupname", group.getName());

                        String ip = n.getIp();
                        String intranet_ip = n.getIntranetIp();
                        String newIp = ip;
                        if (intranet_ip != null) {
                            String[] ips = intranet_ip.split(",");
                            for (String s : ips) {
                                if (s.endsWith(".1") || s.endsWith(".255")) {

                                } else if (s.equals(ip)) {

                                } else if (s.length() > 0) {
                                    newIp = newIp + "," + s;
                                }
                            }
                        }
                        map.put("nodeIp", newIp);

                        map.put("nodeStatus", n.getStatus());
                        map.put("nodeOsType", n.getOsType());
                        map.put("nodeEnable", n.getEnable());
                        map.put("nodeId", n.getId());

                        // SimpleDateFormat.format requires a Date or Number here. The formatted
                        // text replaces the original timestamp value in the row.
                        map.put("timestamp", sdf.format(map.get("timestamp")));
                        map.put("version", n.getVersion());

                        map.put("nodeOsStr", n.getOsStr());

                        String labelname = labelService.findLabelName(n.getId());
                        map.put("labelname", labelname);

                        List<TemplateNodeRef> templateNodeRefs = templateNodeRefService.findByNodeId(n.getId());
                        // Only the first template reference is reported. A node with none gets an
                        // empty string rather than a missing key, so the client always finds the
                        // field.
                        if (templateNodeRefs.size() > 0) {
                            map.put("templateId", templateNodeRefs.get(0).getTemplateId());
                        } else {
                            map.put("templateId", "");
                        }
                    }
                    // Applies to every row, including those without a node. The stored suggestion
                    // text is split on backticks into an array of lines, so "a`b" becomes
                    // ["a","b"]. Rows without a LogDetail get an explicit null.
                    LogDetail logDetail = logDetailService.findByEventId((Integer) map.get("eventId"));
                    if (logDetail != null) {
                        map.put("suggest", logDetail.getSuggest().split("`"));
                    } else {
                        map.put("suggest", null);
                    }

                }
            }
            result.setError_code(200);
            result.setData(logPageVO);

            // The success audit entry is written only after the result is fully built.
            operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(),
                    user.getUsername(), request.getRemoteAddr(),
                    "", "读取了防护日志数据记录", 1,
                    user.getLessUser(),
                    System.currentTimeMillis() / 1000,
                    Const.LOG_OPERATION, "日志操作"));
        } catch (Exception e) {
            log.error("查询日志失败", e);
            operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(),
                    user.getUsername(), request.getRemoteAddr(),
                    "", "读取了防护日志数据记录", 0,
                    user.getLessUser(),
                    System.currentTimeMillis() / 1000,
                    Const.LOG_OPERATION, "日志操作"));
            // The raw exception message is returned to the client in place of a fixed text.
            result.setMessage(e.getMessage());
            result.setError_code(400);
        }

        return result;
    }

    @PostMapping("/del_protect_log")
    @ApiOperation(value = "防护日志删除")
    public Result delProtectLog(@ApiParam(name = "DelLogIdsVO", value = "要删除的ID") DelLogIdsVO delLogIdsVO) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        try {
            // The literal "protect" selects the protection-log category for the service's delete.
            // The ids come from DelLogIdsVO, which Spring binds from request parameters because it
            // has no @RequestBody.
            logService.delete(lessUserId, "protect", delLogIdsVO.getIds());
            result.setMessage("success");
            result.setError_code(200);
        } catch (Exception e) {
            log.error("", e);
            result.setMessage("删除日志失败");
            result.setError_code(400);
        }

        return result;
    }

    @GetMapping("/get_log_type")
    @ApiOperation(value = "日志类型查询(小类)")
    //参数：日志类型 (大类)
    public Result getLogType(@ApiParam(name = "eventType", value = "日志类型(大类)") String eventType) {
        Result result = new Result();
        authService.getLessUser();
        List<String> types = new ArrayList<>();
        try {
            List<Licenses> licensesList = licenseCommonService.findAllLicenses();
            List<String> type = new ArrayList<>();
            // A LinkedHashSet merges the subtypes of all licenses, dropping duplicates while
            // keeping first-seen order. Licenses returning [A,B] then [B,C] yield [A,B,C].
            Set<String> set = new LinkedHashSet<>();
            for (Licenses licenses : licensesList) {
                type = logProtectTypeService.getLogType(licenses.getModelId(), eventType);
                set.addAll(type);
            }
            types = new ArrayList<>(set);
            // When the "bmj.protectLog" setting is "1" and the requested category is 系统防护, the
            // umbrella name 系统审计 is appended at the end. getLog and exportLogCSV expand that name
            // into its subtypes.
            if (agentConfService.findByKey("bmj.protectLog").equals("1") && eventType.equals("系统防护")) {
                types.add("系统审计");
            }
            result.setMessage("success");
            result.setData(types);
            result.setError_code(200);
        } catch (Exception e) {
            // On failure the data is the list as far as it was built: empty if the failure came
            // before the set was copied, or all merged subtypes if it came at the config check.
            e.printStackTrace();
            result.setMessage("获取日志类型失败");
            result.setData(types);
            result.setError_code(400);
        }
        return result;
    }

    @GetMapping("/get_log_event")
    @ApiOperation(value = "日志类型查询(大类)")
    public Result getLogEvent() {
        Result result = new Result();
        authService.getLessUser();
        String platform = agentConfService.findByKey("platform");
        if (null == platform) {
            platform = "EDR";
        }

        List<LogProtectType> list = new ArrayList<>();
        List<String> type = new ArrayList<>();
        List<Licenses> licensesList = licenseCommonService.findAllLicenses();
        Set<LogProtectType> set = new HashSet<>();
        List<LogProtectType> logProtectTypes = new ArrayList<>();
        // For each license, the role ids with descStr "ZHGLY" under that license's modelId lead to
        // log-type ids. Those ids then lead to LogProtectType rows. Licenses whose roles map to no
        // log ids add nothing.
        for (Licenses licenses : licensesList) {
            List<String> roleIds = licenseCommonService.findRoleIdsByCondition(new HashMap<String, Object>() {{
                put("modelId", licenses.getModelId());
                put("descStr", "ZHGLY");
            }});
            List<String> logids = logProtectRoleRefService.findLogIdsByCondition(new HashMap<String, Object>() {{
                put("roleIds", roleIds);
            }});
            if (logids == null || logids.size() == 0) {
                continue;
            }

            logProtectTypes = logProtectTypeService.getLogEventByIds(logids);
            set.addAll(logProtectTypes);
        }
        // Merging through a HashSet drops duplicate types across licenses, using LogProtectType's
        // equals and hashCode. Iteration order is then arbitrary, which is why the explicit sort
        // below follows.
        list = new ArrayList<>(set);
        list = list.stream().distinct().collect(Collectors.toList());
        // Sorts by the numeric value of the string id, so "9" comes before "10", whereas string
        // order would put "10" first. A non-numeric id throws NumberFormatException out of the
        // handler.
        Collections.sort(list, new Comparator<LogProtectType>() {
            @Override
            public int compare(LogProtectType o1, LogProtectType o2) {
                int num = Integer.valueOf(o1.getId()) - Integer.valueOf(o2.getId());
                return num;
            }
        });
        // Only the category names are returned, in the id order set by the sort.
        for (LogProtectType logProtectType : list) {
            type.add(logProtectType.getLogType());
        }

        result.setMessage("success");

        result.setData(type);

        result.setError_code(200);
        return result;
    }

    @GetMapping("/get_risk")
    @ApiOperation(value = "获取风险等级--2.0.14.10新增")
    public Result getRisk() {
        Result result = new Result();
        List<String> type = new ArrayList<>();
        // A fixed list in this order. No tenant lookup or service call is involved.
        type.add("低风险");
        type.add("高风险");
        type.add("已失陷");
        result.setMessage("success");
        result.setData(type);
        result.setError_code(200);
        return result;
    }

    @GetMapping("/export_csv")
    @ApiOperation(value = "导出日志信息2.0.7新增")
    public Result exportCSV(@ApiParam(name = "eventType", value = "日志类型(大类)") String eventType,
                            @ApiParam(name = "eventStr", value = "日志类型(小类)") @RequestParam(value = "eventStr[]", required = false) List<String> eventStr,
                            @ApiParam(name = "standardTimestamp", value = "时间(段)") @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp,
                            @ApiParam(name = "nodeId", value = "终端ID") String nodeId,
                            @ApiParam(name = "key", value = "关键字") String key,
                            @ApiParam(name = "risks", value = "风险评级") @RequestParam(value = "risks[]", required = false) List<String> risks,
                            @ApiParam(name = "ids[]", value = "日志ID") @RequestParam(value = "ids[]", required = false) List<String> ids,
                            @ApiParam(name = "exportType", value = "导出文件类型(默认不传-是0 代表csv,1代表xls)") String exportType) {
        Result result = new Result();
        String lessUser = authService.getLessUser();

        // The parameter string starts with "&" and grows one "name=value" pair at a time. Every
        // value goes through URLUtil.encodeAll so that commas, spaces and non-ASCII text survive
        // in the URL.
        String parameter = "&username=" + URLUtil.encodeAll(lessUser);
        if (eventStr != null) {
            for (String str : eventStr) {
                // List filters are repeated as "eventStr[]=" pairs, matching the "eventStr[]" name
                // exportLogCSV binds. Two subtypes give "&eventStr[]=X&eventStr[]=Y".
                parameter += "&eventStr[]=" + URLUtil.encodeAll(str);
            }
        }

        if (standardTimestamp != null) {
            for (String str : standardTimestamp) {
                parameter += "&standardTimestamp[]=" + URLUtil.encodeAll(str);
            }
        }
        if (nodeId != null && nodeId.length() > 0) {
            parameter += "&nodeId=" + URLUtil.encodeAll(nodeId);
        }
        if (key != null && key.length() > 0) {
            parameter += "&key=" + URLUtil.encodeAll(key);
        }
        // A missing or empty exportType is written as "0", so the link always selects CSV by
        // default. Any other value selects XLS in exportLogCSV.
        if (exportType != null && exportType.length() > 0) {
            parameter += "&exportType=" + URLUtil.encodeAll(exportType);
        } else {
            parameter += "&exportType=" + "0";
        }
        if(ids != null){
            for (String str : ids) {
                parameter += "&ids[]=" + URLUtil.encodeAll(str);
            }
        }
        if(risks != null){
            for (String risk : risks) {
                parameter += "&risks[]=" + URLUtil.encodeAll(risk);
            }
        }

        // By default the link points at this host's IP and the configured agent port. When both
        // domainName and domainPort are non-empty, that pair replaces it. The scheme is always
        // https.
        String url = Utils.getIP() + ":" + agentConfService.findByKey("agent.port");
        if (!agentConfService.findByKey("domainName").isEmpty() && !agentConfService.findByKey("domainPort").isEmpty()) {
            url = agentConfService.findByKey("domainName") + ":" + agentConfService.findByKey("domainPort");
        }
        // The client receives a link rather than a file. The actual download happens in a second
        // call to /log/export_csv_file with these same parameters.
        String path = "https://" + url + "/log/export_csv_file?" + parameter;
        result.setData(path);
        result.setError_code(200);
        result.setMessage("success");
        return result;
    }

    @PostMapping("/export_csv_file")
    public void exportLogCSV(@RequestParam(value = "eventStr[]", required = false) List<String> eventStr,
                             @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp,
                             String nodeId,
                             String key,
                             String username,
                             @RequestParam(value = "ids[]",required = false) List<String> ids,
                             String exportType,
                             @RequestParam(value = "risks[]",required = false) List<String> risks) throws Exception {
        String userName = authService.getUserName();
        User user = userService.findByUsername(userName);
        String lessUserId = authService.getLessUser();
        List<ProtectExportLogDTO> listdata = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A non-empty id list exports exactly those rows. The event, time, node, key and risk
        // filters are then ignored.
        if(ids !=null && ids.size() > 0){
            List<Object> list = logService.queryById(ids, lessUserId).getList();
            for (Object o : list) {
                Map<String, Object> map = (Map<String, Object>) o;

                Node n = nodeService.findById((String) map.get("machineId"));
                ProtectExportLogDTO dto = new ProtectExportLogDTO();

                // When the row's node is missing, the DTO's name and IP are left unset and the
                // other columns are still filled.
                if (n != null) {
                    dto.setNodeNmae(n.getNewName());
                    String ip = n.getIp();
                    String intranet_ip = n.getIntranetIp();
                    // A null intranet list is treated as empty, so the IP is just the node's main
                    // IP. The exclusion rule for .1, .255, duplicate and empty entries is the same
                    // one getLog uses.
                    String[] ips = intranet_ip != null ? intranet_ip.split(",") : new String[0];
                    String newIp = ip;
                    for (String s : ips) {
                        if (s.endsWith(".1") || s.endsWith(".255")) {

                        } else if (s.equals(ip)) {

                        } else if (s.length() > 0) {
                            newIp = newIp + "," + s;
                        }
                    }

                    dto.setNodeIp(newIp);
                }
                dto.setEvenStr((String)map.get("eventStr"));
                dto.setDesc((String)map.get("desc"));
                dto.setRiskStr((String)map.get("riskStr"));
                // Here the timestamp is formatted for every row, unlike getLog where only rows
                // with a node are formatted.
                dto.setTime(sdf.format(map.get("timestamp")));
                dto.setDesc2((String)map.get("desc2"));
                dto.setDetails(getDetails(map));
                listdata.add(dto);
            }
        }else {
            String platform = agentConfService.findByKey("platform");
            if (null == platform) {
                platform = "EDR";
            }
            // Without an event filter this passes an empty list to queryForLog, whereas getLog
            // passes null in the same case.
            List<String> eventStrs = new ArrayList<>();
            if (eventStr != null && eventStr.size() > 0) {
                List<String> eventStrCN = new ArrayList<>();
                for (String event : eventStr) {
                    if ("网站漏洞防护".equals(event)) {
                        eventStrCN.add("防SQL注入");
                        eventStrCN.add("防XSS攻击");
                        eventStrCN.add("防Web应用漏洞");
                        eventStrCN.add("Web自定义策略");
                        eventStrCN.add("防信息泄漏");
                        eventStrCN.add("防文件解析漏洞");
                        eventStrCN.add("防畸形文件浏览");
                        eventStrCN.add("屏蔽Web扫描器");
                        eventStrCN.add("防盗链");
                        eventStrCN.add("网站文件上传检测");
                        eventStrCN.add("网站访问检测");
                    } else if ("系统审计".equals(event)) {
                        eventStrCN.add("打印系统防护");
                        eventStrCN.add("刻录系统防护");
                        eventStrCN.add("审计系统防护");
                        eventStrCN.add("三合一系统防护");
                        eventStrCN.add("杀毒软件防护");
                        eventStrCN.add("病毒库更新");
                        eventStrCN.add("定期病毒查杀");
                        eventStrCN.add("USB管控");
                        eventStrCN.add("模块防护");
                        eventStrCN.add("网卡管控");
                        eventStrCN.add("白名单防护");
                        eventStrCN.add("未授权管控");
                    } else {
                        eventStrCN.add(event);
                    }

                }
                eventStrs = eventStrCN;
            }

            Long startTime = null;
            Long endTime = null;
            if (standardTimestamp != null && standardTimestamp.size() == 2) {
                startTime = Utils.convDateByYMDHMS(standardTimestamp.get(0));
                endTime = Utils.convDateByYMDHMS(standardTimestamp.get(1));
            }

            List<String> nodeids = null;
            if (nodeId != null && nodeId.length() > 0) {
                nodeids = new ArrayList<>();
                nodeids.add(nodeId);
            }
            try {
                // Always reads from offset 0 with a limit of 100000 and sort "desc" with no order
                // field. An export therefore holds at most 100000 rows, however many match.
                List<Object> list = logService.queryForLog(lessUserId, 0, 100000, nodeids, key, startTime, endTime, eventStrs, risks,"desc",null).getList();
                for (Object o : list) {
                    Map<String, Object> map = (Map<String, Object>) o;

                    Node n = nodeService.findById((String) map.get("machineId"));
                    ProtectExportLogDTO dto = new ProtectExportLogDTO();

                    if (n != null) {
                        dto.setNodeNmae(n.getNewName());
                        String ip = n.getIp();
                        String intranet_ip = n.getIntranetIp();
                        String[] ips = intranet_ip != null ? intranet_ip.split(",") : new String[0];
                        String newIp = ip;
                        for (String s : ips) {
                            if (s.endsWith(".1") || s.endsWith(".255")) {

                            } else if (s.equals(ip)) {

                            } else if (s.length() > 0) {
                                newIp = newIp + "," + s;
                            }
                        }

                        dto.setNodeIp(newIp);
                    }
                    dto.setEvenStr((String)map.get("eventStr"));
                    dto.setDesc((String)map.get("desc"));
                    dto.setRiskStr((String)map.get("riskStr"));
                    dto.setTime(sdf.format(map.get("timestamp")));
                    dto.setDesc2((String)map.get("desc2"));
                    dto.setDetails(getDetails(map));
                    listdata.add(dto);
                }
            } catch (Exception e) {
                // A failed query records an audit entry flagged 0 and rethrows. No file is written
                // and the error reaches the framework. The id-based branch above has no such
                // handler.
                operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(),
                        user.getUsername(), request.getRemoteAddr(),
                        "", "对防护日志进行了导出操作", 0,
                        user.getLessUser(),
                        System.currentTimeMillis() / 1000,
                        Const.LOG_OPERATION, "日志操作"));
                log.error(e.getMessage(),e);
                throw e;
            }
        }
        StreamingOutput stream = null;
        // StreamingOutput is used only as a local callback. It is invoked directly further down
        // against the servlet stream, so all rows are already in memory before writing starts.
        stream = new StreamingOutput() {
            @Override
            public void write(OutputStream output) throws IOException, WebApplicationException {
                // exportType "0" selects CSV with a fixed comma-separated header of seven columns.
                // CsvUtils writes listdata under those headers.
                if (exportType.equals("0")){
                    String columns = "终端名称,IP地址,日志类型,风险概况,风险评级,时间,详情";
                    CsvUtils.exportByCsv(columns, listdata, output);
                } else {
                    // For XLS, each SQLField pairs a ProtectExportLogDTO property name, spelled as
                    // the DTO spells it (nodeNmae, evenStr), with its column header. The list
                    // order sets the column order.
                    List<SQLField> returnList = new ArrayList<>();
                    returnList.add(new SQLField("nodeNmae", "终端名称"));
                    returnList.add(new SQLField("nodeIp", "IP地址"));
                    returnList.add(new SQLField("evenStr", "日志类型"));
                    returnList.add(new SQLField("desc", "风险概况"));
                    returnList.add(new SQLField("riskStr", "风险评级"));
                    returnList.add(new SQLField("time", "时间"));
                    returnList.add(new SQLField("details", "详情"));
                    DownloadXLS downloadXLS = new DownloadXLS();
                    downloadXLS.printList(listdata, returnList, output);
                }
                // The output stream is closed once the file is written, which ends the response
                // body.
                output.close();
            }
        };
        String name = null;
        // The download name carries the current date from Utils.convTimeByYMD and an extension
        // that matches exportType.
        String time = Utils.convTimeByYMD(new Date().getTime());
        if (exportType.equals("0")){
            name = "防护日志-"+time+".csv";
        }else {
            name = "防护日志-"+time+".xls";
        }
        // The UTF-8 bytes of the Chinese file name are reinterpreted as ISO-8859-1. The header
        // then carries the raw UTF-8 bytes, which clients that decode them as UTF-8 show as the
        // original name.
        name = new String(name.getBytes("utf-8"), "ISO-8859-1");
        // The octet-stream type and attachment disposition make the browser save the body as a
        // file instead of displaying it.
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding("utf-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + name);
        ServletOutputStream outputStream = response.getOutputStream();
        stream.write(outputStream);
        // The success audit entry is saved only after the whole file has been written.
        operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(),
                user.getUsername(), request.getRemoteAddr(),
                "", "对防护日志进行了导出操作", 1,
                user.getLessUser(),
                System.currentTimeMillis() / 1000,
                Const.LOG_OPERATION, "日志操作"));
    }

    /**
     * Builds one space-separated "label:value " text for the export's 详情 column. As a side effect
     * it also stores groupname and labelname into the row map it is given.
     */
    private String getDetails(Map<String, Object> map) {
        StringBuilder detail = new StringBuilder();
        // The node is looked up again from machineId. When none is found, the group, label, OS and
        // version parts are left out entirely.
        Node n = nodeService.findById((String) map.get("machineId"));
        if (n != null) {
            NodeGroup group = nodeGroupService.findById(n.getGroupId());
            map.put("groupname", group.getName());
            detail.append("所属分组:").append(group.getName()).append(" ");

            String labelname = labelService.findLabelName(n.getId());
            map.put("labelname", labelname);
            // Commas inside the label name are replaced with "|", so "a,b" is written as "a|b" and
            // the label text adds no commas to the details.
            detail.append("标签:").append(labelname.replaceAll(",", "|")).append(" ");
            detail.append("操作系统:").append(n.getOsStr()).append(" ");
            detail.append("版本:").append(n.getVersion()).append(" ");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Event id 2012 gets the process and file fields. Both the 篡改时间 and 发现时间 entries are
        // formatted from the same row timestamp.
        if (((int) map.get("eventId")) == 2012) {
            detail.append("进程路径:").append((String) map.get("process")).append(" ");
            detail.append("进程MD5:").append((String) map.get("process_md5")).append(" ");
            detail.append("进程PID:").append(map.get("process_id")).append(" ");
            detail.append("进程用户:").append((String) map.get("process_user")).append(" ");
            detail.append("进程命令行:").append((String) map.get("process_command_line")).append(" ");
            detail.append("父进程PID:").append(map.get("pprocess_id")).append(" ");
            detail.append("篡改源IP:").append((String) map.get("ip")).append(" ");
            detail.append("操作方式:").append((String) map.get("operation")).append(" ");
            detail.append("被操作的文件路径:").append((String) map.get("file_path")).append(" ");
            detail.append("操作结果:").append((String) map.get("result")).append(" ");
            detail.append("篡改时间:").append(sdf.format(map.get("timestamp"))).append(" ");
            detail.append("发现时间:").append(sdf.format(map.get("timestamp"))).append(" ");
        } else if ((int) map.get("eventId") == 2001 || (int) map.get("eventId") == 2002 || (int) map.get("eventId") == 2003 || (int) map.get("eventId") == 2004 || (int) map.get("eventId") == 2005 || (int) map.get("eventId") == 2006 || (int) map.get("eventId") == 2007 || (int) map.get("eventId") == 2008 || (int) map.get("eventId") == 2009 || (int) map.get("eventId") == 2010 || (int) map.get("eventId") == 2011 || (int) map.get("eventId") == 2013 || (int) map.get("eventId") == 2014 || (int) map.get("eventId") == 2015) {
            detail.append("源IP:").append((String) map.get("ip")).append(" ");
            detail.append("源端口:").append( map.get("port")).append(" ");
            detail.append("登录IP地理位置:").append((String) map.get("ip_location")).append(" ");
            detail.append("本地IP:").append((String) map.get("local_ip")).append(" ");
            detail.append("本地端口:").append( map.get("local_port")).append(" ");
            detail.append("请求的主机名:").append((String) map.get("host")).append(" ");
            detail.append("请求方式:").append((String) map.get("method")).append(" ");
            detail.append("URL:").append((String) map.get("url")).append(" ");
            detail.append("客户端标识:").append((String) map.get("userAgent")).append(" ");
            detail.append("网页物理路径:").append((String) map.get("physical_path")).append(" ");
            detail.append("命中的策略ID:").append( map.get("rule_id")).append(" ");
            detail.append("命中的策略名称:").append((String) map.get("rule")).append(" ");
            detail.append("访问结果:").append((String) map.get("result")).append(" ");
        }
        // The suggestion is appended as stored, with its backticks kept, unlike getLog, which
        // splits it into an array. When no LogDetail exists, the 处理建议 label still appears with an
        // empty value.
        LogDetail logDetail = logDetailService.findByEventId((Integer) map.get("eventId"));
        if (logDetail != null) {
            detail.append("处理建议:").append(logDetail.getSuggest()).append(" ");
        } else {
            detail.append("处理建议:").append(" ");
        }
        return detail.toString();
    }
}
