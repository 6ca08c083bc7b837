/*
 * Serves the HTTP endpoints under /risk: listing a tenant's terminals with their scan state,
 * returning the risk items and perceived-risk findings recorded for one terminal, and starting
 * four kinds of assessment job. Each handler first gets the current tenant user from AuthService.
 * Each per-terminal handler then checks through NodeService.checkNodeidByLess that the terminal
 * belongs to that user before reading or starting anything. Scan state comes from the static list
 * of each of the four job classes, the same lists the start endpoints check, while locked on the
 * job class, before calling assess. Replies are wrapped in Result, with error_code 200 on success
 * and 400 on rejected input or a caught exception.
 */
package com.torletia.cloud.core.web.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.core.job.MineAssessJob;
import com.torletia.cloud.core.job.NodeAssessJob;
import com.torletia.cloud.core.job.RansomAssessJob;
import com.torletia.cloud.core.job.WeakAssessJob;
import com.torletia.cloud.core.model.dto.NodeRiskDTO;
import com.torletia.cloud.core.model.entity.Label;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.entity.NodeLabelRef;
import com.torletia.cloud.core.model.entity.PerceiveAppRisk;
import com.torletia.cloud.core.model.entity.PerceiveHealthRisk;
import com.torletia.cloud.core.model.entity.PerceiveNetRisk;
import com.torletia.cloud.core.model.entity.PerceiveVirusRisk;
import com.torletia.cloud.core.model.entity.PerceiveVulRisk;
import com.torletia.cloud.core.model.vo.AppRisk;
import com.torletia.cloud.core.model.vo.NodeIdsVO;
import com.torletia.cloud.core.model.vo.PerceiveRisk;
import com.torletia.cloud.core.model.vo.RiskDetail;
import com.torletia.cloud.core.model.vo.RiskItemVO;
import com.torletia.cloud.core.model.vo.VirusRisk;
import com.torletia.cloud.core.model.vo.VulRisk;
import com.torletia.cloud.core.service.LabelService;
import com.torletia.cloud.core.service.NodeGroupService;
import com.torletia.cloud.core.service.NodeLabelRefService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.PerceiveAppRiskService;
import com.torletia.cloud.core.service.PerceiveHealthRiskService;
import com.torletia.cloud.core.service.PerceiveNetRiskService;
import com.torletia.cloud.core.service.PerceiveVirusRiskService;
import com.torletia.cloud.core.service.PerceiveVulRiskService;
import com.torletia.cloud.core.service.RiskItemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 风险评估
 */
