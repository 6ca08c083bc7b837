/*
 * Serves the /push REST endpoints for managing publishing endpoints (Push rows) that belong to the
 * caller's lessUser. Most handlers first resolve the current user through AuthService and
 * UserService: they return 401 when no user is found and 400 unless the role equals 2, and
 * handlers that take push ids check that each Push carries the same lessUser before acting. The
 * list handler enriches paged PushDTOs with labels, live upgrade state from SystemInfoService and
 * the rsync server flag decoded from the stored PushRule protobuf. setPushInfo rewrites that
 * PushRule, carries changed sync settings into the lessUser's templates and queues configuration
 * jobs for the affected nodes. Other handlers build agent installer packages on disk, unbind,
 * relabel, uninstall or upgrade endpoints.
 */
package com.torletia.cloud.core.web.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.component.PushUpdateThread;
import com.torletia.cloud.core.component.UpdatePushMainRuleThread;
import com.torletia.cloud.core.dao.AgentConfDAO;
import com.torletia.cloud.core.dao.LabelDAO;
import com.torletia.cloud.core.dao.PushDAO;
import com.torletia.cloud.core.dao.PushLabelRefDAO;
import com.torletia.cloud.core.dao.PushNodeRuleDAO;
import com.torletia.cloud.core.dao.PushRuleDAO;
import com.torletia.cloud.core.dao.TemplateDAO;
import com.torletia.cloud.core.dao.TemplateNodeRefDAO;
import com.torletia.cloud.core.model.dto.LabelNodeDTO;
import com.torletia.cloud.core.model.dto.PushDTO;
import com.torletia.cloud.core.model.dto.PushNodeRuleDTO;
import com.torletia.cloud.core.model.dto.PushPage;
import com.torletia.cloud.core.model.entity.Label;
import com.torletia.cloud.core.model.entity.OperatingLog;
import com.torletia.cloud.core.model.entity.Push;
import com.torletia.cloud.core.model.entity.PushLabelRef;
import com.torletia.cloud.core.model.entity.PushNodeRule;
import com.torletia.cloud.core.model.entity.PushRule;
import com.torletia.cloud.core.model.entity.Template;
import com.torletia.cloud.core.model.entity.TemplateNodeRef;
import com.torletia.cloud.core.model.result.AddAssets;
import com.torletia.cloud.core.model.result.DownloadResult;
import com.torletia.cloud.core.model.result.PushResult;
import com.torletia.cloud.core.model.result.RsyncServerInfoResult;
import com.torletia.cloud.core.model.result.SubItemResult;
import com.torletia.cloud.core.model.vo.CpuArchitectureVO;
import com.torletia.cloud.core.model.vo.DownloadLinuxVO;
import com.torletia.cloud.core.model.vo.DownloadWinVO;
import com.torletia.cloud.core.model.vo.IdsVO;
import com.torletia.cloud.core.model.vo.MainConfigVO;
import com.torletia.cloud.core.model.vo.UpgradeManageVO;
import com.torletia.cloud.core.service.AddAssetsService;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.OperatingLogService;
import com.torletia.cloud.core.service.PushLabelRefService;
import com.torletia.cloud.core.service.PushRuleService;
import com.torletia.cloud.core.service.PushService;
import com.torletia.cloud.core.util.AgentGenerateUtils;
import com.torletia.cloud.core.util.TemplateLogUtil;
import com.torletia.cloud.core.util.TemplateUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.protobuf.InvalidProtocolBufferException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import rpc.ConfigPb;
import rpc.bean.JAddRsyncContents;
import rpc.bean.JRsyncServerInfo;
import rpc.bean.JUpdateStatus;
import rpc.service.BaseService;
import rpc.service.ConfigService;
import rpc.service.FileService;
import rpc.service.SystemInfoService;

/**
 * Holds no request state of its own: everything lives in the injected DAOs and services or in the
 * static job queues of PushUpdateThread and UpdatePushMainRuleThread, so handlers can run
 * concurrently as long as those collaborators allow it.
 */
@Api(value = "发布端管理")
@Validated
@RestController
@RequestMapping("/push")
public class PushController {
    private static final Logger log = LoggerFactory.getLogger(PushController.class);

    /**
     * Builds the human-readable difference between the old and new rsync directory lists that
     * setPushInfo writes to the audit log.
     */
    @Autowired
    private TemplateLogUtil templateLogUtil;

    @Autowired
    private AuthService authService;

    @Autowired
    private UserService userService;

    @Autowired
    private PushLabelRefDAO pushLabelRefDAO;

    @Autowired
    private LabelDAO labelDAO;

    @Autowired
    private PushRuleDAO pushRuleDAO;

    /**
     * Key-value configuration store read for program versions, installer file names, the platform
     * mode, the RPC port and the external domain and port.
     */
    @Autowired
    private AgentConfDAO agentConfDAO;

    @Autowired
    private PushService pushService;

    @Autowired
    private PushLabelRefService pushLabelRefService;

    @Autowired
    private PushRuleService pushRuleService;

    /**
     * RPC facade used for per-agent update status, remote uninstall and starting a program
     * upgrade.
     */
    @Autowired
    private SystemInfoService systemInfoService;


    /**
     * RPC facade used by getSubItem to list directories, files or disks on an online endpoint.
     */
    @Autowired
    private FileService fileService;

    @Autowired
    private TemplateDAO templateDAO;

    @Autowired
    private TemplateNodeRefDAO templateNodeRefDAO;

    /**
     * Used only at the end of setPushInfo to resend the main configuration asynchronously to every
     * node bound to a changed template.
     */
    @Autowired
    ConfigService configService;

    @Autowired
    private PushDAO pushDao;

    @Autowired
    private BaseService baseService;

    @Autowired
    private AddAssetsService addAssetsService;

    @Autowired
    private AgentConfService agentConfService;

    /**
     * Maps a push id and a sync rule id to a row when that template sync rule was derived from
     * this push; setPushInfo uses it to leave unrelated rules untouched.
     */
    @Autowired
    PushNodeRuleDAO pushNodeRuleDAO;

    /**
     * Receives the audit entry written after a successful setPushInfo.
     */
    @Autowired
    OperatingLogService operatingLogService;


