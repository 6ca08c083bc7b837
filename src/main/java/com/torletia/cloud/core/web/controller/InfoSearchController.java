/*
 * Exposes the 信息搜索 REST endpoints under /info_search. These are actions that stop a process,
 * delete a startup entry, trigger a refresh or build an export link, plus paged left/right table
 * queries for listening ports, running programs, accounts, software and startup items. Each
 * handler first resolves the caller with authService.getLessUser() and hands that string to
 * InfoSearchService, so every query and action is scoped by it. The paged handlers default a blank
 * sort to asc and turn the client's camelCase order field into the name the service expects before
 * delegating and wrapping the page in Result.success. Collection state is read straight from
 * Redis: status and getCollectionProgress share the "infoSearch"+lessUser marker, and progress
 * also reads the "infoProgress-"+lessUser stage number.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.annotations.ApiVersion;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.dto.AccountDTO;
import com.torletia.cloud.core.model.dto.AccountDetailsDTO;
import com.torletia.cloud.core.model.dto.ListenInfoDTO;
import com.torletia.cloud.core.model.dto.ListenInfoDetailsDTO;
import com.torletia.cloud.core.model.dto.ProcessDTO;
import com.torletia.cloud.core.model.dto.ProcessDetailsDTO;
import com.torletia.cloud.core.model.dto.ProcessStopDTO;
import com.torletia.cloud.core.model.dto.SoftwareDTO;
import com.torletia.cloud.core.model.dto.SoftwareDetailsDTO;
import com.torletia.cloud.core.model.dto.StartupDTO;
import com.torletia.cloud.core.model.dto.StartupDeleteDTO;
import com.torletia.cloud.core.model.dto.StartupDetailDTO;
import com.torletia.cloud.core.model.entity.SystemConfig;
import com.torletia.cloud.core.model.vo.InfoSearchCountDTO;
import com.torletia.cloud.core.model.vo.ProgressVO;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.InfoSearchService;
import com.torletia.cloud.core.service.SystemConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 信息搜索相关接口
 */
@RestController
@RequestMapping("/info_search")
@Validated
@Api(tags = "信息搜索")
public class InfoSearchController {

    private static final Logger log = LoggerFactory.getLogger(InfoSearchController.class);

    /**
     * Resolves the lessUser string at the start of every handler. All service calls and both Redis
     * keys in this class are built from that value.
     */
    @Autowired
    private AuthService authService;
    /**
     * Used only by time(), which looks up the caller's infosearch.time entry.
     */
    @Autowired
    private SystemConfigService systemConfigService;
    /**
     * Does all collection, querying, stop/delete and file writing. The controller only normalises
     * arguments and wraps the returned values in Result.
     */
    @Autowired
    private InfoSearchService infoSearchService;
    /**
     * Supplies agent.port, domainName and domainPort, which export() reads to build the host part
     * of the download link.
     */
    @Autowired
    private AgentConfService agentConfService;

    /**
     * Raw-typed template used for two per-user keys. "infoSearch"+lessUser is the in-progress
     * marker, judged by its TTL. "infoProgress-"+lessUser holds the current stage number, which
     * getCollectionProgress casts to Integer, so the stored value must deserialise to one.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * 结束运行程序dto
     *
     * @param dto
     * @return
     */
    @PostMapping("/process_stop")
    @ApiOperation(value = "结束运行程序")
    public Result<String> stopProcess(@ApiParam(name = "dto", value = "dto") @RequestBody ProcessStopDTO dto) {
        // Resolved first so the stop request is scoped to the caller regardless of what the body
        // contains.
        String lessUser = authService.getLessUser();
        // Stays null when the body carries no ids; the service then receives only the caller and
        // the process name.
        String id = null;
        // Only the first id is forwarded. With ids ["a", "b"] the call becomes
        // stopProcess(lessUser, name, "a") and "b" is dropped. The null check must come before
        // size() because getIds() can be absent from the JSON body.
        if (dto.getIds() != null && dto.getIds().size() > 0) {
            id = dto.getIds().get(0);
        }

        // The service's outcome is not inspected; the response is the literal "success" whenever
        // this call returns without throwing.
        infoSearchService.stopProcess(lessUser, dto.getName(), id);
        return Result.success("success");
    }