@RestController
@RequestMapping("/risk")
@Validated
@Api(tags = "风险评估")
public class RiskController {
    /**
     * Used only by nodeAssess; the other handlers that catch exceptions print the stack trace
     * instead.
     */
    private static final Logger log = LoggerFactory.getLogger(RiskController.class);
    @Autowired
    private AuthService authService;
    @Autowired
    private NodeService nodeService;
    @Autowired
    private NodeLabelRefService nodeLabelRefService;
    @Autowired
    private NodeGroupService nodeGroupService;
    @Autowired
    private LabelService labelService;
    @Autowired
    private RiskItemService riskItemService;
    /**
     * Assessment job beans. Each start endpoint calls assess on its own job, while listNode reads
     * the static list field of all four job classes to mark a terminal as being scanned.
     */
    @Autowired
    private WeakAssessJob weakAssessJob;
    @Autowired
    private MineAssessJob mineAssessJob;
    @Autowired
    private RansomAssessJob ransomAssessJob;
    @Autowired
    private NodeAssessJob nodeAssessJob;
    /**
     * Services for the five kinds of perceived risk, each queried by nodeId in riskDetail.
     */
    @Autowired
    private PerceiveAppRiskService perceiveAppRiskService;
    @Autowired
    private PerceiveHealthRiskService perceiveHealthRiskService;
    @Autowired
    private PerceiveNetRiskService perceiveNetRiskService;
    @Autowired
    private PerceiveVirusRiskService perceiveVirusRiskService;
    @Autowired
    private PerceiveVulRiskService perceiveVulRiskService;
    /**
     * Pages through the tenant's terminals joined with their risk data, optionally narrowed by
     * group, label and keyword, and fills each row with a formatted scan time, scan status, merged
     * IP list, label names and group name. The filters yield a list of node ids. Null means no id
     * filter, and an empty list short-circuits to an empty page without running the paged query.
     */
    @GetMapping("/list_node")
    @ApiOperation(value = "分页查询终端信息")
    public Result listNode(@ApiParam(name = "group_id[]",value = "分组主键") @RequestParam(value = "group_id[]",required = false) List<String> group_id,
                           @ApiParam(name = "label_id[]",value = "标签主键") @RequestParam(value = "label_id[]",required = false) List<String> label_id,
                           @ApiParam(name = "limit",value = "每页显示数量") @RequestParam(value = "limit",required = true) Integer limit,
                           @ApiParam(name = "offset",value = "偏移量") @RequestParam(value = "offset",required = true) Integer offset,
                           @ApiParam(name = "order",value = "排序字段名，new_name") @RequestParam(value = "order",required = false) String order,
                           @ApiParam(name = "sort",value = "升序或降序，asc || desc") @RequestParam(value = "sort",required = false) String sort,
                           @ApiParam(name = "key",value = "查询关键字") @RequestParam(value = "key",required = false) String key)
    {
        Result result = new Result();
        try
        {
            //获取当前用户
            String lessUserId = authService.getLessUser();
            // Ids reached through each filter; each list stays empty when its filter is null or
            // has no entries.
            List<String> groupNodeIds = new ArrayList<>();
            List<String> labelNodeIds = new ArrayList<>();
            if(group_id != null && group_id.size()>0)
            {
                //通过组主键获取Node
                List<Node> nodes = nodeService.findByGroups(lessUserId,group_id);
                for(Node node:nodes)
                {
                    groupNodeIds.add(node.getId());
                }
            }
            if(label_id != null && label_id.size()>0)
            {
                //通过标签主键找到对应节点
                List<NodeLabelRef> nodes = nodeLabelRefService.findByLabelIds(label_id);
                for(NodeLabelRef n:nodes)
                {
                    labelNodeIds.add(n.getNodeId());
                }
            }
            // Stays null only when neither group_id nor label_id was passed, meaning no id
            // restriction. Example: groups give [a, b, c] and labels give [b, c, d]; both together
            // yield [b, c].
            List<String> nodeIds = null;
            //通过组id查询
            if(group_id != null && label_id == null)
            {
                nodeIds = groupNodeIds;
            }
            //通过标签id查询
            if(group_id == null && label_id != null)
            {
                nodeIds = labelNodeIds;
            }
            //都需要查
            if(group_id != null && label_id != null)
            {
                // retainAll changes groupNodeIds in place, keeping only ids also reached through a
                // label, so nodeIds becomes the intersection of both filters.
                groupNodeIds.retainAll(labelNodeIds);
                nodeIds = groupNodeIds;
            }

            // The keyword collects ids whose group, label or node data match the key. With an
            // existing id list it narrows that list, so [b, c] with key matches {c, e} becomes
            // [c]. With no group or label filter, the union itself becomes the list.
            if(!StringUtils.isBlank(key))
            {
                //如果有key加key模糊查
                List<String> gnodeIds = nodeGroupService.findIdBykey(key);
                List<String> lnodeIds = nodeLabelRefService.findIdBykey(key);
                // Only the node lookup takes the tenant user; the group and label lookups take
                // just the key.
                List<String> nnodeIds = nodeService.findIdsByKey(lessUserId,key);
                Set<String> ids = new HashSet<>();
                ids.addAll(gnodeIds);
                ids.addAll(lnodeIds);
                ids.addAll(nnodeIds);
                if(nodeIds != null)
                {
                    nodeIds.retainAll(ids);
                }else{
                    if(group_id == null && label_id == null)
                        nodeIds = new ArrayList<>(ids);
                }
            }
            // An empty id list means the filters matched nothing, so an empty page with total 0 is
            // returned at once. Unlike the normal reply, refresh is not set here.
            if(nodeIds != null && nodeIds.size() == 0)
            {
                PageResponse nodeRiskPage = new PageResponse();
                nodeRiskPage.setList(new ArrayList<>());
                nodeRiskPage.setTotal(0);
                result.setError_code(200);
                result.setMessage("success");
                result.setData(nodeRiskPage);
                return result;
            }
            // nodeIds here is either null, when no filter of any kind applied, or a non-empty
            // list.
            Page<NodeRiskDTO> riskDTOPage = nodeService.findNodeJoinRiskByPage(lessUserId,limit,offset,order,sort,nodeIds);
            //获取数据列表及数据行数
            List<NodeRiskDTO> nodeRiskDTOs = riskDTOPage.getRecords();
            // The page total comes back as a long and is narrowed to int for PageResponse.
            int total = (int)riskDTOPage.getTotal();
            //从list的数据提取数据给子field赋值
            for(NodeRiskDTO nodeRiskDTO:nodeRiskDTOs)
            {
                //扫描时间转字符串
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String scan_time = "";
                if(nodeRiskDTO.getScanTime() != null)
                {
                    scan_time = sdf.format(nodeRiskDTO.getScanTime());
                }
                nodeRiskDTO.setScanTimeStr(scan_time);

                //扫描情况
                String scanStatus = null;
                // A terminal counts as being scanned when its id is in the static list of any of
                // the four job classes. Otherwise a null scan time means never scanned, and any
                // scan time means the last scan finished.
                String nodeId = nodeRiskDTO.getId();
                if(NodeAssessJob.list.contains(nodeId) || RansomAssessJob.list.contains(nodeId) || MineAssessJob.list.contains(nodeId) || WeakAssessJob.list.contains(nodeId))
                {
                    scanStatus = "正在扫描";
                }else{
                    if(nodeRiskDTO.getScanTime() == null)//没有扫描时间，就是未扫描
                        scanStatus = "未扫描";
                    else
                        scanStatus = "扫描结束";//人为把一次扫描抽象为两个状态
                }
                if(scanStatus != null && scanStatus.length()>0)
                {
                    nodeRiskDTO.setScanStatus(scanStatus);
                }
                //IP地址组合
                String ip = nodeRiskDTO.getIp();
                String intranet_ip = nodeRiskDTO.getIntranetIp();
                if(intranet_ip != null)
                {
                    String[] ips = intranet_ip.split(",");
                    //遍历每个ip，不是网关和广播地址的拼接到ip后
                    for(String s:ips)
                    {
                        if(!s.endsWith(".1") && !s.endsWith(".255") && !s.equals(ip) && s.length()>0)
                            ip = ip + "," + s;
                    }
                }
                nodeRiskDTO.setIp(ip);
                //标签集合
                List<String> labelNames = new ArrayList<>();
                // Label names take one lookup per label reference, so each row costs one query for
                // its references, one per label and one for its group.
                List<NodeLabelRef> nodeLabelRefs = nodeLabelRefService.findByNodeId(nodeRiskDTO.getId());
                if(nodeLabelRefs != null && nodeLabelRefs.size() != 0)
                {
                    Label label;
                    for(NodeLabelRef nodeLabelRef:nodeLabelRefs)
                    {
                        label = labelService.findById(nodeLabelRef.getLabelId());
                        labelNames.add(label.getName());
                    }
                }
                nodeRiskDTO.setLabelName(labelNames);
                NodeGroup nodeGroup = nodeGroupService.findById(nodeRiskDTO.getGroupId());

                nodeRiskDTO.setGroupName(nodeGroup.getName());
            }
            // Only this path sets refresh to true.
            PageResponse nodeRiskPage = new PageResponse();
            nodeRiskPage.setList(nodeRiskDTOs);
            nodeRiskPage.setTotal(total);
            nodeRiskPage.setRefresh(true);
            result.setError_code(200);
            result.setMessage("success");
            result.setData(nodeRiskPage);
            return result;
        }catch (Exception e)
        {
            e.printStackTrace();
            result.setError_code(400);
            result.setMessage(e.getMessage());
            return result;
        }
    }

