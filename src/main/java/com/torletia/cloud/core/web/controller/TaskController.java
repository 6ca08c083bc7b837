/*
 * Serves the REST endpoints for scheduled inspection tasks: listing, creating, changing and
 * deleting tasks, plus lookups of task categories, nodes, groups and labels for the caller's
 * lessUser. Task rows go through TaskService, but a task's schedule lives in two places that must
 * agree: a Quartz cron string kept in Redis under "task--" plus the task id, and a Quartz job
 * running TaskJob registered under that same name. addTask and modifyTask turn the posted time
 * settings into that cron string, deleteTask removes both, and startUp registers the jobs again
 * from the Redis strings after a restart. Each endpoint starts by resolving the current user
 * through AuthService.
 */
package com.torletia.cloud.core.web.controller;

import com.torletia.cloud.common.annotations.ApiVersion;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.common.R;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.job.TaskJob;
import com.torletia.cloud.core.model.dto.TaskDTO;
import com.torletia.cloud.core.model.entity.Dictionary;
import com.torletia.cloud.core.model.entity.Label;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.Task;
import com.torletia.cloud.core.model.vo.GroupVO;
import com.torletia.cloud.core.model.vo.ReportTaskVO;
import com.torletia.cloud.core.model.vo.TaskListVO;
import com.torletia.cloud.core.model.vo.TaskNodeVO;
import com.torletia.cloud.core.model.vo.TaskVO;
import com.torletia.cloud.core.model.vo.TimeVO;
import com.torletia.cloud.core.service.DictionaryService;
import com.torletia.cloud.core.service.LabelService;
import com.torletia.cloud.core.service.NodeGroupService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.TaskService;
import com.torletia.cloud.core.service.impl.QuartzService;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.validation.constraints.NotEmpty;
import javax.ws.rs.QueryParam;

import org.quartz.SchedulerException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 定期巡检
 *
 **/
@Api("定期巡检")
@RequestMapping("/task")
@RestController
public class TaskController {
    private final static Logger log= LoggerFactory.getLogger(TaskController.class);

    @Autowired
    private AuthService authService;

    @Autowired
    private UserService userService;

    @Autowired
    private DictionaryService dictionaryService;

    @Autowired
    private NodeService nodeService;

    @Autowired
    private NodeGroupService nodeGroupService;

    @Autowired
    private LabelService labelService;

    @Autowired
    private TaskService taskService;

    /**
     * Holds each task's cron string under "task--" plus the task id; startUp reads these back, so
     * a task with no entry here is not scheduled again after a restart.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    /**
     * Registers, reschedules and removes TaskJob jobs; each job is named by the same "task--" key
     * that is used in Redis.
     */
    @Autowired
    private QuartzService quartzService;

    /**
     * 服务启动后重设定时器: every stored inspection task is scheduled again on the cron kept under
     * "task--" plus its id; a task that cannot be scheduled is logged and the next one follows.
     */
    public void startUp() {
        for (Task task : taskService.findByCondition(new HashMap<>())) {
            // This is the cron string written by addTask or modifyTask; null means no schedule was
            // stored, and the task is then skipped.
            Object taskTime = redisTemplate.opsForValue().get("task--" + task.getId());
            try {
                if (taskTime != null) {
                    quartzService.startJob(TaskJob.class, (String) taskTime, new HashMap<>(), "task--" + task.getId());
                }
            } catch (SchedulerException | RuntimeException e) {
                log.error("定期巡检重设失败 " + task.getId(), e);
            }
        }
    }

    @GetMapping("/task_type")
    @ApiOperation("获取任务类别")
    @ApiResponse(code = 200, message = "success", response = Result.class)
    public Result taskType(){
        String userName=authService.getUserName();
        userService.selectByUserName(userName);
        // Categories are the dictionary rows whose type is "task", returned as they come back from
        // the service.
        List<Dictionary> list= (dictionaryService.findByCondition(new HashMap<String,Object>(){{
            put("type","task");
        }}));
        return new Result(200, "success",list);
    }