    /**
     * 删除启动项
     *
     * @param dto
     * @return
     */
    @PostMapping("/delete_startup")
    @ApiOperation(value = "删除启动项")
    public Result<String> deleteStartup(@ApiParam(name = "dto", value = "dto") @RequestBody StartupDeleteDTO dto) {
        // Caller is resolved before the body is read, matching every other handler here.
        String lessUser = authService.getLessUser();
        String id = null;
        // Same first-id rule as stopProcess: a null or empty ids list gives null, and any ids
        // after the first are ignored.
        if (dto.getIds() != null && dto.getIds().size() > 0) {
            id = dto.getIds().get(0);
        }
        // The entry string and the optional first id are passed together; what a null id means is
        // decided by the service.
        infoSearchService.deleteStartup(lessUser, dto.getEntry(), id);
        // As with stopProcess, success is reported whenever the service returns normally.
        return Result.success("success");
    }


    /**
     * 采集最新数据按钮
     *
     * @param type
     * @return
     */
    @GetMapping("/refresh")
    @ApiOperation(value = "采集最新数据按钮+每个table刷新按钮")
    public synchronized Result<String> refresh(
            @ApiParam(name = "type", value = "不传则为整体刷新，否则为单页面刷新，取值：port,process,account,software,startup")
            @RequestParam(value = "type", required = false)
                    String type) {
        // The method is synchronized on the controller instance, so concurrent refresh requests,
        // from any user, pass through this call one at a time. A slow refresh in the service
        // therefore holds back every other caller's refresh until it returns.
        String lessUser = authService.getLessUser();
        // A null type, when the parameter is omitted, requests a full refresh. Otherwise the
        // parameter description lists port, process, account, software or startup for a single
        // table, and the value is forwarded unchecked.
        infoSearchService.refresh(lessUser, type);

        // Returns as soon as the service call returns; clients poll status or
        // get_collection_progress to learn when collection ends.
        return Result.success("success");
    }


    /**
     * 获取信息采集状态
     *
     * @return
     */
    @GetMapping("/status")
    @ApiVersion()
    @ApiOperation(value = "获取信息采集状态,1-采集中，0-采集完成")
    public Result<Integer> status() {
        // The caller's lessUser selects which marker key is checked, so each user sees only their
        // own collection state.
        String lessUser = authService.getLessUser();

        // Defaults to 0, meaning finished, whenever the running test below fails.
        Integer result = 0;
        // Reports 1 only when the marker exists and carries a TTL. RedisTemplate.getExpire returns
        // -1 for a key with no expiry, so such a key counts as finished. Example: marker present
        // with 120 s left gives 1; marker present with no TTL gives 0; marker absent fails hasKey
        // and gives 0.
        if (redisTemplate.hasKey("infoSearch" + lessUser) && redisTemplate.getExpire("infoSearch" + lessUser).longValue() != -1L) {
            result = 1;
        }
        // The state is returned as the data of a success result; the HTTP call itself never
        // reports failure for "not running".
        return Result.success("success", result);
    }


    /**
     * 获取最新时间
     *
     * @return
     */
    @GetMapping("/time")
    @ApiOperation(value = "获取最新时间")
    public Result<String> time() {
        // The caller's value is captured by the condition map below, so only that user's timestamp
        // is found.
        String lessUser = authService.getLessUser();
        // Builds the condition map inline through an anonymous HashMap subclass. It matches config
        // rows whose lessUser is the caller and whose name is infosearch.time.
        List<SystemConfig> systemConfigs = systemConfigService.findByCondition(new HashMap<String, Object>() {
            {
                put("lessUser", lessUser);
                put("name", "infosearch.time");
            }
        });
        // When several rows match, only the first row's value is shown. With none, the caller gets
        // a prompt to collect data instead of a time, still under a success result.
        if (systemConfigs.size() > 0) {
            SystemConfig config = systemConfigs.get(0);

            // The stored value is prefixed with the label text as is; no date formatting happens
            // here.
            return Result.success("success", "最近采集时间：" + config.getValue());

        }
        return Result.success("success", "更新数据请点击采集最新数据");
    }