    /**
     * Returns the risk items stored for one terminal, grouped into the RiskItemVO lists that match
     * the requested type. Checks run in order: blank id, then ownership, then null type. Each
     * failure is answered with 400 and its own message.
     */
    @GetMapping("/get_detail")
    @ApiOperation(value = "获取终端得分/勒索风险/挖矿风险详情")
    public Result getDetail(@ApiParam(name = "nodeId",value = "终端主键")@RequestParam(value = "nodeId",required = true)String nodeId,
                            @ApiParam(name = "type",value = "类型：0-终端得分，1-勒索风险，2-挖矿风险，3-弱口令", required = true)@RequestParam(value = "type",required = true)Integer type)
    {
        Result result = new Result();
        try
        {
            String lessUserId = authService.getLessUser();
            // The blank check runs before the ownership query, so an empty id never reaches
            // NodeService.
            if(StringUtils.isBlank(nodeId))
            {
                result.setError_code(400);
                result.setMessage("终端主键不能为空");
                return result;
            }
            //验证用户订阅了此节点
            if(!nodeService.checkNodeidByLess(nodeId,lessUserId))
            {
                result.setError_code(400);
                result.setMessage("该租管下没有此终端或此终端失效");
                return result;
            }
            if(type == null)
            {
                result.setError_code(400);
                result.setMessage("类型不能为空");
                return result;
            }
            RiskItemVO vo = new RiskItemVO();
            // Types 0 and 1 fill the password, system, process and port lists from item types 0,
            // 1, 2 and 3. Type 2 fills password, system and process but adds resource (4) and DNS
            // (5) items instead of ports. Type 3 fills only password items. Lists a type does not
            // name stay unset in the VO. Example: type 3 issues a single query, for item type 0.
            if(type == 0 || type == 1)
            {
                vo.setPwdItems(riskItemService.findByNodeIdAndType(nodeId,0));
                vo.setSysItems(riskItemService.findByNodeIdAndType(nodeId,1));
                vo.setProcessItems(riskItemService.findByNodeIdAndType(nodeId,2));
                vo.setPortItems(riskItemService.findByNodeIdAndType(nodeId,3));
            }else if(type == 2)
            {
                vo.setPwdItems(riskItemService.findByNodeIdAndType(nodeId,0));
                vo.setSysItems(riskItemService.findByNodeIdAndType(nodeId,1));
                vo.setResourceItems(riskItemService.findByNodeIdAndType(nodeId,4));
                vo.setProcessItems(riskItemService.findByNodeIdAndType(nodeId,2));
                vo.setDnsItems(riskItemService.findByNodeIdAndType(nodeId,5));
            }else if(type == 3)
            {
                vo.setPwdItems(riskItemService.findByNodeIdAndType(nodeId,0));
            }else{
                result.setError_code(400);
                result.setMessage("错误的类型参数");
                return  result;
            }
            result.setData(vo);
            result.setMessage("success");
            result.setError_code(200);
        }catch (Exception e)
        {
            e.printStackTrace();
            result.setError_code(400);
            result.setMessage(e.getMessage());
            return result;
        }
        return result;
    }