    /**
     * Passes a sort column on only if it is one of the four listed names, so PageRequest only ever
     * receives these exact strings; blank or any other value yields null, e.g. "name" stays "name"
     * while "time" becomes null.
     */
    private String adjustOrder(String order) {
        List<String> white = Arrays.asList("name", "create_time","lastScanTime","desc");
        if (StringUtils.isBlank(order)) {
            return null;
        }
        if (!white.contains(order)) {
            return null;
        }
        return order;
    }
    @GetMapping("/get_task_list")
    @ApiOperation("获取定期巡检列表")
    public Result<TaskListVO> getTaskList(
            @ApiParam(name = "key", value="关键字", required = false) @QueryParam("key") String key,
            @ApiParam(name = "offset", value="起始编号", required = true) @QueryParam("offset") Integer offset,
            @ApiParam(name = "limit", value="单页数量", required = true) @QueryParam("limit") Integer limit,
            @ApiParam(name = "order", value="排序字段(time)", required = false) @QueryParam("order") String order,
            @ApiParam(name = "sort", value="升降序(asc,desc)", required = false) @QueryParam("sort") String sort) {
        String userName=authService.getUserName();
        User sessionUser=userService.selectByUserName(userName);
        TaskListVO taskListVO = new TaskListVO();
        Map<String,Object> condition=new HashMap<>();
        // Filtering on the caller's lessUser keeps tasks of other lessUser values out of both the
        // page and the total.
        condition.put("lessUser",sessionUser.getLessUser());
        PageRequest pageRequest = new PageRequest(offset, limit, adjustOrder(order), Utils.adjustSort(sort),condition,  key);
        // The total comes from running the same query again with paging removed and taking the
        // list size, so it counts every match; e.g. 45 matches with limit 10 give a 10-item page
        // and a total of 45.
        List<Task> tlist = taskService.findByPage(pageRequest);
        pageRequest.setLimit(null);
        pageRequest.setOffset(null);
        Integer total = taskService.findByPage(pageRequest).size();
        List<TaskDTO> list= Lists.newArrayList();
        for(Task task:tlist){
            TaskDTO taskDTO=new TaskDTO();
            taskDTO.setId(task.getId());
            taskDTO.setDesc(task.getDesc1());
            taskDTO.setName(task.getName());
            // The type and the time days are stored as JSON array strings and parsed back into
            // lists for the response.
            taskDTO.setType((List)Utils.json2Bean(task.getType(),List.class));
            TimeVO timeVO=new TimeVO();
            timeVO.setTime(task.getTimeTime());
            timeVO.setDay((List)Utils.json2Bean(task.getTimeDay(),List.class));
            timeVO.setType(task.getTimeType());
            taskDTO.setTime(timeVO);
            taskDTO.setCreate_time(Utils.convTimeByYMDHMS(task.getCreateTime()));
            List<Map<String,String>> node=Lists.newArrayList() ;
            // The node column holds either the literal "all", shown as flagAll with an empty node
            // list, or a JSON array of node ids.
            if(task.getNode().equals("all")){
                taskDTO.setFlagAll(true);
                taskDTO.setNode(node);
            }else{
                taskDTO.setFlagAll(false);
                List<String> nodes=(List<String>)Utils.json2Bean(task.getNode(),List.class);
                for(String n:nodes){
                    Map<String,String> map= Maps.newConcurrentMap();
                    // Ids whose node can no longer be found are dropped, so the returned list can
                    // be shorter than the stored id array.
                    if(nodeService.findById(n)==null){
                        continue;
                    }
                    map.put("id",n);
                    map.put("name",nodeService.findById(n).getNewName());
                    node.add(map);
                }
                taskDTO.setNode(node);
            }
            taskDTO.setCreate_time(Utils.convTimeByYMDHMS(task.getCreateTime()));
            // addTask stores 0 as the last scan time, so a task that has never been scanned shows
            // an empty string instead of a converted zero timestamp.
            if(task.getLastScanTime()==null||task.getLastScanTime()==0){
                taskDTO.setLastScanTime("");
            }else{
                taskDTO.setLastScanTime(Utils.convTimeByYMDHMS(task.getLastScanTime()));
            }
            list.add(taskDTO);
        }
        taskListVO.setList(list);
        taskListVO.setTotal(total);
        return new Result(200, "success", taskListVO);
    }