    // 关键字 分组ID 标签ID offset limit order sort
    @GetMapping(value = "/findPush")
    @ApiOperation(value = "获取发布端列表2.0.13", response = Result.class)
    public Result findPush(
            @ApiParam(name = "key", value = "关键字", required = false) @RequestParam(value = "key", required = false) String key,
            @ApiParam(name = "group_id[]", value = "组ID", required = false) @RequestParam(value = "group_id[]", required = false) List<String> group_id,
            @ApiParam(name = "label_id[]", value = "标签ID", required = false) @RequestParam(value = "label_id[]", required = false) List<String> label_id,
            @ApiParam(name = "offset", value = "起始编号", required = true) @RequestParam("offset") Integer offset,
            @ApiParam(name = "limit", value = "单页数量", required = true) @RequestParam("limit") Integer limit,
            @ApiParam(name = "order", value = "排序字段", required = false) @RequestParam(value = "order", required = false) String order,
            @ApiParam(name = "sort", value = "升降序(asc,desc)", required = false) @RequestParam(value = "sort", required = false) String sort,
            @Context HttpServletRequest requerst) {
        // Returns one page of the caller's publishing endpoints; the key and label_id filters
        // narrow the id set, and each returned row then costs several DAO lookups plus RPC calls
        // when online, so response time grows with the page size.
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        User user = userService.findByLessUser(lessUserId);
        if (user == null) {
            result.setError_code(401);
            result.setMessage("用户没有登录");
            return result;
        }
        if (user.getRole() != 2) {
            result.setError_code(400);
            result.setMessage("用户没有该权限");
            return result;
        }
        // pushIdkeys stays null when key is missing or empty and becomes a list, possibly empty,
        // when a key was given, so queryPushDTOList can tell "no key filter" apart from "key
        // matched nothing".
        List<String> pushIdkeys = null;
        if (key != null) {
            if (key.length() > 0) {
                pushIdkeys = Lists.newArrayList();
                List<String> pushs = pushLabelRefDAO.findIdByKey(key);
                for (String id : pushs) {
                    pushIdkeys.add(id);
                }
            }
        }
        // Collects the push ids referenced by any of the requested labels; a push carrying several
        // of those labels appears more than once, and null means no label filter.
        List<String> labelNodeIds = null;
        if (label_id != null) {
            if (label_id.size() > 0) {
                labelNodeIds = Lists.newArrayList();
                List<PushLabelRef> nodes = pushLabelRefDAO.findByLabelIds(label_id);
                for (PushLabelRef n : nodes) {
                    labelNodeIds.add(n.getPushId());
                }
            }
        }

        // Converts offset and limit into a 1-based page number with integer division: offset 40,
        // limit 20 gives page 3, and offset 45, limit 20 also gives page 3. When limit is 0 or
        // less, or offset is negative, Page keeps its defaults.
        Page page = new Page();
        if (limit > 0 && offset >= 0) {
            page.setCurrent(offset / limit + 1);
            page.setSize(limit);
        }

        Page<PushDTO> objectPage = pushService.queryPushDTOList(page, key, user.getLessUser(), labelNodeIds, pushIdkeys, order, sort);
        List<PushDTO> list = objectPage.getRecords();
        // The long total from the page is cast to int for PushPage.
        Integer total = (int) objectPage.getTotal();

        // The newest configured version for each platform is read once, before the loop, and
        // compared against every online row's version below.
        String linux_program_version = agentConfDAO.findByKey("linux_program_version");
        String windows_program_version = agentConfDAO.findByKey("windows_program_version");
        String linux_mips_program_version = agentConfService.findByKey("linux_mips_program_version");
        String linux_arm_program_version = agentConfService.findByKey("linux_arm_program_version");
        for (PushDTO pushDTO : list) {
            pushDTO.setBind(1);
            String ip = pushDTO.getIp();
            String intranet_ip = pushDTO.getIntranet_ip();
            // intranet_ip must be non-null here because it is split directly; it holds
            // comma-separated addresses.
            String[] ips = intranet_ip.split(",");
            String newIp = ip;
            for (String s : ips) {
                if (!(s.endsWith(".1") || s.endsWith(".255") || s.equals(ip) || s.length() <= 0)) {
                    newIp += ", " + s;
                }
            }
            pushDTO.setIp(newIp);
            // Each label reference is resolved with its own select and both lists are appended in
            // the same step, so label_id and label_name stay index-aligned.
            List<PushLabelRef> pushLabelRefs = pushLabelRefDAO.findByPushId(pushDTO.getId());
            List<String> labelIds = Lists.newArrayList();
            List<String> labelNames = Lists.newArrayList();
            for (PushLabelRef pushLabelRef : pushLabelRefs) {
                String id = pushLabelRef.getLabelId();
                Label label = labelDAO.select(id);
                labelIds.add(id);
                labelNames.add(label.getName());
            }
            pushDTO.setLabel_id(labelIds);
            pushDTO.setLabel_name(labelNames);

            // These defaults stand for offline rows and for online rows whose update-status RPC
            // reply has ret false.
            pushDTO.setUpgrade(false);
            pushDTO.setProgram_status(false);
            if (pushDTO.getStatus() == 1) {
                // The reply map carries a Boolean under "ret" and, when that is true, a
                // JUpdateStatus under "list".
                Map<String, Object> map = systemInfoService.is_agent_update(pushDTO.getId());
                if ((Boolean) map.get("ret")) {
                    JUpdateStatus status = (JUpdateStatus) map.get("list");
                    pushDTO.setProgram_status(status.getIs_update_agent());
                    // The version reported live by the agent wins; a null or empty agent_ver keeps
                    // the version already stored on the row.
                    if (status.getAgent_ver() == null || status.getAgent_ver().length() == 0) {
                        pushDTO.setVersion(pushDTO.getVersion());
                    } else {
                        pushDTO.setVersion(status.getAgent_ver());
                    }

                    // os_type 1 takes the Linux branch and 0 takes the Windows branch; any other
                    // value leaves upgrade false.
                    int os_type = Integer.parseInt(String.valueOf(pushDTO.getOs_type()));
                    if (os_type == 1) {
                        Integer sys_structrue = status.getSys_structrue();
                        log.info("sys_structrue:" + sys_structrue);
                        // sys_structrue chooses which Linux version to compare: 0 to 2 use
                        // linux_program_version, 3 to 4 the mips version, 5 to 6 the arm version.
                        // Other values leave upgrade false. Upgrade becomes true only when the
                        // chosen version is configured and compareVersion returns a positive
                        // result against the row's version.
                        if (sys_structrue == 0 || sys_structrue == 1 || sys_structrue == 2) {
                            pushDTO.setUpgrade(StringUtils.isNotEmpty(linux_program_version) && Utils.compareVersion(linux_program_version.trim(), pushDTO.getVersion()) > 0);
                        } else if (sys_structrue == 3 || sys_structrue == 4) {
                            pushDTO.setUpgrade(StringUtils.isNotEmpty(linux_mips_program_version) && Utils.compareVersion(linux_mips_program_version.trim(), pushDTO.getVersion()) > 0);
                        } else if (sys_structrue == 5 || sys_structrue == 6) {
                            pushDTO.setUpgrade(StringUtils.isNotEmpty(linux_arm_program_version) && Utils.compareVersion(linux_arm_program_version.trim(), pushDTO.getVersion()) > 0);
                        }
                    } else if (os_type == 0) {
                        // Unlike the Linux values above, the Windows version is passed to
                        // compareVersion without trim.
                        pushDTO.setUpgrade(StringUtils.isNotEmpty(windows_program_version) && Utils.compareVersion(windows_program_version, pushDTO.getVersion()) > 0);
                    }
                }

                // Only the first PushRule for this node is read; the serverOpen flag of its
                // decoded RsyncServerInfo becomes push_status 1 or 0, and with no rule push_status
                // is 0. Offline rows keep whatever push_status the query produced.
                Map nodeIdMap = new HashMap();
                nodeIdMap.put("nodeId", pushDTO.getId());
                List<PushRule> pushRules = pushRuleDAO.selectByCondition(nodeIdMap);
                if (pushRules != null && pushRules.size() > 0) {
                    PushRule pushRule = pushRules.get(0);
                    ConfigPb.RsyncServerInfo rsi = null;
                    try {
                        rsi = ConfigPb.RsyncServerInfo.parseFrom(pushRule.getObj());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    pushDTO.setPush_status(rsi.getServerOpen() ? 1 : 0);
                } else {
                    pushDTO.setPush_status(0);
                }
            }
        }
        // The page is wrapped in PushPage together with the total count and a refresh flag that is
        // always true.
        result.setMessage("success");
        PushPage pushPage = new PushPage();
        pushPage.setList(list);
        pushPage.setTotal(total);
        pushPage.setRefresh(true);
        result.setData(pushPage);
        result.setError_code(200);
        return result;
    }

    @GetMapping("/getCpu")
    @ApiOperation(value = "添加发布端-获取CPU架构")
    public Result<List<CpuArchitectureVO>> getCpu() {
        // Returns the CPU architecture choices for the add-endpoint dialog; there is no login or
        // role check on this handler.
        Result<List<CpuArchitectureVO>> result = new Result<>(200, "success");
        List<CpuArchitectureVO> vos = addAssetsService.getCpu();
        result.setData(vos);
        return result;
    }

    @GetMapping("/getBit")
    @ApiOperation(value = "添加发布端-获取操作系统位数")
    public Result<List<String>> getBit(@ApiParam(name = "cpuArch", value = "cpu型号") @RequestParam("cpuArch") String cpuArch) {
        Result<List<String>> result = new Result<>(200, "success");
        // Returns the OS bit-width options valid for the chosen cpuArch, as decided by
        // AddAssetsService.
        result.setData(addAssetsService.getBit(cpuArch));
        return result;
    }

    @GetMapping(value = "/download_win")
    @ApiOperation(value = "添加win发布端", response = DownloadWinVO.class)
    public Result<DownloadWinVO> downloadWin(@Context HttpServletRequest request) {
        // The result is set to 200 and "success" before the work runs; if downloadWinPush throws,
        // the exception is only printed and the caller gets 200 with no data.
        Result<DownloadWinVO> re = new Result<>();
        re.setError_code(200);
        re.setMessage("success");
        try {
            DownloadWinVO downloadWinVO = addAssetsService.downloadWinPush(authService.getLessUser(), request.getRequestURL().toString());
            // The online Windows shell field is given the same value as the download URL.
            downloadWinVO.setOnlineWinShell(downloadWinVO.getDownUrl());
            re.setData(downloadWinVO);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return re;
    }

    @GetMapping(value = "/download_linux")
    @ApiOperation(value = "添加linux发布端")
    public Result<DownloadLinuxVO> downloadLinux(@ApiParam(name = "cpuArch", value = "cpu型号") @RequestParam("cpuArch") String cpuArch,
                                                 @ApiParam(name = "bit", value = "位数") @RequestParam("bit") String bit,
                                                 @Context HttpServletRequest request) {
        Result<DownloadLinuxVO> result = new Result<>(200, "success");
        try {
            // The last argument is an empty string here; any failure is logged with its stack and
            // turned into a BusinessException.
            DownloadLinuxVO downloadLinuxVO = addAssetsService.downloadLinux(cpuArch, bit, authService.getLessUser(), request.getRequestURL().toString(), "");
            StringBuilder url = new StringBuilder(downloadLinuxVO.getDownUrl());
            downloadLinuxVO.setDownUrl(url + "");
            result.setData(downloadLinuxVO);

        } catch (Exception e) {
            log.info("添加发布端-Linux异常", e);
            throw new BusinessException("添加发布端-Linux异常");
        }
        return result;
    }

    /**
     * Has no request mapping, so it is reached only from Java code. It makes sure installer
     * packages exist on disk for the given user, covering Windows, Linux x64, x86, arm64 and
     * mips64 in WPT mode, and returns only a code and message. lessUserId must resolve to a user,
     * because userDb is dereferenced without a null check.
     */
    public Result download(@Context HttpServletRequest request, String lessUserId) {
        String windows = agentConfDAO.findByKey("windows");
        String linux64 = agentConfDAO.findByKey("linux64");
        String linux32 = agentConfDAO.findByKey("linux32");
        String mips64 = agentConfDAO.findByKey("linux_mips_64");
        String arm64 = agentConfDAO.findByKey("linux_arm_64");
        DownloadResult result = new DownloadResult();
        User userDb = userService.findByLessUser(lessUserId);
        AddAssets addAssets = new AddAssets();
        addAssets.setKey(userDb.getUserid());
        String platform = agentConfDAO.findByKey("platform");
        // A missing platform setting becomes "EDR". Every value other than "WPT" takes the
        // per-host branch further down, while jicaiUrl is filled only for "JICAI".
        if (platform == null) platform = "EDR";

        // 内网
        String inUrl = Utils.getIP() + ":" + agentConfDAO.findByKey("rpc.port");
        // 极采
        String jicaiUrl = "";
        // flag turns true only when the request host equals the configured domainName, that is
        // when the caller reached the server through the external domain; it gates the "out"
        // packages.
        Boolean flag = false;
        // 外网
        String outUrl = "";
        String ip = request.getRequestURL().toString();
        if (ip.contains("[")) {
            ip = ip.split("//")[1].split("/")[0];
            ip = ip.substring(0, ip.lastIndexOf("]") + 1);
        } else {
            ip = ip.split("//")[1].split("/")[0].split(":")[0];
        }
        if (platform.equals("JICAI")) {
            jicaiUrl = ip + ":" + agentConfDAO.findByKey("rpc.port");
        } else {
            // domainName and RpcDomainPort must both be present in agent configuration, since
            // isEmpty is called on the lookups; the external address is built only when both are
            // non-empty.
            if (!agentConfDAO.findByKey("domainName").isEmpty() && !agentConfDAO.findByKey("RpcDomainPort").isEmpty()) {
                outUrl = agentConfDAO.findByKey("domainName") + ":" + agentConfDAO.findByKey("RpcDomainPort");
                if (agentConfDAO.findByKey("domainName").equals(ip)) {
                    flag = true;
                }
            }
        }

        // Package paths sit under the root download folder, split by OS and architecture, then
        // username, then "in" for the internal address, "out" for the external address, or the
        // request host in the per-host branch. These are the locations the generators below are
        // expected to fill.
        String inFileName = Utils.getRootPath() + "/download/windows/" + userDb.getUsername() + "/push/in/" + windows;
        String inx64FileName = Utils.getRootPath() + "/download/linux/x64/" + userDb.getUsername() + "/push/in/" + linux64;
        String inx86FileName = Utils.getRootPath() + "/download/linux/x86/" + userDb.getUsername() + "/push/in/" + linux32;
        String inArm64FileName = Utils.getRootPath() + "/download/linux/arm/64/" + userDb.getUsername() + "/push/in/" + arm64;
        String inMips64FileName = Utils.getRootPath() + "/download/linux/mips/64/" + userDb.getUsername() + "/push/in/" + mips64;

        String outFileName = Utils.getRootPath() + "/download/windows/" + userDb.getUsername() + "/push/out/" + windows;
        String outx64FileName = Utils.getRootPath() + "/download/linux/x64/" + userDb.getUsername() + "/push/out/" + linux64;
        String outx86FileName = Utils.getRootPath() + "/download/linux/x86/" + userDb.getUsername() + "/push/out/" + linux32;
        String outArm64FileName = Utils.getRootPath() + "/download/linux/arm/64/" + userDb.getUsername() + "/push/out/" + arm64;
        String outMips64FileName = Utils.getRootPath() + "/download/linux/mips/64/" + userDb.getUsername() + "/push/out/" + mips64;

        String jicaiFileName = Utils.getRootPath() + "/download/windows/" + userDb.getUsername() + "/push/" + ip + "/" + windows;
        String jicaix64FileName = Utils.getRootPath() + "/download/linux/x64/" + userDb.getUsername() + "/push/" + ip + "/" + linux64;
        String jicaix86FileName = Utils.getRootPath() + "/download/linux/x86/" + userDb.getUsername() + "/push/" + ip + "/" + linux32;

        String inDownloadUrl = Utils.getIP() + ":" + agentConfDAO.findByKey("rpc.port");
        String outDownloadUrl = "";
        if (!agentConfDAO.findByKey("domainName").isEmpty() && !agentConfDAO.findByKey("RpcDomainPort").isEmpty()) {
            outDownloadUrl = agentConfDAO.findByKey("domainName") + ":" + agentConfDAO.findByKey("RpcDomainPort");
        }

        // A package is generated only when its file is missing, so existing packages are reused
        // even if addresses have changed. The boolean argument is true for internal and per-host
        // builds and false for external ones, and the last argument carries the request host only
        // in the per-host branch.
        if (platform.equals("WPT")) {
            if (!new File(inFileName).exists()) {
                AgentGenerateUtils.generatePush(userDb.getUserid(), inUrl, userDb.getUsername(), true, "");
            }
            if (!new File(inx64FileName).exists()) {
                AgentGenerateUtils.generateX64LinuxPush(userDb.getUserid(), inUrl, userDb.getUsername(), true, "");
            }
            if (!new File(inx86FileName).exists()) {
                AgentGenerateUtils.generateX86LinuxPush(userDb.getUserid(), inUrl, userDb.getUsername(), true, "");
            }
            if (!new File(inArm64FileName).exists()) {
                AgentGenerateUtils.generateArm64Push(userDb.getUserid(), inUrl, userDb.getUsername(), true, "");
            }
            if (!new File(inMips64FileName).exists()) {
                AgentGenerateUtils.generateMips64Push(userDb.getUserid(), inUrl, userDb.getUsername(), true, "");
            }

            // External packages are built only when the request came in through the configured
            // domain.
            if (flag) {
                if (!new File(outFileName).exists()) {
                    AgentGenerateUtils.generatePush(userDb.getUserid(), outUrl, userDb.getUsername(), false, "");
                }
                if (!new File(outx64FileName).exists()) {
                    AgentGenerateUtils.generateX64LinuxPush(userDb.getUserid(), outUrl, userDb.getUsername(), false, "");
                }
                if (!new File(outx86FileName).exists()) {
                    AgentGenerateUtils.generateX86LinuxPush(userDb.getUserid(), outUrl, userDb.getUsername(), false, "");
                }
                if (!new File(outArm64FileName).exists()) {
                    AgentGenerateUtils.generateArm64Push(userDb.getUserid(), outUrl, userDb.getUsername(), false, "");
                }
                if (!new File(outMips64FileName).exists()) {
                    AgentGenerateUtils.generateMips64Push(userDb.getUserid(), outUrl, userDb.getUsername(), false, "");
                }
            }
        } else {
            if (!new File(jicaiFileName).exists()) {
                System.out.println("win");
                AgentGenerateUtils.generatePush(userDb.getUserid(), jicaiUrl, userDb.getUsername(), true, ip);
            }
            if (!new File(jicaix64FileName).exists()) {
                System.out.println("linux64");
                AgentGenerateUtils.generateX64LinuxPush(userDb.getUserid(), jicaiUrl, userDb.getUsername(), true, ip);
            }
            if (!new File(jicaix86FileName).exists()) {
                System.out.println("linux32");
                AgentGenerateUtils.generateX86LinuxPush(userDb.getUserid(), jicaiUrl, userDb.getUsername(), true, ip);
            }
        }

        result.setError_code(200);
        result.setMessage("success");
        return result;
    }

    @GetMapping(value = "/download")
    @ApiOperation(value = "添加终端", response = DownloadResult.class, position = 0)
    public Result download(@Context HttpServletRequest request) {
        // Mapped variant of the method above: after the same login and role checks it ensures the
        // Windows, Linux x64 and x86 packages exist, then returns download URLs and ready-to-run
        // Linux install commands in AddAssets.
        String windows = agentConfDAO.findByKey("windows");
        String linux64 = agentConfDAO.findByKey("linux64");
        String linux32 = agentConfDAO.findByKey("linux32");
        DownloadResult result = new DownloadResult();
        String lessUserId = authService.getLessUser();
        User userDb = userService.findByLessUser(lessUserId);
        if (userDb == null) {
            result.setMessage("用户没有登录");
            result.setError_code(400);
            return result;
        }
        if (userDb.getRole() != 2) {
            result.setMessage("用户没有该权限");
            result.setError_code(400);
            return result;
        }
        AddAssets addAssets = new AddAssets();
        addAssets.setKey(userDb.getUserid());
        // Same platform defaulting as the unmapped overload: "EDR" when unset, and only "WPT" uses
        // the in and out directories.
        String platform = agentConfDAO.findByKey("platform");
        if (platform == null) platform = "EDR";

        // 内网
        String inUrl = Utils.getIP() + ":" + agentConfDAO.findByKey("rpc.port");
        // 极采
        String jicaiUrl = "";
        Boolean flag = false;
        // 外网
        String outUrl = "";
        // Same host extraction as above: an IPv6 host keeps its brackets and drops the port, and
        // an IPv4 or name host drops the port.
        String ip = request.getRequestURL().toString();
        if (ip.contains("[")) {
            ip = ip.split("//")[1].split("/")[0];
            ip = ip.substring(0, ip.lastIndexOf("]") + 1);
        } else {
            ip = ip.split("//")[1].split("/")[0].split(":")[0];
        }
        if (platform.equals("JICAI")) {
            jicaiUrl = ip + ":" + agentConfDAO.findByKey("rpc.port");
        } else {
            if (!agentConfDAO.findByKey("domainName").isEmpty() && !agentConfDAO.findByKey("RpcDomainPort").isEmpty()) {
                outUrl = agentConfDAO.findByKey("domainName") + ":" + agentConfDAO.findByKey("RpcDomainPort");
                if (agentConfDAO.findByKey("domainName").equals(ip)) {
                    flag = true;
                }
            }
        }

        // Only three package kinds are handled here; arm64 and mips64 are not built or returned by
        // this endpoint.
        String inFileName = Utils.getRootPath() + "/download/windows/" + userDb.getUsername() + "/push/in/" + windows;
        String inx64FileName = Utils.getRootPath() + "/download/linux/x64/" + userDb.getUsername() + "/push/in/" + linux64;
        String inx86FileName = Utils.getRootPath() + "/download/linux/x86/" + userDb.getUsername() + "/push/in/" + linux32;

        String outFileName = Utils.getRootPath() + "/download/windows/" + userDb.getUsername() + "/push/out/" + windows;
        String outx64FileName = Utils.getRootPath() + "/download/linux/x64/" + userDb.getUsername() + "/push/out/" + linux64;
        String outx86FileName = Utils.getRootPath() + "/download/linux/x86/" + userDb.getUsername() + "/push/out/" + linux32;

        String jicaiFileName = Utils.getRootPath() + "/download/windows/" + userDb.getUsername() + "/push/" + ip + "/" + windows;
        String jicaix64FileName = Utils.getRootPath() + "/download/linux/x64/" + userDb.getUsername() + "/push/" + ip + "/" + linux64;
        String jicaix86FileName = Utils.getRootPath() + "/download/linux/x86/" + userDb.getUsername() + "/push/" + ip + "/" + linux32;

        String inDownloadUrl = Utils.getIP() + ":" + agentConfDAO.findByKey("rpc.port");
        String outDownloadUrl = "";
        if (!agentConfDAO.findByKey("domainName").isEmpty() && !agentConfDAO.findByKey("RpcDomainPort").isEmpty()) {
            outDownloadUrl = agentConfDAO.findByKey("domainName") + ":" + agentConfDAO.findByKey("RpcDomainPort");
        }

        // Generation has to run before the URLs below are built, because those URLs point at
        // exactly the files written here.
        if (platform.equals("WPT")) {
            if (!new File(inFileName).exists()) {
                System.out.println("win");
                AgentGenerateUtils.generatePush(userDb.getUserid(), inUrl, userDb.getUsername(), true, "");
            }
            if (!new File(inx64FileName).exists()) {
                System.out.println("linux64");
                AgentGenerateUtils.generateX64LinuxPush(userDb.getUserid(), inUrl, userDb.getUsername(), true, "");
            }
            if (!new File(inx86FileName).exists()) {
                System.out.println("linux32");
                AgentGenerateUtils.generateX86LinuxPush(userDb.getUserid(), inUrl, userDb.getUsername(), true, "");
            }

            if (flag) {
                if (!new File(outFileName).exists()) {
                    AgentGenerateUtils.generatePush(userDb.getUserid(), outUrl, userDb.getUsername(), false, "");
                }
                if (!new File(outx64FileName).exists()) {
                    AgentGenerateUtils.generateX64LinuxPush(userDb.getUserid(), outUrl, userDb.getUsername(), false, "");
                }
                if (!new File(outx86FileName).exists()) {
                    AgentGenerateUtils.generateX86LinuxPush(userDb.getUserid(), outUrl, userDb.getUsername(), false, "");
                }
            }
        } else {
            if (!new File(jicaiFileName).exists()) {
                System.out.println("win");
                AgentGenerateUtils.generatePush(userDb.getUserid(), jicaiUrl, userDb.getUsername(), true, ip);
            }
            if (!new File(jicaix64FileName).exists()) {
                System.out.println("linux64");
                AgentGenerateUtils.generateX64LinuxPush(userDb.getUserid(), jicaiUrl, userDb.getUsername(), true, ip);
            }
            if (!new File(jicaix86FileName).exists()) {
                System.out.println("linux32");
                AgentGenerateUtils.generateX86LinuxPush(userDb.getUserid(), jicaiUrl, userDb.getUsername(), true, ip);
            }
        }

        // URL choice mirrors the generation step: WPT with flag uses the external address and
        // "out", WPT without flag uses the internal address and "in", and any other platform uses
        // jicaiUrl and the request-host directory.
        if (platform.equals("WPT")) {
            if (flag) {
                addAssets.setDownWindows("http://" + outDownloadUrl + "/download/windows/" + userDb.getUsername() + "/push/out/" + windows);
                String path = "http://" + outDownloadUrl + "/";
                addAssets.setDownLinux64Url(path + "download/linux/x64/" + userDb.getUsername() + "/push/out/" + linux64);
                // linux64 first holds the package file name and is then replaced by a shell
                // one-liner. The download URL is set on the line above, before the reassignment,
                // because it needs the bare name. With name "agent.tar.gz" the command fetches
                // …/push/out/agent.tar.gz into agent.tar.gz, unpacks it without keeping archive
                // owner or permissions, makes install_edr.sh executable and runs it.
                linux64 = "wget " + path + "download/linux/x64/" + userDb.getUsername() + "/push/out/" + linux64 + " -O " + linux64 + " && tar --no-same-permissions --no-same-owner -zxf " + linux64 + " && chmod +x install_edr.sh && ./install_edr.sh";
                // An empty linux32 setting means no 32-bit package is offered, so both the URL and
                // the command are returned empty.
                if (linux32.isEmpty()) {
                    linux32 = "";
                    addAssets.setDownLinux32Url("");
                } else {
                    addAssets.setDownLinux32Url(path + "download/linux/x86/" + userDb.getUsername() + "/push/out/" + linux32);
                    linux32 = "wget " + path + "download/linux/x86/" + userDb.getUsername() + "/push/out/" + linux32 + " -O " + linux32 + " && tar --no-same-permissions --no-same-owner -zxf " + linux32 + " && chmod +x install_edr.sh && ./install_edr.sh";
                }
                addAssets.setDownLinux32(linux32);
                addAssets.setDownLinux64(linux64);
            } else {
                addAssets.setDownWindows("http://" + inDownloadUrl + "/download/windows/" + userDb.getUsername() + "/push/in/" + windows);
                String path = "http://" + inDownloadUrl + "/";
                addAssets.setDownLinux64Url(path + "download/linux/x64/" + userDb.getUsername() + "/push/in/" + linux64);
                linux64 = "wget " + path + "download/linux/x64/" + userDb.getUsername() + "/push/in/" + linux64 + " -O " + linux64 + " && tar --no-same-permissions --no-same-owner -zxf " + linux64 + " && chmod +x install_edr.sh && ./install_edr.sh";
                if (linux32.isEmpty()) {
                    linux32 = "";
                    addAssets.setDownLinux32Url("");
                } else {
                    addAssets.setDownLinux32Url(path + "download/linux/x86/" + userDb.getUsername() + "/push/in/" + linux32);
                    linux32 = "wget " + path + "download/linux/x86/" + userDb.getUsername() + "/push/in/" + linux32 + " -O " + linux32 + " && tar --no-same-permissions --no-same-owner -zxf " + linux32 + " && chmod +x install_edr.sh && ./install_edr.sh";
                }
                addAssets.setDownLinux32(linux32);
                addAssets.setDownLinux64(linux64);
            }

        } else {
            // The per-host branch builds the same URL shapes but puts the request host in place of
            // in or out in the path.
            addAssets.setDownWindows("http://" + jicaiUrl + "/download/windows/" + userDb.getUsername() + "/push/" + ip + "/" + windows);
            String path = "http://" + jicaiUrl + "/";
            addAssets.setDownLinux64Url(path + "download/linux/x64/" + userDb.getUsername() + "/push/" + ip + "/" + linux64);
            linux64 = "wget " + path + "download/linux/x64/" + userDb.getUsername() + "/push/" + ip + "/" + linux64 + " -O " + linux64 + " && tar --no-same-permissions --no-same-owner -zxf " + linux64 + " && chmod +x install_edr.sh && ./install_edr.sh";
            if (linux32.isEmpty()) {
                linux32 = "";
                addAssets.setDownLinux32Url("");
            } else {
                addAssets.setDownLinux32Url(path + "download/linux/x86/" + userDb.getUsername() + "/push/" + ip + "/" + linux32);
                linux32 = "wget " + path + "download/linux/x86/" + userDb.getUsername() + "/push/" + ip + "/" + linux32 + " -O " + linux32 + " && tar --no-same-permissions --no-same-owner -zxf " + linux32 + " && chmod +x install_edr.sh && ./install_edr.sh";
            }
            addAssets.setDownLinux32(linux32);
            addAssets.setDownLinux64(linux64);
        }

        result.setData(addAssets);
        result.setError_code(200);
        result.setMessage("success");
        return result;
    }

    @DeleteMapping("/removeBind")
    @ApiOperation(value = "解除绑定2.0.13", response = Result.class, position = 0)
    public Result removeBind(
            @ApiParam(name = "ids[]", value = "id数组", required = false) @RequestParam("ids[]") List<String> ids,
            @Context HttpServletRequest request) {
        // Works in two passes so that validation happens before any delete: the first loop returns
        // on the first id that is missing or belongs to another lessUser, and the second removes
        // each Push with its label references and push rules.
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        User user = userService.findByLessUser(lessUserId);
        if (user == null) {
            result.setMessage("用户没有登录");
            result.setError_code(401);
            return result;
        }
        if (user.getRole() != 2) {
            result.setMessage("用户没有该权限");
            result.setError_code(400);
            return result;
        }
        for (String id : ids) {
            Push push = pushService.getOne(new QueryWrapper<Push>().eq("id", id));
            if (push == null) {
                result.setError_code(400);
                result.setMessage("此机器不存在");
                return result;
            } else {
                if (!push.getLessUser().equals(user.getLessUser())) {
                    result.setMessage("此机器不属于当前用户的租管,无法删除");
                    result.setError_code(400);
                    return result;
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        // The Push is read again before removal so its name is still available once the row is
        // gone.
        for (String id : ids) {
            Push push = pushService.getOne(new QueryWrapper<Push>().eq("id", id));
            pushService.remove(new QueryWrapper<Push>().eq("id", id));
            pushLabelRefService.delByPushId(id);
            pushRuleService.delByNodeId(id);
            sb.append(push.getNewName()).append(",");
        }
        result.setError_code(200);
        result.setMessage("success");
        return result;
    }

    @PatchMapping("/updatePush")
    @ApiOperation(value = "编辑保存发布端-2.0.13", response = Result.class, position = 0)
    public Result updatePush(
            @ApiParam(name = "nodeDTO", value = "终端信息", required = true) @RequestBody PushDTO pushDTO,
            @Context HttpServletRequest request) {
        // Handles two actions in one request: bind equal to 0 deletes the endpoint, and any other
        // value renames it and replaces its labels.
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        User user = userService.findByLessUser(lessUserId);
        if (user == null) {
            result.setMessage("用户没有登录");
            result.setError_code(401);
            return result;
        }
        if (user.getRole() != 2) {
            result.setMessage("用户没有该权限");
            result.setError_code(400);
            return result;
        }

        // getName must be non-null; names longer than 30 characters are rejected before any other
        // work.
        if (pushDTO.getName().length() > 30) {
            result.setMessage("非法参数");
            result.setError_code(400);
            return result;
        }

        String id = pushDTO.getId();
        // With bind 0, an id that no longer exists still returns success, which makes repeated
        // delete requests harmless; an existing Push owned by another lessUser is refused.
        if (pushDTO.getBind() == 0) {
            Push node = pushService.getOne(new QueryWrapper<Push>().eq("id", id));
            if (node != null) {
                if (!node.getLessUser().equals(user.getLessUser())) {
                    result.setMessage("此机器不属于当前用户的租管,无法删除");
                    result.setError_code(400);
                    return result;
                }
                pushService.remove(new QueryWrapper<Push>().eq("id", id));
                pushLabelRefService.delByPushId(id);
                pushRuleService.delByNodeId(id);
            }
            result.setMessage("success");
            result.setError_code(200);
            return result;
        }
        // The rename path requires an existing Push that has the caller's lessUser; a missing Push
        // and a foreign Push get the same 400.
        Push existing = pushService.getOne(new QueryWrapper<Push>().eq("id", id));
        if (existing == null || !existing.getLessUser().equals(user.getLessUser())) {
            result.setMessage("此机器不属于当前用户的租管,无法修改");
            result.setError_code(400);
            return result;
        }
        // The update entity carries only newName, so this update targets just that column for the
        // matching id.
        Push push = new Push();
        push.setNewName(pushDTO.getName());
        pushService.update(push, new UpdateWrapper<Push>().eq("id", pushDTO.getId()));
        // Labels are replaced wholesale: all references are deleted, then one row with a fresh
        // GUID is saved per label_id. label_id must be non-null, and an empty list leaves the
        // endpoint with no labels.
        pushLabelRefService.delByPushId(pushDTO.getId());
        for (String labelId : pushDTO.getLabel_id()) {
            PushLabelRef nodeLabelRef = new PushLabelRef();
            nodeLabelRef.setLabelId(labelId);
            nodeLabelRef.setPushId(pushDTO.getId());
            nodeLabelRef.setId(Utils.getGUID());
            pushLabelRefService.save(nodeLabelRef);
        }

        result.setMessage("success");
        result.setError_code(200);
        return result;
    }

    @PostMapping("/uninstallMain")
    @ApiOperation(value = "卸载端2.0.13", response = Result.class, position = 0)
    public Result uninstallMain(
            @ApiParam(name = "uninstallMainVO", value = "卸载端", required = true) @RequestBody IdsVO uninstallMainVO,
            @Context HttpServletRequest request) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        User user = userService.findByLessUser(lessUserId);
        if (user == null) {
            result.setMessage("用户没有登录");
            result.setError_code(401);
            return result;
        }
        if (user.getRole() != 2) {
            result.setMessage("用户没有该权限");
            result.setError_code(400);
            return result;
        }
        // Every id is checked for existence and ownership before any uninstall command is sent, so
        // a bad id aborts the whole request with nothing sent.
        List<String> pushIds = uninstallMainVO.getIds();
        for (String id : pushIds) {
            Push push = pushService.getOne(new QueryWrapper<Push>().eq("id", id));
            if (push == null) {
                result.setError_code(400);
                result.setMessage("此机器不存在");
                return result;
            } else {
                if (!push.getLessUser().equals(user.getLessUser())) {
                    result.setMessage("此机器不属于当前用户的租管,无法卸载");
                    result.setError_code(400);
                    return result;
                }
            }
        }

        StringBuilder sb = new StringBuilder();
        for (String id : pushIds) {
            Push push = pushService.getOne(new QueryWrapper<Push>().eq("id", id));
            if (push != null) {
                // Only endpoints whose stored status is the string "1" receive the uninstall RPC;
                // the others are skipped and the request still reports success.
                if ("1".equals(push.getStatus())) {
                    systemInfoService.uninstall_main(id, "");
                    sb.append(push.getNewName()).append(",");
                }
            }
        }
        result.setMessage("success");
        result.setError_code(200);
        return result;
    }

    @GetMapping("/refresh")
    @ApiOperation(value = "刷新列表：更新发布服务状态-2.0.13", response = Result.class, position = 0)
    public Result refresh(@Context HttpServletRequest requerst) {
        // Performs only the login and role checks and returns success; it changes nothing on the
        // server side.
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        User user = userService.findByLessUser(lessUserId);
        if (user == null) {
            result.setMessage("用户没有登录");
            result.setError_code(401);
            return result;
        }
        if (user.getRole() != 2) {
            result.setMessage("用户没有该权限");
            result.setError_code(400);
            return result;
        }
        result.setMessage("success");
        result.setError_code(200);
        return result;
    }

    @GetMapping(value = "/getPushInfo")
    @ApiOperation(value = "获取发布端列表2.0.13")
    public RsyncServerInfoResult getPushInfo(
            @ApiParam(name = "push_id", value = "发布端ID", required = false) @RequestParam("push_id") String push_id,
            @Context HttpServletRequest requerst) {
        // Returns the rsync publishing settings of one endpoint in the shape that setPushInfo
        // accepts.
        RsyncServerInfoResult result = new RsyncServerInfoResult();
        String lessUserId = authService.getLessUser();
        User user = userService.findByLessUser(lessUserId);
        if (user == null) {
            result.setError_code(401);
            result.setMessage("用户没有登录");
            return result;
        }
        if (user.getRole() != 2) {
            result.setError_code(400);
            result.setMessage("用户没有该权限");
            return result;
        }
        // Existence and ownership are checked in one query by matching both id and less_user, so a
        // foreign id looks the same as a missing one.
        Push owned = pushService.getOne(new QueryWrapper<Push>().eq("id", push_id).eq("less_user", user.getLessUser()));
        if (owned == null) {
            result.setError_code(400);
            result.setMessage("该租管下没有此终端或此终端失效");
            return result;
        }
        //通过发布端id查询发布端规则信息
        Map map = new HashMap();
        map.put("nodeId", push_id);
        List<PushRule> pushRules = pushRuleService.findByCondition(map);
        // An endpoint with no stored rule gets an object that has only push_id and an empty
        // directory list.
        if (pushRules == null || pushRules.size() <= 0) {
            JRsyncServerInfo jsi = new JRsyncServerInfo();
            jsi.setPush_id(push_id);
            jsi.setList(new ArrayList<JAddRsyncContents>());
            result.setData(jsi);
            result.setMessage("sucess");
            result.setError_code(200);
            return result;
        }
        // Only the first PushRule is used; setPushInfo deletes old rules before inserting a new
        // one, so normally there is one.
        PushRule pushRule = pushRules.get(0);
        //转换规则，放入返回的结果集中
        ConfigPb.RsyncServerInfo rsi = null;
        try {
            rsi = ConfigPb.RsyncServerInfo.parseFrom(pushRule.getObj());
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        JRsyncServerInfo jsi = new JRsyncServerInfo();
        jsi.setPush_id(push_id);
        // serverOpen becomes rsync_install 1 or 0, the reverse of the mapping in setPushInfo, so
        // reading and then saving keeps the value.
        jsi.setRsync_install(rsi.getServerOpen() ? 1 : 0);
        jsi.setRsync_server_mapping_ip(rsi.getSIp());
        jsi.setRsync_server_port(rsi.getSPort());
        List<ConfigPb.RsyncServerRecord> rsyncContents = rsi.getRecordsList();
        List<JAddRsyncContents> jAddRsyncContents = new ArrayList<JAddRsyncContents>();
        for (ConfigPb.RsyncServerRecord content : rsyncContents) {
            // Each protobuf record is converted into id, name, publish path, exclude list and
            // status, where status is 1 or 0 from isEnable.
            JAddRsyncContents jRsyncContents = new JAddRsyncContents(content.getId(), content.getName(), content.getPushPath(), content.getPushExcludeList(), content.getIsEnable() ? 1 : 0);
            jAddRsyncContents.add(jRsyncContents);
        }
        jsi.setList(jAddRsyncContents);

        result.setMessage("success");
        result.setError_code(200);
        result.setData(jsi);
        return result;
    }

    @PostMapping("/labelPush")
    @ApiOperation(value = "修改标签", response = Result.class, position = 0)
    public Result labelPush(
            @ApiParam(name = "labelPushDTO", value = "分组信息", required = true) @RequestBody LabelNodeDTO labelPushDTO,
            @Context HttpServletRequest request) {
        // Sets the same label set on several endpoints at once: every label and every push must
        // belong to the caller's lessUser before anything is written.
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        User user = userService.findByLessUser(lessUserId);
        if (user == null) {
            result.setMessage("用户没有登录");
            result.setError_code(401);
            return result;
        }
        if (user.getRole() != 2) {
            result.setMessage("用户没有该权限");
            result.setError_code(400);
            return result;
        }

        // Any exception in the block, for example a label id or push id that resolves to null, is
        // caught and reported as a 400 with a generic message.
        try {
            List<String> labelIds = labelPushDTO.getLabelIds();
            for (String id : labelIds) {
                Label label = labelDAO.select(id);
                if (!label.getLessUser().equals(user.getLessUser())) {
                    result.setMessage("该标签不属于当前用户租管");
                    result.setError_code(400);
                    return result;
                }
            }
            // Every push id is checked before the write loop starts, so an ownership failure
            // leaves all label references unchanged.
            List<String> ids = labelPushDTO.getIds();
            for (String id : ids) {
                Push node = pushService.getOne(new QueryWrapper<Push>().eq("id", id));
                if (!node.getLessUser().equals(user.getLessUser())) {
                    result.setMessage("该监控端不属于当前用户租管");
                    result.setError_code(400);
                    return result;
                }
            }
            StringBuilder sb = new StringBuilder();
            // For each push the existing references are deleted and one new reference is saved per
            // label, so the final label set equals labelIds exactly.
            for (String id : ids) {
                pushLabelRefDAO.delByPushId(id);
                for (String labelId : labelIds) {
                    PushLabelRef nodeLabelRef = new PushLabelRef();
                    nodeLabelRef.setLabelId(labelId);
                    nodeLabelRef.setPushId(id);
                    nodeLabelRef.setId(Utils.getGUID());
                    pushLabelRefService.save(nodeLabelRef);
                }
                Push push = pushService.getOne(new QueryWrapper<Push>().eq("id", id));
                sb.append(push.getNewName()).append(",");
            }
            result.setError_code(200);
            result.setMessage("success");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result.setMessage("更新监控端出错");
            result.setError_code(400);
            return result;
        }

    }

    @GetMapping(value = "/get_sub_item")
    @ApiOperation(value = "获取节点信息", response = SubItemResult.class, position = 1)
    public SubItemResult getSubItem(
            @ApiParam(name = "node_id", value = "服务器ID", required = true) @RequestParam("node_id") String nodeid,
            @ApiParam(name = "name", value = "计算机根：/ 磁盘：C: 目录：C:\test", required = true) @RequestParam(value = "name", required = false) String name,
            @ApiParam(name = "type", value = "0,1,2,3 目录，文件，磁盘，所有", required = true) @RequestParam(value = "type", required = false) Integer type,
            @Context HttpServletRequest request) {

        // Browses the file system of one online endpoint for the directory picker; name and type
        // are optional and are passed on unchanged, including null.
        SubItemResult result = new SubItemResult();
        String lessUserId = authService.getLessUser();
        User userDb = userService.findByLessUser(lessUserId);
        if (userDb == null) {
            result.setMessage("用户没有登录");
            result.setError_code(401);
            return result;
        }
        if (userDb.getRole() != 2) {
            result.setMessage("用户没有该权限");
            result.setError_code(400);
            return result;
        }

        // The query matches both id and less_user, so endpoints of other users are reported as not
        // found.
        Push push = pushService.getOne(new QueryWrapper<Push>().eq("id", nodeid).eq("less_user", userDb.getLessUser()));
        if (push == null) {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
            return result;
        }
        // Only endpoints whose stored status is "1" are queried; any other status returns a 400
        // without an RPC call.
        if (push.getStatus().equals("1")) {
            // The reply map carries "ret", then "datas" with the item list on success or "msg"
            // with the error text, which is returned to the caller.
            Map<String, Object> map = fileService.call_get_sub_item(nodeid, name, type);
            if ((Boolean) map.get("ret") == true) {
                result.setMessage("success");
                result.setError_code(200);
                result.setData((List) map.get("datas"));
                return result;
            } else {
                result.setMessage((String) map.get("msg"));
                result.setError_code(400);
                return result;
            }
        } else {
            result.setMessage("终端离线，无法进行配置");
            result.setError_code(400);
            return result;
        }
    }

    @PostMapping("/setPushInfo")
    @ApiOperation(value = "设置发布端详情-2.0.13", response = PushResult.class, position = 0)
    public Result setPushInfo(
            @ApiParam(name = "info", value = "发布端详情", required = true) @RequestBody JRsyncServerInfo info,
            @Context HttpServletRequest request) {
        // Saves an endpoint's rsync settings in this order: validate the input, build the new
        // protobuf, update the templates whose sync rules came from this endpoint, replace the
        // stored PushRule, queue the endpoint and node config jobs, then write an audit entry.
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        User user = userService.findByLessUser(lessUserId);
        if (user == null) {
            result.setError_code(401);
            result.setMessage("用户没有登录");
            return result;
        }
        if (user.getRole() != 2) {
            result.setError_code(400);
            result.setMessage("用户没有该权限");
            return result;
        }
        // Ownership is enforced by matching both id and less_user in one query.
        Push pushNode = pushService.getOne(new QueryWrapper<Push>().eq("id", info.getPush_id()).eq("less_user", user.getLessUser()));
        if (pushNode == null) {
            result.setError_code(400);
            result.setMessage("该租管下没有此终端或此终端失效");
            return result;
        }
        // Publish directories must be unique by exact string match, so "/data" and "/data/" count
        // as different.
        List<String> path = Lists.newArrayList();
        for (JAddRsyncContents content : info.getList()) {
            if (path.contains(content.getContents())) {
                result.setError_code(400);
                result.setMessage("发布目录不能相同");
                return result;
            } else {
                path.add(content.getContents());
            }
        }
        // Each exclude must start with its own publish path as a plain string prefix. "/data/tmp"
        // passes for "/data", but so does "/data2", because no separator is checked.
        for (JAddRsyncContents content : info.getList()) {
            String pushPath = content.getContents();//发布目录
            List<String> pushExcludes = content.getException();
            if (pushExcludes.size() > 0) {
                for (String s : pushExcludes) {
                    if (!s.startsWith(pushPath)) {
                        result.setError_code(400);
                        result.setMessage("发布例外配置失败:" + s + "不是" + pushPath + "子目录");
                        return result;
                    }
                }
            }
        }
        // Collects the nodes bound to templates that change below; each entry later gets its own
        // config resend, and a node bound to two changed templates appears twice.
        List<String> nodeIdList = Lists.newArrayList();
        //转换配置信息
        // 发布端id
        String push_id = info.getPush_id();
        //配置信息
        ConfigPb.RsyncServerInfo.Builder rsyncServerInfoBuilder = ConfigPb.RsyncServerInfo.newBuilder();
        // rsync_install maps to serverOpen: any non-zero value opens the server, and 0 closes it.
        rsyncServerInfoBuilder.setServerOpen(info.getRsync_install() != 0);//开启rsync
        rsyncServerInfoBuilder.setSIp(info.getRsync_server_mapping_ip());
        rsyncServerInfoBuilder.setSPort(info.getRsync_server_port());
        List<ConfigPb.RsyncServerRecord> records = new ArrayList<>();

        for (JAddRsyncContents content : info.getList()) {
            ConfigPb.RsyncServerRecord.Builder builder3 = ConfigPb.RsyncServerRecord.newBuilder();
            // Entries without an id get a new GUID, while existing ids are kept so that template
            // sync rules, which store this id as sync_id, can still be matched.
            if (content.getId() == null || content.getId().equals("")) {
                builder3.setId(Utils.getGUID());
            } else {
                builder3.setId(content.getId());
            }
            builder3.setName(content.getName());
            builder3.setPushPath(content.getContents());
            List<String> pushExcludes = content.getException();
            if (pushExcludes.size() > 0) {
                for (String s : pushExcludes) {
                    builder3.addPushExclude(s);
                }
            }

            // Entry status maps the same way: non-zero means enabled.
            builder3.setIsEnable(content.getStatus() != 0);
            records.add(builder3.build());
        }
        rsyncServerInfoBuilder.addAllRecords(records);//配置信息

        ConfigPb.RsyncServerInfo rsyncServerInfo = rsyncServerInfoBuilder.build();
        //查询发布端原有规则
        List<PushRule> pushRules = pushRuleService.findByCondition(new HashMap<String, Object>() {{
            put("nodeId", push_id);
        }});
        // Stays empty when the endpoint had no earlier rule, so the audit diff then treats every
        // entry as new.
        List<JAddRsyncContents> oldContents = Lists.newArrayList();
        // Template propagation and the old-rule delete run only when a rule already exists; a
        // first-time save goes straight to the insert below.
        if (pushRules != null && pushRules.size() > 0) {
            //在模板的主配置里找到由原发布端配置生成的同步规则，按新的配置更新或删除
            ConfigPb.RsyncServerInfo rsi = null;
            try {
                rsi = ConfigPb.RsyncServerInfo.parseFrom(pushRules.get(0).getObj());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
            Map<String, String> newPaths = new HashMap<>();
            Map<String, ConfigPb.MainConfig> mainConfigMap = Maps.newConcurrentMap();
            // The previous records are captured in request form so the audit log can compare old
            // and new lists.
            for (ConfigPb.RsyncServerRecord record : rsi.getRecordsList()) {
                oldContents.add(new JAddRsyncContents(record.getId(), record.getName(), record.getPushPath(), record.getPushExcludeList(), record.getIsEnable() ? 1 : 0));
            }
            // newPaths maps id to publish path only for entries that already had an id; entries
            // that are new this time cannot be referenced by any template yet.
            for (JAddRsyncContents content : info.getList()) {
                if (content.getId() == null || "".equals(content.getId())) {
                    continue;//新建的不用比较
                }
                newPaths.put(content.getId(), content.getContents());
            }
            Set<String> newIds = newPaths.keySet();
            // Every template of the caller's lessUser is decoded from its stored MainConfig bytes
            // and converted to the VO form so its sync rules can be edited.
            List<Template> templates = templateDAO.selectByCondition(new HashMap<String, Object>() {{
                put("lessUser", user.getLessUser());
            }});
            for (Template template : templates) {
                ConfigPb.MainConfig mainConfig = null;
                try {
                    mainConfig = ConfigPb.MainConfig.parseFrom(template.getObj());
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
                MainConfigVO mainConfigVO = TemplateUtils.transform(mainConfig);
                List<MainConfigVO.SynchronizeRule> rules = mainConfigVO.getWeb_protect().getSynch().getRules();
                // flag records whether this template's rule list changed, so unchanged templates
                // are not rewritten.
                if (rules != null && rules.size() > 0) {
                    boolean flag = false;
                    Iterator<MainConfigVO.SynchronizeRule> it = rules.iterator();
                    while (it.hasNext()) {
                        MainConfigVO.SynchronizeRule rule = it.next();
                        String id = rule.getSync_id();
                        //只处理属于当前发布端的同步规则
                        Map<String, Object> columnMap = new HashMap<>();
                        columnMap.put("push_id", push_id);
                        columnMap.put("name", id);
                        // A template rule counts as derived from this endpoint only when a
                        // PushNodeRule row pairs this push_id with the rule's sync_id; all other
                        // rules are left alone.
                        List<PushNodeRule> ruleList = pushNodeRuleDAO.selectByMap(columnMap);
                        // A derived rule whose id is no longer in the new list is removed through
                        // the iterator, which avoids a concurrent-modification error. A kept rule
                        // has its ip, port and path overwritten where they differ, so getSync_ip,
                        // getSync_port and getSync_path must be non-null.
                        if (ruleList.size() > 0) {
                            //模板中中sync_id为发布端配置的id,没有找到，删除模板中的配置
                            if (!newIds.contains(id)) {
                                it.remove();
                                flag = true;
                            } else {
                                //如果发布端的ip、发布端口、发布目录和现在不一致,更新相应字段
                                if (!rule.getSync_ip().equals(info.getRsync_server_mapping_ip())) {
                                    rule.setSync_ip(info.getRsync_server_mapping_ip());
                                    flag = true;
                                }
                                if (!rule.getSync_port().equals(info.getRsync_server_port())) {
                                    rule.setSync_port(info.getRsync_server_port());
                                    flag = true;
                                }
                                if (!rule.getSync_path().equals(newPaths.get(id))) {
                                    rule.setSync_path(newPaths.get(id));
                                    flag = true;
                                }
                            }
                        }
                    }
                    if (flag == true) {
                        // 转换回MainConfig
                        mainConfig = (ConfigPb.MainConfig) TemplateUtils.transform(mainConfigVO).get("list");
                        // The edited VO is converted back to MainConfig and held by template id
                        // until the write loop below.
                        mainConfigMap.put(template.getId(), mainConfig);
                    }
                }
            }
            //修改模板旳配置
            Set<String> mainConfigSet = mainConfigMap.keySet();
            // Each changed template gets new bytes and a new modify time, and the nodes bound to
            // it are gathered for the config resend.
            for (String id : mainConfigSet) {
                Template template = templateDAO.select(id);
                ConfigPb.MainConfig mainConfig = mainConfigMap.get(id);
                template.setObj(mainConfig.toByteArray());
                template.setModifyTime(new Timestamp(System.currentTimeMillis()));
                templateDAO.update(template);

                List<TemplateNodeRef> templateNodeRefs = templateNodeRefDAO.selectByCondition(new HashMap<String, Object>() {{
                    put("templateId", template.getId());
                }});
                if (templateNodeRefs != null && templateNodeRefs.size() > 0) {
                    for (TemplateNodeRef templateNodeRef : templateNodeRefs) {
                        nodeIdList.add(templateNodeRef.getNodeId());
                    }
                }
                // A job is queued per changed template: when sync is on it carries only rules that
                // are both enabled and have event sync enabled, and when sync is off it carries an
                // empty rule list; delete is false in both cases.
                MainConfigVO mainConfigVO = TemplateUtils.transform(mainConfig);
                if (mainConfigVO.getWeb_protect().getSynch().isStatus()) {
                    MainConfigVO.Synchronize syn = mainConfigVO.getWeb_protect().getSynch();
                    List<MainConfigVO.SynchronizeRule> rules = new ArrayList<>();
                    if (syn.getRules() != null) {
                        for (MainConfigVO.SynchronizeRule rule : syn.getRules()) {
                            if (rule.isStatus() && rule.isEnable_event_sync()) {
                                rules.add(rule);
                            }
                        }
                    }
                    PushNodeRuleDTO dto = new PushNodeRuleDTO();
                    dto.setDelete(false);
                    dto.setTemplateId(id);
                    dto.setRules(rules);
                    PushUpdateThread.addJob(dto);
                } else {
                    PushNodeRuleDTO dto = new PushNodeRuleDTO();
                    dto.setDelete(false);
                    dto.setTemplateId(id);
                    dto.setRules(Lists.newArrayList());
                    PushUpdateThread.addJob(dto);
                }
            }
            //删除旧规则，下面重新写入
            pushRuleDAO.delByNodeId(push_id);

        }

        // A fresh rule row with a new GUID and the current time is always inserted; when an old
        // rule existed it was deleted just before.
        PushRule pushRule = new PushRule();
        pushRule.setId(Utils.getGUID());
        pushRule.setNodeId(info.getPush_id());
        pushRule.setTs(new Date());
        pushRule.setObj(rsyncServerInfo.toByteArray());
        pushRuleDAO.insert(pushRule);
        //插入发布端主配置
        UpdatePushMainRuleThread.add(push_id);
        //连带的监控端配置重新下发
        nodeIdList.forEach(x ->
                configService.update_config_async(x, Const.T_MAIN));

        //记录审计
        Push push = pushService.getOne(new QueryWrapper<Push>().eq("id", push_id));
        // The endpoint is read again for its display name, and the audit text compares the
        // captured old records with the request's list.
        String resultInfo = templateLogUtil.comparePushRule(oldContents, info.getList());
        operatingLogService.save(new OperatingLog(UUID.randomUUID().toString(), user.getUsername(), request.getRemoteAddr(), "",
                "发布端" + push.getNewName() + ":" + resultInfo, 1, user.getLessUser(), System.currentTimeMillis() / 1000,
                Const.PUBLISHER_SETTING, "发布策略"));

        result.setMessage("success");
        return result;
    }

    @PostMapping("/update_program")
    @ApiOperation(value = "升级主程序", response = Result.class, position = 0)
    public Result updateProgram(
            @ApiParam(name = "upgradeManageVO", value = "升级主程序", required = true) @RequestBody UpgradeManageVO upgradeManageVO,
            @Context HttpServletRequest request) {
        // Starts a program upgrade on every listed endpoint after all of them pass the existence
        // and ownership checks.
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        User user = userService.findByLessUser(lessUserId);
        if (user == null) {
            result.setError_code(401);
            result.setMessage("用户没有登录");
            return result;
        }

        if (user.getRole() != 2) {
            result.setError_code(400);
            result.setMessage("用户没有该权限");
            return result;
        }
        // Validation finishes for all ids before any upgrade starts, so one bad id means no
        // endpoint is upgraded.
        for (String id : upgradeManageVO.getIds()) {
            Push push = pushService.getOne(new QueryWrapper<Push>().eq("id", id));
            if (push == null) {
                result.setError_code(400);
                result.setMessage("此机器不存在");
                return result;
            } else if (!push.getLessUser().equals(user.getLessUser())) {
                result.setMessage("此机器不属于当前用户的租管,无法升级");
                result.setError_code(400);
                return result;
            }
        }
        // start_update is sent to each id without checking whether the endpoint is online or
        // whether a newer version is available.
        for (String id : upgradeManageVO.getIds()) {
            systemInfoService.start_update(id);
        }
        result.setError_code(200);
        result.setMessage("success");
        return result;

    }


}
