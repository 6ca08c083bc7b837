/*
 * Manages baseline scan tasks: it stores each task's schedule, target node ids and policy ids as
 * JSON strings on BaseLineTask rows, registers a Quartz cron job per task, and turns stored
 * BaseLineResult rows into paged views for tasks, policies, nodes and check items. Saving a task
 * and restarting the service both build the same cron expression and use "baseline--" plus the
 * task id as both the Quartz job name and the Redis key; deleting a task removes that job. Whether
 * a task is scanning is read from the id list held by BaseLineJob, which startScan also checks
 * before calling assess. Risk results for an item are computed by joining its check-point results
 * into a boolean expression that a JavaScript engine evaluates.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.vo.NodeNameVO;
import com.torletia.cloud.common.util.JsonUtils;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.BaseLineCheckPointDAO;
import com.torletia.cloud.core.dao.BaseLinePolicyDAO;
import com.torletia.cloud.core.dao.BaseLineResultDAO;
import com.torletia.cloud.core.dao.BaseLineTaskDAO;
import com.torletia.cloud.core.dao.BaseLineTypeDAO;
import com.torletia.cloud.core.dao.NodeDAO;
import com.torletia.cloud.core.dao.NodeLabelRefDAO;
import com.torletia.cloud.core.dao.PloyDAO;
import com.torletia.cloud.core.job.BaseLineJob;
import com.torletia.cloud.core.job.BaseLineTaskJob;
import com.torletia.cloud.core.model.entity.BaseLineCheckPoint;
import com.torletia.cloud.core.model.entity.BaseLinePolicy;
import com.torletia.cloud.core.model.entity.BaseLineResult;
import com.torletia.cloud.core.model.entity.BaseLineTask;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.Ploy;
import com.torletia.cloud.core.model.enumerate.BaseLineRiskEnum;
import com.torletia.cloud.core.model.vo.BaseLineItemInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskNodeInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskNodeRiskInfoVO;
import com.torletia.cloud.core.model.vo.BaseLineTaskVO;
import com.torletia.cloud.core.model.vo.LevelVO;
import com.torletia.cloud.core.model.vo.MenuVO;
import com.torletia.cloud.core.model.vo.TimeVO;
import com.torletia.cloud.core.service.BaseLineService;
import com.google.api.client.util.Lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import org.quartz.SchedulerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BaseLineServiceImpl implements BaseLineService {
    private static final Logger log = LoggerFactory.getLogger(BaseLineServiceImpl.class);

    @Autowired
    BaseLineTaskDAO baseLineTaskDAO;
    @Autowired
    BaseLineJob baseLineJob;
    @Autowired
    PloyDAO ployDAO;
    @Autowired
    BaseLineResultDAO baseLineResultDAO;
    @Autowired
    NodeDAO nodeDAO;
    @Autowired
    BaseLineCheckPointDAO baseLineCheckPointDAO;
    @Autowired
    BaseLinePolicyDAO baseLinePolicyDAO;
    @Autowired
    BaseLineTypeDAO baseLineTypeDAO;
    /**
     * Quartz jobs for tasks are registered and removed here under the name "baseline--" followed
     * by the task id; save, del and startUp all build that name the same way.
     */
    @Autowired
    QuartzService quartzService;
    /**
     * Raw type; only used to store each task's cron string under the same "baseline--" key as its
     * Quartz job.
     */
    @Autowired
    RedisTemplate redisTemplate;
    @Autowired
    NodeLabelRefDAO nodeLabelRefDAO;

    /**
     * 获取基线等级，低危，中危，高危
     *
     * @return 基线等级
     */
    @Override
    public List<LevelVO> getLevel() {
        // Ids are the strings "0", "1" and "2" for low, medium and high risk.
        // getTaskNodeRiskInfoList matches level ids against this list and then compares the names
        // with BaseLineRiskEnum names, so the names here must stay equal to those enum names.
        List<LevelVO> vos = Lists.newArrayList();
        vos.add(new LevelVO("0", "低危"));
        vos.add(new LevelVO("1", "中危"));
        vos.add(new LevelVO("2", "高危"));
        return vos;
    }

    /**
     * 获取当前用户下的基线任务列表
     *
     * @param lessUser 当前用户名
     * @return 基线任务列表
     */
    @Override
    public PageResponse<BaseLineTaskVO> getTaskList(String lessUser, String key, Integer offset, Integer limit, String order, String sort) {
        // Maps the two sortable camelCase fields to their column names; any other order value is
        // passed to the sort as given, and a blank one falls back to sorting by name ascending.
        if("endTime".equals(order)){
            order= "end_time";
        }else if("startTime".equals(order)){
            order= "start_time";
        }
        QueryWrapper queryWrapper = new QueryWrapper.QueryWrapperBuilder().eq("less_user", lessUser).page(offset, limit)
                .like(StringUtils.isNotBlank(key),key,Collections.singletonList("name"))
                .sort(StringUtils.isBlank(order) ? "name" : order, StringUtils.isBlank(sort) ? "asc" : sort)
                .build();
        // Each task row becomes a view: the JSON columns are parsed back into the schedule, node
        // list, policy id list and params map; a null node list counts as zero nodes, and null or
        // empty params give an empty map.
        List<BaseLineTaskVO> vos = baseLineTaskDAO.selectByCondition(queryWrapper).stream().map(x -> {
            TimeVO timeVO = new TimeVO(x.getTimeType(), Utils.json2Bean(x.getTimeDay(), List.class), x.getTimeTime());
            List<String> nodes = Utils.json2Bean(x.getNodeIds(), List.class);
            List<Integer> polyIds = Utils.json2Bean(x.getPolyIds(), List.class);
            Map<String, String> params = new HashMap<>();
            if (null != x.getParams() && !"".equals(x.getParams())) {
                params = (Map<String, String>) Utils.json2Bean(x.getParams(), Map.class);
            }
            int checkCount = 0;
            if (polyIds != null) {
                // The check count sums, over the task's policy ids, the BaseLinePolicy rows whose
                // target_id equals the policy's value and whose ccps_level is one of the levels
                // Utils.splitByTwoChar yields from the parent policy's value; top-level policies
                // (parent id 0) are skipped. This costs two or three queries per policy id per
                // task row.
                checkCount = polyIds.stream().map(p -> ployDAO.select(p.toString()))
                        .filter(ploy -> ploy.getParentId() != 0)
                        .mapToInt(ploy -> baseLinePolicyDAO.countByCondition(QueryWrapper.newBuilder()
                                .eq("target_id", ploy.getValue())
                                .in("ccps_level", Utils.splitByTwoChar(ployDAO.select(ploy.getParentId().toString()).getValue()))
                                .build())
                        ).sum();
            }
            // Status precedence: an id present in BaseLineJob's list shows as scanning even if an
            // end time exists; otherwise an end time means scan finished, and with neither it is
            // not scanned.
            String status = "未扫描";
            if (BaseLineJob.getList().contains(x.getId())) {
                status = "扫描中";
            } else if (x.getEndTime() != null) {
                status = "扫描完成";
            }
            // Times are formatted as yyyy-MM-dd HH:mm:ss, and a missing start or end time becomes
            // an empty string.
            return new BaseLineTaskVO(x.getId(), x.getName(), nodes == null ? 0 : nodes.size(), checkCount, x.getStartTime() == null ? "" : Utils.convTimeByYMD(x.getStartTime().getTime(), "yyyy-MM-dd HH:mm:ss")
                    , x.getEndTime() == null ? "" : Utils.convTimeByYMD(x.getEndTime().getTime(), "yyyy-MM-dd HH:mm:ss"), status, polyIds, timeVO, nodes, params);
        }).collect(Collectors.toList());
        // The total is counted with the same owner and name filter but without the sort; it drives
        // the page count in PageResponse.
        QueryWrapper countQueryWrapper= new QueryWrapper.QueryWrapperBuilder().eq("less_user", lessUser).page(offset, limit)
                .like(StringUtils.isNotBlank(key),key,Collections.singletonList("name"))
                .build();
        int total= this.baseLineTaskDAO.countByCondition(countQueryWrapper);
        return new PageResponse(vos, total);

    }

    @Override
    public void startScan(List<String> ids) {
        // Each id is checked and assessed under one lock on BaseLineJob.class so two concurrent
        // calls cannot both see an id as absent and start it twice; this only excludes other code
        // that locks the same class object. Ids already in the list are skipped silently.
        ids.forEach(x -> {
            synchronized (BaseLineJob.class) {
                if (!BaseLineJob.list.contains(x)) {
                    baseLineJob.assess(x);
                }
            }
        });
    }

    /**
     * 检查策略列表
     *
     * @return 策略列表
     */
    @Override
    public List<MenuVO> getPloy() {
        List<MenuVO> vos = Lists.newArrayList();
        // Builds a two-level menu: each top-level policy (parent id 0) gets its direct children as
        // sub-menus; deeper levels are not fetched, and one extra query runs per top-level policy.
        List<Ploy> ploys = ployDAO.selectByCondition(QueryWrapper.newBuilder().eq("parent_id", 0).build());
        ploys.forEach(x -> {
            MenuVO vo = new MenuVO(x.getId(), x.getParentId(), x.getName(), x.getValue(), x.getParams());
            List<Ploy> childPloys = ployDAO.selectByCondition(QueryWrapper.newBuilder().eq("parent_id", x.getId()).build());
            childPloys.forEach(p -> {
                MenuVO childVo = new MenuVO(p.getId(), p.getParentId(), p.getName(), p.getValue(), p.getParams());
                vo.addSubMenu(childVo);
            });
            vos.add(vo);
        });
        return vos;
    }

    //获取某个策略的信息
    @Override
    public PageResponse<BaseLineTaskInfoVO> getTaskInfoList(String taskId, String key, Integer offset, Integer limit, String order, String sort) throws Exception {
        BaseLineTask task = baseLineTaskDAO.select(taskId);
        // The task's JSON policy and node lists are parsed; a missing task row makes
        // task.getPolyIds() throw a NullPointerException.
        List<Integer> ployIds = (List<Integer>) JsonUtils.json2bean(task.getPolyIds(), List.class);
        List<String> nodes = (List<String>) JsonUtils.json2bean(task.getNodeIds(), List.class);
        // Only child policies among the task's policy ids are listed, filtered by name and paged
        // in the query; the count query below repeats the same filters without paging so total and
        // page agree.
        List<Ploy> ploys = ployDAO.selectByCondition(QueryWrapper.newBuilder().in("id", ployIds).neq("parent_id", 0)
                .like(key != null, key, Collections.singletonList("name")).page(offset, limit).build());
        List<BaseLineTaskInfoVO> vos = ploys.stream().map(p -> {
            int checkCount = 0;
            // Same per-policy count as in getTaskList: policies whose target matches this policy's
            // value at the levels derived from its parent's value. The start time is the task's,
            // shared by every row, and the three trailing counts are always zero here.
            checkCount += baseLinePolicyDAO.countByCondition(QueryWrapper.newBuilder()
                    .eq("target_id", p.getValue())
                    .in("ccps_level", Utils.splitByTwoChar(ployDAO.select(p.getParentId().toString()).getValue()))
                    .build());
            return new BaseLineTaskInfoVO(p.getId().toString(), p.getName(), nodes == null ? 0 : nodes.size(), checkCount
                    , task.getStartTime() == null ? "" : Utils.convTimeByYMD(task.getStartTime().getTime(), "yyyy-MM-dd HH:mm:ss"),
                    0, 0, 0);
        }).collect(Collectors.toList());
        Integer total = ployDAO.countByCondition(QueryWrapper.newBuilder().in("id", ployIds).neq("parent_id", 0)
                .like(key != null, key, Collections.singletonList("name")).build());
        return new PageResponse(vos, total);
    }

    @Override
    public void del(List<String> ids) throws Exception {
        // Removes the task rows, then every result row of those tasks, then each task's Quartz job
        // by its "baseline--" name.
        baseLineTaskDAO.deleteByCondition(QueryWrapper.newBuilder().in("id", ids).build());
        baseLineResultDAO.deleteByCondition(QueryWrapper.newBuilder().in("task_id", ids).build());
        for (String id : ids) {
            quartzService.deleteJob("baseline--" + id);
        }
    }

    @Override
    public void save(BaseLineTaskVO vo, String lessUser) throws Exception {
        String id = "";
        // A null id means a new task: a GUID is generated and the row inserted. Start and end
        // times are written as null in both branches, so saving an existing task clears its
        // recorded scan times.
        if (vo.getId() == null) {
            id = Utils.getGUID();
            BaseLineTask task = new BaseLineTask(id, vo.getName(), null, null, vo.getTime().getType()
                    , JsonUtils.bean2json(vo.getTime().getDay()), vo.getTime().getTime(), new Date(), JsonUtils.bean2json(vo.getNodes())
                    , JsonUtils.bean2json(vo.getPloyIds()), lessUser, JsonUtils.bean2json(vo.getParams()));
            baseLineTaskDAO.insert(task);
        } else {
            id = vo.getId();
            BaseLineTask task = new BaseLineTask(vo.getId(), vo.getName(), null, null, vo.getTime().getType()
                    , JsonUtils.bean2json(vo.getTime().getDay()), vo.getTime().getTime(), new Date(), JsonUtils.bean2json(vo.getNodes())
                    , JsonUtils.bean2json(vo.getPloyIds()), lessUser, JsonUtils.bean2json(vo.getParams()));
            baseLineTaskDAO.update(task);
            // The old job is removed before the schedule below registers it again under the same
            // name, so an edited time replaces the previous one.
            quartzService.deleteJob("baseline--" + id);
        }
        String taskTime = "";
        // Quartz cron fields are seconds, minutes, hours, day of month, month, day of week, and
        // the time is "HH:mm:ss", so the split parts are used in reverse order. For "08:30:15" a
        // daily task gives "15 30 08 * * ?".
        if (vo.getTime().getType().equals("day")) {
            String time = vo.getTime().getTime();
            String[] times = time.split(":");
            taskTime = times[2] + " " + times[1] + " " + times[0] + " * * ?";
        }
        // Monthly: the day list becomes the day-of-month field, e.g. days [1, 15] at "08:30:15"
        // give "15 30 08 1,15 * ?". The trailing comma is cut with substring, so an empty day list
        // makes substring throw StringIndexOutOfBoundsException.
        if (vo.getTime().getType().equals("month")) {
            List<Integer> day = vo.getTime().getDay();
            StringBuilder days = new StringBuilder();
            for (Integer i : day) {
                days.append(i).append(",");
            }
            String time = vo.getTime().getTime();
            String[] times = time.split(":");
            taskTime = times[2] + " " + times[1] + " " + times[0] + " " + days.substring(0, days.length() - 1) + " * ?";
        }
        // Weekly: the day list fills the day-of-week field with '?' for day of month, since Quartz
        // needs one of the two to be '?'; days [2, 6] at "08:30:15" give "15 30 08 ? * 2,6".
        if (vo.getTime().getType().equals("week")) {
            List<Integer> day = vo.getTime().getDay();
            StringBuilder days = new StringBuilder();
            for (Integer i : day) {
                days.append(i).append(",");
            }
            String time = vo.getTime().getTime();
            String[] times = time.split(":");
            taskTime = times[2] + " " + times[1] + " " + times[0] + " ? * " + days.substring(0, days.length() - 1);
        }
        // Any other time type leaves taskTime blank, so the task is saved without a job.
        if (StringUtils.isNotBlank(taskTime)) {
            log.info("基线启动时间" + taskTime);
            redisTemplate.opsForValue().set("baseline--" + id, taskTime);
            quartzService.startJob(BaseLineTaskJob.class, taskTime, new HashMap<>(), "baseline--" + id);
        }

    }

    @Override
    public PageResponse<BaseLineTaskNodeInfoVO> getTaskNodeInfoList(String taskId, Integer ployId, String key, Integer offset, Integer limit, String order, String sort) throws Exception {
        BaseLineTask task = baseLineTaskDAO.select(taskId);
        List<String> nodes = (List<String>) JsonUtils.json2bean(task.getNodeIds(), List.class);
        // The double-brace map is an anonymous HashMap subclass; these keys are what
        // selectTaskNodeInfoList and countTaskNodeInfoList receive in the PageRequest condition.
        Map<String, Object> condition = new HashMap<String, Object>(16) {{
            put("taskId", taskId);
            put("ployId", ployId);
            put("nodeIds", nodes);
        }};
        PageRequest pageRequest = new PageRequest(offset, limit, null, null, condition, key);
        // Each node row's check count is replaced by the number of result rows for that node, task
        // and policy whose result is 1; peek is used only for this side effect before collecting.
        return new PageResponse(baseLineResultDAO.selectTaskNodeInfoList(pageRequest).stream().peek(x -> x.setCheckCount(baseLineResultDAO.countByCondition(QueryWrapper.newBuilder()
                .eq("node_id", x.getId())
                .eq("task_id", taskId)
                .eq("ploy_id", ployId)
                .eq("result", 1) // success 的数量
                .build()))).collect(Collectors.toList()), baseLineResultDAO.countTaskNodeInfoList(pageRequest));
    }

    // 查询分页 并计算基线逻辑
    @Override
    public PageResponse<BaseLineTaskNodeRiskInfoVO> getTaskNodeRiskInfoList(String taskId, Integer ployId, String nodeId, List<String> levelIds, String key, Integer offset, Integer limit, String order, String sort) {
        Map<String, Object> condition = new HashMap<String, Object>(16) {{
            put("nodeId", nodeId);
            put("taskId", taskId);
            put("ployId", ployId);
        }};
        if (levelIds != null && levelIds.size() > 0) {
            // A level id of getLevel stands for the result levels that BaseLineRiskEnum gives its name.
            List<String> names = getLevel().stream().filter(l -> levelIds.contains(l.getId())).map(LevelVO::getName).collect(Collectors.toList());
            // Levels are filtered only when ids are given; ids that match no level still put an
            // empty list under levels.
            condition.put("levels", Arrays.stream(BaseLineRiskEnum.values()).filter(r -> names.contains(r.getName()))
                    .map(BaseLineRiskEnum::getIndex).collect(Collectors.toList()));
        }
        PageRequest pageRequest = new PageRequest(offset, limit, null, null, condition, key);
        return new PageResponse(
                baseLineResultDAO.selectTaskNodeRiskInfoList(pageRequest).stream().map(x -> {
                    // For each result row on the page, the item's checkPointLogic is a
                    // comma-separated token list of "(", ")", "and", "or" and check-point ids.
                    BaseLinePolicy policy = baseLinePolicyDAO.select(x.getItemId());
                    String checkPointLogic = policy.getCheckPointLogic();
                    //判断与或非关系
                    String[] checkPointLogics = checkPointLogic.split(",");
                    Integer expressionResult = null;
                    BaseLineResult baseLineResult = baseLineResultDAO.select(x.getId());
                    List<BaseLineResult> results = baseLineResultDAO.selectByCondition(QueryWrapper.newBuilder()
                            .eq("node_id", baseLineResult.getNodeId())
                            .eq("task_id", baseLineResult.getTaskId())
                            .eq("item", baseLineResult.getItem())
                            .build());
                    String expression = "";
                    // Tokens become a JavaScript expression: or and and turn into the bitwise |
                    // and &, parentheses are copied, and each point id is replaced by the result
                    // of the first sibling row with that point id. For "(,p1,and,p2,),or,p3" with
                    // results 1, 0 and 1 this gives "(1&0)|1". A point id without a matching row
                    // adds nothing to the string.
                    for (String logic : checkPointLogics) {
                        if (logic.equals("or")) {
                            expression += "|";
                            continue;
                        }
                        if (logic.equals("and")) {
                            expression += "&";
                            continue;
                        }
                        if (!logic.equals("(") && !logic.equals(")")) {
                            for (BaseLineResult result : results) {
                                if (result.getPointId().equals(logic)) {
                                    expression += result.getResult();
                                    break;
                                }
                            }
                            continue;
                        }
                        expression += logic;
                    }
                    // A new engine is created per row. For "(1&0)|1" eval returns 1, so
                    // expressionResult is 1 (success); a null evaluation counts as 0, the
                    // expression is evaluated a second time when the first result is not null, and
                    // a ScriptException is logged and leaves the result null.
                    ScriptEngineManager manager = new ScriptEngineManager();
                    ScriptEngine engine = manager.getEngineByName("js");
                    try {
                        //计算结果 0=fail 1=success
                        expressionResult = Integer.parseInt((engine.eval(expression) == null ? "0" : engine.eval(expression)).toString());
                    } catch (ScriptException e) {
                        log.info("判断异常", e);
                    }
                    // Level names come from BaseLineRiskEnum and the type name from
                    // BaseLineTypeDAO; the total uses the same condition map as the page query.
                    return new BaseLineTaskNodeRiskInfoVO(x.getId(), x.getItem(), BaseLineRiskEnum.getName(x.getLevel()), baseLineTypeDAO.select(x.getType()).getName(), expressionResult);
                }).collect(Collectors.toList()), baseLineResultDAO.countTaskNodeRiskInfoList(pageRequest));
    }

    // 基线项的具体检查项结果信息
    @Override
    public List<BaseLineItemInfoVO> getTaskNodeRiskInfoList(String id) {
        // Looks up one result row, throws BusinessException when it is absent, then lists every
        // result of the same node, task and item with its check point's name, solution, operator
        // and standard next to the measured string and result.
        BaseLineResult baseLineResult = baseLineResultDAO.select(id);
        if (null == baseLineResult) {
            throw new BusinessException("该信息不存在");
        }
        List<BaseLineItemInfoVO> vos = Lists.newArrayList();
        List<BaseLineResult> results = baseLineResultDAO.selectByCondition(QueryWrapper.newBuilder()
                .eq("node_id", baseLineResult.getNodeId())
                .eq("task_id", baseLineResult.getTaskId())
                .eq("item", baseLineResult.getItem())
                .build());
        results.forEach(r -> {
            BaseLineCheckPoint baseLineCheckPoint = baseLineCheckPointDAO.select(r.getPointId());
            vos.add(new BaseLineItemInfoVO(baseLineCheckPoint.getId(), baseLineCheckPoint.getName(), baseLineCheckPoint.getSolution(), r.getResultStr(), baseLineCheckPoint.getMatchoper(), baseLineCheckPoint.getStandard(), r.getResult()));
        });
        return vos;
    }

    // 查询节点信息
    @Override
    public List<NodeNameVO> findNodeByTaskId(String taskId) throws Exception {
        //获取基线任务
        BaseLineTask task = baseLineTaskDAO.select(taskId);
        List<String> nodes = (List<String>) JsonUtils.json2bean(task.getNodeIds(), List.class);
        // Each node id is loaded and its display address is the main ip followed by intranet ips,
        // skipping empty entries, the main ip itself and ones ending in ".1" or ".255". osType and
        // status are stored as strings and parsed here, so non-numeric values throw
        // NumberFormatException.
        return nodes.stream().map(x -> {
            Node node = nodeDAO.select(x);
            String ip = node.getIp();
            String intranet_ip = node.getIntranetIp();
            String newIp = ip;
            if (intranet_ip != null) {
                String[] ips = intranet_ip.split(",");
                for (String s : ips) {
                    if (!s.endsWith(".1") && !s.endsWith(".255") && !s.equals(ip) && s.length() > 0) {
                        newIp += ", " + s;
                    }
                }
            }
            return new NodeNameVO(node.getId(), node.getNewName(), newIp, Integer.parseInt(node.getOsType()), Integer.parseInt(node.getStatus()),
                    node.getEnable(), node.getGroupId(), nodeLabelRefDAO.selectByNodeId(node.getId()));
        }).collect(Collectors.toList());
    }

    /**
     * 服务启动后重设定时器
     */
    @Override
    public void startUp() {
        // Run at service start to register a Quartz job again for every stored task, across all
        // users, with the same cron rules as save; here the day list is parsed from the stored
        // JSON.
        List<BaseLineTask> tasks = baseLineTaskDAO.selectByCondition(QueryWrapper.newBuilder().build());
        for (BaseLineTask task : tasks) {
            String taskTime = "";
            if (task.getTimeType().equals("day")) {
                String time = task.getTimeTime();
                String[] times = time.split(":");
                taskTime = times[2] + " " + times[1] + " " + times[0] + " * * ?";
            }
            if (task.getTimeType().equals("month")) {
                List<Integer> day = Utils.json2Bean(task.getTimeDay(), List.class);
                StringBuilder days = new StringBuilder();
                for (Integer i : day) {
                    days.append(i).append(",");
                }
                String time = task.getTimeTime();
                String[] times = time.split(":");
                taskTime = times[2] + " " + times[1] + " " + times[0] + " " + days.substring(0, days.length() - 1) + " * ?";
            }
            if (task.getTimeType().equals("week")) {
                List<Integer> day = Utils.json2Bean(task.getTimeDay(), List.class);
                StringBuilder days = new StringBuilder();
                for (Integer i : day) {
                    days.append(i).append(",");
                }
                String time = task.getTimeTime();
                String[] times = time.split(":");
                taskTime = times[2] + " " + times[1] + " " + times[0] + " ? * " + days.substring(0, days.length() - 1);
            }
            if (StringUtils.isNotBlank(taskTime)) {
                log.info("基线启动时间" + taskTime);
                redisTemplate.opsForValue().set("baseline--" + task.getId(), taskTime);
                // A SchedulerException for one task is logged and the loop goes on with the next
                // task; other exceptions, such as one from a null time type, stop the loop.
                try {
                    quartzService.startJob(BaseLineTaskJob.class, taskTime, new HashMap<>(), "baseline--" + task.getId());
                } catch (SchedulerException e) {
                    log.info("启动基线扫描任务失败", e);
                }
            }
        }
    }


    /**
     * 节点移除后自动将节点移除
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void updateNodeIds(String id) {
        // The id is wrapped in double quotes so the LIKE on the JSON node_ids column matches a
        // whole array element, not part of a longer id. When id is blank the filter is skipped and
        // every task is selected.
        QueryWrapper queryWrapper= new QueryWrapper.QueryWrapperBuilder()
                .like(StringUtils.isNotBlank(id),"\""+id+"\"",Collections.singletonList("node_ids"))
                .build();
        List<BaseLineTask> baseLineTasks = this.baseLineTaskDAO.selectByCondition(queryWrapper);
        // Each matching task has the id removed from its parsed node list, and the list is written
        // back as JSON.
        baseLineTasks.forEach(v->{
            List<String> list = Utils.json2Bean(v.getNodeIds(), List.class);
            if(list!= null && !list.isEmpty()){
                list.remove(id);
                v.setNodeIds(Utils.bean2Json(list));
                this.baseLineTaskDAO.update(v);
            }
        });
        // Result rows for the node are deleted in the same transaction; rollbackFor =
        // Exception.class makes checked exceptions roll back the task updates too.
        QueryWrapper del= QueryWrapper.newBuilder().eq("node_id",id).build();
        this.baseLineResultDAO.deleteByCondition(del);
    }
}