    @DeleteMapping("/delete_task")
    @ApiOperation(value = "删除定期巡检")
    @ApiResponse(code = 200,message = "succuess",response = Result.class)
    public Result deleteTask(@ApiParam(name = "ids[]", value="任务ID") @RequestParam("ids[]") @NotEmpty(message = "ids不能为空") List<String> ids){
        String userName=authService.getUserName();
        User sessionUser=userService.findByUsername(userName);
        // Every id is checked for ownership before any deletion starts, so a single id owned by
        // another lessUser aborts the whole request with nothing removed.
        for(String id:ids){
            Task task=taskService.findById(id);
            if(!sessionUser.getLessUser().equals(task.getLessUser())){
                throw new BusinessException("该任务不属于该用户");
            }
        }
        // For each id the row, the Redis cron string and the Quartz job are removed in that order;
        // if the scheduler throws, that id's row and Redis entry are already gone and later ids
        // are not processed.
        for(String id:ids){
            taskService.delete(id);

            redisTemplate.delete("task--"+id);
            try {
                quartzService.deleteJob("task--"+id);
            } catch (SchedulerException e) {
                log.info("删除定期任务失败",e);
                throw new BusinessException("删除定期任务失败");
            }
        }
        return new Result(200,"success");
    }

    @ApiVersion
    @ApiOperation(value="添加报表订阅任务")
    @PostMapping("add_report_task")
    public R addReportTask(
            @ApiParam(name = "reportTaskVO", value = "报表订阅", required = true) @RequestBody @Validated ReportTaskVO reportTaskVO
            ){
        String userName=authService.getUserName();
        userService.findByUsername(userName);

        //根据时间生成定时任务条件
        String taskTime="";
        //每天
        if(reportTaskVO.getTime().getType().equals("day")){
            String time=reportTaskVO.getTime().getTime();
            String[] times=time.split(":");
            taskTime="" +times[2]+" "+times[1]+" "+times[0]+" * * ?";
        }
        //每月
        if(reportTaskVO.getTime().getType().equals("month")){
            List<Integer> day=reportTaskVO.getTime().getDay();
            StringBuilder days=new StringBuilder();
            for(Integer i:day){
                days.append(i).append(",");
            }
            String time=reportTaskVO.getTime().getTime();
            String[] times=time.split(":");
            taskTime="" +times[2]+" "+times[1]+" "+times[0] +" " + days.substring(0,days.length()-1)+" * ?";
        }
        //每周
        if(reportTaskVO.getTime().getType().equals("week")){
            List<Integer> day=reportTaskVO.getTime().getDay();
            StringBuilder days=new StringBuilder();
            for(Integer i:day){
                days.append(i).append(",");
            }
            String time=reportTaskVO.getTime().getTime();
            String[] times=time.split(":");
            taskTime="" +times[2]+" "+times[1]+" "+times[0] + " ? * " + days.substring(0,days.length()-1);
        }
        // Any other type leaves the cron string blank, and then nothing is stored or scheduled;
        // the key uses a newly generated UUID that is not linked to any task row.
        if(StringUtils.isNotBlank(taskTime)){
            String id=UUID.randomUUID().toString();
            redisTemplate.opsForValue().set("task--"+id,taskTime);
            try {
                quartzService.startJob(TaskJob.class,taskTime,new HashMap<>(),"task--"+id);
            } catch (SchedulerException e) {
               log.info("新增定期巡检失败",e);
                throw new BusinessException("新增定期巡检失败");

            }
        }
        return null;
    }