    /**
     * Collects perceived-risk findings for one terminal into a RiskDetail with virus,
     * vulnerability, network, application and server (health) lists. type picks one list: 11
     * virus, 12 network, 13 vulnerability, 15 application, 16 health. Null builds all five, and
     * lists not picked stay null in the result. When risk is given, only entries whose raw risk
     * level equals it are kept. There is no exception handling, so service errors leave the
     * handler.
     */
    @GetMapping("/get_risk_detail")
    @ApiOperation(value = "获取感知风险结果")
    public Result<RiskDetail> riskDetail(@ApiParam(name = "nodeId", value = "终端主键", required = true) @RequestParam("nodeId") String nodeId,
                                         @ApiParam(name = "risk", value = "风险") @RequestParam(value = "risk", required = false) Integer risk,
                                         @ApiParam(name = "type", value = "评估类型") @RequestParam(value = "type", required = false) Integer type)
    {
        Result result = new Result();
        //获取当前用户
        String lessUserId = authService.getLessUser();
        //验证用户订阅了此节点
        if (!nodeService.checkNodeidByLess(nodeId, lessUserId)) {
            result.setError_code(400);
            result.setMessage("该租管下没有此终端或此终端失效");
            return result;
        }
        //病毒风险
        List<PerceiveVirusRisk> perceiveVirusRiskList = perceiveVirusRiskService.findByCondition(new HashMap<String, Object>() {{
            put("nodeId", nodeId);
        }});
        List<VirusRisk> virusRiskList = null;
        if (type == null || type == 11) {
            virusRiskList = new ArrayList<>();
            for (PerceiveVirusRisk perceiveVirusRisk : perceiveVirusRiskList) {
                VirusRisk virusRisk = new VirusRisk();
                virusRisk.setName(perceiveVirusRisk.getName());
                virusRisk.setFilePath(perceiveVirusRisk.getPath());

                // Virus entries are added only when no risk filter is given, so any risk value
                // leaves this list empty.
                if (risk == null) {
                    virusRiskList.add(virusRisk);
                }
            }
        }
        //漏洞风险
        List<PerceiveVulRisk> perceiveVulRiskList = perceiveVulRiskService.findByCondition(new HashMap<String, Object>() {{
            put("nodeId", nodeId);
        }});
        List<VulRisk> vulRiskList = null;
        if (type == null || type == 13) {
            vulRiskList = new ArrayList<>();
            for (PerceiveVulRisk perceiveVulRisk : perceiveVulRiskList) {
                VulRisk vulRisk = new VulRisk();
                vulRisk.setVulNum(perceiveVulRisk.getVulId());
                vulRisk.setName(perceiveVulRisk.getName());
                // Both levels are translated for display through Const.DetectTypeMap, while the
                // filter below compares the untranslated riskLevel; vulLevel plays no part in
                // filtering.
                vulRisk.setRiskLevel(Const.DetectTypeMap.get(perceiveVulRisk.getRiskLevel()));
                vulRisk.setVulLevel(Const.DetectTypeMap.get(perceiveVulRisk.getVulLevel()));
                //过滤风险
                if (risk == null || risk.equals(perceiveVulRisk.getRiskLevel())) {
                    vulRiskList.add(vulRisk);
                }

            }
        }
        //网络风险
        List<PerceiveNetRisk> perceiveNetRiskList = perceiveNetRiskService.findByCondition(new HashMap<String, Object>() {{
            put("nodeId", nodeId);
        }});
        List<PerceiveRisk> netRiskList = null;
        if (type == null || type == 12) {
            netRiskList = new ArrayList<>();
            for (PerceiveNetRisk perceiveNetRisk : perceiveNetRiskList) {
                PerceiveRisk netRisk = new PerceiveRisk();
                netRisk.setName(perceiveNetRisk.getName());
                //  风险等级
                netRisk.setRiskLevel(Const.DetectTypeMap.get(perceiveNetRisk.getRiskLevel()));
                //过滤风险
                if (risk == null || risk.equals(perceiveNetRisk.getRiskLevel())) {
                    netRiskList.add(netRisk);
                }
            }
        }

        //应用风险
        List<PerceiveAppRisk> perceiveAppRiskList = perceiveAppRiskService.findByCondition(new HashMap<String, Object>() {{
            put("nodeId", nodeId);
        }});
        List<AppRisk> appRiskList = null;
        if (type == null || type == 15) {
            appRiskList = new ArrayList<>();
            for (PerceiveAppRisk perceiveAppRisk : perceiveAppRiskList) {
                AppRisk appRisk = new AppRisk();
                appRisk.setName(perceiveAppRisk.getName());
                appRisk.setType(Const.DetectTypeMap.get(perceiveAppRisk.getType()));
                String standard = null;
                // chkmethod is read as bit flags, and among bits 1, 2 and 4 the lowest one set
                // decides the standard: 1 gives 黑名单, 2 gives 白名单, 4 gives 红名单. Example: chkmethod
                // 6 has bits 2 and 4 set, so standard is 白名单. With none of the three set, standard
                // stays null.
                if ((perceiveAppRisk.getChkmethod() & 1) > 0) {
                    standard = "黑名单";
                } else if ((perceiveAppRisk.getChkmethod() & 2) > 0) {
                    standard = "白名单";
                } else if ((perceiveAppRisk.getChkmethod() & 4) > 0) {
                    standard = "红名单";
                }
                appRisk.setStandard(standard);
                appRisk.setRiskLevel(Const.DetectTypeMap.get(perceiveAppRisk.getRiskLevel()));
                if (risk == null || risk.equals(perceiveAppRisk.getRiskLevel())) {
                    appRiskList.add(appRisk);
                }
            }
        }

        //健康风险
        List<PerceiveHealthRisk> perceiveHealthRiskList = perceiveHealthRiskService.findByCondition(new HashMap<String, Object>() {{
            put("nodeId", nodeId);
        }});
        List<PerceiveRisk> healthRiskList = null;
        if (type == null || type == 16) {
            healthRiskList = new ArrayList<>();

            for (PerceiveHealthRisk perceiveHealthRisk : perceiveHealthRiskList) {
                PerceiveRisk healthRisk = new PerceiveRisk();
                healthRisk.setName(perceiveHealthRisk.getName());
                healthRisk.setRiskLevel(Const.DetectTypeMap.get(perceiveHealthRisk.getRiskLevel()));
                if (risk == null || risk.equals(perceiveHealthRisk.getRiskLevel())) {
                    healthRiskList.add(healthRisk);
                }
            }
        }

        // Health findings go into the serverRisk field of RiskDetail.
        RiskDetail riskDetail = RiskDetail.builder()
                .virusRisk(virusRiskList)
                .vulRisk(vulRiskList)
                .netRisk(netRiskList)
                .appRisk(appRiskList)
                .serverRisk(healthRiskList)
                .build();
        result.setMessage("success");
        result.setError_code(200);
        result.setData(riskDetail);
        return result;
    }