    /**
     * 导出按钮
     *
     * @param type
     * @return
     */
    @GetMapping("/export")
    @ApiOperation(value = "导出按钮")
    public Result<String> export(
            @ApiParam(name = "type", value = "导出类型，取值：port,process,account,software,startup")
            @RequestParam("type") String type) {

        // The default host is this machine's IP from Utils.getIP() joined with the configured
        // agent.port.
        String url = Utils.getIP() + ":" + agentConfService.findByKey("agent.port");
        // Both domainName and domainPort must be non-empty to replace the IP host. If only one is
        // set, the IP form is kept; for example, domainName set with an empty domainPort still
        // yields getIP():agent.port.
        if (!agentConfService.findByKey("domainName").isEmpty() && !agentConfService.findByKey("domainPort").isEmpty()) {
            url = agentConfService.findByKey("domainName") + ":" + agentConfService.findByKey("domainPort");
        }
        // The link always uses https and appends type as received. It points at the download
        // endpoint below, which the client then fetches separately; no file is produced by this
        // call.
        String path = "https://" + url + "/info_search/download?type=" + type;
        // The URL string is the data of the result, not a redirect.
        return Result.success("success", path);
    }

    /**
     * 导出
     *
     * @return
     * @throws IOException
     */
    @GetMapping("/download")
    public void download(
            @RequestParam("type") String type, HttpServletResponse response) throws IOException {
        // download is the target of the link built by export(); it resolves the caller again from
        // the request that fetches the file.
        String lessUser = authService.getLessUser();
        // The service writes directly to the servlet response and nothing is returned, so the
        // headers and body of the download are set entirely inside the service call.
        infoSearchService.download(lessUser, type, response);
    }

    /**
     * 收集信息各部分数量
     *
     * @return
     */
    @GetMapping("/count")
    @ApiOperation(value = "table页上的数量")
    public Result<InfoSearchCountDTO> count() {
        // The totals are computed for the calling user only.
        String lessUser = authService.getLessUser();
        // Supplies the per-table numbers the client shows on the tab headers, per the operation
        // description.
        InfoSearchCountDTO dto = infoSearchService.count(lessUser);
        return Result.success("success", dto);
    }


    /**
     * 监听端口左侧列表
     *
     * @param key
     * @param limit
     * @param offset
     * @param sort
     * @param order
     * @return
     */
    @GetMapping("/listens")
    @ApiOperation(value = "获取监听端口左侧列表")
    public Result<PageResponse<ListenInfoDTO>> listens(@ApiParam(name = "key", value = "关键字")
                                                       @RequestParam(value = "key", required = false)
                                                               String key,
                                                       @ApiParam(name = "limit", value = "每页大小")
                                                       @RequestParam("limit")
                                                               Integer limit,
                                                       @ApiParam(name = "offset", value = "偏移量")
                                                       @RequestParam("offset")
                                                               Integer offset,
                                                       @ApiParam(name = "sort", value = "asc或desc")
                                                       @RequestParam("sort")
                                                               String sort,
                                                       @ApiParam(name = "order", value = "字段排序")
                                                       @RequestParam("order")
                                                               String order) {
        String lessUser = authService.getLessUser();
        // A blank sort (null, empty or whitespace) becomes asc. Any other value, including strings
        // other than asc or desc, is forwarded unchanged.
        if (StringUtils.isBlank(sort)) {
            sort = "asc";
        }
        // Order defaults to port, and the client's count column maps to total. Any other order
        // string reaches the service as sent; for example, order=protocol is forwarded as
        // protocol.
        if (StringUtils.isBlank(order)) {
            order = "port";
        } else if ("count".equals(order)) {
            order = "total";
        }
        // limit and offset are passed through without bounds checks, and key may be null because
        // it is the only optional parameter.
        PageResponse<ListenInfoDTO> pageResponse = infoSearchService.listens(lessUser, key, limit, offset, sort, order);
        return Result.success("success", pageResponse);
    }


