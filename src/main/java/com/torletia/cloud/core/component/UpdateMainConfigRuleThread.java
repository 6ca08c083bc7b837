/*
 * Queues node ids received as strings and every 100 ms sends ConfigService.update_config with type
 * 1 for each node whose enable flag is 1. nodeService is filled by @Autowired, so the loop needs
 * an instance that Spring has injected; the queue is static and shared by all instances.
 */
package com.torletia.cloud.core.component;

import com.torletia.cloud.core.service.NodeService;

import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

import rpc.service.ConfigService;

public class UpdateMainConfigRuleThread implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(UpdateMainConfigRuleThread.class);
    @Autowired
    private NodeService nodeService;

    private static LinkedBlockingQueue<String> stringQueue = new LinkedBlockingQueue<>(10000);

    /**
     * Duplicates already waiting are skipped; adding to a full queue throws, and the exception is
     * only logged.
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
            try {
                if(stringQueue!=null) {
                    int n = stringQueue.size();//获取当前队列的大小
                    if (n > 0) {
                        for (int i = 0; i < n; i++) {
                            String json = stringQueue.poll();
                            // The queued string is used as the node id; if findById returns null,
                            // the resulting exception is logged below and the remaining ids wait
                            // for the next pass.
                            if (nodeService.findById(json).getEnable() == 1) {
                                ConfigService.update_config(json,1);
                                logger.info("updateMainConfigRule:" + json);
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