    @ApiOperation(value="添加定期巡检")
    @ApiResponse(code = 200,message = "success",response = Result.class)
    @PostMapping("/add_task")
    public Result addTask(
            @ApiParam(name = "taskVO",value = "定期巡检",required = true) @RequestBody TaskVO taskVO
    ){
        String userName=authService.getUserName();
        User sessionUser=userService.findByUsername(userName);
        // A name over 30 characters or a description over 200 is rejected before any lookup or
        // write takes place.
        if(taskVO.getName().length()>30){
            throw new BusinessException("非法参数");
        }
        if(taskVO.getDesc().length()>200){
            throw new BusinessException("非法参数");
        }
        String name=taskVO.getName();
        // The lookup condition holds only the name and no lessUser, so a name already used by any
        // stored task is refused.
        List<Task> selectTasks=taskService.findByCondition(new HashMap<String,Object>(){{
            put("name",name);
        }});
        if(selectTasks!=null&&selectTasks.size()>0){
            throw new BusinessException("任务名称已存在");
        }
        Task task=new Task();
        // The generated id is used both as the row id and in the "task--" key for Redis and
        // Quartz, which is what ties the schedule to the row.
        String id=Utils.getGUID();
        task.setId(id);
        task.setLessUser(sessionUser.getLessUser());
        task.setName(taskVO.getName());
        task.setCreateTime(new Date().getTime());
        // Zero marks the task as never scanned; getTaskList shows it as an empty last scan time.
        task.setLastScanTime(0L);
        task.setType(Utils.bean2Json(taskVO.getType()));
        // When flagAll is true the "all" marker is stored in place of node ids, and getTaskList
        // reads it back as flagAll.
        if(taskVO.getFlagAll()==true){
            task.setNode("all");
        }else{
            task.setNode(Utils.bean2Json(taskVO.getNode_ids()));
        }
        // The day list is kept as JSON even for daily tasks, and getTaskList returns it as part of
        // the time settings.
        task.setTimeDay(Utils.bean2Json(taskVO.getTime().getDay()));
        task.setTimeTime(taskVO.getTime().getTime());
        task.setTimeType(taskVO.getTime().getType());
        task.setDesc1(taskVO.getDesc());
        // The row is saved before the schedule is built, so a scheduler failure below throws after
        // the task already exists.
        taskService.save(task);


        //根据时间生成定时任务条件
        String taskTime="";
        //每天
        if(taskVO.getTime().getType().equals("day")){
            String time=taskVO.getTime().getTime();
            String[] times=time.split(":");
            taskTime="" +times[2]+" "+times[1]+" "+times[0]+" * * ?";
        }
        //每月
        if(taskVO.getTime().getType().equals("month")){
            List<Integer> day=taskVO.getTime().getDay();
            StringBuilder days=new StringBuilder();
            for(Integer i:day){
                days.append(i).append(",");
            }
            String time=taskVO.getTime().getTime();
            String[] times=time.split(":");
            taskTime="" +times[2]+" "+times[1]+" "+times[0] +" " + days.substring(0,days.length()-1)+" * ?";
        }
        //每周
        if(taskVO.getTime().getType().equals("week")){
            List<Integer> day=taskVO.getTime().getDay();
            StringBuilder days=new StringBuilder();
            for(Integer i:day){
                days.append(i).append(",");
            }
            String time=taskVO.getTime().getTime();
            String[] times=time.split(":");
            taskTime="" +times[2]+" "+times[1]+" "+times[0] + " ? * " + days.substring(0,days.length()-1);
        }
        // Redis is written before the job starts so that startUp can find the cron string later;
        // both use the same id as the saved row.
        if(StringUtils.isNotBlank(taskTime)){
            System.out.println("启动时间"+taskTime);
            redisTemplate.opsForValue().set("task--"+id,taskTime);
            try {
                quartzService.startJob(TaskJob.class,taskTime,new HashMap<>(),"task--"+id);
            } catch (SchedulerException e) {
                log.info("新增定期巡检失败",e);
                throw new BusinessException("新增定期巡检失败");
            }
        }
        return new Result(200,"success");
    }

    @ApiOperation(value="修改定期巡检")
    @ApiResponse(code = 200,message = "success",response = Result.class)
    @PatchMapping("/modify_task")
    public Result modifyTask(
            @ApiParam(name = "taskVO",value = "定期巡检",required = true) @RequestBody TaskVO taskVO
    ){
        String userName=authService.getUserName();
        User sessionUser=userService.findByUsername(userName);
        if(taskVO.getName().length()>30){
            throw new BusinessException("非法参数");
        }
        if(taskVO.getDesc().length()>200){
            throw new BusinessException("非法参数");
        }
        String name=taskVO.getName();
        String id=taskVO.getId();
        // The name check leaves out the task's own id, so keeping the current name passes while
        // taking another task's name fails.
        Task taskByName=taskService.findByNameNotOwnerId(name,id);
        if(taskByName!=null){
            throw new BusinessException("任务名称已存在");
        }
        // Ownership is checked against the stored row, not the posted data, before anything is
        // written.
        Task task1=taskService.findById(taskVO.getId());
        if(!sessionUser.getLessUser().equals(task1.getLessUser())){
            throw new BusinessException("该任务不属于该用户");
        }
        // A new Task is built from the request, with lessUser taken from the session; createTime
        // and lastScanTime are not set on it here.
        Task task=new Task();
        task.setId(id);
        task.setLessUser(sessionUser.getLessUser());
        task.setName(taskVO.getName());
        task.setType(Utils.bean2Json(taskVO.getType()));
        if(taskVO.getFlagAll()==true){
            task.setNode("all");
        }else{
            task.setNode(Utils.bean2Json(taskVO.getNode_ids()));
        }
        task.setTimeDay(Utils.bean2Json(taskVO.getTime().getDay()));
        task.setTimeTime(taskVO.getTime().getTime());
        task.setTimeType(taskVO.getTime().getType());
        task.setDesc1(taskVO.getDesc());
        taskService.update(task);


        //根据时间生成定时任务条件
        String taskTime="";
        //每天
        if(taskVO.getTime().getType().equals("day")){
            String time=taskVO.getTime().getTime();
            String[] times=time.split(":");
            taskTime="" +times[2]+" "+times[1]+" "+times[0]+" * * ?";
        }
        //每月
        if(taskVO.getTime().getType().equals("month")){
            List<Integer> day=taskVO.getTime().getDay();
            StringBuilder days=new StringBuilder();
            for(Integer i:day){
                days.append(i).append(",");
            }
            String time=taskVO.getTime().getTime();
            String[] times=time.split(":");
            taskTime="" +times[2]+" "+times[1]+" "+times[0] +" " + days.substring(0,days.length()-1)+" * ?";
        }
        //每周
        if(taskVO.getTime().getType().equals("week")){
            List<Integer> day=taskVO.getTime().getDay();
            StringBuilder days=new StringBuilder();
            for(Integer i:day){
                days.append(i).append(",");
            }
            String time=taskVO.getTime().getTime();
            String[] times=time.split(":");
            taskTime="" +times[2]+" "+times[1]+" "+times[0] + " ? * " + days.substring(0,days.length()-1);
        }
        // getAndSet overwrites the stored cron string so that startUp picks up the new schedule,
        // and modifyJob reschedules the existing job of the same name; if the type matches none of
        // the three, the row is updated but the old schedule stays.
        if(StringUtils.isNotBlank(taskTime)){
            System.out.println("启动时间"+taskTime);
            redisTemplate.opsForValue().getAndSet("task--"+id,taskTime);
            try {
                quartzService.modifyJob("task--"+id,taskTime);
            } catch (SchedulerException e) {
                log.info("修改定期巡检失败",e);
                throw new BusinessException("修改定期巡检失败");
            }
        }
        return new Result(200,"success");
    }

