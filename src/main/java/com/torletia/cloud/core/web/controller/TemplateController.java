/*
 * Serves the /template REST endpoints through which a tenant creates, edits, copies, deletes,
 * binds, lists, exports and imports configuration templates; it also answers push-node and city
 * lookups. Each template stores its configuration as the bytes of a ConfigPb.MainConfig protobuf,
 * and TemplateUtils.transform converts between that protobuf and MainConfigVO in both directions.
 * Endpoints that change templates first ask templateStatusService.canModifyTemplate and refuse
 * during a blocked window. Endpoints that touch an existing template compare its lessUser with
 * authService.getLessUser(). After a change, save, del, bind and otherSave notify bound nodes
 * whose status is "1" through configService.update_config_async, queue a PushNodeRuleDTO job on
 * PushUpdateThread, and write OperatingLog rows. Export and import each work in a fresh UUID temp
 * directory built with toZip and unZip and removed with delDir.
 */
package com.torletia.cloud.core.web.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.constant.OpConst;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.service.LicenseCommonService;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.component.PushUpdateThread;
import com.torletia.cloud.core.dao.AgentConfDAO;
import com.torletia.cloud.core.dao.LabelDAO;
import com.torletia.cloud.core.dao.PushLabelRefDAO;
import com.torletia.cloud.core.dao.PushRuleDAO;
import com.torletia.cloud.core.dao.UserDefaultTemplateRefDAO;
import com.torletia.cloud.core.model.dto.PushDTO;
import com.torletia.cloud.core.model.dto.PushNodeRuleDTO;
import com.torletia.cloud.core.model.dto.PushPage;
import com.torletia.cloud.core.model.dto.TemplateStatusDTO;
import com.torletia.cloud.core.model.entity.City;
import com.torletia.cloud.core.model.entity.Label;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.OperatingLog;
import com.torletia.cloud.core.model.entity.Push;
import com.torletia.cloud.core.model.entity.PushLabelRef;
import com.torletia.cloud.core.model.entity.PushRule;
import com.torletia.cloud.core.model.entity.Template;
import com.torletia.cloud.core.model.entity.TemplateNodeRef;
import com.torletia.cloud.core.model.result.PushResult;
import com.torletia.cloud.core.model.result.RsyncServerInfoResult;
import com.torletia.cloud.core.model.vo.BindTemplateVO;
import com.torletia.cloud.core.model.vo.CityVO;
import com.torletia.cloud.core.model.vo.DefaultTemplateVO;
import com.torletia.cloud.core.model.vo.MainConfigVO;
import com.torletia.cloud.core.model.vo.NodeFunctionVO;
import com.torletia.cloud.core.model.vo.NodeTemplatePageVO;
import com.torletia.cloud.core.model.vo.TemplatePageVO;
import com.torletia.cloud.core.model.vo.TemplateVO;
import com.torletia.cloud.core.service.CityService;
import com.torletia.cloud.core.service.ModelRoleRefService;
import com.torletia.cloud.core.service.ModelService;
import com.torletia.cloud.core.service.NodeGroupService;
import com.torletia.cloud.core.service.NodeLabelRefService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.OperatingLogService;
import com.torletia.cloud.core.service.PushRuleService;
import com.torletia.cloud.core.service.PushService;
import com.torletia.cloud.core.service.TemplateNodeRefService;
import com.torletia.cloud.core.service.TemplateService;
import com.torletia.cloud.core.service.TemplateStatusService;
import com.torletia.cloud.core.util.RpcUtils;
import com.torletia.cloud.core.util.TemplateLogUtil;
import com.torletia.cloud.core.util.TemplateUtils;
import com.google.common.collect.Lists;
import com.google.protobuf.InvalidProtocolBufferException;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.ws.rs.core.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

import rpc.ConfigPb;
import rpc.bean.JAddRsyncContents;
import rpc.bean.JRsyncServerInfo;
import rpc.service.ConfigService;

@RestController
@RequestMapping("/template")
@Validated
@Api(tags = "批量配置")
public class TemplateController {
    /**
     * Shared logger. Node notifications are logged at info level with the node id, and zip and
     * decode failures at error level.
     */
    private final static Logger log = LoggerFactory.getLogger(TemplateController.class);

    /**
     * Produces the text that save() writes to the operating log when an existing template is
     * edited, from the old snapshot and the submitted VO.
     */
    @Autowired
    private TemplateLogUtil templateLogUtil;

    @Autowired
    private TemplateService templateService;

    @Autowired
    private TemplateNodeRefService templateNodeRefService;

    @Autowired
    private NodeService nodeService;

    @Autowired
    private NodeGroupService nodeGroupService;

    @Autowired
    private AuthService authService;

    @Autowired
    private CityService cityService;

    @Autowired
    private OperatingLogService operatingLogService;

    @Autowired
    private LicenseCommonService licenseCommonService;

    @Autowired
    private ModelService modelService;

    @Autowired
    private ModelRoleRefService modelRoleRefService;

    /**
     * RPC client. save, del, bind and otherSave call update_config_async with Const.T_MAIN, but
     * only for nodes whose status is "1".
     */
    @Autowired
    private ConfigService configService;

    @Autowired
    private UserService userService;

    @Autowired
    private PushService pushService;

    /**
     * Push/label link table. getPushOnline reads it three ways: keyword to push ids, label ids to
     * push ids, and push id to its labels.
     */
    @Autowired
    private PushLabelRefDAO pushLabelRefDAO;

    @Autowired
    private LabelDAO labelDAO;

    @Autowired
    private PushRuleDAO pushRuleDAO;

    /**
     * getPushOnline reads two keys from it, linux_program_version and windows_program_version, to
     * set each push's upgrade flag.
     */
    @Autowired
    private AgentConfDAO agentConfDAO;

    @Autowired
    private PushRuleService pushRuleService;

    /**
     * Links a lessUser to a template id. listTemplate counts rows in it to set isOwn, and
     * getDefaultConfig reads its first row for the tenant.
     */
    @Autowired
    UserDefaultTemplateRefDAO userDefaultTemplateRefDAO;

    /**
     * Gate for every modifying endpoint. Its DTO carries a boolean result and, when false, the
     * blocked time span quoted in the error message.
     */
    @Autowired
    TemplateStatusService templateStatusService;

    @Autowired
    NodeLabelRefService nodeLabelRefService;


