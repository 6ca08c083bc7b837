/*
 * Queues JSON strings and every 100 ms forwards each unchanged to ConfigService.update_config with
 * type 7, logging it after the call. No injected service is used, so any instance can run the
 * loop, and the static queue is shared by all instances and fed through add.
 */
package com.torletia.cloud.core.component;

import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rpc.service.ConfigService;

public class UpdatePushMainRuleThread implements Runnable {
    /**
     * Both loggers are built from the same class, so log and logger write to one logger category.
     */
    private static final Logger log = LoggerFactory.getLogger(UpdatePushMainRuleThread.class);
    private static final Logger logger = LoggerFactory.getLogger(UpdatePushMainRuleThread.class);

    private static LinkedBlockingQueue<String> stringQueue = new LinkedBlockingQueue<>(10000);

    /**
     * Duplicates still waiting are skipped; a full queue makes add throw, which is only logged.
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
        log.info("Running UpdatePushMainRuleThread...............");

        while (true) {
            try {
                if(stringQueue!=null) {
                    int n = stringQueue.size();//获取当前队列的大小
                    if (n > 0) {
                        // If update_config throws, the polled string is lost and the rest of this
                        // pass stays queued until the next wake-up.
                        for (int i = 0; i < n; i++) {
                            String json = stringQueue.poll();
                            ConfigService.update_config(json,7);
                            logger.info("UpdatePushMainRule:" + json);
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