    /**
     * 监听端口右侧列表
     *
     * @param key
     * @param limit
     * @param offset
     * @param sort
     * @param order
     * @return
     */
    @GetMapping("/listens_details")
    @ApiOperation(value = "获取监听端口右侧列表")
    public Result<PageResponse<ListenInfoDetailsDTO>> listensDetails(@ApiParam(name = "key", value = "关键字")
                                                                     @RequestParam(value = "key", required = false)
                                                                             String key,
                                                                     @ApiParam(name = "limit", value = "每页大小")
                                                                     @RequestParam("limit")
                                                                             Integer limit,
                                                                     @ApiParam(name = "offset", value = "偏移量")
                                                                     @RequestParam("offset")
                                                                             Integer offset,
                                                                     @ApiParam(name = "port", value = "端口")
                                                                     @RequestParam("port")
                                                                             Integer port,
                                                                     @ApiParam(name = "protocol", value = "协议")
                                                                     @RequestParam("protocol")
                                                                             String protocol,
                                                                     @ApiParam(name = "sort", value = "asc或desc")
                                                                     @RequestParam("sort")
                                                                             String sort,
                                                                     @ApiParam(name = "order", value = "字段排序")
                                                                     @RequestParam("order")
                                                                             String order) {
        String lessUser = authService.getLessUser();
        // Same sort default as the left-hand list: blank becomes asc.
        if (StringUtils.isBlank(sort)) {
            sort = "asc";
        }
        // Maps client field names to the service's names. Blank or nodeName becomes new_name,
        // nodeIp becomes ip, and bindIp becomes bindip. Anything else, for example port, is
        // forwarded as is.
        if (StringUtils.isBlank(order)) {
            order = "new_name";
        } else if ("nodeName".equals(order)) {
            order = "new_name";
        } else if ("nodeIp".equals(order)) {
            order = "ip";
        } else if ("bindIp".equals(order)) {
            order = "bindip";
        }
        // port and protocol are required and pick the left-table entry whose detail rows are
        // listed, filtered further by the optional key.
        PageResponse<ListenInfoDetailsDTO> pageResponse = infoSearchService.listensDetails(lessUser, key, limit, offset, port, protocol, sort, order);
        return Result.success("success", pageResponse);
    }


    /**
     * 获取运行程序左侧列表
     *
     * @param key
     * @param limit
     * @param offset
     * @param sort
     * @param order
     * @return
     */
    @GetMapping("/process")
    @ApiOperation(value = "获取运行程序左侧列表")
    public Result<PageResponse<ProcessDTO>> process(@ApiParam(name = "key", value = "关键字")
                                                    @RequestParam(value = "key", required = false)
                                                            String key,
                                                    @ApiParam(name = "limit", value = "每页大小")
                                                    @RequestParam("limit")
                                                            Integer limit,
                                                    @ApiParam(name = "offset", value = "偏移量")
                                                    @RequestParam("offset")
                                                            Integer offset,
                                                    @ApiParam(name = "sort", value = "asc或desc")
                                                    @RequestParam("sort")
                                                            String sort,
                                                    @ApiParam(name = "order", value = "字段排序")
                                                    @RequestParam("order")
                                                            String order) {
        String lessUser = authService.getLessUser();
        // Blank sort becomes asc, as in every list handler in this class.
        if (StringUtils.isBlank(sort)) {
            sort = "asc";
        }
        // The default here is total, the same name that count maps to, so a blank order and
        // order=count sort identically. Other values pass through unchanged.
        if (StringUtils.isBlank(order)) {
            order = "total";
        } else if ("count".equals(order)) {
            order = "total";
        }
        // Left-hand list of running programs for the caller, paged by limit and offset.
        PageResponse<ProcessDTO> pageResponse = infoSearchService.process(lessUser, key, limit, offset, sort, order);
        return Result.success("success", pageResponse);
    }