    /**
     * 保存或修改模板
     *
     * @param templateVO
     * @return
     */
    @PostMapping("/save")
    @ApiOperation("保存和更新模板配置")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Result<String>> save(@Validated @ApiParam(name = "templateVO", value = "模板VO对象") @RequestBody TemplateVO templateVO,
                                               HttpServletRequest request) throws InvalidProtocolBufferException {
        Result<String> result = new Result<>();
        String lessUser = authService.getLessUser();
        String userName = authService.getUserName();
        MainConfigVO mainConfigVO = templateVO.getMainConfig();

        // Fetched before any validation, but its result is only checked after the watermark colour
        // test, so a missing colour is reported even inside a blocked window.
        TemplateStatusDTO templateStatusDTO = templateStatusService.canModifyTemplate();
        // The chain getMainConfig().getToolkit().getWater_mark() is dereferenced directly, so the
        // request body must contain all three levels for this check to run.
        if (null == templateVO.getMainConfig().getToolkit().getWater_mark().getColor()) {
            throw new BusinessException("【屏幕水印-内容颜色】不能为空");
        }
        if (!templateStatusDTO.getResult()) {
            throw new BusinessException(templateStatusDTO.getTime() + "时间段已禁止更改配置，如有疑问请联系管理员处理！");
        }
        // Duplicate-name rule scoped to the tenant. A new template may not take any name the same
        // lessUser already uses. An edit runs the same check only when the name differs from the
        // stored one, so re-saving under the current name passes.
        if (StringUtils.isBlank(templateVO.getId())) {
            List<Template> templates = templateService.findByCondition(new HashMap<String, Object>() {{
                put("name", templateVO.getName());
                put("lessUser", lessUser);
            }});
            if (templates != null && templates.size() > 0) {
                throw new BusinessException("模板重名");
            }
        } else {
            Template template = templateService.findById(templateVO.getId());
            if (template != null && !template.getName().equals(templateVO.getName())) {
                List<Template> templates = templateService.findByCondition(new HashMap<String, Object>() {{
                    put("name", templateVO.getName());
                    put("lessUser", lessUser);
                }});
                if (templates != null && templates.size() > 0) {
                    throw new BusinessException("模板重名");
                }
            }

        }

        // 校验其合法性
        templateService.validateMainConfigVO(mainConfigVO);

        //vo转protobuf
        Map<String, Object> ret = TemplateUtils.transform(mainConfigVO);

        // TemplateUtils.transform(MainConfigVO) returns a map. Its "ret" entry says whether
        // conversion succeeded and its "list" entry holds the ConfigPb.MainConfig. A false "ret"
        // skips every write and ends in the BusinessException at the bottom.
        ConfigPb.MainConfig mainConfig = null;
        //判断是否将变量正确赋值
        if ((boolean) ret.get("ret")) {
            mainConfig = (ConfigPb.MainConfig) ret.get("list");
            //判断是新增还是修改,id为空则新增,否则为修改
            if (StringUtils.isBlank(templateVO.getId())) { //新增
                // Create path. The id is a fresh random UUID string, and the template is always
                // stored as non-default (isDefault 0) with the protobuf bytes of the converted
                // config.
                Template template = new Template();
                template.setId(UUID.randomUUID().toString());
                template.setName(templateVO.getName());
                template.setNote(templateVO.getNote());
                template.setLessUser(lessUser);
                template.setIsDefault(0);
                template.setModifyTime(new Date());
                template.setObj(mainConfig.toByteArray());

                templateService.save(template);

                // Queues a push-rule job for the template. With web_protect sync on, only rules
                // whose status and enable_event_sync are both true are passed on; with sync off an
                // empty list is queued, so a job is queued either way. Example: rules {true,true},
                // {true,false}, {false,true} yield a one-element list.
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
                    dto.setTemplateId(template.getId());
                    dto.setRules(rules);
                    PushUpdateThread.addJob(dto);
                } else {
                    PushNodeRuleDTO dto = new PushNodeRuleDTO();
                    dto.setDelete(false);
                    dto.setTemplateId(template.getId());
                    dto.setRules(Lists.newArrayList());
                    PushUpdateThread.addJob(dto);
                }
                // Audit row for the creation. Time is whole seconds since the epoch: the
                // millisecond clock divided by 1000, e.g. 12345 ms becomes 12.
                OperatingLog opLog = new OperatingLog();
                opLog.setId(UUID.randomUUID().toString());
                opLog.setUser(userName);
                opLog.setIp(request.getRemoteAddr());
                opLog.setNodeId("");
                opLog.setContent(lessUser + "创建了新模板，模板名为" + template.getName());
                opLog.setAction(1);
                opLog.setLessUser(lessUser);
                opLog.setTime(System.currentTimeMillis() / 1000);
                opLog.setTypeId(OpConst.TACTIC_MANAGE);
                opLog.setTypeName("策略管理");
                operatingLogService.save(opLog);

                // The response data is the generated id, the only way the caller learns it.
                result.setData(template.getId());
            } else {//修改
                //查询原模板
                Template oldTemplate = templateService.findById(templateVO.getId());

                // Edit path. The stored template must still exist and belong to the caller's
                // lessUser before anything is read from or written to it.
                if (oldTemplate == null) {
                    throw new BusinessException("模板已经不存在");
                }

                if (!lessUser.equals(oldTemplate.getLessUser())) {
                    throw new BusinessException("该模板不属于该租户");
                }

                // Snapshot of the stored template as a TemplateVO with its config decoded from the
                // protobuf bytes. It is built before oldTemplate's setters run, so the diff
                // further down compares the previous name, note and config with the submitted
                // ones.
                TemplateVO oldVo = new TemplateVO();
                BeanUtils.copyProperties(oldTemplate, oldVo);

                ConfigPb.MainConfig mainConfigTemp = ConfigPb.MainConfig.parseFrom(oldTemplate.getObj());
                MainConfigVO mainConfigVOTemp = TemplateUtils.transform(mainConfigTemp);
                oldVo.setMainConfig(mainConfigVOTemp);

                // Default templates cannot be edited. The check runs after the snapshot but before
                // any write, so a rejected edit changes nothing.
                if (oldTemplate.getIsDefault().equals(1)) {
                    throw new BusinessException("默认模板不允许修改");
                }
                oldTemplate.setName(templateVO.getName());
                oldTemplate.setNote(templateVO.getNote());
                oldTemplate.setModifyTime(new Date());
                oldTemplate.setObj(mainConfig.toByteArray());
                //更新到数据库
                templateService.update(oldTemplate);

                //查询关联的所有节点id
                List<String> nodeIds = new ArrayList<>();
                // Collects the node ids of every TemplateNodeRef row for this template. These are
                // the nodes told to refresh after the update.
                List<TemplateNodeRef> refs = templateNodeRefService.findByCondition(new HashMap<String, Object>() {
                    {
                        put("templateId", oldTemplate.getId());
                    }
                });
                refs.forEach(ref -> {
                    nodeIds.add(ref.getNodeId());
                });
                // With no bound nodes the lookup is skipped. Otherwise only nodes whose status is
                // "1" get update_config_async; the others are passed over.
                if (nodeIds.size() > 0) {
                    //异步通知主程序更新
                    List<Node> nodes = nodeService.findByIds(nodeIds);
                    for (Node node : nodes) {
                        if ("1".equals(node.getStatus())) {
                            configService.update_config_async(node.getId(), Const.T_MAIN);
                            log.info("NotifyMainConfig:{}", node.getId());
                        }
                    }
                }


                // Same rule filtering as the create path, queued under the existing template id
                // with delete false.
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
                    dto.setTemplateId(oldTemplate.getId());
                    dto.setRules(rules);
                    PushUpdateThread.addJob(dto);
                } else {
                    PushNodeRuleDTO dto = new PushNodeRuleDTO();
                    dto.setDelete(false);
                    dto.setTemplateId(oldTemplate.getId());
                    dto.setRules(Lists.newArrayList());
                    PushUpdateThread.addJob(dto);
                }


                // The text from compareTemplateVO is always written to the application log. It is
                // saved as audit content only when non-blank, so an edit producing empty text
                // leaves no audit row.
                String info = templateLogUtil.compareTemplateVO(oldVo, templateVO, lessUser + "修改了模板" + oldTemplate.getName() + "-");
                log.info("-----------------------------");
                log.info("TemplateLog:" + info);
                log.info("-----------------------------");
                if (!StringUtils.isBlank(info)) {
                    OperatingLog opLog = new OperatingLog();
                    opLog.setId(UUID.randomUUID().toString());
                    opLog.setUser(userName);
                    opLog.setIp(request.getRemoteAddr());
                    opLog.setNodeId("");
                    opLog.setContent(info);
                    opLog.setAction(1);
                    opLog.setLessUser(lessUser);
                    opLog.setTime(new Date().getTime() / 1000);
                    opLog.setTypeId(OpConst.TACTIC_MANAGE);
                    opLog.setTypeName("策略管理");
                    operatingLogService.save(opLog);
                }
            }

            result.setError_code(HttpStatus.OK.value());
            result.setMessage("success");

