package com.torletia.cloud.core.service.impl;

import java.util.Map;

import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleScheduleBuilder;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Cron jobs on the program's Quartz scheduler (in memory). A job and its trigger share one name
 * ("report--" plus the tenant, "task--" or "baseline--" plus the task id); a job run once (the
 * assessments and baseline scans) is named by its kind and the node or task id.
 */
@Service
public class QuartzService {

    @Autowired
    private Scheduler scheduler;

    /**
     * Schedules a new job of the class on the cron expression (seconds first); a job of that name
     * must not exist yet.
     */
    public void startJob(Class<? extends Job> jobClass, String cron, Map<String, Object> data, String name)
            throws SchedulerException {
        JobDetail jobDetail = JobBuilder.newJob(jobClass).withIdentity(name).usingJobData(new JobDataMap(data)).build();
        Trigger trigger = TriggerBuilder.newTrigger().withIdentity(name)
                .withSchedule(CronScheduleBuilder.cronSchedule(cron)).build();
        scheduler.scheduleJob(jobDetail, trigger);
    }

    /**
     * Runs a job of the class once, now, on the scheduler's threads; a job of that name must not
     * exist yet (it is removed once it has run).
     */
    public void runOnce(Class<? extends Job> jobClass, Map<String, Object> data, String name) throws SchedulerException {
        JobDetail jobDetail = JobBuilder.newJob(jobClass).withIdentity(name).usingJobData(new JobDataMap(data)).build();
        Trigger trigger = TriggerBuilder.newTrigger().withIdentity(name).startNow()
                .withSchedule(SimpleScheduleBuilder.simpleSchedule()).build();
        scheduler.scheduleJob(jobDetail, trigger);
    }

    /**
     * Removes the job and its trigger; nothing happens when there is none.
     */
    public void deleteJob(String name) throws SchedulerException {
        scheduler.deleteJob(JobKey.jobKey(name));
    }

    /**
     * Moves the job's trigger to a new cron expression.
     */
    public void modifyJob(String name, String cron) throws SchedulerException {
        TriggerKey key = TriggerKey.triggerKey(name);
        Trigger trigger = TriggerBuilder.newTrigger().withIdentity(key)
                .withSchedule(CronScheduleBuilder.cronSchedule(cron)).build();
        scheduler.rescheduleJob(key, trigger);
    }
}