    /**
     * 获取运行程序右侧列表
     *
     * @param key
     * @param limit
     * @param offset
     * @param sort
     * @param order
     * @return
     */
    @GetMapping("/process_details")
    @ApiOperation(value = "获取运行程序右侧列表")
    public Result<PageResponse<ProcessDetailsDTO>> processDetails(@ApiParam(name = "key", value = "关键字")
                                                                  @RequestParam(value = "key", required = false)
                                                                          String key,
                                                                  @ApiParam(name = "limit", value = "每页大小")
                                                                  @RequestParam("limit")
                                                                          Integer limit,
                                                                  @ApiParam(name = "offset", value = "偏移量")
                                                                  @RequestParam("offset")
                                                                          Integer offset,
                                                                  @ApiParam(name = "name", value = "进程名")
                                                                  @RequestParam("name")
                                                                          String name,
                                                                  @ApiParam(name = "sort", value = "asc或desc")
                                                                  @RequestParam("sort")
                                                                          String sort,
                                                                  @ApiParam(name = "order", value = "字段排序")
                                                                  @RequestParam("order")
                                                                          String order) {
        String lessUser = authService.getLessUser();
        // Blank sort becomes asc.
        if (StringUtils.isBlank(sort)) {
            sort = "asc";
        }
        // Converts camelCase fields to snake_case names: commandLine→command_line,
        // cpuUsed→cpu_used, memUsed→mem_used, startTime→start_time, nodeIp→ip. Blank or nodeName
        // gives new_name. Names not in this chain pass through unchanged.
        if (StringUtils.isBlank(order)) {
            order = "new_name";
        } else if ("commandLine".equals(order)) {
            order = "command_line";
        } else if ("cpuUsed".equals(order)) {
            order = "cpu_used";
        } else if ("memUsed".equals(order)) {
            order = "mem_used";
        } else if ("startTime".equals(order)) {
            order = "start_time";
        } else if ("nodeName".equals(order)) {
            order = "new_name";
        } else if ("nodeIp".equals(order)) {
            order = "ip";
        }
        // name is the required process name chosen from the left table; the detail rows are for
        // that process only.
        PageResponse<ProcessDetailsDTO> pageResponse = infoSearchService.processDetails(lessUser, key, limit, offset, name, sort, order);
        return Result.success("success", pageResponse);
    }


    /**
     * 获取账户左侧数据
     *
     * @param key
     * @param limit
     * @param offset
     * @param sort
     * @param order
     * @return
     */
    @GetMapping("/account")
    @ApiOperation(value = "获取账户左侧数据")
    public Result<PageResponse<AccountDTO>> account(@ApiParam(name = "key", value = "关键字")
                                                    @RequestParam(value = "key", required = false)
                                                            String key,
                                                    @ApiParam(name = "limit", value = "每页大小")
                                                    @RequestParam("limit")
                                                            Integer limit,
                                                    @ApiParam(name = "offset", value = "偏移量")
                                                    @RequestParam("offset")
                                                            Integer offset,
                                                    @ApiParam(name = "sort", value = "asc或desc")
                                                    @RequestParam("sort")
                                                            String sort,
                                                    @ApiParam(name = "order", value = "字段排序")
                                                    @RequestParam("order")
                                                            String order) {
        String lessUser = authService.getLessUser();
        // Blank sort becomes asc.
        if (StringUtils.isBlank(sort)) {
            sort = "asc";
        }
        // Same defaults as the process list: a blank order and order=count both give total.
        if (StringUtils.isBlank(order)) {
            order = "total";
        } else if ("count".equals(order)) {
            order = "total";
        }
        // Left-hand account list for the caller.
        PageResponse<AccountDTO> pageResponse = infoSearchService.account(lessUser, key, limit, offset, sort, order);
        return Result.success("success", pageResponse);
    }


