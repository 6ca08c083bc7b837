/*
 * Serves the home-dashboard REST endpoints under /dash_board. Every handler except the news one
 * first asks AuthService for the caller's lessUser key and scopes its figures to it. The handlers
 * return card counts, pie and top-N data, notices, per-node detail rows, host metrics and news
 * items. Time-bounded endpoints turn a type of day, week or month into start and end strings: the
 * ResponseEntity handlers take them from TimeUtils and the plain Result handlers from Utils.
 * Counts come either straight from a per-user Elasticsearch index, named protect- plus the
 * lower-cased lessUser, or from the node, vulnerability, virus, risk-item and dashboard services,
 * with no state kept between requests.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.annotations.ApiVersion;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.constant.EventTypeConst;
import com.torletia.cloud.common.constant.LicensesModelConst;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.entity.Licenses;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.service.LicenseCommonService;
import com.torletia.cloud.common.util.JsonUtils;
import com.torletia.cloud.common.util.TimeUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.ElasticSearchDAO;
import com.torletia.cloud.core.model.dto.DashBoardPlatformDTO;
import com.torletia.cloud.core.model.dto.SecurityDynamicDTO;
import com.torletia.cloud.core.model.entity.DashBoardDetails;
import com.torletia.cloud.core.model.entity.LastMsgInfo;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeHorse;
import com.torletia.cloud.core.model.entity.NodeVuls;
import com.torletia.cloud.core.model.param.DashBoardImageResult;
import com.torletia.cloud.core.model.vo.DashboardResultVO;
import com.torletia.cloud.core.model.vo.RiskEndpointVO;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.DashboardService;
import com.torletia.cloud.core.service.LastMsgInfoService;
import com.torletia.cloud.core.service.LogProtectRoleRefService;
import com.torletia.cloud.core.service.LogProtectTypeService;
import com.torletia.cloud.core.service.NodeHorseService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.NodeVulsService;
import com.torletia.cloud.core.service.RiskItemService;
import com.torletia.cloud.core.util.PlatformStatusUtils;
import com.google.common.collect.Lists;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;
import org.elasticsearch.search.aggregations.AggregationBuilders;
import org.elasticsearch.search.aggregations.Aggregations;
import org.elasticsearch.search.aggregations.bucket.terms.ParsedTerms;
import org.elasticsearch.search.aggregations.bucket.terms.Terms;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.elasticsearch.core.query.NativeSearchQueryBuilder;
import org.springframework.data.elasticsearch.core.query.SearchQuery;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 首页接口
 */
@Slf4j
@RestController
@RequestMapping("/dash_board")
@Validated
@Api(tags = "首页")
public class DashboardController {

    /**
     * Source of risk items; securityStatus counts the type-0 items found across the caller's nodes
     * to fill the weak-password card.
     */
    @Autowired
    private RiskItemService riskItemService;

    /**
     * 资产主机服务
     */
    @Autowired
    private NodeService nodeService;

    /**
     * Supplies getLessUser(), the per-caller key that scopes node lookups, service calls and the
     * protect- index name in every endpoint but getSecurityDynamic.
     */
    @Autowired
    private AuthService authService;

    /**
     * 主机资产-主机漏洞服务
     */
    @Autowired
    private NodeVulsService nodeVulsService;

    /**
     * 主机杀毒服务
     */
    @Autowired
    private NodeHorseService nodeHorseService;

    /**
     * Elasticsearch access used here for index existence checks, plain document counts and the
     * machineId terms aggregation in riskTopN.
     */
    @Autowired
    private ElasticSearchDAO elasticSearchDAO;

    /**
     * Aggregates protection-log figures by user and time range: abnormal-login and web counts, pie
     * maps, top locations and IPs, and per-node detail maps.
     */
    @Autowired
    private DashboardService dashboardService;

    /**
     * Key-value configuration lookup, read for the platform key in get_attack_type_pro and for the
     * time key in get_platform_status.
     */
    @Autowired
    private AgentConfService agentConfService;

    /**
     * Returns the most recent notices for a user, up to the count passed by get_last_msg.
     */
    @Autowired
    private LastMsgInfoService lastMsgInfoService;

    /**
     * Lists every installed license; securityStatus checks each model id to decide whether the
     * weak-password card gets a link.
     */
    @Autowired
    private LicenseCommonService licenseCommonService;

    @Autowired
    private LogProtectTypeService logProtectTypeService;

    @Autowired
    private LogProtectRoleRefService logProtectRoleRefService;


