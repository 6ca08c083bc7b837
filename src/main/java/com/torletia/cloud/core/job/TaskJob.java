/*
 * Runs one scheduled inspection: it turns the Quartz job key back into a task row, builds the node
 * list, narrows it with the licence check and then the online check, and hands each remaining node
 * to the assessment job for each requested type. Each assessment job's static running list is
 * shared state, and each list is read only while that job's class is locked. The last scan time is
 * written only after every start has been dispatched, and only when the task row exists.
 */
package com.torletia.cloud.core.job;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.Task;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.TaskService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 定期巡检 (Quartz job "task--" plus the task id, started by TaskController): starts the task's
 * assessments (its types, the keys of the dictionary rows of type task: node, ransom, mine, weak)
 * on its nodes (all of the tenant's for "all") that the licence admits, are online (status 1) and
 * are not being assessed already, and records the run in lastScanTime. A job without a task row (a
 * report subscription) does nothing.
 */
@DisallowConcurrentExecution
public class TaskJob implements Job {
    private static final Logger log = LoggerFactory.getLogger(TaskJob.class);

    @Autowired
    private TaskService taskService;

    @Autowired
    private NodeService nodeService;

    @Autowired
    private NodeAssessJob nodeAssessJob;

    @Autowired
    private RansomAssessJob ransomAssessJob;

    @Autowired
    private MineAssessJob mineAssessJob;

    @Autowired
    private WeakAssessJob weakAssessJob;

    @Override
    public void execute(JobExecutionContext context) {
        // The key name is "task--" followed by the task id, so cutting the prefix length gives the
        // id: "task--42" yields "42".
        String name = context.getJobDetail().getKey().getName();
        Task task = taskService.findById(name.substring("task--".length()));
        // With no row, nothing is started and lastScanTime is left unchanged.
        if (task == null) {
            log.info("{}: 没有对应的巡检任务", name);
            return;
        }
        String lessUser = task.getLessUser();
        List<String> nodeIds;
        if ("all".equals(task.getNode())) {
            nodeIds = nodeService.findByLessUser(lessUser).stream().map(Node::getId).collect(Collectors.toList());
        } else {
            // The parsed JSON array is copied into an ArrayList that this method owns, so the
            // removeIf calls below can change it.
            nodeIds = new ArrayList<>((List<String>) Utils.json2Bean(task.getNode(), List.class));
        }
        // The licence filter runs before the status filter, so a node must pass both; nodes that
        // fail either are also left out of the count logged at the end.
        nodeIds.removeIf(id -> !nodeService.checkNodeidByLess(id, lessUser));
        nodeIds.removeIf(id -> !nodeService.checkStatus(id));
        List<String> types = (List<String>) Utils.json2Bean(task.getType(), List.class);
        // Types form the outer loop, so every node is handled for the first type before any node
        // is handled for the next; a type other than the four handled below is skipped silently.
        for (String type : types) {
            for (String id : nodeIds) {
                if ("node".equals(type)) {
                    // DisallowConcurrentExecution only stops two runs of the same job key from
                    // overlapping, so another task's job may run now; holding the class lock keeps
                    // the contains check and the start together as one step against other code
                    // that locks the same class.
                    synchronized (NodeAssessJob.class) {
                        if (!NodeAssessJob.list.contains(id)) {
                            // Only the node assessment takes the tenant; the other three get just
                            // the node id.
                            nodeAssessJob.assess(id, lessUser);
                        }
                    }
                } else if ("ransom".equals(type)) {
                    synchronized (RansomAssessJob.class) {
                        if (!RansomAssessJob.list.contains(id)) {
                            ransomAssessJob.assess(id);
                        }
                    }
                } else if ("mine".equals(type)) {
                    synchronized (MineAssessJob.class) {
                        if (!MineAssessJob.list.contains(id)) {
                            mineAssessJob.assess(id);
                        }
                    }
                } else if ("weak".equals(type)) {
                    synchronized (WeakAssessJob.class) {
                        if (!WeakAssessJob.list.contains(id)) {
                            weakAssessJob.assess(id);
                        }
                    }
                }
            }
        }
        // A fresh Task carries only the id and the time, so no other value read above goes back
        // through this object.
        Task run = new Task();
        run.setId(task.getId());
        run.setLastScanTime(System.currentTimeMillis());
        taskService.update(run);
        // The count is the number of nodes after filtering, including nodes skipped because an
        // assessment of that kind was already running.
        log.info("{}: 巡检 {} 个终端，类别 {}", name, nodeIds.size(), types);
    }
}