    /**
     * Starts a terminal assessment for each id in the body and passes the tenant user to the job.
     * Every id is checked first, ownership then online status, so one foreign or offline terminal
     * fails the whole request before any job starts.
     */
    @PostMapping("/node_assess")
    @ApiOperation(value = "终端评估", response = Result.class)
    public Result<String> nodeAssess( @ApiParam(name = "nodeIdsVO", value = "NodeIdsVO对象") @RequestBody NodeIdsVO nodeIdsVO) {
        try {
            //获取当前用户
            String lessUserId = authService.getLessUser();
            //验证前端传的每个节点ID和状态
            for (String id : nodeIdsVO.getIds()) {
                //验证用户订阅了此节点
                if (!nodeService.checkNodeidByLess(id, lessUserId)) {
                    return Result.failure("该租管下没有此终端或此终端失效");
                }
                //验证 节点状态
                if (!nodeService.checkStatus(id)) {
                    return Result.failure("终端离线，无法进行配置");
                }
            }
            for (String id : nodeIdsVO.getIds()) {
                // The contains check and the assess call both run while holding the NodeAssessJob
                // class monitor, so two requests through these endpoints cannot interleave between
                // checking and starting. An id already in the list is skipped silently and the
                // request still reports success.
                synchronized (NodeAssessJob.class) {
                    if (!NodeAssessJob.list.contains(id)) {
                        nodeAssessJob.assess(id, lessUserId);
                    }
                }
            }
            return Result.success("success");
        } catch (Exception e) {
            // Failures are logged with the stack trace and returned through Result.failure with
            // the exception message.
            log.error("终端评估",e);
            return Result.failure(e.getMessage());
        }
    }   
    /**
     * Ransom assessment follows the same check-then-start flow as nodeAssess. assess receives only
     * the id, and failures are reported as a Result with error_code 400 in the body.
     */
    @PostMapping("/ransom_assess")
    @ApiOperation(value = "勒索评估")
    public Result ransomAssess(@ApiParam(name = "nodeIdsVO",value = "NodeIdsVO对象")@RequestBody NodeIdsVO nodeIdsVO)
    {
        Result result = new Result();
        try
        {
            String lessUserId = authService.getLessUser();
            for(String id:nodeIdsVO.getIds())
            {
                if(!nodeService.checkNodeidByLess(id,lessUserId))
                {
                    result.setMessage("该租管下没有此终端或此终端失效");
                    result.setError_code(400);
                    return result;
                }
                if(!nodeService.checkStatus(id))
                {
                    result.setMessage("终端离线，无法进行配置");
                    result.setError_code(400);
                    return result;
                }
            }
            for(String id:nodeIdsVO.getIds())
            {
                // Same class-level lock pattern as nodeAssess, here on RansomAssessJob, so its
                // list is checked and the job started without another of these requests in
                // between.
                synchronized (RansomAssessJob.class)
                {
                    if(!RansomAssessJob.list.contains(id))
                        ransomAssessJob.assess(id);
                }
            }
            result.setError_code(200);
            result.setMessage("success");
        }catch (Exception e)
        {
            e.printStackTrace();
            result.setError_code(400);
            result.setMessage(e.getMessage());
        }
        return result;
    }
    /**
     * Mining assessment follows the same two-pass flow: every id is checked before any job starts,
     * and a caught exception returns 400 with its message.
     */
    @PostMapping("/mine_assess")
    @ApiOperation(value = "挖矿评估", response = Result.class)
    public Result mineAssess(@ApiParam(name = "nodeIdsVO",value = "NodeIdsVO对象")@RequestBody NodeIdsVO nodeIdsVO)
    {
        Result result = new Result();
        try
        {
            //获取当前用户
            String lessUserId = authService.getLessUser();
            //验证前端传的每个节点ID和状态
            for(String id:nodeIdsVO.getIds())
            {
                //验证用户订阅了此节点
                if(!nodeService.checkNodeidByLess(id,lessUserId))
                {
                    result.setMessage("该租管下没有此终端或此终端失效");
                    result.setError_code(400);
                    return result;
                }
                //验证 节点状态
                if(!nodeService.checkStatus(id))
                {
                    result.setMessage("终端离线，无法进行配置");
                    result.setError_code(400);
                    return result;
                }
            }
            for(String id:nodeIdsVO.getIds())
            {
                //加锁控制任务，防止重复扫描
                synchronized (MineAssessJob.class)
                {
                    //包含list中则表示此终端正在评估
                    if(!MineAssessJob.list.contains(id))
                        mineAssessJob.assess(id);
                }
            }
            result.setError_code(200);
            result.setMessage("success");
        }catch (Exception e)
        {
            e.printStackTrace();
            result.setError_code(400);
            result.setMessage(e.getMessage());
            return result;
        }
        return result;
    }

