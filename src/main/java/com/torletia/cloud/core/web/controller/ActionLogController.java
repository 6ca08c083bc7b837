/*
 * Serves the operating-log endpoints: the event-type code lists for the UI, paged log queries
 * scoped to the caller's tenant or to the global admin view, deletion limited to the caller's
 * tenant, and a two-step export. The export first returns an https link to export_csv_file that
 * carries the same filters as query parameters, and that endpoint reloads the matching rows and
 * streams them as CSV or XLS. Tenant scope comes from authService.getLessUser() on each call. The
 * two query endpoints and the file export each save one extra OperatingLog entry recording the
 * access, after the data has been fetched or written.
 */
package com.torletia.cloud.core.web.controller;

import cn.hutool.core.util.URLUtil;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.dto.OperatingLogDTO;
import com.torletia.cloud.core.model.entity.DownloadXLS;
import com.torletia.cloud.core.model.entity.OperatingLog;
import com.torletia.cloud.core.model.entity.SQLField;
import com.torletia.cloud.core.model.vo.DelLogIdsVO;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.OperatingLogService;
import com.torletia.cloud.core.util.CsvUtils;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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

/**
 * Every handler returns a Result whose error_code and message the client reads, except the file
 * export, which writes straight to the servlet response.
 */
@Api(value = "操作日志检索")
@RequestMapping("/action_log")
@RestController
public class ActionLogController {

    private final static Logger log = LoggerFactory.getLogger(ActionLogController.class);

    @Autowired
    private AuthService authService;

    @Autowired
    private OperatingLogService operatingLogService;

    @Autowired
    private AgentConfService agentConfService;

    @Autowired
    UserService userService;

    /**
     * Handlers that declare their own request or response parameter shadow these fields. The file
     * export has no request parameter, so its audit entry reads the remote address through the
     * injected request field.
     */
    @Autowired
    private HttpServletResponse response;

    @Autowired
    private HttpServletRequest request;

    /**
     * 获取日志类型
     */
    @GetMapping("/get_event_type")
    @ApiOperation(value = "操作日志-日志类型查询")
    public Result getOpertingLogEvent(HttpServletRequest request) {
        Result result = new Result();
        String userName = authService.getUserName();
        userService.findByUsername(userName);
        // The response data is a one-element list wrapping a map from event-type code to its
        // Chinese label, so a client reads the label as data[0][code].
        List<Map<Integer, String>> type = new ArrayList<Map<Integer, String>>();
        Map<Integer, String> map = null;
        // Comparing on the literal means a null platform setting falls to the else branch. The
        // first set adds upgrade, authentication-failure, publish and log-operation types. The
        // second set has mobile storage and information registration instead. Because the keys are
        // Const codes, two constants with the same value would collapse into one entry.
        if ("WPT".equals(agentConfService.findByKey("platform"))) {
            map = new HashMap<>();
            map.put(Const.USER_LOGIN, "用户登录");
            map.put(Const.CHANGE_PASSWORD, "修改密码");
            map.put(Const.TACTIC_MANAGE, "策略管理");
            map.put(Const.GROUP_LABEL, "分组标签");
            map.put(Const.ALARM_CONFIGURATION, "告警配置");
            map.put(Const.UPGRADE_PROGRAM, "升级管理");
            map.put(Const.ASSET_REMOVEBIND, "终端解绑");
            map.put(Const.SMS_SEND, "短信发送");
            map.put(Const.AUTHENTICATION_FAIL, "鉴别失败");
            map.put(Const.PUBLISHER_SETTING, "发布策略");
            map.put(Const.LOG_OPERATION, "日志操作");
            map.put(Const.START_STOP_PROTECT, "启停防护");

        } else {
            map = new HashMap<>();
            map.put(Const.USER_LOGIN, "用户登录");
            map.put(Const.CHANGE_PASSWORD, "修改密码");
            map.put(Const.TACTIC_MANAGE, "策略管理");
            map.put(Const.GROUP_LABEL, "分组标签");
            map.put(Const.MOBILE_STORAGE, "移动存储");
            map.put(Const.ALARM_CONFIGURATION, "告警配置");
            map.put(Const.ASSET_REMOVEBIND, "终端解绑");
            map.put(Const.START_STOP_PROTECT, "启停防护");
            map.put(Const.SMS_SEND, "短信发送");
            map.put(Const.REGIST_INFORMATION, "信息登记");

        }
        type.add(map);
        result.setMessage("success");
        result.setData(type);
        return result;
    }

