/*
 * Serves the /file endpoints: it exports protection, operating and ops logs and node lists as CSV
 * or XLS downloads, runs an online update check for the protection databases, and streams agent
 * installer files. Each export picks its records either from explicit ids or from search filters
 * with one large page. It maps them to DTOs, sets attachment headers, then runs an anonymous
 * StreamingOutput straight away against the servlet output stream. updateOnline fetches a remote
 * VERSION file, compares it with a stored version key and starts the matching update job. It
 * records webshell and ioc attempts as OperatingLog rows. download2 maps public name prefixes to
 * internal folders and keeps the resolved path under the root folder. It may regenerate agents
 * before copying the file out.
 */
package com.torletia.cloud.core.web.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.job.UpdateIocJob;
import com.torletia.cloud.core.job.UpdateVdbJob;
import com.torletia.cloud.core.job.UpdateVulJob;
import com.torletia.cloud.core.job.UpdateWebshellJob;
import com.torletia.cloud.core.model.dto.ExportLogDTO;
import com.torletia.cloud.core.model.dto.NodeDTO;
import com.torletia.cloud.core.model.dto.OperatingLogDTO;
import com.torletia.cloud.core.model.dto.ProtectExportLogDTO;
import com.torletia.cloud.core.model.entity.DownloadXLS;
import com.torletia.cloud.core.model.entity.Label;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.entity.NodeLabelRef;
import com.torletia.cloud.core.model.entity.OperatingLog;
import com.torletia.cloud.core.model.entity.SQLField;
import com.torletia.cloud.core.model.vo.VersionVO;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.FileService;
import com.torletia.cloud.core.service.LabelService;
import com.torletia.cloud.core.service.LogService;
import com.torletia.cloud.core.service.NodeGroupService;
import com.torletia.cloud.core.service.NodeLabelRefService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.OperatingLogService;
import com.torletia.cloud.core.util.AgentGenerateUtils;
import com.torletia.cloud.core.util.CsvUtils;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RequestMapping("/file")
@Api(value = "文件")
@RestController
public class FileController {

    /**
     * Class-wide logger; inside exportOperatingLogCSV's id loop and inside updateOnline's branches
     * a local OperatingLog named log shadows it, so log there means the entity, not this logger.
     */
    private static final Logger log = LoggerFactory.getLogger(FileController.class);

    /**
     * Used only by get_version.
     */
    @Autowired
    FileService fileService;
    @Autowired
    private NodeService nodeService;
    @Autowired
    private AgentConfService agentConfService;
    @Autowired
    private LogService logService;
    @Autowired
    private OperatingLogService operatingLogService;
    @Autowired
    private AuthService authService;
    @Autowired
    private NodeGroupService nodeGroupService;
    /**
     * The four update jobs are called only from updateOnline, each synchronously inside that
     * synchronized method.
     */
    @Autowired
    UpdateVdbJob updateVdbJob;
    @Autowired
    UpdateVulJob updateVulJob;
    @Autowired
    UpdateIocJob updateIocJob;
    @Autowired
    UpdateWebshellJob updateWebshellJob;
    @Autowired
    private NodeLabelRefService nodeLabelRefService;
    @Autowired
    private LabelService labelService;
    /**
     * Fetches the remote VERSION files in updateOnline; the response body is taken as raw bytes.
     */
    @Autowired
    private RestTemplate restTemplate;
    /**
     * Resolves the caller's User in updateOnline (for operating-log rows) and checks that userId
     * exists in download2.
     */
    @Autowired
    private UserService userService;


    /**
     * Delegates to fileService.getVersion. Any exception is logged at info level and replaced by a
     * BusinessException with a fixed message, so the caller never sees the original cause.
     */
    @GetMapping("get_version")
    public Result<VersionVO> get_version(@ApiParam(name = "updateType", value = "类型") @RequestParam("updateType") String updateType) {

        Result<VersionVO> result = new Result<>();
        try {
            VersionVO data = fileService.getVersion(updateType);
            result.setData(data);
        } catch (Exception e) {
            log.info("获取版本信息异常", e);
            throw new BusinessException("获取版本信息异常");
        }
        return result;
    }