            return ResponseEntity.status(HttpStatus.OK).body(result);
        } else {
            // Reached only when conversion failed; at this point nothing has been saved, updated
            // or queued for this request.
            throw new BusinessException("vo转protobuf对象失败");
        }
    }


    /**
     * 删除模板
     *
     * @param templateIds
     * @return
     */
    @DeleteMapping("/del")
    @ApiOperation("删除模板配置")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Result<Object>> del(@ApiParam(name = "template[]", value = "模板主键") @RequestParam("templateIds[]") @NotEmpty(message = "templateIds不能为空") List<String> templateIds,
                                              HttpServletRequest request) {
        String userName = authService.getUserName();
        Result<Object> result = new Result<>();

        // Deleting is refused inside the blocked window before any template is loaded.
        TemplateStatusDTO templateStatusDTO = templateStatusService.canModifyTemplate();
        if (!templateStatusDTO.getResult()) {
            throw new BusinessException(templateStatusDTO.getTime() + "时间段已禁止更改配置，如有疑问请联系管理员处理！");
        }

        String lessUser = authService.getLessUser();
        // Loads the requested templates by the "ids" condition. The ownership and default checks
        // below run over this result and throw before batchDelete, so a request mixing allowed and
        // forbidden templates deletes none of them.
        List<Template> templates = templateService.findByCondition(new HashMap<String, Object>() {{
            put("ids", templateIds);
        }});

        //校验模板归属,并收集模板关联的终端,删除后通知其更新
        Set<String> nodeIds = new HashSet<>();
        for (Template template : templates) {
            if (!template.getLessUser().equals(lessUser)) {
                throw new BusinessException("不允许删除其他用户的模板");
            }
            if (template.getIsDefault().equals(1)) {
                throw new BusinessException("默认模板不允许删除");
            }
            //根据模板查询绑定的节点
            List<TemplateNodeRef> refs = templateNodeRefService.findByCondition(new HashMap<String, Object>() {
                {
                    put("templateId", template.getId());
                }
            });
            // Node ids go into a HashSet, so a node reached through several deleted templates is
            // notified once.
            refs.forEach(ref -> {
                nodeIds.add(ref.getNodeId());
            });
        }

        //删除模板
        templateService.batchDelete(templateIds);

        //异步通知主程序更新
        if (nodeIds.size() > 0) {
            // Runs after batchDelete. Only nodes with status "1" are asked to refresh their
            // config.
            List<Node> nodes = nodeService.findByIds(new ArrayList<>(nodeIds));
            for (Node node : nodes) {
                if ("1".equals(node.getStatus())) {
                    configService.update_config_async(node.getId(), Const.T_MAIN);
                    log.info("NotifyMainConfig:{}", node.getId());
                }
            }
        }

        // Each deleted template gets a push-rule job with delete set to true and no rule list.
        for (Template template : templates) {
            PushNodeRuleDTO dto = new PushNodeRuleDTO();
            dto.setDelete(true);
            dto.setTemplateId(template.getId());
            PushUpdateThread.addJob(dto);
        }

        // One audit row per template found, all stored together through batchSave.
        List<OperatingLog> opLogs = new ArrayList<>();
        for (Template template : templates) {
            OperatingLog opLog = new OperatingLog();
            opLog.setId(UUID.randomUUID().toString());
            opLog.setUser(userName);
            opLog.setIp(request.getRemoteAddr());
            opLog.setNodeId("");
            opLog.setContent(lessUser + "删除模板" + template.getName());
            opLog.setAction(1);
            opLog.setLessUser(lessUser);
            opLog.setTime(new Date().getTime() / 1000);
            opLog.setTypeId(OpConst.TACTIC_MANAGE);
            opLog.setTypeName("策略管理");

            opLogs.add(opLog);
        }

        operatingLogService.batchSave(opLogs);
        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");

        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    /**
     * 绑定模板
     *
     * @param bindTemplateVO
     * @return
     */
    @PostMapping("/bind")
    @ApiOperation("绑定模板")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Result<Object>> bind(@Validated @ApiParam(name = "bindTemplateVO", value = "模板绑定VO类") @RequestBody BindTemplateVO bindTemplateVO,
                                               HttpServletRequest request) throws InvalidProtocolBufferException {
        Result<Object> result = new Result<>();
        String lessUser = authService.getLessUser();
        String userName = authService.getUserName();

        TemplateStatusDTO templateStatusDTO = templateStatusService.canModifyTemplate();
        if (!templateStatusDTO.getResult()) {
            throw new BusinessException(templateStatusDTO.getTime() + "时间段已禁止更改配置，如有疑问请联系管理员处理！");
        }

        List<String> nodeIds = bindTemplateVO.getNodeIds();
        String templateId = bindTemplateVO.getTemplateId();
        // A missing template ends in the BusinessException at the bottom. A template owned by
        // another lessUser is rejected here, before any binding happens.
        Template template = templateService.findById(templateId);
        if (template != null) {
            if (!template.getLessUser().equals(lessUser)) {
                throw new BusinessException("templateId属于其他租户");
            }

            // reBindTemplate reports success as a boolean. On false the method returns the 400
            // result below, with no notification, audit row or push job.
            boolean ret = templateService.reBindTemplate(templateId, nodeIds);
            if (ret) {
                //异步通知主程序更新
                if (nodeIds.size() > 0) {
                    // Notification uses the requested node ids. Only nodes with status "1" are
                    // asked to refresh.
                    List<Node> ns = nodeService.findByIds(nodeIds);
                    for (Node node : ns) {
                        if ("1".equals(node.getStatus())) {
                            configService.update_config_async(node.getId(), Const.T_MAIN);
                            log.info("NotifyMainConfig:{}", node.getId());
                        }
                    }
                }


                //日志内容
                List<Node> nodes = nodeService.findByIds(nodeIds);
                // The audit text names at most three nodes. With four or more it lists the first
                // three and then the count, e.g. A, B, C plus "4". With one to three it joins all
                // names and cuts the trailing separator. With none the content stays empty.
                StringBuffer sb = new StringBuffer();
                String desc = "";
                if (nodes != null && nodes.size() > 3) {
                    sb.append(nodes.get(0).getNewName()).append("，").append(nodes.get(1).getNewName()).append("，").append(nodes.get(2).getNewName());

                    desc = lessUser + "对终端" + sb.toString() + "等" + nodes.size() + "个终端绑定了新模板，模板名为" + template.getName();
                } else if (nodes != null && nodes.size() > 0 && nodes.size() <= 3) {
                    for (Node node : nodes) {
                        sb.append(node.getNewName()).append("，");
                    }

                    desc = lessUser + "对终端" + sb.toString().substring(0, sb.length() - 1) + "绑定了新模板，模板名为" + template.getName();
                }

                OperatingLog opLog = new OperatingLog();
                opLog.setId(UUID.randomUUID().toString());
                opLog.setUser(userName);
                opLog.setIp(request.getRemoteAddr());
                opLog.setNodeId("");
                opLog.setContent(desc);
                opLog.setAction(1);
                opLog.setLessUser(lessUser);
                opLog.setTime(new Date().getTime() / 1000);
                opLog.setTypeId(OpConst.TACTIC_MANAGE);
                opLog.setTypeName("策略管理");
                operatingLogService.save(opLog);

                // The stored config is decoded again only to read its sync settings; the same rule
                // filtering as save() then queues a push job for the template id.
                ConfigPb.MainConfig mainConfig = ConfigPb.MainConfig.parseFrom(template.getObj());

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
                    dto.setTemplateId(templateId);
                    dto.setRules(rules);
                    PushUpdateThread.addJob(dto);
                } else {
                    PushNodeRuleDTO dto = new PushNodeRuleDTO();
                    dto.setDelete(false);
                    dto.setTemplateId(templateId);
                    dto.setRules(Lists.newArrayList());
                    PushUpdateThread.addJob(dto);
                }

                result.setError_code(HttpStatus.OK.value());
                result.setMessage("success");

                return ResponseEntity.status(HttpStatus.OK).body(result);
            } else {
                result.setError_code(HttpStatus.BAD_REQUEST.value());
                result.setMessage("绑定模板失败，模板不存在或终端不存在");
                return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
            }
        } else {
            throw new BusinessException("绑定的模板不存在");
        }
    }

    /**
     * 字段白名单排序
     *
     * @param order
     * @return
     */
    private String adjustOrder(String order) {
        // Only whitelisted column names pass through as the sort field; blank or unlisted input
        // yields null. Example: "ip" is returned unchanged, while "ip desc" or "id" becomes null.
        List<String> white = Arrays.asList("name", "note", "modify_time", "nodeCount", "new_name", "ip", "bind_time");
        if (StringUtils.isBlank(order)) {
            return null;
        }

        if (!white.contains(order)) {
            return null;
        }

        return order;
    }

    /**
     * 模板列表查询
     *
     * @param limit
     * @param offset
     * @param order
     * @param sort
     * @param key
     * @return
     */
    @GetMapping("/list_template")
    @ApiOperation("模板列表分页查询")
    public ResponseEntity<Result<PageResponse<TemplatePageVO>>> listTemplate(@RequestParam(value = "limit", required = false) Integer limit,
                                                                             @RequestParam(value = "offset", required = false) Integer offset,
                                                                             @RequestParam(value = "order", required = false) String order,
                                                                             @RequestParam(value = "sort", required = false) String sort,
                                                                             @RequestParam(value = "key", required = false) String key) {
        Result<PageResponse<TemplatePageVO>> result = new Result<>();
        String lessUser = authService.getLessUser();
        Map<String, Object> condition = new HashMap<>();
        condition.put("lessUser", lessUser);
        // The order value goes through adjustOrder and the sort value through Utils.adjustSort
        // before reaching the query. The tenant is the only fixed condition, and key is passed as
        // the keyword.
        PageRequest pageRequest = new PageRequest(offset, limit, adjustOrder(order), Utils.adjustSort(sort), condition, key);
        List<Template> templates = templateService.findByPage(pageRequest);

        // Total comes from rerunning the same query with limit and offset cleared and counting the
        // rows, so it covers every match for the tenant and not just this page.
        pageRequest.setLimit(null);
        pageRequest.setOffset(null);
        Integer total = templateService.findByPage(pageRequest).size();

        List<TemplatePageVO> pages = new ArrayList<>();
        for (Template template : templates) {
            TemplatePageVO page = new TemplatePageVO();
            BeanUtils.copyProperties(template, page);

            page.setModify_time(template.getModifyTime());

            // Bound-node count for the row: the number of TemplateNodeRef rows for this template,
            // one query per template.
            Integer count = templateNodeRefService.findByCondition(new HashMap<String, Object>() {{
                put("templateId", template.getId());
            }}).size();

            page.setNodeCount(count);

            // isOwn is true when a user_default_template_ref row links this template id to the
            // caller's lessUser. getDefaultConfig reads the same table.
            Boolean isOwn = userDefaultTemplateRefDAO.countByCondition(new QueryWrapper.QueryWrapperBuilder()
                    .eq("template_id", page.getId())
                    .eq("less_user", lessUser)
                    .build()) == 0 ? false : true;
            page.setIsOwn(isOwn);

            pages.add(page);
        }
        PageResponse<TemplatePageVO> pageResponse = new PageResponse<>(pages, total);

        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        result.setData(pageResponse);

        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    /**
     * 模板结点列表查询
     *
     * @param limit
     * @param offset
     * @param order
     * @param sort
     * @param key
     * @return
     */
    @GetMapping("/list_node")
    @ApiOperation("模板列表分页查询")
    public ResponseEntity<Result<PageResponse<NodeTemplatePageVO>>> listNode(@ApiParam(name = "limit", value = "每页大小") @Min(value = 1, message = "limit不能小于1") @RequestParam("limit") Integer limit,
                                                                             @ApiParam(name = "offset", value = "偏移量") @Min(value = 0, message = "offset不能小于0") @RequestParam("offset") Integer offset,
                                                                             @ApiParam(name = "order", value = "排序字段") @RequestParam(value = "order", required = false) String order,
                                                                             @ApiParam(name = "sort", value = "排序") @RequestParam(value = "sort", required = false) String sort,
                                                                             @ApiParam(name = "key", value = "关键字") @RequestParam(value = "key", required = false) String key,
                                                                             @ApiParam(name = "group_id[]", value = "分组主键") @RequestParam(value = "group_id[]", required = false) List<String> groupId,
                                                                             @ApiParam(name = "label_id[]", value = "标签主键") @RequestParam(value = "label_id[]", required = false) List<String> labelId) {
        Result<PageResponse<NodeTemplatePageVO>> result = new Result<>();
        String lessUser = authService.getLessUser();
        Map<String, Object> condition = new HashMap<>();
        // Group and label filters go in as lists and are null when the parameters are absent.
        condition.put("groupIds", groupId);
        condition.put("labelIds", labelId);
        condition.put("lessUser", lessUser);

        // A keyword is resolved to node ids by merging three fuzzy searches (group/label,
        // template, name/IP) into a set. The ids then restrict the paged query, and the keyword
        // itself is not passed on.
        if (StringUtils.isNotEmpty(key)) {
            //重新设置分页条件
            Set<String> nodeIds = new HashSet<>();

            List<Node> nodes = new ArrayList<>();
            nodes.addAll(nodeService.likeByGroupAndLabel(key));
            nodes.addAll(nodeService.likeByTemplate(key));
            nodes.addAll(nodeService.likeByNameAndIp(key));
            nodes.forEach(node -> {
                nodeIds.add(node.getId());
            });

            // No keyword match: returns an empty page with total 0 without running the paged
            // query.
            if (nodeIds.size() == 0) {
                PageResponse<NodeTemplatePageVO> pageResponse = new PageResponse<NodeTemplatePageVO>(new ArrayList<NodeTemplatePageVO>(), 0);
                result.setError_code(200);
                result.setData(pageResponse);
                result.setMessage("success");

                return ResponseEntity.status(HttpStatus.OK).body(result);
            }

            condition.put("ids", nodeIds);
        }

        PageRequest pageRequest = new PageRequest(offset, limit, adjustOrder(order), Utils.adjustSort(sort), condition, null);
        List<Node> nodes = nodeService.findByPageJoinTemplate(pageRequest);

        // Same counting approach as listTemplate: rerun without limit and offset and take the
        // size.
        pageRequest.setLimit(null);
        pageRequest.setOffset(null);
        Integer total = nodeService.findByPageJoinTemplate(pageRequest).size();

        List<NodeTemplatePageVO> pages = new ArrayList<>();
        for (Node node : nodes) {
            NodeTemplatePageVO page = new NodeTemplatePageVO();
            BeanUtils.copyProperties(node, page);

            page.setNew_name(node.getNewName());

            page.setIntranet_ip(node.getIntranetIp());

            // Group name, label names and bound template are looked up per node, one query each.
            String groupName = nodeService.findGroupName(node.getId());
            List<String> labelNames = nodeService.findLabelName(node.getId());

            page.setGroupName(groupName);
            page.setLabelName(labelNames);

            // osType and status are held as strings on Node and parsed to Integer; a non-numeric
            // value throws NumberFormatException.
            page.setOsType(Integer.valueOf(node.getOsType()));
            page.setStatus(Integer.valueOf(node.getStatus()));

            //模板编号,模板名字
            Template template = nodeService.findTemplate(node.getId());
            // Nodes without a template keep the template fields and bind_time unset. Otherwise
            // bind_time comes from the first ref row that matches both node and template.
            if (template != null) {
                page.setTemplateId(template.getId());
                page.setTemplateName(template.getName());
                page.setIsDefault(template.getIsDefault());
                List<TemplateNodeRef> templateNodeRefs = templateNodeRefService.findByCondition(new HashMap<String, Object>() {{
                    put("nodeId", node.getId());
                    put("templateId", template.getId());
                }});
                if (templateNodeRefs.size() > 0) {
                    page.setBind_time(templateNodeRefs.get(0).getBindTime());
                }
            }

            pages.add(page);
        }

        PageResponse<NodeTemplatePageVO> pageResponse = new PageResponse<>(pages, total);

        result.setError_code(HttpStatus.OK.value());
        result.setData(pageResponse);
        result.setMessage("success");

        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    /**
     * 查询终端是否绑定了策略
     *
     * @param id
     * @return
     */
    @GetMapping("/is_bind_template")
    @ApiOperation("查询终端是否有绑定的模板")
    public ResponseEntity<Result<Boolean>> isBindTemplate(@RequestParam("id") @NotBlank(message = "id不能为空") String id) {
        Result<Boolean> result = new Result<>();
        // Looks up the node's TemplateNodeRef rows by nodeId alone.
        List<TemplateNodeRef> refs = templateNodeRefService.findByCondition(new HashMap<String, Object>() {
            {
                put("nodeId", id);
            }
        });

        // A node with no ref row is reported as a BusinessException that tells the user to upgrade
        // the main program under upgrade management. Otherwise the data is always true.
        if (refs == null || refs.size() == 0) {
            throw new BusinessException("请到【升级管理】升级主程序");
        }

        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        result.setData(true);

        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    /**
     * 通过模板主键获取模板配置
     *
     * @param templateId
     * @return
     */
    @GetMapping("/get_template_config")
    @ApiOperation("通过模板id获取模板配置")
    public ResponseEntity<Result<TemplateVO>> getTemplate(@ApiParam(name = "templateId", value = "模板主键") @NotBlank(message = "templateId不能为空") @RequestParam(value = "templateId", required = false) String templateId) throws InvalidProtocolBufferException {
        Result<TemplateVO> result = new Result<>();

        String lessUser = authService.getLessUser();
        Template template = templateService.findById(templateId);

        // Missing template and foreign tenant are reported as separate BusinessExceptions.
        if (template == null) {
            throw new BusinessException("未查询到相应的模板");
        }

        if (!template.getLessUser().equals(lessUser)) {
            throw new BusinessException("该模板不属于该租户");
        }

        TemplateVO vo = new TemplateVO();
        BeanUtils.copyProperties(template, vo);

        // The stored bytes are decoded to ConfigPb.MainConfig and converted to MainConfigVO. A
        // corrupt blob raises InvalidProtocolBufferException out of the method.
        ConfigPb.MainConfig mainConfig = ConfigPb.MainConfig.parseFrom(template.getObj());
        MainConfigVO mainConfigVO = TemplateUtils.transform(mainConfig);
        vo.setMainConfig(mainConfigVO);

        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        result.setData(vo);

        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    /**
     * 获取用户默认模板
     *
     * @return
     * @throws InvalidProtocolBufferException
     */
    @GetMapping("/get_default_config")
    @ApiOperation("获取用户默认模板配置")
    public ResponseEntity<Result<TemplateVO>> getDefaultConfig() throws InvalidProtocolBufferException {
        Result<TemplateVO> result = new Result<>();
        String lessUser = authService.getLessUser();
        // Takes the template id from the first user_default_template_ref row whose less_user is
        // the caller's tenant.
        String templateId = userDefaultTemplateRefDAO.selectByCondition(QueryWrapper.newBuilder().eq("less_user", lessUser).build()).get(0).getTemplateId();//获取默认模板id
        Template defTemplate = templateService.findById(templateId);//获取默认模板对象

        if (defTemplate == null) {
            throw new BusinessException("未找到默认模板");
        }

        ConfigPb.MainConfig mainConfig = ConfigPb.MainConfig.parseFrom(defTemplate.getObj());

        TemplateVO vo = new TemplateVO();
        BeanUtils.copyProperties(defTemplate, vo);

        MainConfigVO mainConfigVO = TemplateUtils.transform(mainConfig);

        vo.setMainConfig(mainConfigVO);

        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        result.setData(vo);

        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    /**
     * 模板另存为
     *
     * @param templateVO
     * @return
     */
    @PostMapping("/other_save")
    @ApiOperation("模板另存为")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Result<String>> otherSaveTemplate(@Validated @ApiParam(name = "templateVO", value = "模板VO对象") @RequestBody TemplateVO templateVO,
                                                            @ApiParam(name = "nodeId", value = "终端主键") @RequestParam(value = "nodeId", required = false) String nodeId,
                                                            HttpServletRequest request) {
        Result<String> result = new Result<>();
        String lessUser = authService.getLessUser();
        String userName = authService.getUserName();

        // Copying a template is refused inside the blocked window, like the other modifying
        // endpoints.
        TemplateStatusDTO templateStatusDTO = templateStatusService.canModifyTemplate();
        if (!templateStatusDTO.getResult()) {
            throw new BusinessException(templateStatusDTO.getTime() + "时间段已禁止更改配置，如有疑问请联系管理员处理！");
        }

        MainConfigVO mainConfigVO = templateVO.getMainConfig();

        // 校验其合法性
        templateService.validateMainConfigVO(mainConfigVO);

        Template template = new Template();
        // Copies the submitted fields, then overrides tenant, time, default flag and id. The copy
        // is therefore always a new non-default template owned by the caller, whatever id the body
        // carried.
        BeanUtils.copyProperties(templateVO, template);
        template.setLessUser(lessUser);
        template.setModifyTime(new Date());
        template.setIsDefault(0);
        template.setId(UUID.randomUUID().toString());

        // Same conversion contract as in save(): "ret" says success and "list" holds the protobuf.
        Map<String, Object> ret = TemplateUtils.transform(mainConfigVO);
        ConfigPb.MainConfig mainConfig = null;
        if ((boolean) ret.get("ret")) {
            mainConfig = (ConfigPb.MainConfig) ret.get("list");
            template.setObj(mainConfig.toByteArray());

            //保存到数据库
            templateService.save(template);

            // Push-rule job for the copy, filtered exactly as in save().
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
                dto.setTemplateId(template.getId());
                dto.setRules(rules);
                PushUpdateThread.addJob(dto);
            } else {
                PushNodeRuleDTO dto = new PushNodeRuleDTO();
                dto.setDelete(false);
                dto.setTemplateId(template.getId());
                dto.setRules(Lists.newArrayList());
                PushUpdateThread.addJob(dto);
            }


            //是否绑定新的终端
            if (StringUtils.isNotBlank(nodeId)) {
                // Optional binding, skipped when nodeId is blank. If bindTemplate returns false,
                // the 400 result still carries the new id; by then the template has been saved and
                // its push job queued.
                boolean r = templateService.bindTemplate(template.getId(), nodeId);
                if (!r) {
                    result.setError_code(HttpStatus.BAD_REQUEST.value());
                    result.setMessage("nodeId对应的终端不存在");
                    result.setData(template.getId());

                    return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
                }
                // Only a node with status "1" is asked to refresh.
                Node node = nodeService.findById(nodeId);
                if ("1".equals(node.getStatus())) {
                    configService.update_config_async(nodeId, Const.T_MAIN);
                    log.info("NotifyMainConfig:{}", nodeId);
                }
            }

            OperatingLog opLog = new OperatingLog();
            opLog.setId(UUID.randomUUID().toString());
            opLog.setUser(userName);
            opLog.setIp(request.getRemoteAddr());
            opLog.setNodeId("");
            opLog.setContent(lessUser + "另存了新模板，模板名为" + template.getName());
            opLog.setAction(1);
            opLog.setLessUser(lessUser);
            opLog.setTime(System.currentTimeMillis() / 1000);
            opLog.setTypeId(OpConst.TACTIC_MANAGE);
            opLog.setTypeName("策略管理");

            operatingLogService.save(opLog);

            result.setError_code(HttpStatus.OK.value());
            result.setMessage("success");
            result.setData(template.getId());

            return ResponseEntity.status(HttpStatus.OK).body(result);
        } else {
            throw new BusinessException("vo转protobuf对象失败");
        }
    }


    /**
     * 查询策略下绑定的所有节点
     *
     * @param limit
     * @param offset
     * @param key
     * @return
     */
    @GetMapping("/list_node_by_template")
    @ApiOperation("根据模板查询绑定的终端")
    public ResponseEntity<Result<PageResponse<NodeTemplatePageVO>>> listNodeByTemplate(@ApiParam(name = "templateId", value = "模板主键") @RequestParam("templateId") @NotBlank(message = "模板id不能为空") String templateId,
                                                                                       @ApiParam(name = "limit", value = "每页大小") @RequestParam("limit") @Min(value = 1, message = "limit不能小于1") Integer limit,
                                                                                       @ApiParam(name = "offset", value = "偏移量") @RequestParam("offset") @Min(value = 0, message = "offset不能小于0") Integer offset,
                                                                                       @ApiParam(name = "key", value = "关键字") @RequestParam(value = "key", required = false) String key) {

        Result<PageResponse<NodeTemplatePageVO>> result = new Result<>();
        String lessUser = authService.getLessUser();
        Map<String, Object> condition = new HashMap<>();
        condition.put("lessUser", lessUser);
        // Restricts the query to nodes bound to this one template through the templateIds list
        // condition.
        condition.put("templateIds", new ArrayList<String>() {
            {
                add(templateId);
            }
        });

        // Keyword matching here merges only the group/label and name/IP searches. No match returns
        // an empty page with total 0.
        if (StringUtils.isNotEmpty(key)) {
            //重新设置分页条件
            Set<String> nodeIds = new HashSet<>();
            List<Node> nodes = new ArrayList<>();
            nodes.addAll(nodeService.likeByGroupAndLabel(key));
            nodes.addAll(nodeService.likeByNameAndIp(key));
            nodes.forEach(node -> {
                nodeIds.add(node.getId());
            });
            if (nodeIds.size() == 0) {
                PageResponse<NodeTemplatePageVO> pageResponse = new PageResponse<NodeTemplatePageVO>(new ArrayList<NodeTemplatePageVO>(), 0);
                result.setError_code(200);
                result.setData(pageResponse);
                result.setMessage("success");

                return ResponseEntity.status(HttpStatus.OK).body(result);
            }

            condition.put("ids", nodeIds);
        }

        // The sort is fixed to new_name ascending, whatever the caller wants.
        PageRequest pageRequest = new PageRequest(offset, limit, "new_name", "asc", condition, null);
        List<Node> nodes = nodeService.findByPageJoinTemplateHP(pageRequest);

        // Total is the row count of the same query rerun without limit and offset.
        pageRequest.setLimit(null);
        pageRequest.setOffset(null);
        Integer total = nodeService.findByPageJoinTemplateHP(pageRequest).size();

        List<NodeTemplatePageVO> pages = new ArrayList<>();
        for (Node node : nodes) {
            NodeTemplatePageVO page = new NodeTemplatePageVO();
            BeanUtils.copyProperties(node, page);

            page.setNew_name(node.getNewName());

            page.setIntranet_ip(node.getIntranetIp());


            page.setOsType(Integer.valueOf(node.getOsType()));
            page.setStatus(Integer.valueOf(node.getStatus()));
            page.setGroupId(node.getGroupId());
            // Label ids come from nodeLabelRefService. Label names come from nodeService.
            page.setLabelId(nodeLabelRefService.findLabelIdsByNodeId(node.getId()));

            // The group name is read through the node's groupId, so the node's group must resolve
            // to a record.
            String groupName = nodeGroupService.findById(node.getGroupId()).getName();
            List<String> labelNames = nodeService.findLabelName(node.getId());

            page.setGroupName(groupName);
            page.setLabelName(labelNames);

            pages.add(page);
        }

        PageResponse<NodeTemplatePageVO> pageResponse = new PageResponse<>(pages, total);

        result.setError_code(HttpStatus.OK.value());
        result.setData(pageResponse);
        result.setMessage("success");

        return ResponseEntity.status(HttpStatus.OK).body(result);
    }


    /**
     * 根据模板查询所有终端
     *
     * @param limit
     * @param groupIds
     * @param labelIds
     * @param key
     * @return
     */
    @GetMapping("/list_all_node_by_template")
    @ApiOperation("根据模板查询未绑定的终端")
    public ResponseEntity<Result<PageResponse<NodeTemplatePageVO>>> listAllNodeByTemplate(@RequestParam(value = "offset", required = false) Integer offset,
                                                                                          @RequestParam(value = "limit", required = false) Integer limit,
                                                                                          @ApiParam(name = "templateId", value = "模板主键") @RequestParam("templateId") String templateId,
                                                                                          @ApiParam(name = "groupId[]", value = "分组主键") @RequestParam(value = "groupId[]", required = false) List<String> groupIds,
                                                                                          @ApiParam(name = "labelId[]", value = "标签分组") @RequestParam(value = "labelId[]", required = false) List<String> labelIds,
                                                                                          @ApiParam(name = "key", value = "关键字") @RequestParam(value = "key", required = false) String key) {

        Result<PageResponse<NodeTemplatePageVO>> result = new Result<>();

        String lessUser = authService.getLessUser();

        // Filters by tenant, groups and labels. The keyword handling below mirrors
        // listNodeByTemplate.
        Map<String, Object> condition = new HashMap<>();
        condition.put("lessUser", lessUser);
        condition.put("groupIds", groupIds);
        condition.put("labelIds", labelIds);

        if (StringUtils.isNotEmpty(key)) {
            //重新设置分页条件
            Set<String> nodeIds = new HashSet<>();
            List<Node> nodes = new ArrayList<>();
            nodes.addAll(nodeService.likeByGroupAndLabel(key));
            nodes.addAll(nodeService.likeByNameAndIp(key));
            nodes.forEach(node -> {
                nodeIds.add(node.getId());
            });

            if (nodeIds.size() == 0) {
                PageResponse<NodeTemplatePageVO> pageResponse = new PageResponse<NodeTemplatePageVO>(new ArrayList<NodeTemplatePageVO>(), 0);
                result.setError_code(200);
                result.setData(pageResponse);
                result.setMessage("success");

                return ResponseEntity.status(HttpStatus.OK).body(result);
            }

            condition.put("ids", nodeIds);
        }
        // Neither a sort field nor a direction is passed to this query.
        PageRequest pageRequest = new PageRequest(offset, limit, null, null, condition, null);
        List<Node> nodes = nodeService.findByPageHP(pageRequest);

        List<NodeTemplatePageVO> pages = new ArrayList<>();
        for (Node node : nodes) {
            NodeTemplatePageVO page = new NodeTemplatePageVO();
            BeanUtils.copyProperties(node, page);

            page.setNew_name(node.getNewName());

            page.setIntranet_ip(node.getIntranetIp());

            String groupName = nodeService.findGroupName(node.getId());
            List<String> labelNames = nodeService.findLabelName(node.getId());

            page.setGroupName(groupName);
            page.setLabelName(labelNames);

            page.setOsType(Integer.valueOf(node.getOsType()));
            page.setStatus(Integer.valueOf(node.getStatus()));

            page.setGroupId(node.getGroupId());
            page.setLabelId(nodeLabelRefService.findLabelIdsByNodeId(node.getId()));

            page.setGroupId(node.getGroupId());
            page.setLabelId(nodeLabelRefService.findLabelIdsByNodeId(node.getId()));

            String ip = page.getIp();
            String intranet_ip = page.getIntranet_ip();

            String newIp = ip;

            if (intranet_ip != null) {
                String ips[] = intranet_ip.split(",");
                for (String s : ips) {
                    if (s.endsWith(".1") || s.endsWith(".255")) {
                        continue;
                    }
                    if (s.equals(ip)) {
                        continue;
                    }
                    if (s.length() > 0) {
                        newIp = newIp + ", " + s;
                    }
                }
            }

            page.setIp(newIp);
            // Version filter on dot-separated versions. A node is left out when its major number
            // is below 3 and either its major is below 2 or its third number is below 13. A null
            // version or one with fewer than three parts is kept. Examples: 1.2.13 out, 2.0.12
            // out, 2.1.13 kept, 3.2.1 kept.
            String version = page.getVersion();
            // 示例：1.2.13
            // 3.2.1
            boolean flag = true;
            if (version != null) {
                String versions[] = version.split("\\.");
                if (versions.length >= 3) {
                    if (Integer.valueOf(versions[0]) < 3) {
                        if (Integer.valueOf(versions[0]) < 2 || Integer.valueOf(versions[2]) < 13) {
                            flag = false;
                        }
                    }
                }
            }

            if (flag) {
                pages.add(page);
            }
        }
        // Total is the size of the unpaged query result and is counted without the version filter
        // above.
        pageRequest.setOffset(null);
        pageRequest.setLimit(null);
        PageResponse<NodeTemplatePageVO> pageResponse = new PageResponse<>(pages, nodeService.findByPageHP(pageRequest).size());

        result.setError_code(HttpStatus.OK.value());
        result.setData(pageResponse);
        result.setMessage("success");

        return ResponseEntity.status(HttpStatus.OK).body(result);
    }


    /**
     * 查询和获取未绑定指定模板的所有用户主机
     *
     * @param limit
     * @param groupIds
     * @param labelIds
     * @param key
     * @return
     */
    @GetMapping("/list_nobind_node_by_template")
    @ApiOperation("根据模板查询未绑定的终端")
    public ResponseEntity<Result<PageResponse<NodeTemplatePageVO>>> listNoBindNodeByTemplate(@RequestParam(value = "offset", required = false) Integer offset,
                                                                                             @RequestParam(value = "limit", required = false) Integer limit,
                                                                                             @ApiParam(name = "templateId", value = "模板主键") @RequestParam("templateId") String templateId,
                                                                                             @ApiParam(name = "group_id[]", value = "分组主键") @RequestParam(value = "group_id[]", required = false) List<String> groupIds,
                                                                                             @ApiParam(name = "label_id[]", value = "标签分组") @RequestParam(value = "label_id[]", required = false) List<String> labelIds,
                                                                                             @ApiParam(name = "key", value = "关键字") @RequestParam(value = "key", required = false) String key) {

        Result<PageResponse<NodeTemplatePageVO>> result = new Result<>();

        String lessUser = authService.getLessUser();

        Map<String, Object> condition = new HashMap<>();
        condition.put("lessUser", lessUser);
        condition.put("groupIds", groupIds);
        condition.put("labelIds", labelIds);
        // The template id goes in under withoutTemplateIds; this is the only condition that
        // differs from listAllNodeByTemplate.
        condition.put("withoutTemplateIds", new ArrayList<String>() {
            {
                add(templateId);
            }
        });

        if (StringUtils.isNotEmpty(key)) {
            //重新设置分页条件
            Set<String> nodeIds = new HashSet<>();
            List<Node> nodes = new ArrayList<>();
            nodes.addAll(nodeService.likeByGroupAndLabel(key));
            nodes.addAll(nodeService.likeByNameAndIp(key));
            nodes.forEach(node -> {
                nodeIds.add(node.getId());
            });

            if (nodeIds.size() == 0) {
                PageResponse<NodeTemplatePageVO> pageResponse = new PageResponse<NodeTemplatePageVO>(new ArrayList<NodeTemplatePageVO>(), 0);
                result.setError_code(200);
                result.setData(pageResponse);
                result.setMessage("success");

                return ResponseEntity.status(HttpStatus.OK).body(result);
            }

            condition.put("ids", nodeIds);
        }
        // Unsorted paged query over the same condition map. The keyword, when present, has already
        // been folded into "ids".
        PageRequest pageRequest = new PageRequest(offset, limit, null, null, condition, null);
        List<Node> nodes = nodeService.findByPageHP(pageRequest);


        List<NodeTemplatePageVO> pages = new ArrayList<>();
        for (Node node : nodes) {
            NodeTemplatePageVO page = new NodeTemplatePageVO();
            BeanUtils.copyProperties(node, page);

            page.setNew_name(node.getNewName());

            page.setIntranet_ip(node.getIntranetIp());

            String groupName = nodeService.findGroupName(node.getId());
            List<String> labelNames = nodeService.findLabelName(node.getId());

            page.setGroupName(groupName);
            page.setLabelName(labelNames);

            page.setOsType(Integer.valueOf(node.getOsType()));
            page.setStatus(Integer.valueOf(node.getStatus()));

            page.setGroupId(node.getGroupId());
            page.setLabelId(nodeLabelRefService.findLabelIdsByNodeId(node.getId()));

            // Same display-IP merge as listAllNodeByTemplate: drop empty entries, the primary ip,
            // and addresses ending in ".1" or ".255".
            String ip = page.getIp();
            String intranet_ip = page.getIntranet_ip();

            String newIp = ip;

            if (intranet_ip != null) {
                String ips[] = intranet_ip.split(",");
                for (String s : ips) {
                    if (s.endsWith(".1") || s.endsWith(".255")) {
                        continue;
                    }
                    if (s.equals(ip)) {
                        continue;
                    }

                    if (s.length() > 0) {
                        newIp = newIp + ", " + s;
                    }

                }
            }

            page.setIp(newIp);

            // Written as a single expression, but it gives the same result as the filter in
            // listAllNodeByTemplate: major below 2, or major 2 with third number below 13, drops
            // the node. Example: 2.5.12 dropped, 2.5.13 kept, 3.0.0 kept.
            String version = page.getVersion();
            // 示例：1.2.13
            // 3.2.1
            boolean flag = true;
            if (version != null) {
                String versions[] = version.split("\\.");
                if (versions.length >= 3) {
                    if (Integer.valueOf(versions[0]) < 2 || (Integer.valueOf(versions[0]) < 3 && Integer.valueOf(versions[2]) < 13)) {
                        flag = false;
                    }
                }
            }

            if (flag) {
                pages.add(page);
            }
        }
        // Total is again the unpaged result size, counted before the version filter.
        pageRequest.setOffset(null);
        pageRequest.setLimit(null);
        PageResponse<NodeTemplatePageVO> pageResponse = new PageResponse<>(pages, nodeService.findByPageHP(pageRequest).size());

        result.setError_code(HttpStatus.OK.value());
        result.setData(pageResponse);
        result.setMessage("success");

        return ResponseEntity.status(HttpStatus.OK).body(result);
    }


    /**
     * 获取下载模板链接
     *
     * @param templateIds
     * @return
     */
    @PostMapping("/download_url")
    @ApiOperation("获取下载模板链接")
    public ResponseEntity<Result<String>> downloadUrl(@RequestBody List<String> templateIds) {
        Result<String> result = new Result<>();

        // The blocked-window check applies here even though the method only builds a URL.
        TemplateStatusDTO templateStatusDTO = templateStatusService.canModifyTemplate();
        if (!templateStatusDTO.getResult()) {
            throw new BusinessException(templateStatusDTO.getTime() + "时间段已禁止更改配置，如有疑问请联系管理员处理！");
        }

        // Builds the export query string with a trailing character cut off. Example: [a, b] gives
        // "/template/export?templateIds[]=a&templateIds[]=b". An empty list leaves
        // "/template/export", because the cut removes the '?'.
        StringBuffer sb = new StringBuffer("/template/export?");
        for (String templateId : templateIds) {
            sb.append("templateIds[]=").append(templateId).append("&");
        }

        log.info(sb.toString());

        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        result.setData(sb.substring(0, sb.length() - 1));

        return ResponseEntity.status(HttpStatus.OK).body(result);

    }

    /**
     * 导出模板
     *
     * @param templateIds
     * @return
     * @throws IOException
     */
    @GetMapping("/export")
    @ApiOperation("导出模板")
    public ResponseEntity<byte[]> export(@ApiParam(name = "templateIds[]", value = "模板主键") @RequestParam("templateIds[]") List<String> templateIds,
                                         HttpServletRequest request) throws IOException {
        String lessUser = authService.getLessUser();
        String username = authService.getUserName();

        // Every template found must belong to the caller's lessUser; one foreign template aborts
        // the whole export before any file is written.
        List<Template> templates = templateService.findByIds(templateIds);
        for (Template template : templates) {
            if (!lessUser.equals(template.getLessUser())) {
                throw new BusinessException("该模板不属于该租户");
            }
        }

        // A fresh UUID directory under download/template/tmp keeps each export's files apart.
        // delDir clears the path if it already exists, then mkdirs creates it.
        String uuid = UUID.randomUUID().toString();
        File tmpDir = new File(Utils.getRootPath() + "/download/template/tmp/" + uuid + "/");
        delDir(tmpDir);

        tmpDir.mkdirs();

        List<String> names = new ArrayList<>();

        for (Template template : templates) {
            names.add(template.getName());
            String id = template.getId();
            String name = template.getName();
            String note = template.getNote();

            //***.rule 为protobuf二进制文件对象
            //同名**.txt,第一行name,第二行note,文件名前缀为id
            String ruleName = id + ".rule";
            // Each template yields two files named by its id: <id>.rule holds the protobuf config,
            // and <id>.txt holds the name on line one and the note, or an empty line, on line two.
            // importConfig pairs them back by this base name.
            String metaName = id + ".txt";

            ConfigPb.MainConfig mainConfig = ConfigPb.MainConfig.parseFrom(template.getObj());
            File ruleFile = new File(tmpDir, ruleName);
            File metaFile = new File(tmpDir, metaName);

            //写二进制文件
            RpcUtils.writeMainConfigToFile(mainConfig, ruleFile);
            //写meta文本文件
            FileWriter fw = new FileWriter(metaFile);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(name);
            bw.newLine();
            if (note != null) {
                bw.write(note);
            } else {
                bw.write("");
            }

            bw.flush();
            bw.close();
        }

        //提取临时目录下的文件
        File[] files = tmpDir.listFiles();

        //将制作的模板文件压缩为zip包
        File zipFile = new File(tmpDir, "templates.zip");
        // The archive is created inside tmpDir only after the directory was listed, so
        // templates.zip is not among the files packed into it.
        OutputStream os = new FileOutputStream(zipFile);

        toZip(Arrays.asList(files), os);

        //读取zip的内容
        byte[] body = null;
        // Reads the whole archive into memory as the response body. The temp directory is then
        // deleted, before the response is returned.
        InputStream is = new FileInputStream(zipFile);
        body = new byte[is.available()];
        is.read(body);
        is.close();

        //把中间文件目录删除
        delDir(tmpDir);

        String desc = "";
        StringBuilder templateNames = new StringBuilder();
        // The audit text names at most three templates, each followed by a Chinese comma, then the
        // total, e.g. A，B，C，plus "5". Three or fewer are each followed by two spaces.
        if (names.size() > 3) {
            templateNames.append(names.get(0)).append("，").append(names.get(1)).append("，").append(names.get(2)).append("，");
            desc = username + "导出" + templateNames + "等" + names.size() + "个策略";
        } else {
            for (String name : names) {
                templateNames.append(name).append("  ");
            }
            desc = username + "导出策略" + templateNames;
        }

        operatingLogService.addOperatingLog(username, request.getRemoteAddr(), "", desc, 1, lessUser, System.currentTimeMillis() / 1000, Const.TACTIC_MANAGE, "策略管理");
        HttpHeaders headers = new HttpHeaders();
        // The Content-Disposition header makes the client save the body as templates.zip.
        headers.add("Content-Disposition", "attachment;filename=templates.zip");

        ResponseEntity<byte[]> entity = new ResponseEntity<>(body, headers, HttpStatus.OK);
        return entity;
    }

    /**
     * 导入模板
     *
     * @param file
     * @return
     */
    @PostMapping("/import")
    @ApiOperation("导入模板")
    public ResponseEntity<Result<Object>> importConfig(@ApiParam(name = "file", value = "上传文件") @RequestParam("file") MultipartFile file,
                                                       HttpServletRequest request) throws IOException {
        TemplateStatusDTO templateStatusDTO = templateStatusService.canModifyTemplate();
        if (!templateStatusDTO.getResult()) {
            throw new BusinessException(templateStatusDTO.getTime() + "时间段已禁止更改配置，如有疑问请联系管理员处理！");
        }

        List<String> names = new ArrayList<>();
        Result<Object> result = new Result<>();
        String lessUser = authService.getLessUser();
        String username = authService.getUserName();

        // Only the original file name's ending is checked. "a.zip" passes; "a.rar" gets a 400
        // before anything is written.
        if (!file.getOriginalFilename().endsWith("zip")) {
            result.setMessage("上传包的格式不对");
            result.setError_code(HttpStatus.BAD_REQUEST.value());
            return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
        }

        // Fresh UUID extraction directory, cleared and created the same way as in export.
        String uuid = UUID.randomUUID().toString();
        File tmpFile = new File(Utils.getRootPath() + "/download/template/tmp/" + uuid + "/");
        delDir(tmpFile);
        tmpFile.mkdirs();

        //把原先文件压缩包保存
        File target = new File(tmpFile, "templates.zip");
        // The upload is stored as templates.zip inside the extraction directory before its entries
        // are inspected.
        file.transferTo(target);

        //检测压缩文件是否有恶意文件
        ZipFile zipFile = new ZipFile(target);
        // Before extraction every entry name is scanned. Any name containing "./", which includes
        // "../", rejects the whole upload with 400 and nothing is extracted.
        Enumeration<? extends ZipEntry> e = zipFile.entries();
        while (e.hasMoreElements()) {
            ZipEntry entry = e.nextElement();
            if (entry.getName().contains("./")) {
                zipFile.close();
                result.setMessage("上传包中内容含命令执行风险");
                result.setError_code(HttpStatus.BAD_REQUEST.value());
                return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
            }
        }
        zipFile.close();
        unZip(target, Utils.getRootPath() + "/download/template/tmp/" + uuid + "/");

        // Collects the extracted .rule and .txt files from the top level of the directory. They
        // are paired by base name through metaMap below.
        File[] rules = tmpFile.listFiles((File dir, String name) -> {
            if (name.endsWith("rule")) {
                return true;
            }
            return false;
        });

        File[] metas = tmpFile.listFiles((File dir, String name) -> {
            if (name.endsWith("txt")) {
                return true;
            }
            return false;
        });

        // Maps each meta file's base name, the text before the last dot, to the file, e.g.
        // "abc.txt" under key "abc".
        Map<String, File> metaMap = new HashMap<>(16);
        for (File meta : metas) {
            metaMap.put(meta.getName().substring(0, meta.getName().lastIndexOf(".")), meta);
        }

        for (File rule : rules) {
            ConfigPb.MainConfig mainConfig = null;
            //判断是否是合法的config文件
            try {
                // A rule file that RpcUtils cannot read as a MainConfig is skipped silently and
                // produces no template.
                mainConfig = RpcUtils.readMainConfigFromFile(rule);
            } catch (Exception e1) {
                continue;
            }
            //判断是否含有同名meta
            String id = rule.getName().substring(0, rule.getName().lastIndexOf("."));
            // Pairs the rule with the meta file that has the same base name.
            File meta = metaMap.get(id);
            String name = null;
            String note = null;
            // With no matching meta file, name and note stay null; the note is then stored as an
            // empty string.
            if (meta != null) {
                //读文件,获取，name&note
                try (BufferedReader br = new BufferedReader(new FileReader(meta))) {
                    name = br.readLine();
                    note = br.readLine();
                }
            }

            //判断名字是否重复
            String finalName = name;
            // If the tenant already has a template with this name, the current millisecond count
            // is appended, e.g. "base" becomes "base" followed by the clock value.
            List<Template> templates = templateService.findByCondition(new HashMap<String, Object>() {{
                put("lessUser", lessUser);
                put("name", finalName);
            }});
            if (templates != null && templates.size() > 0) {
                name = name + System.currentTimeMillis();
            }

            // Imported templates are always new non-default rows with fresh ids. The id in the
            // archive only served to pair the files.
            Template template = new Template();
            template.setId(UUID.randomUUID().toString());
            template.setIsDefault(0);
            template.setName(name);
            names.add(name);
            template.setNote(note == null ? "" : note);
            template.setLessUser(lessUser);
            template.setModifyTime(new Date());
            template.setObj(mainConfig.toByteArray());

            //保存模板
            templateService.save(template);
        }
        String desc = "";
        StringBuilder templateNames = new StringBuilder();
        // Same audit text layout as export, with the import wording.
        if (names.size() > 3) {
            templateNames.append(names.get(0)).append("，").append(names.get(1)).append("，").append(names.get(2)).append("，");
            desc = username + "导入" + templateNames + "等" + names.size() + "个策略";
        } else {
            for (String name : names) {
                templateNames.append(name).append("  ");
            }
            desc = username + "导入策略" + templateNames;
        }

        operatingLogService.addOperatingLog(username, request.getRemoteAddr(), "", desc, 1, lessUser, System.currentTimeMillis() / 1000, Const.TACTIC_MANAGE, "策略管理");
        // Removes the extraction directory before replying.
        delDir(tmpFile);
        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");

        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    @GetMapping("/get_city")
    @ApiOperation("城市查询")
    public ResponseEntity<Result<List<CityVO>>> getCity() {
        Result<List<CityVO>> result = new Result<>();

        List<CityVO> vos = new ArrayList<>();
        List<City> citys = cityService.findAll();

        // Builds a two-level tree. Cities whose parentId is 1 become top entries, and each
        // collects every city whose parentId equals its id. Deeper levels are not attached, and
        // the inner loop rescans the full list for each top entry.
        for (City city : citys) {
            if (city.getParentId() == 1) {
                CityVO vo = new CityVO();

                BeanUtils.copyProperties(city, vo);

                for (City ct : citys) {
                    if (ct.getParentId().equals(city.getId())) {
                        CityVO cv = new CityVO();

                        BeanUtils.copyProperties(ct, cv);

                        vo.getChildren().add(cv);
                    }
                }
                vos.add(vo);
            }
        }

        result.setData(vos);
        result.setMessage("success");
        result.setError_code(HttpStatus.OK.value());

        return ResponseEntity.status(HttpStatus.OK).body(result);
    }


    @GetMapping("/findFunction")
    @ApiOperation("获取模板菜单")
    public ResponseEntity<Result<List<NodeFunctionVO>>> findFunction() {
        Result<List<NodeFunctionVO>> result = new Result<>();
        // Returns templateService.findFunction() unchanged, wrapped in a success result.
        List<NodeFunctionVO> nodeFunctionVOList = templateService.findFunction();
        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        result.setData(nodeFunctionVOList);
        return ResponseEntity.status(HttpStatus.OK).body(result);
    }


    /**
     * 文件夹删除
     *
     * @param file
     */
    private void delDir(File file) {
        // Depth-first delete. A missing path returns at once, and children are removed before
        // their directory because File.delete does not remove a non-empty directory.
        if (!file.exists()) {
            return;
        }

        if (file.isDirectory()) {
            File files[] = file.listFiles();

            for (File f : files) {
                delDir(f);
            }
        }
        file.delete();
    }

    /**
     * 将文件压缩为zip写入输出流
     *
     * @param srcFiles
     * @param out
     * @throws RuntimeException
     */
    private void toZip(List<File> srcFiles, OutputStream out) throws RuntimeException {
        ZipOutputStream zos = null;
        try {
            zos = new ZipOutputStream(out);
            for (File srcFile : srcFiles) {
                // Each source file becomes a top-level entry named after the file, copied through
                // a 2 KB buffer.
                byte[] buf = new byte[2 * 1024];

                zos.putNextEntry(new ZipEntry(srcFile.getName()));

                FileInputStream in = new FileInputStream(srcFile);

                int len;

                while ((len = in.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }

                zos.closeEntry();
                in.close();
            }
        } catch (Exception e) {
            // Any failure is rethrown as an unchecked RuntimeException. Closing zos in the finally
            // block also closes the stream passed in.
            throw new RuntimeException("压缩zip文件异常", e);
        } finally {
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    log.error("关闭流异常", e);
                }
            }
        }
    }


    /**
     * 解压zip文件到指定目录
     *
     * @param src
     * @param destPath
     * @throws IOException
     */
    private void unZip(File src, String destPath) throws IOException {
        // Entries are walked with ZipInputStream, but their bytes are read through
        // ZipFile.getInputStream, so two handles are open on the same archive.
        try (ZipFile zipFile = new ZipFile(src);
             ZipInputStream zin = new ZipInputStream(new FileInputStream(src))) {
            ZipEntry entry;

            // Skipped entries: directories, and names containing "../" or "..\". Parent
            // directories of the remaining entries are created on demand.
            while ((entry = zin.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                //检测文件名是否有恶意命令
                if (entry.getName().contains("../") || entry.getName().contains("..\\")) {
                    continue;
                }

                // An entry whose target file already exists is not written again, so the first
                // copy wins.
                File tmp = new File(destPath, entry.getName());

                if (!tmp.exists()) {
                    tmp.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(tmp);
                         InputStream in = zipFile.getInputStream(entry)) {

                        int count = 0;
                        // Copies one byte per read and write call.
                        while ((count = in.read()) != -1) {
                            os.write(count);
                        }
                    }
                }

                zin.closeEntry();
            }

        } catch (IOException e) {
            // I/O failures are logged and rethrown to the caller.
            log.error("解压zip文件异常", e);
            throw e;
        }
    }


    /**
     * 获取push在线
     *
     * @param key
     * @param group_id
     * @param label_id
     * @param offset
     * @param limit
     * @param order
     * @param sort
     * @param requerst
     * @return
     */
    @GetMapping("/get_push_online")
    @ApiOperation(value = "获取push信息", response = PushResult.class)
    public Result getPushOnline(@ApiParam(name = "key", value = "关键字", required = false) @RequestParam(value = "key", required = false) String key,
                                @ApiParam(name = "group_id[]", value = "组ID", required = false) @RequestParam(value = "group_id[]", required = false) List<String> group_id,
                                @ApiParam(name = "label_id[]", value = "标签ID", required = false) @RequestParam(value = "label_id[]", required = false) List<String> label_id,
                                @ApiParam(name = "offset", value = "起始编号", required = true) @RequestParam("offset") Integer offset,
                                @ApiParam(name = "limit", value = "单页数量", required = true) @RequestParam("limit") Integer limit,
                                @ApiParam(name = "order", value = "排序字段", required = false) @RequestParam(value = "order", required = false) String order,
                                @ApiParam(name = "sort", value = "升降序(asc,desc)", required = false) @RequestParam(value = "sort", required = false) String sort,
                                @Context HttpServletRequest requerst) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        // Only a user with role 2 may list pushes. A missing user gets error code 401 and any
        // other role 400, both returned as a normal result.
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


        /**
         * key值的push查询
         */
        List<String> pushIdkeys = null;
        // A keyword becomes a list of push ids through pushLabelRefDAO.findIdByKey. A null list
        // means no keyword filter.
        if (key != null && key.length() > 0) {
            pushIdkeys = Lists.newArrayList();
            List<String> pushs2 = pushLabelRefDAO.findIdByKey(key);
            for (String id : pushs2) {
                pushIdkeys.add(id);
            }
        }
        /**
         * 标签条件,获取标签绑定的push
         */
        List<String> labelNodeIds = null;
        // A label filter becomes the ids of pushes linked to those labels. A null list means no
        // label filter.
        if (label_id != null && label_id.size() > 0) {
            labelNodeIds = Lists.newArrayList();
            List<PushLabelRef> nodes = pushLabelRefDAO.findByLabelIds(label_id);
            for (PushLabelRef n : nodes) {
                labelNodeIds.add(n.getPushId());
            }
        }
        /**
         *  分页条件设置
         */
        Page page = new Page();
        // Turns offset and limit into a 1-based page number. Example: offset 20, limit 10 gives
        // page 3 of size 10. A limit of 0 or less leaves the Page defaults.
        if (limit > 0 && offset >= 0) {
            page.setCurrent(offset / limit + 1);
            page.setSize(limit);
        }
        /**
         * push信息列表查询
         */
        Page<PushDTO> objectPage = pushService.queryOnlinePushDTOList(page, key, user.getLessUser(), labelNodeIds, pushIdkeys, order, sort);
        List<PushDTO> list = objectPage.getRecords();
        Integer total = (int) objectPage.getTotal();

        // When a label filter was given but matched no push, the list is forced to empty and the
        // total to 0, whatever the query returned.
        if (label_id != null && label_id.size() > 0) {
            if (labelNodeIds.size() == 0) {//标签下没有绑定的push时返回空列表
                list = new ArrayList<>();
                total = 0;
            }
        }
        for (PushDTO pushDTO : list) {
            // Every listed push is marked bound. The display IP is merged the same way as in the
            // node lists.
            pushDTO.setBind(1);
            String ip = pushDTO.getIp();
            String intranet_ip = pushDTO.getIntranet_ip();
            String[] ips = intranet_ip.split(",");
            String newIp = ip;
            for (String s : ips) {
                if (s.endsWith(".1") || s.endsWith(".255")) {
                    continue;
                }
                if (s.equals(ip)) {
                    continue;
                }
                if (s.length() > 0) {
                    newIp = newIp + ", " + s;
                }
            }
            pushDTO.setIp(newIp);
            /**
             * 查询push_label_ref 表
             */
            List<PushLabelRef> pushLabelRefs = pushLabelRefDAO.findByPushId(pushDTO.getId());
            // Label ids and names come from the push's label links, one label lookup per link.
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
            /**
             * 查询升级Pb/升级包参表
             */
            String linux_program_version = agentConfDAO.findByKey("linux_program_version");
            String windows_program_version = agentConfDAO.findByKey("windows_program_version");
            // Upgrade flag. os_type 1 is compared with linux_program_version and every other
            // os_type with windows_program_version. It is true only when that version is
            // configured and Utils.compareVersion returns a positive value against the push's
            // version. Both keys are read again for each row.
            if (pushDTO.getOs_type() == 1) {
                if (StringUtils.isNotEmpty(linux_program_version)) {
                    if (Utils.compareVersion(linux_program_version, pushDTO.getVersion()) > 0) {
                        pushDTO.setUpgrade(true);
                    } else {
                        pushDTO.setUpgrade(false);
                    }
                } else {
                    pushDTO.setUpgrade(false);
                }
            } else {
                if (StringUtils.isNotEmpty(windows_program_version)) {
                    if (Utils.compareVersion(windows_program_version, pushDTO.getVersion()) > 0) {
                        pushDTO.setUpgrade(true);
                    } else {
                        pushDTO.setUpgrade(false);
                    }
                } else {
                    pushDTO.setUpgrade(false);
                }
            }

            /**
             * 查询push_rule
             */
            if (pushDTO.getStatus() == 1) {
                // push_status is 2 when the push's status is not 1. Otherwise it is 1 when its
                // first push_rule decodes with serverOpen set, and 0 when there is no rule,
                // decoding fails or the server is off.
                Map map = new HashMap();
                map.put("nodeId", pushDTO.getId());
                List<PushRule> pushRules = pushRuleDAO.selectByCondition(map);
                if (pushRules != null && pushRules.size() > 0) {
                    PushRule pushRule = pushRules.get(0);
                    ConfigPb.RsyncServerInfo rsi = null;
                    try {
                        rsi = ConfigPb.RsyncServerInfo.parseFrom(pushRule.getObj());
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    pushDTO.setPush_status(rsi != null && rsi.getServerOpen() ? 1 : 0);
                } else {
                    pushDTO.setPush_status(0);
                }
            } else {
                pushDTO.setPush_status(2);//不在线
            }
        }
        result.setMessage("success");
        PushPage pushPage = new PushPage();
        pushPage.setList(list);
        pushPage.setTotal(total);
        result.setData(pushPage);
        result.setError_code(200);
        return result;
    }

    @GetMapping("/get_push_dir")
    @ApiOperation(value = "获取发布目录", response = RsyncServerInfoResult.class)
    public RsyncServerInfoResult getPushDir(@ApiParam(name = "pushId", value = "push主键", required = true) @RequestParam("pushId") String pushId,
                                            @Context HttpServletRequest request) {
        RsyncServerInfoResult result = new RsyncServerInfoResult();
        String lessUserId = authService.getLessUser();
        // Rejects a missing user with 401 and role 1 with 400; every other role continues.
        User user = userService.findByLessUser(lessUserId);
        if (user == null) {
            result.setMessage("用户没有登录");
            result.setError_code(401);
            return result;
        }
        if (user.getRole() == 1) {
            result.setError_code(400);
            result.setMessage("用户权限不够");
            return result;
        }
        // The push must exist and belong to the caller's lessUser; both failures get the same 400
        // message.
        Push push = pushService.getById(pushId);
        if (push == null || !push.getLessUser().equals(user.getLessUser())) {
            result.setError_code(400);
            result.setMessage("该租管下没有此终端或此终端失效");
            return result;
        }
        List<PushRule> pushRules = pushRuleService.findByCondition(new HashMap<String, Object>() {{
            put("nodeId", pushId);
        }});
        // A push without a rule gets a success result with an empty directory list and no server
        // fields.
        if (pushRules == null || pushRules.size() <= 0) {
            JRsyncServerInfo jsi = new JRsyncServerInfo();
            jsi.setPush_id(pushId);
            jsi.setList(new ArrayList<>());
            result.setData(jsi);
            result.setMessage("sucess");
            result.setError_code(200);
            return result;
        }
        PushRule pushRule = pushRules.get(0);
        ConfigPb.RsyncServerInfo rsi = null;
        try {
            // A stored rule that fails to decode is logged and reported as a BusinessException.
            rsi = ConfigPb.RsyncServerInfo.parseFrom(pushRule.getObj());
        } catch (InvalidProtocolBufferException e) {
            log.error("发布目录配置解析失败", e);
            throw new BusinessException("发布目录配置解析失败");
        }
        JRsyncServerInfo jsi = new JRsyncServerInfo();
        jsi.setPush_id(pushId);
        jsi.setRsync_install(rsi.getServerOpen() ? 1 : 0);
        jsi.setRsync_server_mapping_ip(rsi.getSIp());
        jsi.setRsync_server_port(rsi.getSPort());
        List<ConfigPb.RsyncServerRecord> rsyncContents = rsi.getRecordsList();
        List<JAddRsyncContents> jAddRsyncContents = new ArrayList<>();
        // Maps each RsyncServerRecord to JAddRsyncContents, turning isEnable into 1 or 0.
        for (ConfigPb.RsyncServerRecord content : rsyncContents) {
            JAddRsyncContents jRsyncContents = new JAddRsyncContents(content.getId(), content.getName(), content.getPushPath(), content.getPushExcludeList(), content.getIsEnable() ? 1 : 0);
            jAddRsyncContents.add(jRsyncContents);
        }
        jsi.setList(jAddRsyncContents);
        result.setMessage("success");
        result.setError_code(200);
        result.setData(jsi);
        return result;
    }

    @PostMapping("/default")
    @ApiOperation("设置默认模板")
    @Transactional(rollbackFor = Exception.class)
    public Result<Object> isDefault(@Validated @ApiParam(name = "defaultTemplateVO", value = "模板绑定VO类") @RequestBody DefaultTemplateVO defaultTemplateVO, HttpServletRequest request) {
        Result<Object> result = new Result<>(200, "success");
        String lessUser = authService.getLessUser();
        String userName = authService.getUserName();

        TemplateStatusDTO templateStatusDTO = templateStatusService.canModifyTemplate();
        if (!templateStatusDTO.getResult()) {
            throw new BusinessException(templateStatusDTO.getTime() + "时间段已禁止更改配置，如有疑问请联系管理员处理！");
        }

        // Any failure inside templateService.isDefault is logged and rethrown as a
        // BusinessException. Under rollbackFor = Exception.class this rolls back the transaction.
        try {
            templateService.isDefault(lessUser, defaultTemplateVO.getTemplateId());
        } catch (Exception e) {
            log.info("设置默认模板失", e);
            throw new BusinessException("设置默认模板失败");
        }
        // The audit text names the first template matching the submitted id.
        List<Template> templates = templateService.findByCondition(new HashMap<String, Object>() {{
            put("id", defaultTemplateVO.getTemplateId());
        }});
        List<OperatingLog> opLogs = new ArrayList<>();
        OperatingLog opLog = new OperatingLog();
        opLog.setId(UUID.randomUUID().toString());
        opLog.setUser(userName);
        opLog.setIp(request.getRemoteAddr());
        opLog.setNodeId("");
        opLog.setContent(lessUser + "设置默认模板" + templates.get(0).getName());
        opLog.setAction(1);
        opLog.setLessUser(lessUser);
        opLog.setTime(System.currentTimeMillis() / 1000);
        opLog.setTypeId(OpConst.TACTIC_MANAGE);
        opLog.setTypeName("策略管理");
        opLogs.add(opLog);

        operatingLogService.batchSave(opLogs);
        return result;
    }
}