    @ApiOperation(value="获取终端")
    @ApiResponse(code = 200,message = "success",response = Result.class)
    @GetMapping("/get_node")
    public Result getNode(
            @ApiParam(name = "status", value="在线状态", required = false) @QueryParam("status") Integer status
    ) {
        String userName=authService.getUserName();
        User sessionUser=userService.findByUsername(userName);
        // Only role 2 may list nodes; any other role gets a BusinessException.
        if(sessionUser.getRole()!=2){
            throw new BusinessException("用户没有该权限");
        }
        List<Node> list=nodeService.findByLessUser(sessionUser.getLessUser());
        List<TaskNodeVO> tlList=Lists.newArrayList();
        // A status of 1 keeps only nodes whose status string is "1"; null or any other value
        // returns all of the lessUser's nodes.
        if(status!=null&&status==1){
            for(Node node:list){
                if(node.getStatus().equals("1")){
                    TaskNodeVO taskNodeVO=new TaskNodeVO();
                    // osType is held as a string and parsed with Integer.valueOf, which throws
                    // NumberFormatException on a non-numeric value.
                    taskNodeVO.setOs_str(Integer.valueOf(node.getOsType()));
                    taskNodeVO.setId(node.getId());
                    taskNodeVO.setName(node.getNewName());
                    tlList.add(taskNodeVO);
                }
            }
        }else{
            for(Node node:list){
                TaskNodeVO taskNodeVO=new TaskNodeVO();
                taskNodeVO.setOs_str(Integer.valueOf(node.getOsType()));
                taskNodeVO.setId(node.getId());
                taskNodeVO.setName(node.getNewName());
                tlList.add(taskNodeVO);
            }
        }
        return new Result(200,"success",tlList);
    }


    @GetMapping("/find_group")
    public ResponseEntity<Result<Object>> findGroup(){
        //返回分组信息
        String lessUser = authService.getLessUser();
        // Groups are fetched for the caller's lessUser, with every other filter and paging
        // argument passed as null.
        PageResponse<GroupVO> response = nodeGroupService.findGroup(lessUser,null,null,null,null,null);
        return ResponseEntity.status(HttpStatus.OK).body(
                Result.success("success",response)
        );
    }
    @GetMapping("/get_labels")
    public ResponseEntity<Result<List<Label>>> getLabels(){
        // The lessUser comes straight from AuthService, so only the caller's own labels are
        // returned.
        String lessUser = authService.getLessUser();
        //返回标签信息
        List<Label> labels = labelService.findLabels(lessUser);
        return ResponseEntity.status(HttpStatus.OK).body(
                Result.success("success",labels)
        );

    }
}