    /**
     * 获取admin管理员操作日志类型-[Admin专用]
     */
    @GetMapping("/get_admin_event_type")
    @ApiOperation(value = "操作日志-Admin操作日志-日志类型查询")
    public Result getAdminOpertingLogEvent() {
        Result result = new Result();
        String userName = authService.getUserName();
        userService.findByUsername(userName);
        List<Map<Integer, String>> type = new ArrayList<Map<Integer, String>>();
        Map<Integer, String> map = null;
        // Both branches share the user, role, licence, upgrade, protection-library and
        // password-policy types. The matching platform adds authentication failure, log operation
        // and linkage. Any other platform, including a null setting, adds only SMS sending.
        if ("WPT".equals(agentConfService.findByKey("platform"))) {
            map = new HashMap<>();
            map.put(Const.ADD_USER, "新增用户");
            map.put(Const.USER_LOGIN, "用户登录");
            map.put(Const.DELETE_USER, "删除用户");
            map.put(Const.EDIT_USER, "编辑用户");
            map.put(Const.CHANGE_PASSWORD, "修改密码");
            map.put(Const.ADD_ROLE, "新增角色");
            map.put(Const.DELETE_ROLE, "删除角色");
            map.put(Const.UPDATE_ROLE, "修改角色权限");
            map.put(Const.ADD_LIC, "添加许可");
            map.put(Const.EXPORT_LIC, "导出许可");
            map.put(Const.ONLINE_UPGRADE, "在线升级");
            map.put(Const.UPLOAD_WEBSHELL_PACKAGE, "上传防护库");
            map.put(Const.PLATFORM_UPGRADE, "离线升级");
            map.put(Const.ONLINE_UPGRADE_WEBSHELL_PACKAGE, "在线升级防护库");
            map.put(Const.PASSWORD_TACTIC, "密码策略");
            map.put(Const.AUTHENTICATION_FAIL, "鉴别失败");
            map.put(Const.LOG_OPERATION, "日志操作");
            map.put(Const.LINK, "联动操作");
        } else {
            map = new HashMap<>();
            map.put(Const.ADD_USER, "新增用户");
            map.put(Const.USER_LOGIN, "用户登录");
            map.put(Const.DELETE_USER, "删除用户");
            map.put(Const.EDIT_USER, "编辑用户");
            map.put(Const.CHANGE_PASSWORD, "修改密码");
            map.put(Const.ADD_ROLE, "新增角色");
            map.put(Const.DELETE_ROLE, "删除角色");
            map.put(Const.UPDATE_ROLE, "修改角色权限");
            map.put(Const.ADD_LIC, "添加许可");
            map.put(Const.EXPORT_LIC, "导出许可");
            map.put(Const.ONLINE_UPGRADE, "在线升级");
            map.put(Const.UPLOAD_WEBSHELL_PACKAGE, "上传防护库");
            map.put(Const.PLATFORM_UPGRADE, "离线升级");
            map.put(Const.ONLINE_UPGRADE_WEBSHELL_PACKAGE, "在线升级防护库");
            map.put(Const.PASSWORD_TACTIC, "密码策略");
            map.put(Const.SMS_SEND, "短信发送");
        }
        type.add(map);

        result.setMessage("success");
        result.setData(type);
        return result;
    }

