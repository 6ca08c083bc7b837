package com.torletia.cloud.core.job;

import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.core.service.impl.UpgradeServiceImpl;

import org.quartz.DisallowConcurrentExecution;
import org.quartz.Job;
import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * The scheduled online upgrade (Quartz job "onlineUpgradeJob", registered by
 * UpgradeServiceImpl.onlineUpgrade with the user and ip that asked for it): upgrades from the update
 * server when it offers another version.
 */
@DisallowConcurrentExecution
public class OnlineUpgradeJob implements Job {

    private static final Logger log = LoggerFactory.getLogger(OnlineUpgradeJob.class);

    @Autowired
    private UpgradeServiceImpl upgradeService;

    @Override
    public void execute(JobExecutionContext context) {
        JobDataMap map = context.getJobDetail().getJobDataMap();
        try {
            upgradeService.doOnlineUpgrade((User) map.get("user"), map.getString("ip"));
        } catch (Exception e) {
            log.error("定时在线升级失败", e);
        }
    }
}