    /**
     * 获取账户右侧数据
     *
     * @param key
     * @param limit
     * @param offset
     * @param sort
     * @param order
     * @return
     */
    @GetMapping("/account_details")
    @ApiOperation(value = "获取账户右侧数据")
    public Result<PageResponse<AccountDetailsDTO>> accountDetails(@ApiParam(name = "key", value = "关键字")
                                                                  @RequestParam(value = "key", required = false)
                                                                          String key,
                                                                  @ApiParam(name = "limit", value = "每页大小")
                                                                  @RequestParam("limit")
                                                                          Integer limit,
                                                                  @ApiParam(name = "offset", value = "偏移量")
                                                                  @RequestParam("offset")
                                                                          Integer offset,
                                                                  @ApiParam(name = "user", value = "账户")
                                                                  @RequestParam("user")
                                                                          String user,
                                                                  @ApiParam(name = "sort", value = "asc或desc")
                                                                  @RequestParam("sort")
                                                                          String sort,
                                                                  @ApiParam(name = "order", value = "字段排序")
                                                                  @RequestParam("order")
                                                                          String order) {
        String lessUser = authService.getLessUser();
        // Blank sort becomes asc.
        if (StringUtils.isBlank(sort)) {
            sort = "asc";
        }
        // Blank or nodeName gives new_name, and nodeIp gives ip. isRoot, passwordExpires and
        // lastLogon become is_root, password_expires and last_logon. Other names pass through.
        if (StringUtils.isBlank(order)) {
            order = "new_name";
        } else if ("nodeName".equals(order)) {
            order = "new_name";
        } else if ("nodeIp".equals(order)) {
            order = "ip";
        } else if ("isRoot".equals(order)) {
            order = "is_root";
        } else if ("passwordExpires".equals(order)) {
            order = "password_expires";
        } else if ("lastLogon".equals(order)) {
            order = "last_logon";
        }
        // user is the required account chosen from the left table; the rows returned belong to
        // that account.
        PageResponse<AccountDetailsDTO> pageResponse = infoSearchService.accountDetails(lessUser, key, limit, offset, user, sort, order);
        return Result.success("success", pageResponse);
    }


    /**
     * 获取软件列表左侧数据
     *
     * @param key
     * @param limit
     * @param offset
     * @param sort
     * @param order
     * @return
     */
    @GetMapping("software")
    @ApiOperation(value = "获取软件列表左侧数据")
    public Result<PageResponse<SoftwareDTO>> software(@ApiParam(name = "key", value = "关键字")
                                                      @RequestParam(value = "key", required = false)
                                                              String key,
                                                      @ApiParam(name = "limit", value = "每页大小")
                                                      @RequestParam("limit")
                                                              Integer limit,
                                                      @ApiParam(name = "offset", value = "偏移量")
                                                      @RequestParam("offset")
                                                              Integer offset,
                                                      @ApiParam(name = "sort", value = "asc或desc")
                                                      @RequestParam("sort")
                                                              String sort,
                                                      @ApiParam(name = "order", value = "字段排序")
                                                      @RequestParam("order")
                                                              String order) {
        String lessUser = authService.getLessUser();
        // Blank sort becomes asc.
        if (StringUtils.isBlank(sort)) {
            sort = "asc";
        }
        // Blank order and order=count both give total, matching the other left-hand lists.
        if (StringUtils.isBlank(order)) {
            order = "total";
        } else if ("count".equals(order)) {
            order = "total";
        }
        // Left-hand software list for the caller, paged by limit and offset.
        PageResponse<SoftwareDTO> pageResponse = infoSearchService.software(lessUser, key, limit, offset, sort, order);
        return Result.success("success", pageResponse);
    }


