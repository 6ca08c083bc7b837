package com.torletia.cloud;

import com.torletia.cloud.core.component.PushUpdateThread;
import com.torletia.cloud.core.component.ReceiveIocThread;
import com.torletia.cloud.core.component.UpdateMainConfigRuleThread;
import com.torletia.cloud.core.component.UpdatePushMainRuleThread;
import com.torletia.cloud.core.component.UpdatePushRuleThread;
import com.torletia.cloud.core.component.UserDelThread;
import com.torletia.cloud.core.service.BaseLineService;
import com.torletia.cloud.core.service.IocService;
import com.torletia.cloud.core.web.controller.ReportController;
import com.torletia.cloud.core.web.controller.TaskController;

import java.util.Arrays;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.boot.ApplicationRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

import rpc.service.BaseService;

/**
 * Starts the management centre: the web service, its MyBatis mappers and the rpc bridge beans.
 */
@SpringBootApplication(scanBasePackages = {"com.torletia.cloud", "rpc"})
@MapperScan("com.torletia.cloud.core.dao")
public class CloudApplication {

    public static void main(String[] args) {
        SpringApplication.run(CloudApplication.class, args);
    }

    /**
     * Once started: the RPC hub loads the native libraries and logs in to the agent centre, each
     * queue thread of core.component runs on a thread of its own, and the stored baseline tasks,
     * inspection tasks and report settings (flag on) are scheduled again (Quartz runs in memory).
     */
    @Bean
    public ApplicationRunner rpcStart(BaseService baseService, IocService iocService, AutowireCapableBeanFactory factory,
                                      UpdatePushRuleThread updatePushRuleThread, UserDelThread userDelThread,
                                      BaseLineService baseLineService, TaskController taskController,
                                      ReportController reportController) {
        return args -> {
            baseService.init();
            for (Runnable runnable : Arrays.asList(new PushUpdateThread(), new ReceiveIocThread(iocService),
                    factory.createBean(UpdateMainConfigRuleThread.class), new UpdatePushMainRuleThread(),
                    updatePushRuleThread, userDelThread)) {
                Thread thread = new Thread(runnable, runnable.getClass().getSimpleName());
                thread.setDaemon(true);
                thread.start();
            }
            baseLineService.startUp();
            taskController.startUp();
            reportController.startUp();
        };
    }
}