    /**
     * Builds five counters over the caller's protect- index for the chosen period, each starting
     * at 0 and replaced by a count only when the index exists. The first three cards use an
     * exclusive lower and inclusive upper timestamp bound and always add them; the last two use
     * inclusive bounds and skip the date filter when either bound is null. The cards are always
     * returned in the same order.
     */
    @GetMapping("/get_protect_count")
    @ApiOperation(value = "安全威胁防护，首页第二行那五个框")
    @ApiResponse(code = 200, message = "success", response = Result.class)
    public ResponseEntity<Result<List<DashboardResultVO>>> getProtectCount(@RequestParam("type") String type) {
        Result<List<DashboardResultVO>> result = new Result<>();
        List<DashboardResultVO> vos = new ArrayList<>();
        String lessUser = authService.getLessUser();
        // Both bounds stay null when type is anything other than day, week or month.
        String startTime = null;
        String endTime = null;
        if ("day".equals(type)) {
            startTime = TimeUtils.getTodayStartTime();
            endTime = TimeUtils.getTodayEndTime();
        } else if ("week".equals(type)) {
            startTime = TimeUtils.getWeekStartTime();
            endTime = TimeUtils.getWeekEndTime();
        } else if ("month".equals(type)) {
            startTime = TimeUtils.getMonthStartTime();
            endTime = TimeUtils.getMonthEndTime();
        }
        // 渗透追踪防护
        DashboardResultVO highVO = new DashboardResultVO();
        // Label, name, icon and link are fixed per card, and the value starts at 0 so the card is
        // still returned when the index is missing.
        highVO.setLabel("渗透追踪防护");
        highVO.setName("high_threat");
        highVO.setValue(0L);
        highVO.setIcon("gaojiweixiefanghu");
        highVO.setLink("protect-log");
        // The index is per user, e.g. a lessUser of AbC queries protect-abc; counting runs only
        // when that index exists, otherwise the card keeps 0.
        if (elasticSearchDAO.indexExists("protect-" + lessUser.toLowerCase())) {
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            // termsQuery matches exact values, so eventStr must hold one of these five stage names
            // verbatim for a document to count.
            bqb.must(QueryBuilders.termsQuery("eventStr", Arrays.asList("内网探测", "单机扩展", "隧道搭建", "远控持久化", "痕迹清除")));
            // 日期过滤
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            // With the gt bound above, the window is (startTime, endTime]: an event stamped
            // exactly at startTime is left out of this card but would be counted by the login and
            // web cards, which use gte.
            bqb.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
            // Each card query names the same per-user index and the _doc mapping type; only the
            // count result is read from it.
            SearchQuery searchQuery = new NativeSearchQueryBuilder()
                    .withIndices("protect-" + lessUser.toLowerCase())
                    .withTypes("_doc")
                    .withQuery(bqb)
                    .withPageable(PageRequest.of(0, 1))
                    .build();
            long total = elasticSearchDAO.count(searchQuery);
            highVO.setValue(total);
        }
        vos.add(highVO);
        // 勒索深度防护
        DashboardResultVO ransomVO = new DashboardResultVO();
        ransomVO.setLabel("勒索深度防护");
        ransomVO.setName("ransom");
        ransomVO.setValue(0L);
        ransomVO.setIcon("lesuoshendufanghu");
        ransomVO.setLink("protect-log");
        if (elasticSearchDAO.indexExists("protect-" + lessUser.toLowerCase())) {
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            // One exact match on the ransomware eventId constant, with the same exclusive-start,
            // inclusive-end window as the first card.
            bqb.must(QueryBuilders.termQuery("eventId", EventTypeConst.T_RANSOM_DEFENSE));
            // 日期过滤
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
            SearchQuery searchQuery = new NativeSearchQueryBuilder()
                    .withIndices("protect-" + lessUser.toLowerCase())
                    .withTypes("_doc")
                    .withQuery(bqb)
                    .withPageable(PageRequest.of(0, 1))
                    .build();
            long total = elasticSearchDAO.count(searchQuery);
            ransomVO.setValue(total);
        }
        vos.add(ransomVO);
        // 病毒实时防护
        DashboardResultVO virusVO = new DashboardResultVO();
        virusVO.setLabel("病毒实时防护");
        virusVO.setName("virus");
        virusVO.setValue(0L);
        virusVO.setIcon("bingdushishifanghu");
        virusVO.setLink("protect-log");
        if (elasticSearchDAO.indexExists("protect-" + lessUser.toLowerCase())) {
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            // Same shape as the ransom card, keyed on the virus-protection eventId constant.
            bqb.must(QueryBuilders.termQuery("eventId", EventTypeConst.T_VIRUS_PROTECT));
            // 日期过滤
            bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
            bqb.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
            SearchQuery searchQuery = new NativeSearchQueryBuilder()
                    .withIndices("protect-" + lessUser.toLowerCase())
                    .withTypes("_doc")
                    .withQuery(bqb)
                    .withPageable(PageRequest.of(0, 1))
                    .build();
            long total = elasticSearchDAO.count(searchQuery);
            virusVO.setValue(total);
        }
        vos.add(virusVO);
        // 异常登录审计
        DashboardResultVO loginVO = new DashboardResultVO();
        loginVO.setLabel("异常登录审计");
        loginVO.setName("case_num");
        loginVO.setValue(0L);
        loginVO.setIcon("xitongdenglufanghu");
        loginVO.setLink("protect-log");
        if (elasticSearchDAO.indexExists("protect-" + lessUser.toLowerCase())) {
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            // 日期过滤
            if (startTime != null && endTime != null) {
                bqb.must(QueryBuilders.rangeQuery("timestamp").gte(startTime));
                bqb.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
            }
            // Nested bool matching login-protection events whose result is anything other than the
            // exact successful-login text, so failed and other outcomes are what this card counts.
            BoolQueryBuilder loginBqb = QueryBuilders.boolQuery();
            loginBqb.must(QueryBuilders.termQuery("eventId", EventTypeConst.T_LOGIN_PROTECT));
            loginBqb.mustNot(QueryBuilders.termQuery("result", "登录成功"));
            bqb.must(loginBqb);
            SearchQuery searchQuery = new NativeSearchQueryBuilder()
                    .withIndices("protect-" + lessUser.toLowerCase())
                    .withTypes("_doc")
                    .withQuery(bqb)
                    .build();
            long total = elasticSearchDAO.count(searchQuery);
            loginVO.setValue(total);
        }
        vos.add(loginVO);
        // Web请求防护
        DashboardResultVO webVO = new DashboardResultVO();
        webVO.setLabel("Web请求防护");
        webVO.setName("desktop");
        webVO.setValue(0L);
        webVO.setIcon("webqingqiufanghu");
        webVO.setLink("protect-log");
        if (elasticSearchDAO.indexExists("protect-" + lessUser.toLowerCase())) {
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            // 日期过滤
            if (startTime != null && endTime != null) {
                bqb.must(QueryBuilders.rangeQuery("timestamp").gte(startTime));
                bqb.must(QueryBuilders.rangeQuery("timestamp").lte(endTime));
            }
            // should clauses in a bool that has no must clause act as an OR: a document matches
            // when its eventId equals any one of these ten web-protection constants, and is
            // counted once even if several could apply.
            BoolQueryBuilder typeBqb = QueryBuilders.boolQuery();
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_SQL_INJECT));
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_XSS_ATTACK));
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_APP_ATTACK));
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_USER_DEFINE));
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_HTTP_ACL));
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_HTTP_CC));
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_DOWNLOAD_SENSITIVE));
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_FILENAME_PARSE_VUL));
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_EXPLORER_MALFORM));
            typeBqb.should(QueryBuilders.termQuery("eventId", EventTypeConst.T_DEFENSE_SCANNER));
            bqb.must(typeBqb);
            // This query sets no withTypes, so unlike the other counters it is not narrowed to the
            // _doc mapping type.
            SearchQuery searchQuery = new NativeSearchQueryBuilder()
                    .withIndices("protect-" + lessUser.toLowerCase())
                    .withQuery(bqb)
                    .withPageable(PageRequest.of(0, 1))
                    .build();
            long total = elasticSearchDAO.count(searchQuery);
            webVO.setValue(total);
        }
        vos.add(webVO);

        // error_code mirrors the HTTP 200 status placed on the ResponseEntity.
        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        result.setData(vos);
        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    /**
     * Returns three cards in fixed order: weak passwords, pending viruses and pending high
     * vulnerabilities. The caller's nodes are loaded once for the first two cards and loaded again
     * with an OS filter for the third. Each card keeps 0 when its node list is empty, so the
     * services are never queried with an empty id list.
     */
    @GetMapping("/get_security_status")
    @ApiOperation(value = "首页第一行那三个框")
    @ApiResponse(code = 200, message = "success", response = Result.class)
    public ResponseEntity<Result<List<DashboardResultVO>>> securityStatus() {
        Result<List<DashboardResultVO>> result = new Result<>();
        List<DashboardResultVO> vos = new ArrayList<>();
        String lessUser = authService.getLessUser();

        // 存在非CWPP授权时，弱口令给出风险评估跳转
        boolean flag = true;
        // flag stays true when there are no licenses or every license model id is in
        // CWPP_MODEL_IDS; the first id outside that set turns it false and ends the loop, e.g.
        // models [cwpp, other] give false.
        List<Licenses> licensesList = licenseCommonService.findAllLicenses();
        if (licensesList != null && licensesList.size() > 0) {
            for (Licenses license : licensesList) {
                if (!LicensesModelConst.CWPP_MODEL_IDS.contains(license.getModelId())) {
                    flag = false;
                    break;
                }
            }
        }
        // 弱口令
        DashboardResultVO weakVO = new DashboardResultVO();
        weakVO.setLabel("弱口令");
        weakVO.setName("weak");
        weakVO.setValue(0L);
        weakVO.setIcon("daichuliruokouling");
        // A link to risk-assess is set only when flag is false, that is when some license is not a
        // CWPP model; otherwise the link is null.
        weakVO.setLink(flag ? null : "risk-assess");
        // Double-brace initialisation builds an anonymous HashMap subclass; the only condition is
        // the caller's lessUser, so nodes of every OS type come back.
        List<Node> nodes = nodeService.findByCondition(new HashMap<String, Object>() {{
            put("lessUser", lessUser);
        }});
        if (nodes.size() > 0) {
            List<String> ids = new ArrayList<>();
            nodes.forEach(x -> {
                ids.add(x.getId());
            });
            // The card value is the number of matching type-0 risk items, not a sum of fields;
            // e.g. two nodes with 3 and 4 such items give 7.
            long weak = riskItemService.findByCondition(new HashMap<String, Object>() {{
                put("type", 0);
                put("nodeIds", ids);
            }}).size();
            weakVO.setValue(weak);
        }
        vos.add(weakVO);
        // 待处理病毒
        DashboardResultVO avVO = new DashboardResultVO();
        avVO.setLabel("待处理病毒");
        avVO.setName("event_num");
        avVO.setValue(0L);
        avVO.setIcon("daichulibingdu");
        avVO.setLink("virus-kill");
        // Reuses the unfiltered nodes list from the weak-password step, so virus records of every
        // OS type are included here.
        if (nodes.size() > 0) {
            List<String> ids = new ArrayList<>();
            nodes.forEach(x -> {
                ids.add(x.getId());
            });
            List<NodeHorse> nhs = nodeHorseService.findByCondition(new HashMap<String, Object>() {{
                put("nodeIds", ids);
                put("module", 0);
            }});
            // Sums getVul() over the returned records rather than counting them; e.g. records
            // holding 2, 0 and 5 give a card value of 7.
            long av = 0;
            for (NodeHorse nh : nhs) {
                av += nh.getVul();
            }
            avVO.setValue(av);
        }
        vos.add(avVO);
        // 待处理漏洞
        DashboardResultVO vulVO = new DashboardResultVO();
        vulVO.setLabel("待处理漏洞");
        vulVO.setName("threat_num");
        vulVO.setValue(0L);
        vulVO.setIcon("daichuliloudong");
        vulVO.setLink("vul-manage");
        // 仅统计Windows端点
        nodes = nodeService.findByCondition(new HashMap<String, Object>() {{
            // nodes is reassigned here, after the first two cards have already read the unfiltered
            // list; moving this query earlier would narrow those cards to osType "0" as well.
            put("osType", "0");
            put("lessUser", lessUser);
        }});
        if (nodes.size() > 0) {
            List<String> ids = new ArrayList<>();
            nodes.forEach(x -> {
                ids.add(x.getId());
            });
            List<NodeVuls> nvs = nodeVulsService.findByCondition(new HashMap<String, Object>() {{
                put("nodeIds", ids);
            }});
            // Adds only the high field of each row, so the card shows high-severity
            // vulnerabilities; e.g. rows with high 1 and 4 give 5.
            long vul = 0;
            for (NodeVuls nv : nvs) {
                vul += nv.getHigh();
            }
            vulVO.setValue(vul);
        }
        vos.add(vulVO);

        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        result.setData(vos);
        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    /**
     * 首页-安全状态概述
     *
     * @param type 类型：本月month，本周week，当日day
     */
    @GetMapping("/get_security_status_image")
    @ApiOperation(value = "安全状态概述")
    public Result get_security_status_image(
            @ApiParam(name = "type", value = "类型：本月month，本周week，当日day", required = false) String type) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        String startTime = null;
        String endTime = null;
        if ("month".equals(type)) {
            startTime = Utils.getMonthStartTime();
            endTime = Utils.getMonthEndTime();
        } else if ("week".equals(type)) {
            startTime = Utils.getWeekStartTime();
            endTime = Utils.getWeekEndTime();
        } else if ("day".equals(type)) {
            startTime = Utils.getTodayStartTime();
            endTime = Utils.getTodayEndTime();
        }
        // A null or empty id list means the user has no nodes, so both asset cards get 0 without
        // calling the count services.
        List<String> machineIds = nodeService.findNodeIdByLessUser(lessUserId);
        List<DashBoardImageResult> data = new LinkedList<>();
        DashBoardImageResult sysResult = null;
        DashBoardImageResult fileResult = null;
        if (machineIds != null && machineIds.size() != 0) {
            sysResult =
                    new DashBoardImageResult("bug", "待处理漏洞", nodeService.getDashBoardVulCount(lessUserId), "threat_num", "/#/asset-manage/vul-manage");
            fileResult =
                    new DashBoardImageResult("folder", "待处理病毒", nodeService.getDashBoardAntiavCount(lessUserId, 0), "event_num", "/#/asset-manage/virus-kill");
        } else {
            machineIds = new ArrayList<>();
            sysResult = new DashBoardImageResult("bug", "待处理漏洞", 0L, "threat_num", "/#/asset-manage/vul-manage");
            fileResult = new DashBoardImageResult("folder", "待处理病毒", 0L, "event_num", "/#/asset-manage/virus-kill");
        }
        data.add(sysResult);
        data.add(fileResult);
        // The bounds are parsed with Long.valueOf, so Utils must return digit strings. A null
        // bound is passed on as null.
        Long start = startTime == null ? null : Long.valueOf(startTime);
        Long end = endTime == null ? null : Long.valueOf(endTime);
        // Login and web counts are taken whether or not the user has nodes, with null as the last
        // argument; start and end may both be null when type is unrecognised.
        DashBoardImageResult loginResult =
                new DashBoardImageResult("signin", "异常登录审计",
                        dashboardService.unnormalLoginCount(lessUserId, start, end, null), "case_num", "protect-log");
        DashBoardImageResult containerResult =
                new DashBoardImageResult("desktop", "Web请求防护", dashboardService.webProtectCount(lessUserId, start,
                        end, null), "desktop", "protect-log");
        // LinkedList keeps insertion order: vulnerabilities, viruses, abnormal logins, web
        // protection; the first two links are full hash routes, these two the bare protect-log
        // route.
        data.add(loginResult);
        data.add(containerResult);
        result.setMessage("success");
        result.setData(data);
        return result;
    }

    /**
     * 首页-终端在线状态统计
     */
    @GetMapping("/get_endpoint_status")
    @ApiOperation(value = "终端在线状态统计")
    public Result get_endpoint_status() {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        Map<String, Long> data = new HashMap<>();
        // countRet is keyed by status text, "1" for online and "0" for offline; any other status
        // key is ignored and left out of the total.
        Map<String, Long> countRet = nodeService.countGroupByStatus(lessUserId);
        long on = 0;
        long off = 0;
        // A missing key counts as 0, e.g. {"1": 3} gives 3 online, 0 offline and a total of 3,
        // computed here as online plus offline rather than queried.
        on = countRet.get("1") == null ? 0 : countRet.get("1");
        off = countRet.get("0") == null ? 0 : countRet.get("0");
        data.put("在线终端", on);
        data.put("离线终端", off);
        data.put("终端总数", on + off);
        result.setMessage("success");
        result.setData(data);
        return result;
    }

    /**
     * 首页-攻击事件占比
     *
     * @param type 类型：本月month，本周week，当日day
     * @param event_type 事件类型:系统安全:system 网站安全:web
     */
    @GetMapping("/get_attack_type_pro")
    @ApiOperation(value = "攻击类型占比")
    public Result get_attack_type_pro(
            @ApiParam(name = "type", value = "类型：本月month，本周week，当日day", required = false) String type,
            @ApiParam(name = "event_type", value = "2.0.5新增事件类型:系统安全:system 网站安全:web", required = false) String event_type) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        String startTime = null;
        String endTime = null;
        if ("month".equals(type)) {
            startTime = Utils.getMonthStartTime();
            endTime = Utils.getMonthEndTime();
        } else if ("week".equals(type)) {
            startTime = Utils.getWeekStartTime();
            endTime = Utils.getWeekEndTime();
        } else if ("day".equals(type)) {
            startTime = Utils.getTodayStartTime();
            endTime = Utils.getTodayEndTime();
        }
        result.setMessage("success");
        // The configured platform value decides whether the web-page tamper-protection slice stays
        // in the web pie.
        String platform = agentConfService.findByKey("platform");
        // 未配置平台时默认为EDR
        if (platform == null) {
            platform = "EDR";
        }
        /**
         * 根据类型 区分系统事件 和web事件
         */
        if ("system".equals(event_type)) {
            result.setData(dashboardService.systemEventTypePie(lessUserId, null, startTime, endTime));
        } else if ("web".equals(event_type)) {
            // Only the two platform values named here keep every web slice; any other value,
            // including the default set when none is configured, has the tamper-protection entry
            // removed.
            if (platform.equals("WPT") || platform.equals("JICAI")) {
                result.setData(dashboardService.webEventTypePie(lessUserId, null, startTime, endTime));
            } else {
                Map<String, Long> map = dashboardService.webEventTypePie(lessUserId, null, startTime, endTime);
                // remove changes the map returned by the service and does nothing when the key is
                // absent.
                map.remove("网页防篡改");
                result.setData(map);
            }
        }
        return result;
    }

    /**
     * 首页-攻击来源区域 TOP-N
     *
     * @param limit
     * @param type  类型：本月month，本周week，当日day
     */
    @GetMapping("/get_attack_source_place_top")
    @ApiOperation(value = "攻击来源区域 TOP-N")
    public Result get_attack_source_place_top(
            @ApiParam(name = "limit", value = "Top-n", required = false) Integer limit,
            @ApiParam(name = "type", value = "类型：本月month，本周week，当日day", required = false) String type) {
        // A null or 0 limit falls back to 5; negative and other values are passed to the service
        // unchanged.
        if (limit == null || limit == 0) {
            limit = 5;
        }
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        String startTime = null;
        String endTime = null;
        if ("month".equals(type)) {
            startTime = Utils.getMonthStartTime();
            endTime = Utils.getMonthEndTime();
        } else if ("week".equals(type)) {
            startTime = Utils.getWeekStartTime();
            endTime = Utils.getWeekEndTime();
        } else if ("day".equals(type)) {
            startTime = Utils.getTodayStartTime();
            endTime = Utils.getTodayEndTime();
        }
        nodeService.findNodeIdByLessUser(lessUserId);
        result.setMessage("success");
        // Bounds are turned into strings by concatenation, so with no recognised type the service
        // receives the text "null" for each rather than a null reference.
        result.setData(dashboardService.topLocation(lessUserId, null, startTime + "", endTime + "", limit));

        return result;
    }

    /**
     * Same flow as the location ranking, but asks dashboardService.topIp for the ranked source
     * IPs; limit defaults to 5 when null or 0, and bounds are passed as concatenated strings as
     * there.
     */
    @GetMapping("/get_attack_source_ip_top")
    @ApiOperation(value = "攻击来源IP TOP-N")
    public Result get_attack_source_ip_top(
            @ApiParam(name = "limit", value = "Top-n", required = false) Integer limit,
            @ApiParam(name = "type", value = "类型：本月month，本周week，当日day", required = false) String type) {
        if (limit == null || limit == 0) {
            limit = 5;
        }
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        String startTime = null;
        String endTime = null;

        if ("month".equals(type)) {
            startTime = Utils.getMonthStartTime();
            endTime = Utils.getMonthEndTime();
        } else if ("week".equals(type)) {
            startTime = Utils.getWeekStartTime();
            endTime = Utils.getWeekEndTime();
        } else if ("day".equals(type)) {
            startTime = Utils.getTodayStartTime();
            endTime = Utils.getTodayEndTime();
        }
        nodeService.findNodeIdByLessUser(lessUserId);
        result.setMessage("success");
        result.setData(dashboardService.topIp(lessUserId, null, startTime + "", endTime + "", limit));

        return result;
    }

    /**
     * 最近通知（首页）
     *
     * @param num 最近通知数量
     */
    @GetMapping("/get_last_msg")
    @ApiOperation(value = "最近通知")
    public Result get_last_msg(
            @ApiParam(name = "num", value = "最近通知数量", required = false) String num) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        int count = 0;
        // An absent num means 5; text that is not an integer makes Integer.parseInt throw
        // NumberFormatException, and 0 or negative values go to the service as they are.
        if (num == null) {
            count = 5;
        } else {
            count = Integer.parseInt(num);
        }
        List<LastMsgInfo> data = lastMsgInfoService.getNoticeByNum(count, lessUserId);
        result.setMessage("success");
        result.setData(data);
        return result;
    }

    /**
     * Returns per-node detail rows for one dashboard card. type selects the card; an absent type
     * gets the parameter-error response.
     */
    @GetMapping("/get_security_status_details")
    @ApiOperation(value = "安全状态概述详情")
    public Result get_security_status_details(
            @ApiParam(name = "type", value = "类型：待处理漏洞(threat_num) 异常文件(event_num) 异常登录(case_num) Web请求防护(desktop)", required = false) String type) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        // machineIds feeds only the threat_num and event_num branches; case_num and desktop get
        // their per-node maps from lessUserId instead.
        List<String> machineIds = nodeService.findNodeIdByLessUser(lessUserId);


        // Every branch turns a node-id-to-count map into rows holding count, IP, display name and
        // OS, where osType "1" is reported as linux and any other value as windows.
        if ("case_num".equals(type)) {
            Map<String, Long> map = dashboardService.unNormalLoginCountDetail(lessUserId, null);
            List<DashBoardDetails> list = Lists.newArrayList();

            for (Map.Entry<String, Long> entry : map.entrySet()) {
                // Nodes with a count of 0 are dropped; the count is parsed from the Long's text,
                // so a value above Integer.MAX_VALUE throws NumberFormatException.
                if (Integer.valueOf(entry.getValue().toString()) > 0) {
                    String nodeId = entry.getKey();
                    Node node = nodeService.findById(nodeId);
                    DashBoardDetails dashBoardDetails = new DashBoardDetails();
                    dashBoardDetails.setCount(Integer.valueOf(entry.getValue().toString()));
                    dashBoardDetails.setIp(node.getIp());
                    dashBoardDetails.setNode_name(node.getNewName());
                    if (node.getOsType().equals("1")) {
                        dashBoardDetails.setOs_type("linux");
                    } else {
                        dashBoardDetails.setOs_type("windows");
                    }
                    list.add(dashBoardDetails);

                }

            }
            result.setData(list);
            result.setError_code(HttpStatus.OK.value());
            result.setMessage("success");
            return result;
        }

        if ("desktop".equals(type)) {
            // Unlike the other three branches, desktop keeps entries whose count is 0.
            Map<String, Long> map = dashboardService.webProtectDetail(lessUserId, null);
            List<DashBoardDetails> list = Lists.newArrayList();

            for (Map.Entry<String, Long> entry : map.entrySet()) {
                String nodeId = entry.getKey();
                Node node = nodeService.findById(nodeId);
                DashBoardDetails dashBoardDetails = new DashBoardDetails();
                dashBoardDetails.setCount(Integer.valueOf(entry.getValue().toString()));
                dashBoardDetails.setIp(node.getIp());
                dashBoardDetails.setNode_name(node.getNewName());
                if (node.getOsType().equals("1")) {
                    dashBoardDetails.setOs_type("linux");
                } else {
                    dashBoardDetails.setOs_type("windows");
                }
                list.add(dashBoardDetails);

            }
            result.setData(list);
            result.setError_code(HttpStatus.OK.value());
            result.setMessage("success");
            return result;
        }

        if ("threat_num".equals(type)) {
            // Per-node pending-vulnerability counts for the caller's node ids, keyed by node id
            // and filtered to positive counts below.
            Map<String, Long> map = dashboardService.getDashBoardVulCountMap(machineIds);
            List<DashBoardDetails> list = Lists.newArrayList();

            for (Map.Entry<String, Long> entry : map.entrySet()) {
                if (Integer.valueOf(entry.getValue().toString()) > 0) {
                    String nodeId = entry.getKey();
                    Node node = nodeService.findById(nodeId);
                    DashBoardDetails dashBoardDetails = new DashBoardDetails();
                    dashBoardDetails.setCount(Integer.valueOf(entry.getValue().toString()));
                    dashBoardDetails.setIp(node.getIp());
                    dashBoardDetails.setNode_name(node.getNewName());
                    if (node.getOsType().equals("1")) {
                        dashBoardDetails.setOs_type("linux");
                    } else {
                        dashBoardDetails.setOs_type("windows");
                    }
                    list.add(dashBoardDetails);
                }

            }
            result.setData(list);
            result.setError_code(HttpStatus.OK.value());
            result.setMessage("success");
            return result;
        }

        if ("event_num".equals(type)) {
            // Per-node pending-file counts for the caller's node ids, filtered to positive counts
            // like the vulnerability branch.
            Map<String, Long> map = dashboardService.getDashBoardFileCountMap(machineIds);
            List<DashBoardDetails> list = Lists.newArrayList();
            for (Map.Entry<String, Long> entry : map.entrySet()) {
                if (Integer.valueOf(entry.getValue().toString()) > 0) {
                    String nodeId = entry.getKey();
                    Node node = nodeService.findById(nodeId);
                    DashBoardDetails dashBoardDetails = new DashBoardDetails();
                    dashBoardDetails.setCount(Integer.valueOf(entry.getValue().toString()));
                    dashBoardDetails.setIp(node.getIp());
                    dashBoardDetails.setNode_name(node.getNewName());
                    if (node.getOsType().equals("1")) {
                        dashBoardDetails.setOs_type("linux");
                    } else {
                        dashBoardDetails.setOs_type("windows");
                    }
                    list.add(dashBoardDetails);
                }
            }
            result.setData(list);
            result.setError_code(HttpStatus.OK.value());
            result.setMessage("success");
            return result;
        }
        // Any other type, including null, gets error_code 400 and a parameter-error message inside
        // an otherwise normal response body.
        result.setMessage("参数错误");
        result.setError_code(HttpStatus.BAD_REQUEST.value());
        return result;
    }

    /**
     * Lists, per node, how many events of attack_type fell in the chosen period; time_type picks
     * the bounds, which stay null for any other value.
     */
    @GetMapping("/get_attack_type_pro_details")
    @ApiOperation(value = "获取攻击类型占比详情")
    public Result get_attack_type_pro_details(
            @ApiParam(name = "attack_type", value = "类型", required = false) String attack_type,
            @ApiParam(name = "time_type", value = "类型：本月month，本周week，当日day", required = false) String time_type) {
        Result result = new Result();
        String lessUserId = authService.getLessUser();
        nodeService.findNodeIdByLessUser(lessUserId);
        String startTime = null;
        String endTime = null;
        if ("month".equals(time_type)) {
            startTime = Utils.getMonthStartTime();
            endTime = Utils.getMonthEndTime();
        } else if ("week".equals(time_type)) {
            startTime = Utils.getWeekStartTime();
            endTime = Utils.getWeekEndTime();
        } else if ("day".equals(time_type)) {
            startTime = Utils.getTodayStartTime();
            endTime = Utils.getTodayEndTime();
        }
        result.setMessage("success");

        // attack_type is passed to eventTypePieDetail as given; every returned node is listed,
        // counts of 0 included, with the same linux or windows mapping as the status details.
        Map<String, Long> map = dashboardService.eventTypePieDetail(lessUserId, null, startTime, endTime, attack_type);
        List<DashBoardDetails> list = Lists.newArrayList();
        for (Map.Entry<String, Long> entry : map.entrySet()) {
            String nodeId = entry.getKey();
            Node node = nodeService.findById(nodeId);
            DashBoardDetails dashBoardDetails = new DashBoardDetails();
            dashBoardDetails.setCount(Integer.valueOf(entry.getValue().toString()));
            dashBoardDetails.setIp(node.getIp());
            dashBoardDetails.setNode_name(node.getNewName());
            if (node.getOsType().equals("1")) {
                dashBoardDetails.setOs_type("linux");
            } else {
                dashBoardDetails.setOs_type("windows");
            }
            list.add(dashBoardDetails);
        }
        result.setData(list);
        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        return result;
    }

    /**
     * Reports host metrics of the machine running this service: CPU, memory and disk use, network
     * in and out, the current time and the elapsed run time.
     */
    @GetMapping("/get_platform_status")
    @ApiOperation(value = "获取管理平台性能监控")
    public Result get_platform_status() {
        Result result = new Result();
        authService.getLessUser();
        DashBoardPlatformDTO dashBoardPlatformDTO = new DashBoardPlatformDTO();
        String osName = System.getProperty("os.name");
        // The os.name property is matched case-insensitively against a Windows prefix; Windows
        // hosts use the first pair of PlatformStatusUtils readers and all others the readers
        // suffixed 2.
        if (osName.matches("^(?i)Windows.*$")) {
            dashBoardPlatformDTO.setCpu_used(PlatformStatusUtils.getCpuUsePercent() + "");
            dashBoardPlatformDTO.setMem_used(PlatformStatusUtils.getMemUsePercent() + "");
        } else {
            dashBoardPlatformDTO.setCpu_used(PlatformStatusUtils.getCpuUsePercent2() + "");
            dashBoardPlatformDTO.setMem_used(PlatformStatusUtils.getMemUsePercent2() + "");
        }
        // Each percentage is turned into text by string concatenation before being stored on the
        // DTO.
        dashBoardPlatformDTO.setDisk_used(PlatformStatusUtils.getDiskUsePercent() + "");
        // getNet() is called once for in and once more for out; each value is cast to Long before
        // Utils.getPrintSize formats it.
        dashBoardPlatformDTO.setInput(Utils.getPrintSize((Long) PlatformStatusUtils.getNet().get("in")));
        dashBoardPlatformDTO.setOutput(Utils.getPrintSize((Long) PlatformStatusUtils.getNet().get("out")));
        // db_link is a fixed 20, not a measured value.
        dashBoardPlatformDTO.setDb_link(20);
        dashBoardPlatformDTO.setTime(Utils.getDate());
        String time = agentConfService.findByKey("time");
        // Run time is current epoch seconds minus the stored time value, which must parse as a
        // decimal number of seconds; e.g. now 1000500 and time 1000000 pass 500 seconds to
        // getRunTimeString.
        dashBoardPlatformDTO.setDay(Utils.getRunTimeString((new Date().getTime() / 1000) - Long.valueOf(time)));
        result.setData(dashBoardPlatformDTO);
        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");

        return result;
    }


    /**
     * Counts the caller's nodes into seven protection states for the large pie chart, one state
     * per node.
     */
    @GetMapping("/node_state")
    @ApiOperation(value = "终端状态的大饼图")
    @ApiResponse(code = 200, message = "success", response = Result.class)
    public ResponseEntity<Result<Map<String, Integer>>> nodeState() {
        Result<Map<String, Integer>> result = new Result<>();
        String lessUser = authService.getLessUser();

        final List<Node> nodes = nodeService.findByCondition(new HashMap<String, Object>() {{
            put("lessUser", lessUser);
        }});
        int protect = 0;
        int unprotect = 0;
        int offline = 0;
        int invalid = 0;
        int fusing = 0;
        int driver = 0;
        int uninstall = 0;
        // The else-if chain gives each node at most one bucket, so order matters: a disabled node
        // counts as invalid even when offline, and an offline node is never counted as protecting.
        // A node matching no branch, e.g. online with an unlisted protect status, is counted
        // nowhere, so the buckets can sum to less than the node count.
        for (Node node : nodes) {
            // 1.无效授权
            if (node.getEnable() == 0) {
                invalid++;
                // 2.已卸载
            } else if ("0".equals(node.getStatus()) && "已卸载".equals(node.getProtectStatus())) {
                uninstall++;
                // 3.离线
            } else if ("0".equals(node.getStatus()) && !"已卸载".equals(node.getProtectStatus())) {
                offline++;
                // 4.防护中
            } else if ("防护中".equals(node.getProtectStatus())) {
                protect++;
                // 5.已停防
            } else if ("已停止防护".equals(node.getProtectStatus())) {
                unprotect++;
                // 6.已熔断
            } else if ("已熔断".equals(node.getProtectStatus())) {
                fusing++;
                // 7.驱动未安装
            } else if ("驱动未安装".equals(node.getProtectStatus())) {
                driver++;
            }
        }
        // All seven keys are always present, with 0 for empty buckets.
        Map<String, Integer> data = new HashMap<>();
        data.put("防护中", protect);
        data.put("已停止防护", unprotect);
        data.put("离线", offline);
        data.put("无效许可", invalid);
        data.put("已熔断", fusing);
        data.put("驱动未安装", driver);
        data.put("已卸载", uninstall);
        result.setError_code(HttpStatus.OK.value());
        result.setMessage("success");
        result.setData(data);
        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    /**
     * Ranks the caller's nodes by number of protect-log events in the period, leaving out
     * successful logins, and returns up to limit nodes with their names.
     */
    @GetMapping("/get_risk_endpoint_top")
    @ApiOperation(value = "风险终端TOP-N")
    @ApiResponse(code = 200, message = "success", response = Result.class)
    public ResponseEntity<Result<List<RiskEndpointVO>>> riskTopN(@RequestParam(value = "limit", required = false) Integer limit,
                                                                 @RequestParam("type") String type) {
        Result<List<RiskEndpointVO>> result = new Result<>();
        String lessUser = authService.getLessUser();
        // A null or 0 limit means 5.
        if (limit == null || limit == 0) {
            limit = 5;
        }
        String startTime = null;
        String endTime = null;
        if ("month".equals(type)) {
            startTime = TimeUtils.getMonthStartTime();
            endTime = TimeUtils.getMonthEndTime();
        } else if ("week".equals(type)) {
            startTime = TimeUtils.getWeekStartTime();
            endTime = TimeUtils.getWeekEndTime();
        } else if ("day".equals(type)) {
            startTime = TimeUtils.getTodayStartTime();
            endTime = TimeUtils.getTodayEndTime();
        }
        // When the index is missing the endpoint still answers success with an empty list.
        if (elasticSearchDAO.indexExists("protect-" + lessUser.toLowerCase())) {
            BoolQueryBuilder bqb = QueryBuilders.boolQuery();
            // 排除登录成功的数据
            BoolQueryBuilder loginBqb = QueryBuilders.boolQuery();
            loginBqb.must(QueryBuilders.termQuery("eventId", EventTypeConst.T_LOGIN_PROTECT));
            loginBqb.must(QueryBuilders.termQuery("result", "登录成功"));
            // mustNot on a nested must pair excludes only documents that are both login-protection
            // events and successful logins; other events with that result text are kept.
            bqb.mustNot(loginBqb);
            // 日期过滤
            if (startTime != null && endTime != null) {
                // Both bounds are exclusive here, unlike the protect-count cards, and the filter
                // is skipped when either bound is null.
                bqb.must(QueryBuilders.rangeQuery("timestamp").gt(startTime));
                bqb.must(QueryBuilders.rangeQuery("timestamp").lt(endTime));
            }
            // limit sets both the page of hits and the number of buckets of the terms
            // aggregation.
            SearchQuery searchQuery = new NativeSearchQueryBuilder()
                    .withIndices("protect-" + lessUser.toLowerCase())
                    .withTypes("_doc")
                    .withQuery(bqb)
                    .addAggregation(AggregationBuilders.terms("by_machineId")
                            .field("machineId")
                            .size(limit))
                    .withPageable(PageRequest.of(0, limit))
                    .build();
            // Only the aggregation is read; each bucket gives a machineId and its document count.
            Aggregations aggregations = elasticSearchDAO.queryForAgg(searchQuery);
            // The name looked up must match by_machineId given to the terms aggregation above.
            ParsedTerms terms = (ParsedTerms) aggregations.asMap().get("by_machineId");
            Map<String, Long> map = new HashMap<>();
            for (Terms.Bucket bucket : terms.getBuckets()) {
                map.put(bucket.getKeyAsString(), bucket.getDocCount());
            }
            //entrySet 转换成 list 进行排序
            List<Map.Entry<String, Long>> list = new ArrayList<>(map.entrySet());
            //降序排序
            Collections.sort(list, (o1, o2) -> o2.getValue().compareTo(o1.getValue()));

            Map<String, Long> sortMap = new LinkedHashMap<>();
            list.forEach(entry -> {
                Long l = sortMap.put(entry.getKey(), entry.getValue());
            });
            List<RiskEndpointVO> data = new ArrayList<>();
            for (Map.Entry<String, Long> entry : sortMap.entrySet()) {
                RiskEndpointVO vo = new RiskEndpointVO();
                // Buckets whose machineId has no stored node are skipped, so fewer than limit
                // entries can come back.
                Node node = nodeService.findById(entry.getKey());
                if (node != null) {
                    vo.setNode_id(entry.getKey());
                    vo.setCount(entry.getValue());
                    vo.setName(node.getNewName());
                    data.add(vo);
                }
            }
            result.setMessage("success");
            result.setError_code(HttpStatus.OK.value());
            result.setData(data);
            return ResponseEntity.status(HttpStatus.OK).body(result);
        }
        result.setMessage("success");
        result.setError_code(HttpStatus.OK.value());
        result.setData(new ArrayList<>());
        return ResponseEntity.status(HttpStatus.OK).body(result);
    }

    @ApiVersion
    @GetMapping("/get_security_dynamic")
    @ApiOperation(value = "获取新版安全动态")
    public Result<List<SecurityDynamicDTO>> getSecurityDynamic(@RequestParam(value = "显示几个", required = false) Integer limit) {
        // The result starts as 200 and success; any exception while reading is logged and rethrown
        // as BusinessException with the same message.
        Result<List<SecurityDynamicDTO>> result = new Result<>(200, "success");
        try {
            List<SecurityDynamicDTO> dtos = Lists.newArrayList();
            // Reads news entries from front_end/static/page/news under the application root path.
            File frontFile = new File(Utils.getRootPath() + File.separator + "front_end" + File.separator + "static" + File.separator + "page" + File.separator + "news");
            // listFiles returns null when the directory is missing or unreadable, which leaves the
            // list empty.
            File[] files = frontFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Only .txt files are parsed; each must hold a JSON array of objects with
                    // name, time, url and remark.
                    if (file.getName().endsWith(".txt")) {
                        String fileJson = Utils.readFile(file.getAbsolutePath());
                        // Parsing to List.class yields untyped maps, read here as maps of strings.
                        List<Map<String, String>> list = JsonUtils.json2bean(fileJson, List.class);
                        // url is prefixed with /page/news/ to form the link; entries follow the
                        // order listFiles returns, which is not sorted here.
                        list.forEach(x -> dtos.add(new SecurityDynamicDTO(x.get("name"), x.get("time"), "/page/news/" + x.get("url"), x.get("remark"))));
                    }
                }
            }
            result.setData(dtos);
            return result;
        } catch (Exception e) {
            log.info("获取安全动态失败", e);
            throw new BusinessException("获取安全动态失败");
        }
    }

}