    /**
     * 获取软件列表右侧数据
     *
     * @param key
     * @param limit
     * @param offset
     * @param sort
     * @param order
     * @return
     */
    @GetMapping("software_details")
    @ApiOperation(value = "获取软件列表右侧数据")
    public Result<PageResponse<SoftwareDetailsDTO>> softwareDetails(@ApiParam(name = "key", value = "关键字")
                                                                    @RequestParam(value = "key", required = false)
                                                                            String key,
                                                                    @ApiParam(name = "limit", value = "每页大小")
                                                                    @RequestParam("limit")
                                                                            Integer limit,
                                                                    @ApiParam(name = "offset", value = "偏移量")
                                                                    @RequestParam("offset")
                                                                            Integer offset,
                                                                    @ApiParam(name = "name", value = "软件名")
                                                                    @RequestParam("name")
                                                                            String name,
                                                                    @ApiParam(name = "sort", value = "asc或desc")
                                                                    @RequestParam("sort")
                                                                            String sort,
                                                                    @ApiParam(name = "order", value = "字段排序")
                                                                    @RequestParam("order")
                                                                            String order) {
        String lessUser = authService.getLessUser();
        // Blank sort becomes asc.
        if (StringUtils.isBlank(sort)) {
            sort = "asc";
        }
        // Blank or nodeName gives new_name, nodeIp gives ip, and installPath gives install_path.
        // Other names are forwarded unchanged.
        if (StringUtils.isBlank(order)) {
            order = "new_name";
        } else if ("nodeName".equals(order)) {
            order = "new_name";
        } else if ("nodeIp".equals(order)) {
            order = "ip";
        } else if ("installPath".equals(order)) {
            order = "install_path";
        }
        // name is the required software name from the left table.
        PageResponse<SoftwareDetailsDTO> pageResponse = infoSearchService.softwareDetails(lessUser, key, limit, offset, name, sort, order);
        return Result.success("success", pageResponse);
    }


    /**
     * 启动项左侧列表数据
     *
     * @param key
     * @param limit
     * @param offset
     * @param sort
     * @param order
     * @return
     */
    @GetMapping("startup")
    @ApiOperation(value = "启动项左侧列表数据")
    public Result<PageResponse<StartupDTO>> startUp(@ApiParam(name = "key", value = "关键字")
                                                    @RequestParam(value = "key", required = false)
                                                            String key,
                                                    @ApiParam(name = "limit", value = "每页大小")
                                                    @RequestParam("limit")
                                                            Integer limit,
                                                    @ApiParam(name = "offset", value = "偏移量")
                                                    @RequestParam("offset")
                                                            Integer offset,
                                                    @ApiParam(name = "sort", value = "asc或desc")
                                                    @RequestParam("sort")
                                                            String sort,
                                                    @ApiParam(name = "order", value = "字段排序")
                                                    @RequestParam("order")
                                                            String order) {
        String lessUser = authService.getLessUser();
        // Blank sort becomes asc.
        if (StringUtils.isBlank(sort)) {
            sort = "asc";
        }
        // Blank order and order=count both give total.
        if (StringUtils.isBlank(order)) {
            order = "total";
        } else if ("count".equals(order)) {
            order = "total";
        }
        // Left-hand startup-item list for the caller.
        PageResponse<StartupDTO> pageResponse = infoSearchService.startup(lessUser, key, limit, offset, sort, order);
        return Result.success("success", pageResponse);
    }


