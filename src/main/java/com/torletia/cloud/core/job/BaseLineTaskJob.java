package com.torletia.cloud.core.job;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * A baseline task on its schedule (Quartz job "baseline--" plus the task id, started by
 * BaseLineService.save and startUp): starts its scan unless one is running.
 */
@DisallowConcurrentExecution
public class BaseLineTaskJob implements Job {

    @Autowired
    private BaseLineJob baseLineJob;

    @Override
    public void execute(JobExecutionContext context) {
        String taskId = context.getJobDetail().getKey().getName().substring("baseline--".length());
        synchronized (BaseLineJob.class) {
            if (!BaseLineJob.list.contains(taskId)) {
                baseLineJob.assess(taskId);
            }
        }
    }
}