    /**
     * 获取操作日志
     */
    @GetMapping("/get_log")
    @ApiOperation(value = "操作日志-2.0.14")
    public Result getOperatingLog(@ApiParam(name = "key", value = "搜索字段", required = false)
                                  @RequestParam(value = "key", required = false) String key,
                                  @ApiParam(name = "standardTimestamp", value = "时间(段)")
                                  @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp,
                                  @ApiParam(name = "typeIds", value = "日志类型")
                                  @RequestParam(value = "typeIds[]", required = false) List<Integer> typeIds,
                                  @ApiParam(name = "action", value = "动作:0失败1成功")
                                  @RequestParam(value = "action[]", required = false) List<Integer> action,

                                  @ApiParam(name = "offset", value = "起始编号", required = true) int offset,
                                  @ApiParam(name = "limit", value = "单页数量", required = true) int limit,
                                  HttpServletRequest request) {
        Result result = new Result();
        String userName = authService.getUserName();
        //用于插入这条日志
        User user = userService.findByUsername(userName);
        // The tenant id returned here is the only filter that keeps this query to the caller's own
        // entries.
        String lessUserId = authService.getLessUser();
        //毫秒时间戳转为秒
        Long startTime = null;
        Long endTime = null;
        // The time filter applies only when exactly two bounds are sent, first as start and second
        // as end. One bound or three bounds leave both null, so the query runs without a time
        // range.
        if (standardTimestamp != null && standardTimestamp.size() == 2) {
            startTime = Utils.convDateByYMDHMS(standardTimestamp.get(0)) / 1000;
            endTime = Utils.convDateByYMDHMS(standardTimestamp.get(1)) / 1000;
        }
        // offset and limit go to the service unchanged and are not checked here. The returned
        // PageResponse becomes the response data as it is.
        PageResponse page = operatingLogService.getOperatingLog(key, startTime, endTime, typeIds, action, lessUserId, offset, limit);
        result.setData(page);

        //记录读取日志的操作
        operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), user.getUsername(),
                request.getRemoteAddr(), "", "读取了操作日志数据记录", 1, user.getLessUser(),
                System.currentTimeMillis() / 1000, Const.LOG_OPERATION, "日志操作"));

        result.setError_code(200);
        result.setMessage("success");
        return result;

    }


    /**
     * 获取admin的全部操作日志
     */
    @GetMapping("/get_admin_log")
    @ApiOperation(value = "操作日志-2.0.14")
    public Result getAdminOperatingLog(@ApiParam(name = "key", value = "搜索字段", required = false)
                                       @RequestParam(value = "key", required = false) String key,
                                       @ApiParam(name = "standardTimestamp", value = "时间(段)")
                                       @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp,
                                       @ApiParam(name = "typeIds", value = "日志类型")
                                       @RequestParam(value = "typeIds[]", required = false) List<Integer> typeIds,
                                       @ApiParam(name = "action", value = "动作:0失败1成功")
                                       @RequestParam(value = "action[]", required = false) List<Integer> action,

                                       @ApiParam(name = "offset", value = "起始编号", required = true) int offset,
                                       @ApiParam(name = "limit", value = "单页数量", required = true) int limit,
                                       HttpServletRequest request) {
        Result result = new Result();
        String userName = authService.getUserName();
        User user = userService.findByUsername(userName);
        String lessUserId = authService.getLessUser();
        //毫秒时间戳转为秒
        Long startTime = null;
        Long endTime = null;
        if (standardTimestamp != null && standardTimestamp.size() == 2) {
            startTime = Utils.convDateByYMDHMS(standardTimestamp.get(0)) / 1000;
            endTime = Utils.convDateByYMDHMS(standardTimestamp.get(1)) / 1000;
        }
        //admin 查看全局日志
        lessUserId = "admin";
        PageResponse page = operatingLogService.getOperatingLog(key, startTime, endTime, typeIds, action, lessUserId, offset, limit);

        //记录读取日志的操作
        operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), user.getUsername(),
                request.getRemoteAddr(), "", "读取了admin-总操作日志数据记录", 1, user.getLessUser(),
                System.currentTimeMillis() / 1000, Const.LOG_OPERATION, "日志操作"));

        result.setData(page);
        result.setError_code(200);
        result.setMessage("success");
        return result;

    }

    /**
     * The ids arrive bound into DelLogIdsVO from the request parameters, not from a JSON body.
     */
    @PostMapping("/del_log")
    @ApiOperation(value = "删除操作日志")
    public Result delOperatingLog(@ApiParam(name = "DelLogIdsVO", value = "要删除的ID")
                                          DelLogIdsVO delLogIdsVO) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();

        List<String> ids = delLogIdsVO.getIds();
        // A null or empty id list skips the loop and falls through to the 400 failure result at
        // the end.
        if (null != ids && ids.size() != 0) {
            try {
                for (String id : ids) {
                    // Only the entries of the caller's tenant are deleted.
                    OperatingLog operatingLog = operatingLogService.findById(id);
                    // Ids that are not found or that belong to another tenant are skipped
                    // silently, and the call still reports 200. A client cannot tell how many rows
                    // were actually removed.
                    if (operatingLog != null && lessUserId.equals(operatingLog.getLessUser())) {
                        operatingLogService.delete(id);
                    }
                }
                result.setError_code(200);
                result.setMessage("success");
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                result.setError_code(400);
                result.setMessage("删除操作日志失败");
                return result;
            }
        }
        result.setError_code(400);
        result.setMessage("删除操作日志失败");
        return result;
    }

    /**
     * 导出操作日志，返回下载文件的链接
     */
    @GetMapping("/export_csv")
    @ApiOperation(value = "导出操作日志")
    public Result exportOperatingCSV(@ApiParam(name = "standardTimestamp", value = "时间(段)")
                                     @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp,
                                     @ApiParam(name = "key", value = "关键字") String key,
                                     @ApiParam(name = "typeIds[]", value = "日志类型")
                                     @RequestParam(value = "typeIds[]", required = false) List<Integer> typeIds,
                                     @ApiParam(name = "action[]", value = "动作2全部动作0失败1成功")
                                     @RequestParam(value = "action[]", required = false) List<Integer> action,
                                     @ApiParam(name = "ids[]", value = "日志ID")
                                     @RequestParam(value = "ids[]", required = false) List<String> ids,
                                     @ApiParam(name = "exportType", value = "导出文件类型(默认不传-是0 代表csv,1代表xls)")
                                             String exportType
    ) {

        Result result = new Result();
        String lessUserId = authService.getLessUser();
        // The query string is built with a leading "&", so the final link reads
        // "export_csv_file?&username=...". For example, tenant u1, typeIds [3], no key and no
        // exportType give "&username=u1&typeIds[]=3&exportType=0". export_csv_file never reads
        // username and scopes by its own getLessUser() call.
        String parameter = "&username=" + lessUserId;
        if (standardTimestamp != null) {
            for (String timestamp : standardTimestamp) {
                parameter += "&standardTimestamp[]=" + timestamp;
            }
        }
        if (typeIds != null) {
            for (Integer typeId : typeIds) {
                parameter += "&typeIds[]=" + typeId;

            }
        }
        if (ids != null) {
            for (String logId : ids) {
                parameter += "&ids[]=" + logId;

            }
        }

        // A missing or empty exportType is written as 0, which makes the file endpoint produce
        // CSV.
        if (exportType != null && exportType.length() > 0) {
            parameter += "&exportType=" + exportType;
        }else {
            parameter += "&exportType=0";
        }

        if (action != null) {
            for (Integer actionValue : action) {
                parameter += "&action[]=" + actionValue;

            }
        }
        if (key != null && key.length() > 0) {
            // Only the key is URL-encoded. Timestamps, ids and numeric filters are appended
            // exactly as received.
            parameter += "&key=" + URLUtil.encodeAll(key);
        }
        // The default host is the server IP plus the agent.port setting. It is replaced only when
        // both domainName and domainPort are non-empty.
        String url = Utils.getIP() + ":" + agentConfService.findByKey("agent.port");
        if (!agentConfService.findByKey("domainName").isEmpty() && !agentConfService.findByKey("domainPort").isEmpty()) {
            url = agentConfService.findByKey("domainName") + ":" + agentConfService.findByKey("domainPort");
        }
        // The scheme is always https, whatever scheme the current request used.
        String path = "https://" + url + "/action_log/export_csv_file?" + parameter;
        result.setData(path);
        result.setError_code(200);
        result.setMessage("success");
        return result;
    }

    /**
     * 操作日志导出(csv或xls文件)
     */
    @PostMapping("/export_csv_file")
    public void exportOperatingLogCSV(String key,
                                      @RequestParam(value = "typeIds[]", required = false) List<Integer> typeIds,
                                      @RequestParam(value = "standardTimestamp[]", required = false) List<String> standardTimestamp,
                                      @RequestParam(value = "action[]", required = false) List<Integer> action,
                                      @RequestParam(value = "ids[]", required = false) List<String> ids,
                                      String exportType,
                                      HttpServletResponse response) throws Exception {

        List<OperatingLogDTO> dtos = Lists.newArrayList();
        String userName = authService.getUserName();
        User user = userService.findByUsername(userName);
        String lessUserId = authService.getLessUser();
        //根据日志ID查询此页操作日志并导出
        if (ids != null && ids.size() > 0) {
            List<OperatingLog> list = operatingLogService.findByIds(ids);
            for (OperatingLog log : list) {
                if (!lessUserId.equals(log.getLessUser())) {
                    continue;
                }
                OperatingLogDTO dto = new OperatingLogDTO(log);
                dtos.add(dto);
            }
        } else {
            Long startTime = null;
            Long endTime = null;
            // Same two-bound rule as the query endpoints: any other count of bounds exports
            // without a time range.
            if (standardTimestamp != null && standardTimestamp.size() == 2) {
                startTime = Utils.convDateByYMDHMS(standardTimestamp.get(0)) / 1000;
                endTime = Utils.convDateByYMDHMS(standardTimestamp.get(1)) / 1000;
            }
            Lists.newArrayList();
            // One page from offset 0 with limit 100000 caps a filtered export at that many rows.
            // The cast assumes the service fills the page list with OperatingLogDTO objects.
            PageResponse pageResponse = operatingLogService.getOperatingLog(key, startTime, endTime, typeIds, action, lessUserId, 0, 100000);
            dtos.addAll((List<OperatingLogDTO>) pageResponse.getList());
        }
        StreamingOutput stream = null;
        // The date stamp comes from Utils.convTimeByYMD and goes into the download file name.
        String time = Utils.convTimeByYMD(new Date().getTime());
        stream = new StreamingOutput() {
            @Override
            public void write(OutputStream output) throws IOException, WebApplicationException {
                // Only the exact string "0" selects CSV; any other value produces XLS. The header
                // string fixes the CSV column order passed to CsvUtils.
                if (exportType.equals("0")) {
                    String columns = "用户,操作IP,日志类型,描述,时间,状态";
                    CsvUtils.exportByCsv(columns, dtos, output);
                } else {

                    // Each SQLField pairs a DTO property name with its column header. The list
                    // order is the XLS column order, matching the CSV header above.
                    List<SQLField> returnList = new ArrayList<SQLField>();
                    returnList.add(new SQLField("lessUser", "用户"));
                    returnList.add(new SQLField("ip", "操作IP"));
                    returnList.add(new SQLField("typeName", "日志类型"));
                    returnList.add(new SQLField("content", "描述"));
                    returnList.add(new SQLField("time", "时间"));
                    returnList.add(new SQLField("actionString", "状态"));

                    DownloadXLS xls = new DownloadXLS();
                    xls.printList(dtos, returnList, output);
                }
                // The servlet output stream is closed here, inside the callback, so nothing can be
                // written to the response after stream.write returns.
                output.close();
            }
        };
        String name = null;
        if (exportType.equals("0")) {
            name = "操作日志-" + time + ".csv";
        } else {
            name = "操作日志-" + time + ".xls";
        }
        // The UTF-8 bytes of the Chinese file name are reinterpreted as ISO-8859-1 characters.
        // Each byte then passes through the Content-Disposition header unchanged, and the client
        // can decode the name back as UTF-8.
        name = new String(name.getBytes("utf-8"), "ISO-8859-1");
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding("utf-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + name);
        ServletOutputStream outputStream = response.getOutputStream();
        // The StreamingOutput is invoked directly and synchronously, so the whole file is written
        // before the audit entry below is saved. If writing throws, no export entry is recorded.
        stream.write(outputStream);
        operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), user.getUsername(),
                request.getRemoteAddr(), "", "对操作日志进行了导出操作", 1, user.getLessUser(),
                System.currentTimeMillis() / 1000, Const.LOG_OPERATION, "日志操作"));

    }
}
