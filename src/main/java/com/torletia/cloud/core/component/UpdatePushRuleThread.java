/*
 * Queues push ids and every 100 ms looks each one up through PushService; when its status is "1"
 * it asks ConfigService for an asynchronous update of type Const.T_RSYNC. Spring creates the bean
 * and init stores it in a static field, and run reaches the injected services only through that
 * field, so the loop can run on any instance once init has run. If run meets queued ids before
 * init, the field is null and the pass ends with a logged exception.
 */
package com.torletia.cloud.core.component;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.core.model.entity.Push;
import com.torletia.cloud.core.service.PushService;

import java.util.concurrent.LinkedBlockingQueue;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

import rpc.service.ConfigService;

@Configuration
public class UpdatePushRuleThread implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(UpdatePushRuleThread.class);
    private static LinkedBlockingQueue<String> stringQueue = new LinkedBlockingQueue<>(10000);
    @Autowired
    private PushService pushService;
    /**
     * Set by init to the Spring-managed instance; run reads services from here instead of this,
     * whose own fields may not be injected.
     */
    private static UpdatePushRuleThread updatePushRuleThread;
    @Autowired
    ConfigService configService;

    @PostConstruct
    public void init(){
        updatePushRuleThread = this;
    }

    /**
     * A string already queued is skipped; when 10,000 items are waiting add throws and the
     * exception is only logged.
     */
    public static void add(String json) {
        try {
            if (!stringQueue.contains(json)) {
                stringQueue.add(json);//将接收到json保存到队列
            }
        } catch (Exception e) {
            logger.error("",e);
        }
    }

    @Override
    public void run() {
        while (true) {
            try{
                if(stringQueue!=null) {
                    int n = stringQueue.size();//获取当前队列的大小
                    if (n > 0) {
                        for (int i = 0; i < n; i++) {
                            String json = stringQueue.poll();
                            // The queued string is matched against the id column; if no row
                            // matches, push is null, getStatus throws, and the rest of the pass
                            // waits for the next wake-up.
                            Push push = updatePushRuleThread.pushService.getOne(new QueryWrapper<Push>().eq("id", json));
                            // Status is compared as the string "1"; pushes with any other status
                            // are skipped without a log line.
                            if (push.getStatus().equals("1")) {
                                updatePushRuleThread.configService.update_config_async(json, Const.T_RSYNC);
                                logger.info("UpdatePushRule:" + json);
                            }
                        }
                    }
                }
            }catch (Exception e){
                logger.error("",e);
            }

            try {
                Thread.sleep(100);//每100ms唤醒一次
            } catch (InterruptedException e) {
                logger.error("",e);
            }
        }
    }
}