    /**
     * 启动项右侧列表数据
     *
     * @param key
     * @param limit
     * @param offset
     * @param sort
     * @param order
     * @return
     */
    @GetMapping("startup_details")
    @ApiOperation(value = "启动项右侧列表数据")
    public Result<PageResponse<StartupDetailDTO>> startUpDetails(@ApiParam(name = "key", value = "关键字")
                                                                 @RequestParam(value = "key", required = false)
                                                                         String key,
                                                                 @ApiParam(name = "limit", value = "每页大小")
                                                                 @RequestParam("limit")
                                                                         Integer limit,
                                                                 @ApiParam(name = "offset", value = "偏移量")
                                                                 @RequestParam("offset")
                                                                         Integer offset,
                                                                 @ApiParam(name = "entry", value = "运行条目")
                                                                 @RequestParam("entry")
                                                                         String entry,
                                                                 @ApiParam(name = "sort", value = "asc或desc")
                                                                 @RequestParam("sort")
                                                                         String sort,
                                                                 @ApiParam(name = "order", value = "字段排序")
                                                                 @RequestParam("order")
                                                                         String order) {
        String lessUser = authService.getLessUser();
        // Blank sort becomes asc.
        if (StringUtils.isBlank(sort)) {
            sort = "asc";
        }
        // Blank or nodeName gives new_name, nodeIp gives ip, and imagePath gives image_path.
        // Anything else is forwarded as sent.
        if (StringUtils.isBlank(order)) {
            order = "new_name";
        } else if ("nodeName".equals(order)) {
            order = "new_name";
        } else if ("nodeIp".equals(order)) {
            order = "ip";
        } else if ("imagePath".equals(order)) {
            order = "image_path";
        }
        // entry is the required startup entry chosen from the left table.
        PageResponse<StartupDetailDTO> pageResponse = infoSearchService.startupDetails(lessUser, key, limit, offset, entry, sort, order);
        return Result.success("success", pageResponse);
    }


    /**
     * 获取当前采集信息的进度
     *
     * @return
     */
    @ApiVersion(group = "2.0.17_4in1")
    @GetMapping("/get_collection_progress")
    @ApiOperation(value = "获取当前采集进度信息")
    public Result<ProgressVO> getCollectionProgress() {
        Result su = new Result();
        // The caller's value keys both Redis reads below.
        String lessUser = authService.getLessUser();
        ProgressVO progressVO = new ProgressVO();
        // Stage number stored under "infoProgress-"+lessUser. It is null when the key is absent, a
        // case the branch below handles.
        Integer i = (Integer) redisTemplate.opsForValue().get("infoProgress-" + lessUser);
        // Stage numbers 1 to 5 name the five tables in the order port, process, account, software,
        // startup. The reported total is fixed at 5 to match this map.
        Map<Integer, String> map = new HashMap<>();
        map.put(1, "监听端口");
        map.put(2, "运行程序");
        map.put(3, "账户信息");
        map.put(4, "软件信息");
        map.put(5, "启动项");

        // Uses the same running test as status(): the marker exists and has a TTL other than -1.
        if (redisTemplate.hasKey("infoSearch" + lessUser) && redisTemplate.getExpire("infoSearch" + lessUser).longValue() != -1L) {
            // A stage below 5 is reported as is: i = 2 gives now 2 and type 运行程序. A value of 0 or
            // below has no map entry, so type would be null.
            if (i != null && i < 5) {
                progressVO.setTotal(5);
                progressVO.setIs_over(false);
                progressVO.setNow(i);
                progressVO.setType(map.get(i));
            } else {
                // A null stage, or one of 5 or more, while still running is reported as the last
                // stage. Both i = null and i = 7 give now 5, type 启动项 and is_over false.
                progressVO.setTotal(5);
                progressVO.setIs_over(false);
                progressVO.setNow(5);
                progressVO.setType(map.get(5));
            }
        } else {
            // When not running, only is_over = true and total = 5 are set; now and type keep
            // whatever ProgressVO starts with.
            progressVO.setIs_over(true);
            progressVO.setTotal(5);
        }
        // Progress is always returned as a success result, whether collection is running or not.
        return Result.success("success", progressVO);
    }

}