    /**
     * Exports protection logs. Explicit ids take priority; when ids is null or empty the search
     * filters apply instead and at most 100000 rows are fetched. exportType "0" gives CSV and any
     * other value gives XLS. exportType must be non-null, because equals is called on it directly.
     */
    @PostMapping("/exportLogCSV")
    public void exportLogCSV(@RequestParam(value = "eventStr[]", required = false) List<String> eventStr,@RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp, String nodeId, String key, String username,
                             @RequestParam(value = "ids[]", required = false) List<String> ids, String exportType,@RequestParam(value = "risks[]", required = false) List<String> risks, HttpServletResponse response) throws Exception {
        // Filled completely before any byte is written, so the whole export is held in memory.
        List<ProtectExportLogDTO> list_protectExport_Log = new ArrayList<>();

        // A fresh SimpleDateFormat per request, since that class keeps mutable state and is not
        // thread-safe to share.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (ids != null && ids.size() > 0) {
            // The service returns its page as raw objects; each element is expected to be a Map
            // carrying machineId, eventStr, desc, riskStr, timestamp and desc2.
            List<Object> list = (List<Object>) logService.queryById(ids, username).getList();
            for (Object o : list) {
                Map<String, Object> map = (Map<String, Object>)o;
                // Rows whose machineId matches no node are dropped silently rather than exported
                // with blank node columns.
                Node n = nodeService.findById((String) map.get("machineId"));
                if (n != null) {
                    ProtectExportLogDTO protectExportLogDTO = new ProtectExportLogDTO();
                    protectExportLogDTO.setNodeNmae(n.getNewName());
                    String ip = n.getIp();
                    String intranet_ip = n.getIntranetIp();
                    // intranetIp must be non-null here, since split is called on it directly.
                    // String.split drops trailing empty strings, so a trailing comma adds no
                    // element.
                    String[] ips = intranet_ip.split(",");
                    String newIp = ip;
                    for (String s : ips) {
                        // Skips entries ending in .1 or .255 (last octet exactly 1 or 255), the
                        // primary IP itself, and empty entries; any other entry is appended after
                        // a comma.
                        if (s.endsWith(".1") || s.endsWith(".255") || s.equals(ip) || s.length() <= 0) {

                        } else
                            newIp = newIp + "," + s;
                    }
                    protectExportLogDTO.setNodeIp(newIp);
                    protectExportLogDTO.setEvenStr((String) map.get("eventStr"));
                    protectExportLogDTO.setDesc((String) map.get("desc"));
                    protectExportLogDTO.setRiskStr((String) map.get("riskStr"));
                    // DateFormat.format(Object) accepts only a Date or a Number, so the timestamp
                    // value must be one of those or an IllegalArgumentException aborts the export.
                    protectExportLogDTO.setTime(sdf.format(map.get("timestamp")));
                    protectExportLogDTO.setDesc2((String) map.get("desc2"));
                    list_protectExport_Log.add(protectExportLogDTO);
                }
            }
        } else {
            // 根据条件搜索，无日志id,每次导出100000条
            String platform = agentConfService.findByKey("platform");
            if (Objects.isNull(platform)) {
                platform = "EDR";
            }
            // An empty list, not null, is passed when no event types are selected.
            List<String> eventStrs = new ArrayList<>();
            // 拼接 小类
            if (eventStr != null && eventStr.size() > 0) {
                eventStrs.addAll(eventStr);
            }
            Long startTime = null, endTime = null;

            // The time range applies only when exactly two strings arrive; any other count leaves
            // both bounds null. Here the converted values are passed unchanged.
            if (standardTimestamp != null && standardTimestamp.size() == 2) {
                startTime = Utils.convDateByYMDHMS(standardTimestamp.get(0));
                endTime = Utils.convDateByYMDHMS(standardTimestamp.get(1));
            }

            // Stays null when no nodeId is given, so no node restriction is applied; a single
            // nodeId is wrapped in a one-element list.
            List<String> nodeids = null;
            if (nodeId != null && nodeId.length() > 0) {
                nodeids = new ArrayList<>();
                nodeids.add(nodeId);
            }


            try {

                // Offset 0 and size 100000 with "desc" order, so a search export returns at most
                // 100000 rows even if more match.
                List<Object> list = (List<Object>)logService.queryForLog(username, 0, 100000, nodeids, key, startTime, endTime, eventStrs, risks, "desc", null)
                        .getList();
                for (Object oo : list) {
                    Map<String, Object> map = null;
                    map = (Map<String, Object>)oo;

                    Node n = nodeService.findById((String) map.get("machineId"));
                    if (n != null) {
                        ProtectExportLogDTO protectExportLogDTO = new ProtectExportLogDTO();
                        protectExportLogDTO.setNodeNmae(n.getNewName());
                        String ip = n.getIp();
                        String intranet_ip = n.getIntranetIp();
                        String[] ips = intranet_ip.split(",");
                        String newIp = ip;
                        for (String s : ips) {
                            if (s.endsWith(".1") || s.endsWith(".255") || s.equals(ip) || s.length() <= 0) {

                            } else
                                newIp = newIp + "," + s;
                        }
                        protectExportLogDTO.setNodeIp(newIp);
                        protectExportLogDTO.setEvenStr((String) map.get("eventStr"));
                        protectExportLogDTO.setDesc((String) map.get("desc"));
                        protectExportLogDTO.setRiskStr((String) map.get("riskStr"));
                        protectExportLogDTO.setTime(sdf.format(map.get("timestamp")));
                        protectExportLogDTO.setDesc2((String) map.get("desc2"));
                        list_protectExport_Log.add(protectExportLogDTO);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }

        // Used only as a local callback; it is invoked directly at the end of the method rather
        // than returned to a JAX-RS runtime.
        StreamingOutput stream = null;
        stream = new StreamingOutput() {
            public void write(OutputStream output) throws IOException, WebApplicationException {
                if (exportType.equals("0")){
                    // Six column titles, matching the six fields the XLS branch lists.
                    String columns = "终端名称,IP地址,日志类型,风险概况,风险评级,时间";
                    CsvUtils.exportByCsv(columns, list_protectExport_Log, output);
                }
                else{
                    List<SQLField> returnList = new ArrayList<>();
                    // Property names are spelled as on ProtectExportLogDTO's setters (nodeNmae,
                    // evenStr). desc2 is collected but has no column in this list.
                    returnList.add(new SQLField("nodeNmae","终端名称"));
                    returnList.add(new SQLField("nodeIp","IP地址"));
                    returnList.add(new SQLField("evenStr","日志类型"));
                    returnList.add(new SQLField("desc","风险概况"));
                    returnList.add(new SQLField("riskStr","风险评级"));
                    returnList.add(new SQLField("time","时间"));
                    new DownloadXLS().printList(list_protectExport_Log, returnList, output);
                }
                // Closes the servlet output stream itself, which ends the response body.
                output.close();
            }
        };
        String name =null;
        String time = Utils.convTimeByYMD(new Date().getTime());
        if(exportType.equals("0")){
            name = "防护日志-" + time + ".csv";
        }else{
            name = "防护日志-" + time + ".xls";
        }
        // The UTF-8 bytes of the Chinese file name are reinterpreted as ISO-8859-1 characters. The
        // container writes header values byte for byte in ISO-8859-1, so the client receives the
        // original UTF-8 bytes.
        name = new String(name.getBytes("utf-8"), "ISO-8859-1");
        // Headers are set before getOutputStream is written to, because they cannot change once
        // the response is committed.
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding("utf-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + name);
        ServletOutputStream outputStream = response.getOutputStream();
        stream.write(outputStream);
    }

    /**
     * Exports operating logs, scoped to the caller's lessUser in both selection modes. Like the
     * other exports, exportType "0" means CSV, anything else XLS, and it must be non-null.
     */
    @PostMapping("/exportOperatingLogCSV")
    public void exportOperatingLogCSV(String key, @RequestParam(value = "typeIds[]", required = false) List<Integer> typeIds,
                                      @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp, @RequestParam(value = "action", required = false) List<Integer> action, String username,
                                      @RequestParam(value = "ids[]", required = false) List<String> ids, String exportType, HttpServletResponse response) throws Exception {
        List<OperatingLogDTO> dtos = Lists.newArrayList();


        // The caller's lessUser id from authService; it is the only access filter applied to
        // operating logs here.
        String lessUserId = authService.getLessUser();

        if (ids != null && ids.size() > 0) {
            List<OperatingLog> list = operatingLogService.findByIds(ids);
            for (OperatingLog log : list) {
                // Records belonging to another lessUser are skipped, so explicit ids cannot pull
                // another lessUser's logs into the file.
                if (!lessUserId.equals(log.getLessUser())) {
                    continue;
                }
                OperatingLogDTO dto = new OperatingLogDTO(log);
                dtos.add(dto);
            }
        } else {
            Long startTime = null;
            Long endTime = null;
            if (standardTimestamp != null && standardTimestamp.size() == 2) {
                // Unlike the protection and ops exports, the bounds here are the converted values
                // divided by 1000. Integer division drops the remainder.
                startTime = (Utils.convDateByYMDHMS(standardTimestamp.get(0))) / 1000;
                endTime = (Utils.convDateByYMDHMS(standardTimestamp.get(1))) / 1000;
            }
            List<OperatingLogDTO> operatingLogDTOS = Lists.newArrayList();
            // Single page at offset 0 with size 100000, filtered by keyword, range, type ids,
            // action and lessUser. The raw PageResponse list is added as OperatingLogDTO elements.
            PageResponse pageResponse = operatingLogService.getOperatingLog(key, startTime, endTime, typeIds, action, lessUserId, 0, 100000);
            dtos.addAll(pageResponse.getList());
        }

        StreamingOutput stream = null;
        String time = Utils.convTimeByYMD(new Date().getTime());
        stream = new StreamingOutput() {
            public void write(OutputStream output) throws IOException, WebApplicationException {
                if(exportType.equals("0")){
                    String columns = "用户,操作IP,日志类型,描述,时间,状态";
                    CsvUtils.exportByCsv(columns, dtos, output);
                }
                else{
                    List<SQLField> returnList = new ArrayList<>();
                    // Column keys are the OperatingLogDTO property names; actionString supplies
                    // the status column.
                    returnList.add(new SQLField("lessUser","用户"));
                    returnList.add(new SQLField("ip","操作IP"));
                    returnList.add(new SQLField("typeName","日志类型"));
                    returnList.add(new SQLField("content","描述"));
                    returnList.add(new SQLField("time","时间"));
                    returnList.add(new SQLField("actionString","状态"));
                    new DownloadXLS().printList(dtos, returnList, output);
                }
                output.close();
            }
        };
        String name = null;
        if(exportType.equals("0")){
            name = "操作日志-" + time + ".csv";
        }else{
            name = "操作日志-" + time + ".xls";
        }
        name = new String(name.getBytes("utf-8"), "ISO-8859-1");
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding("utf-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + name);
        ServletOutputStream outputStream = response.getOutputStream();
        stream.write(outputStream);
    }


    /**
     * Exports ops logs: same flow as exportLogCSV but via the "ops" queries, with no risk filter
     * or column and with the node's group name added.
     */
    @PostMapping("/exportOperationLog")
    public void exportOperationLogCSV(@ApiParam(name = "eventStr", value = "日志类型(小类)", required = false) @RequestParam(value = "eventStr[]", required = false) List<String> eventStr,
                             @ApiParam(name = "standardTimestamp[]", value = "时间(段)", required = false) @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp, @ApiParam(name = "nodeId", value = "终端ID", required = false) String nodeId,
                             @ApiParam(name = "key", value = "关键字", required = false) String key, String username,String exportType,
                             @ApiParam(name = "ids[]", value = "日志ID", required = false) @RequestParam(value = "ids[]", required = false) List<String> ids,
                             HttpServletResponse response) throws Exception {
        List<ExportLogDTO> list_exportLog = new ArrayList<>();

        if (ids != null && ids.size() > 0) {
            // The extra "ops" argument selects ops records for the explicit-id lookup.
            List<Object> list = (List<Object>)logService.queryById(ids, username, "ops").getList();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            for (Object o : list) {
                Map<String, Object> map = (Map<String, Object>)o;
                Node n = nodeService.findById((String) map.get("machineId"));
                if (n != null) {
                    ExportLogDTO exportLogDTO = new ExportLogDTO();
                    exportLogDTO.setNodeNmae(n.getNewName());
                    String ip = n.getIp();
                    String intranet_ip = n.getIntranetIp();
                    String[] ips = intranet_ip.split(",");
                    String newIp = ip;
                    for (String s : ips) {
                        if (s.endsWith(".1") || s.endsWith(".255") || s.equals(ip) || s.length() <= 0) {

                        } else
                            newIp = newIp + "," + s;
                    }
                    exportLogDTO.setNodeIp(newIp);
                    // Requires every exported node's group to exist, since getName is called on
                    // the lookup result directly.
                    NodeGroup nodeGroup = nodeGroupService.findById(n.getGroupId());
                    exportLogDTO.setGroupName(nodeGroup.getName());
                    exportLogDTO.setEvenStr((String) map.get("eventStr"));
                    exportLogDTO.setDesc((String) map.get("desc"));
                    exportLogDTO.setTime(sdf.format(map.get("timestamp")));
                    exportLogDTO.setDesc2((String) map.get("desc2"));
                    list_exportLog.add(exportLogDTO);
                }
            }
        } else {
            // 根据条件搜索，无日志id,每次导出100000条
            String platform = agentConfService.findByKey("platform");
            if (Objects.isNull(platform)) {
                platform = "EDR";
            }
            List<String> eventStrs = new ArrayList<>();
            // 拼接 小类
            if (eventStr != null && eventStr.size() > 0) {
                eventStrs.addAll(eventStr);
            }
            Long startTime = null, endTime = null;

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

                // The risk filter is passed as null, so ops exports are never filtered by risk;
                // the cap is again 100000 rows.
                List<Object> list = (List<Object>)logService.queryForOpsLog(username, 0, 100000, nodeids, key, startTime, endTime, eventStrs, null, "desc", null)
                        .getList();

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                for (Object oo : list) {
                    Map<String, Object> map = (Map<String, Object>)oo;

                    Node n = nodeService.findById((String) map.get("machineId"));
                    if (n != null) {
                        ExportLogDTO exportLogDTO = new ExportLogDTO();
                        exportLogDTO.setNodeNmae(n.getNewName());
                        String ip = n.getIp();
                        String intranet_ip = n.getIntranetIp();
                        String[] ips = intranet_ip.split(",");
                        String newIp = ip;
                        for (String s : ips) {
                            if (s.endsWith(".1") || s.endsWith(".255") || s.equals(ip) || s.length() <= 0) {

                            } else
                                newIp = newIp + "," + s;
                        }
                        exportLogDTO.setNodeIp(newIp);
                        NodeGroup nodeGroup = nodeGroupService.findById(n.getGroupId());
                        exportLogDTO.setGroupName(nodeGroup.getName());
                        exportLogDTO.setEvenStr((String) map.get("eventStr"));
                        exportLogDTO.setDesc((String) map.get("desc"));
                        exportLogDTO.setTime(sdf.format(map.get("timestamp")));
                        exportLogDTO.setDesc2((String) map.get("desc2"));
                        list_exportLog.add(exportLogDTO);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }

        String time = Utils.convTimeByYMD(new Date().getTime());
        StreamingOutput stream = null;
        stream = new StreamingOutput() {
            public void write(OutputStream output) throws IOException, WebApplicationException {
                if(exportType.equals("0")){
                    // Five column titles; group name and desc2 are filled on the DTO but are not
                    // listed in the XLS field list.
                    String columns = "终端名称,IP地址,日志类型,概况,时间";
                    CsvUtils.exportByCsv(columns, list_exportLog, output);
                }
                else{
                    List<SQLField> returnList = new ArrayList<>();
                    returnList.add(new SQLField("nodeNmae","终端名称"));
                    returnList.add(new SQLField("nodeIp","IP地址"));
                    returnList.add(new SQLField("evenStr","日志类型"));
                    returnList.add(new SQLField("desc","概况"));
                    returnList.add(new SQLField("time","时间"));
                    new DownloadXLS().printList(list_exportLog, returnList, output);
                }
                output.close();
            }
        };
        String name = null;
        if(exportType.equals("0")){
            name = "运维日志-" + time + ".csv";
        }else{
            name = "运维日志-" + time + ".xls";
        }
        name = new String(name.getBytes("utf-8"), "ISO-8859-1");
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding("utf-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + name);
        ServletOutputStream outputStream = response.getOutputStream();
        stream.write(outputStream);
    }

    /**
     * Exports the node list as CSV only. ids is required but may be empty: a non-empty list
     * exports exactly those nodes, an empty one switches to search by group, label and keyword.
     * Every exported row then gets its group and label names resolved.
     */
    @GetMapping("exportNodeCSV")
    public void exportNodeCSV(@RequestParam(value = "ids[]", required = true) List<String> ids, String username, String key,
                              @RequestParam(value = "group_id[]", required = false) List<String> group_id, @RequestParam(value = "label_id[]", required = false) List<String> label_id,
                              HttpServletResponse response) throws Exception {
        List<NodeDTO> list = new ArrayList<>();
        List<NodeDTO> dtos;
        // 勾选导出
        if (ids.size() > 0) {
            // Ticked nodes are read as one page of up to 20000 records.
            Page page = new Page<>(0, 20000);
            dtos = nodeService.queryNodeDtoList(page, null, username, ids, null, null, null, null, null, null, null, null).getRecords();
        } // 搜索导出
        else {
            // 根据分组求交集
            List<String> groupNodeIds = null;
            // Collects the ids of nodes in the chosen groups; stays null when no group filter is
            // given, which means no group restriction.
            if (group_id != null && group_id.size() > 0) {
                groupNodeIds = Lists.newArrayList();
                List<Node> nodes = nodeService.findByGroups(username, group_id);
                for (Node n : nodes) {
                    groupNodeIds.add(n.getId());
                }
            }

            List<String> labelNodeIds = null;
            // Collects node ids referenced by the chosen labels; a node with several of those
            // labels appears more than once.
            if (label_id != null && label_id.size() > 0) {
                labelNodeIds = Lists.newArrayList();
                List<NodeLabelRef> nodes = nodeLabelRefService.findByLabelIds(label_id);
                for (NodeLabelRef n : nodes) {
                    labelNodeIds.add(n.getNodeId());
                }
            }

            // 根据分组id和标签id 重新组合nodeIds
            List<String> nodeIds = null;
            // 只按分组搜索
            if (groupNodeIds != null && labelNodeIds == null) {
                nodeIds = groupNodeIds;
            }
            // 只按标签搜索
            if (groupNodeIds == null && labelNodeIds != null) {
                nodeIds = labelNodeIds;
            }
            // 按标签和分组求交集
            if (groupNodeIds != null && labelNodeIds != null) {
                // retainAll mutates groupNodeIds in place to the intersection. Example: groups
                // give [a,b,c] and labels give [b,c,d], so nodeIds becomes [b,c].
                groupNodeIds.retainAll(labelNodeIds);
                nodeIds = groupNodeIds;
            }

            // 关键字搜索
            List<String> nodeIdkeys = null;
            // For a keyword, ids matched by group name and by label name are merged into one list;
            // duplicates are kept.
            if (key != null && key.length() > 0) {
                nodeIdkeys = Lists.newArrayList();
                // 终端分组名称
                List<String> nodes = nodeGroupService.findIdBykey(key);
                for (String id : nodes) {
                    nodeIdkeys.add(id);
                }
                // 标签名称
                List<String> nodes2 = nodeLabelRefService.findIdBykey(key);
                for (String id : nodes2) {
                    nodeIdkeys.add(id);
                }
            }

            // The keyword is passed both as key and through nodeIdkeys.
            dtos = nodeService.queryNodeDtoList(key, username, nodeIds, nodeIdkeys, null, null, null, null,
                    null);
        }
        // 将标签id转化为标签名称
        for (NodeDTO nodeDTO : dtos) {
            // Every exported row is marked with bind 1, whichever selection mode produced it.
            nodeDTO.setBind(1);
            // 设置分组名称
            NodeGroup nodeGroup = nodeGroupService.findById(nodeDTO.getGroup_id());
            nodeDTO.setGroup_name(nodeGroup.getName());

            // 找到节点对应的所有标签列表
            List<NodeLabelRef> nodeLabelRefs = nodeLabelRefService.findByNodeId(nodeDTO.getId());
            List<String> labelIds = Lists.newArrayList();
            List<String> labelNames = Lists.newArrayList();
            // Label ids and names are built in the same order, so index i of each list refers to
            // the same label. Each referenced label must exist.
            for (NodeLabelRef nodeLabelRef : nodeLabelRefs) {
                String id = nodeLabelRef.getLabelId();
                Label label = labelService.findById(id);
                labelIds.add(id);
                labelNames.add(label.getName());
            }

            nodeDTO.setLabel_id(labelIds);
            nodeDTO.setLabel_name(labelNames);

        }
        list.addAll(dtos);

        StreamingOutput stream = new StreamingOutput() {
            public void write(OutputStream output) throws IOException, WebApplicationException {
                // Nine column titles; the file name gets the current date from
                // Utils.convTimeByYMD.
                String columns = "终端名称,所属分组,标签,IP地址,MAC地址,操作系统,最后在线时间,终端版本,防护状态";
                CsvUtils.exportByCsv(columns, list, output);
                output.close();
            }
        };
        String time = Utils.convTimeByYMD(new Date().getTime());
        String name = "终端列表-" + time + ".csv";
        name = new String(name.getBytes("utf-8"), "ISO-8859-1");
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding("utf-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + name);
        ServletOutputStream outputStream = response.getOutputStream();
        stream.write(outputStream);
    }

    //在线升级防护库
    @GetMapping(value = "/update_online")
    public synchronized Result<Object> updateOnline(@RequestParam(value = "updateType", required = true) String updateType,HttpServletRequest request) {

        Result<Object> result = null;

        // The user is looked up outside the try, so a failure here propagates instead of producing
        // the 400 result.
        String userName = authService.getUserName();
        User user = userService.findByUsername(userName);

        try {
            // The fetched VERSION is written to the same local path on every call; an existing
            // file is deleted first.
            File file = new File(Utils.getRootPath() + "/download/VERSION");
            // 存在先删除
            if (file.exists()) {
                file.delete();
            }
            //  将线上的VERSION文件下载到本地 判断与本地的是否相同
            ResponseEntity<byte[]> rsp =
                restTemplate.getForEntity("https://update-server.example/vdbup/cobra/win32/config/antiav/VERSION",
                    byte[].class);
            // 漏洞库
            String version = "";

            if ("vul_update".equals(updateType)) {
                rsp = restTemplate.getForEntity("https://update-server.example/vulup/VERSION", byte[].class);
            }

            // 病毒库
            if ("av_update".equals(updateType)) {
                rsp = restTemplate.getForEntity("https://update-server.example/vdbup/cobra/win32/config/antiav/VERSION",
                    byte[].class);
            }

            // webshell库
            if ("webshell_update".equals(updateType)) {
                rsp = restTemplate.getForEntity("https://update-server.example/webshell/VERSION", byte[].class);
            }
            // 情报库
            if ("ioc".equals(updateType)) {
                rsp = restTemplate.getForEntity("https://update-server.example/tiup/VERSION", byte[].class);
            }

            log.info("rsp:" + Utils.bean2Json(rsp));
            // The raw body is saved to disk and read back as a UTF-8 string; that whole string is
            // the remote version.
            Files.write(file.toPath(), rsp.getBody());
            version = FileUtils.readFileToString(file, "UTF-8");

            log.info("status:" + rsp.getStatusCode().value());

            // A 200 compares versions; any other status gives the 400 "cannot connect" result, and
            // the webshell and ioc types also record a failed operating log.
            if (rsp.getStatusCode().value() == 200) {
                // 如果新旧版本号一致(即小版本号一致)
                if ("av_update".equals(updateType)) {
                    // A missing stored version becomes "", so the first run always updates. The
                    // comparison is exact, so any whitespace difference counts as a new version.
                    String oldAvVersion = agentConfService.findByKey("linux_av_version_small") == null ? ""
                        : agentConfService.findByKey("linux_av_version_small");

                    if (oldAvVersion.equals(version)) {

                        result = new Result<>(200, "当前版本为最新版本，无需升级病毒库");
                    } else {
                        // Runs the virus-library job synchronously and reports success once it
                        // returns; av and vul outcomes are not written to the operating log.
                        updateVdbJob.update();
                        result = new Result<>(200, "success");
                    }
                }

                if ("vul_update".equals(updateType)) {
                    // 如果db不存在就使用默认值
                    String oldVulVersion = agentConfService.findByKey("linux_vul_version_small") == null ? ""
                        : agentConfService.findByKey("linux_vul_version_small");

                    if (oldVulVersion.equals(version)) {

                        result = new Result<>(200, "当前版本为最新版本，无需升级漏洞库");
                    } else {
                        // 更新漏洞
                        updateVulJob.update();
                        result = new Result<>(200, "success");
                    }

                }
                if ("webshell_update".equals(updateType)) {
                    // 如果db不存在就使用默认值
                    String oldVulVersion = agentConfService.findByKey("webshell_version") == null ? ""
                            : agentConfService.findByKey("webshell_version");
                    // For webshell and ioc a status-1 operating log is saved both when already
                    // current and after updating. Its time is in seconds from currentTimeMillis /
                    // 1000.
                    if (oldVulVersion.equals(version)) {
                        //用户在线升级防护库操作日志
                        OperatingLog log = new OperatingLog(UUID.randomUUID().toString(),user.getUsername(),request.getRemoteAddr(),"","在线升级防护库",1, //状态1:成功,0:失败
                                user.getLessUser(),System.currentTimeMillis() / 1000L,Const.ONLINE_UPGRADE_WEBSHELL_PACKAGE,"在线升级防护库");

                        operatingLogService.save(log);
                        result = new Result<>(200, "当前版本为最新版本，无需升级webshell库");
                    } else {
                        updateWebshellJob.update();
                        //用户在线升级防护库操作日志
                        OperatingLog log = new OperatingLog(UUID.randomUUID().toString(),user.getUsername(),request.getRemoteAddr(),"","在线升级防护库",1, //状态1:成功,0:失败
                                user.getLessUser(),System.currentTimeMillis() / 1000L,Const.ONLINE_UPGRADE_WEBSHELL_PACKAGE,"在线升级防护库");

                        operatingLogService.save(log);
                        result = new Result<>(200, "success");
                    }
                }
                // An updateType matching none of the four checks leaves result null, so null is
                // returned.
                if ("ioc".equals(updateType)) {
                    // 如果db不存在就使用默认值
                    String oldVulVersion = agentConfService.findByKey("ioc_version") == null ? ""
                            : agentConfService.findByKey("ioc_version");

                    if (oldVulVersion.equals(version)) {
                        OperatingLog log = new OperatingLog(UUID.randomUUID().toString(),user.getUsername(),request.getRemoteAddr(),"","在线升级情报库",1, //状态1:成功,0:失败
                                user.getLessUser(),System.currentTimeMillis() / 1000L,Const.ONLINE_UPGRADE_IOC_PACKAGE,"在线升级情报库");

                        operatingLogService.save(log);
                            result = new Result<>(200, "当前版本为最新版本，无需升级情报库");
                    } else {
                        updateIocJob.update();
                        //用户在线升级情报库操作日志
                        OperatingLog log = new OperatingLog(UUID.randomUUID().toString(),user.getUsername(),request.getRemoteAddr(),"","在线升级情报库",1, //状态1:成功,0:失败
                                user.getLessUser(),System.currentTimeMillis() / 1000L,Const.ONLINE_UPGRADE_IOC_PACKAGE,"在线升级情报库");

                        operatingLogService.save(log);
                        result = new Result<>(200, "success");
                    }
                }

            } else {
                // Failure rows carry status 0; only webshell and ioc record them, as in the
                // success path.
                if ("webshell_update".equals(updateType)) {
                    OperatingLog log = new OperatingLog(UUID.randomUUID().toString(),user.getUsername(),request.getRemoteAddr(),"","在线升级防护库",0, //状态1:成功,0:失败
                            user.getLessUser(),System.currentTimeMillis() / 1000L,Const.ONLINE_UPGRADE_WEBSHELL_PACKAGE,"在线升级防护库");

                    operatingLogService.save(log);
                }
                if ("ioc".equals(updateType)) {
                    OperatingLog log = new OperatingLog(UUID.randomUUID().toString(),user.getUsername(),request.getRemoteAddr(),"","在线升级情报库",0,
                            user.getLessUser(),System.currentTimeMillis() / 1000L,Const.ONLINE_UPGRADE_IOC_PACKAGE,"在线升级情报库");
                    operatingLogService.save(log);
                }
                result = new Result<>(400, "无法连接https://update-server.example/，请解决网络问题");
            }

        } catch (Exception e) {
            if ("webshell_update".equals(updateType)) {
                OperatingLog log = new OperatingLog(UUID.randomUUID().toString(),user.getUsername(),request.getRemoteAddr(),"","在线升级防护库",0, //状态1:成功,0:失败
                        user.getLessUser(),System.currentTimeMillis() / 1000L,Const.ONLINE_UPGRADE_WEBSHELL_PACKAGE,"在线升级防护库");

                operatingLogService.save(log);
            }
            if ("ioc".equals(updateType)) {
                OperatingLog log = new OperatingLog(UUID.randomUUID().toString(), user.getUsername(), request.getRemoteAddr(), "", "在线升级情报库", 0,
                        user.getLessUser(), System.currentTimeMillis() / 1000L, Const.ONLINE_UPGRADE_IOC_PACKAGE, "在线升级情报库");
                operatingLogService.save(log);
            }
            result = new Result<>(400, "无法连接https://update-server.example/，请解决网络问题");

        }

        return result;
    }

    /**
     * Streams an agent or download file. Names must start with edr_agent or edr_download and pass
     * the special-name, special-character, user, "../" and canonical-root checks; any failure
     * returns 404. Download files are regenerated before sending.
     */
    @GetMapping("/download2")
    public Response download2(@RequestParam("name") String name, @RequestParam("userId") String userId,
                              @RequestParam(value = "userName", required = false) String userName, HttpServletResponse response) throws Exception {
        if (!name.startsWith("edr_download")  && !name.startsWith("edr_agent")) {
            return Response.status(Response.Status.NOT_FOUND).build();
        }
        // userName is optional, so isSpecialChar receives null when it is absent.
        if (com.torletia.cloud.core.util.FileUtils.isSpecialFileName(name) || com.torletia.cloud.core.util.FileUtils.isSpecialChar(userName)) {
            return Response.status(Response.Status.NOT_FOUND).build();

        }
        User user = userService.findById(userId);
        // userId is a required parameter, so the userId null check always holds and any unknown id
        // gives 404.
        if (null == user && userId != null) {
            return Response.status(Response.Status.NOT_FOUND).build();
        }

        if (name.contains("../")) {
            return Response.status(Response.Status.NOT_FOUND).build();
        }
        // 加边内置目录前缀(文件名从edr_agent映射到agent_update)
        if (name.startsWith("edr_agent")) {
            name = name.replaceFirst("edr_agent", "agent_update");
        }
        if (name.startsWith("edr_download")) {
            name = name.replaceFirst("edr_download", "download");
        }
        // The mapped name is appended to the root path with no separator added.
        String path = Utils.getRootPath() + name;

        File file = new File(path);
        // Canonical paths resolve ".." segments and symbolic links. A target outside the canonical
        // root gives 404 even when the earlier string checks passed.
        if (!file.getCanonicalFile().toPath().startsWith(new File(Utils.getRootPath()).getCanonicalFile().toPath())) {
            return Response.status(Response.Status.NOT_FOUND).build();
        }

        log.info("path:" + path);
        // 文件不存在或者是download目录下的文件时重新生成
        if (!file.exists() || name.startsWith("download")) {
            String url = Utils.getIP() + ":" + agentConfService.findByKey("agent.port");
            if(!agentConfService.findByKey("domainName").isEmpty() && !agentConfService.findByKey("domainPort").isEmpty() ){
               url = agentConfService.findByKey("domainName") + ":" + agentConfService.findByKey("domainPort");
            }
            // Without userName nothing is generated; the request is only logged and then served if
            // the file already exists.
            if (userName == null) {
                log.info("name:" + name + ",userId:" + userId + ",userName:" + userName);
            } else {
                // 在下载前动态生成
                AgentGenerateUtils.generate(userId, url, userName, true, "");
                AgentGenerateUtils.generateX64Linux(userId, url, userName, true, "");
                AgentGenerateUtils.generateX86Linux(userId, url, userName, true, "");
            }
        }

        // Checked again after generation; whether the file now exists decides between 404 and
        // streaming.
        if (!file.exists()) {
            return Response.status(Response.Status.NOT_FOUND).build();
        }

        StreamingOutput stream = new StreamingOutput() {
            public void write(OutputStream output) throws IOException, WebApplicationException {
                // Re-checks existence inside the callback; if the file disappeared in between,
                // nothing is written and the response body stays empty.
                File file = new File(path);
                if (file.exists()) {
                    log.info("download agent:" + file.getCanonicalPath());

                    FileInputStream input = new FileInputStream(file);
                    try {
                        int len = 0;
                        byte[] by = new byte[1024];
                        // Copies in 1024-byte chunks until read returns -1; the input is closed in
                        // finally even when a write fails.
                        while ((len = input.read(by)) != -1) {
                            output.write(by, 0, len);
                        }
                    } finally {
                        input.close();
                    }
                    output.flush();
                    output.close();

                }

            }
        };
        // The download name is the last path segment, for example "agent_update/x.exe" gives
        // "x.exe", re-encoded like the export file names.
        String[] names = name.split("/");

        name = new String(names[names.length - 1].getBytes("utf-8"), "ISO-8859-1");
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding("utf-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + name);
        ServletOutputStream outputStream = response.getOutputStream();
        stream.write(outputStream);
        // The body has already been written to the servlet stream; Response objects are built only
        // on the 404 rejection paths.
        return null;
    }

}