    /**
     * Weak-password assessment follows the same flow, but also signals the outcome through the
     * HTTP status. A foreign or offline terminal gets 400 BAD_REQUEST and otherwise 200 OK is
     * returned. There is no try/catch, so exceptions from the services leave the handler uncaught.
     */
    @PostMapping("/weak_assess")
    @ApiOperation(value = "弱口令评估")
    public ResponseEntity<Result<Object>> weakPasswordAssess(@ApiParam(name = "nodeIdsVO",value = "NodeIdVO对象")@RequestBody NodeIdsVO nodeIdsVO)
    {

        Result<Object> result = new Result();
        String lessUser = authService.getLessUser();
        //验证前端传的每个节点ID和状态
        for(String id:nodeIdsVO.getIds())
        {
            //验证用户订阅了此节点
            if(!nodeService.checkNodeidByLess(id,lessUser))
            {
                result.setMessage("该租管下没有此终端或此终端失效");
                result.setError_code(400);
                return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
            }
            //验证 节点状态
            if(!nodeService.checkStatus(id))
            {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
                return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(result);
            }

        }
        // Ids whose terminal is already in WeakAssessJob.list are skipped, and the check and start
        // happen under the WeakAssessJob class lock.
        for(String id:nodeIdsVO.getIds())
        {
            //加锁控制任务，防止重复扫描
            synchronized (WeakAssessJob.class)
            {
                //包含list中则表示此终端正在评估
                if(!WeakAssessJob.list.contains(id))
                    weakAssessJob.assess(id);
            }
        }
        result.setError_code(200);
        result.setMessage("success");
        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

}
