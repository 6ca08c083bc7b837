/*
 * Reads the tenant from the job name and loads its report setting, stopping when there is none or
 * its flag is not true. A Calendar at now is moved back by timeType, and both ends are formatted
 * and passed to exportWord. The setting is updated only after the export succeeds, so a failed run
 * keeps the old lastScanTime.
 */
package com.torletia.cloud.core.job;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.ReportSetting;
import com.torletia.cloud.core.service.ReportWordService;

import java.util.Calendar;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * A tenant's scheduled report (Quartz job "report--" plus the tenant, started by
 * ReportController.addTask): writes the report of the period its setting runs on (the last day,
 * week or month up to now) in the setting's file type, and records the run in lastScanTime.
 */
@DisallowConcurrentExecution
public class ReportJob implements Job {

    private static final Logger log = LoggerFactory.getLogger(ReportJob.class);

    @Autowired
    private ReportWordService reportWordService;

    @Override
    public void execute(JobExecutionContext context) {
        // The job name "report--t1" yields tenant "t1".
        String lessUser = context.getJobDetail().getKey().getName().substring("report--".length());
        // With false, MyBatis-Plus returns the first of several matching rows instead of throwing.
        ReportSetting setting = reportWordService.getOne(new QueryWrapper<ReportSetting>().eq("less_user", lessUser), false);
        if (setting == null || !Boolean.TRUE.equals(setting.getFlag())) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        long end = calendar.getTimeInMillis();
        if ("month".equals(setting.getTimeType())) {
            // Calendar clamps the day, so 31 March moves back to the last day of February.
            calendar.add(Calendar.MONTH, -1);
        } else if ("week".equals(setting.getTimeType())) {
            calendar.add(Calendar.DAY_OF_YEAR, -7);
        } else {
            calendar.add(Calendar.DAY_OF_YEAR, -1);
        }
        long start = calendar.getTimeInMillis();
        try {
            String uuid = reportWordService.exportWord(lessUser, Utils.convTimeByYMDHMS(start), Utils.convTimeByYMDHMS(end),
                    setting.getTitle(), setting.getFileType());
            setting.setLastScanTime(end);
            reportWordService.updateById(setting);
            log.info("报表任务 report--{}：已生成 download/report/{}/{}，收件人 {}", lessUser, lessUser, uuid, setting.getEmail());
        } catch (Exception e) {
            log.error("报表任务 report--" + lessUser + " 生成报表失败", e);
        }
    }
}
