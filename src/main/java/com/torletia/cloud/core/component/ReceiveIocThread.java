/*
 * Collects IOC JSON strings in a static queue of up to 10,000 and hands each, in arrival order, to
 * IocService.analysisIoc from a loop that wakes every 100 ms. The service comes in through the
 * constructor, while the queue is static and so shared by every instance; add can be called from
 * any thread before or after run starts.
 */
package com.torletia.cloud.core.component;

import com.torletia.cloud.core.service.IocService;

import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReceiveIocThread implements Runnable {
    private static final Logger log = LoggerFactory.getLogger(ReceiveIocThread.class);
    private IocService iocService;

    private static LinkedBlockingQueue<String> stringQueue = new LinkedBlockingQueue<>(10000);


    public ReceiveIocThread(IocService iocService) {
        this.iocService = iocService;
    }

    /**
     * A string already waiting in the queue is skipped, so identical messages are parsed once per
     * pass; contains scans the whole queue, and when 10,000 items are queued add throws, which is
     * logged and the message dropped.
     */
    public static void add(String json) {
        try {
            if (!stringQueue.contains(json)) {
                stringQueue.add(json);//将接收到json保存到队列
            }
        } catch (Exception e) {
            log.error("",e);
        }
    }

    @Override
    public void run() {
        log.info("Running ReceiveIocThread...............");
        while (true) {
            // An exception from analysisIoc ends the current pass; the failed string was already
            // polled and is not retried, while the rest stay queued for the next wake-up.
            try {
                if(stringQueue!=null) {
                    int n = stringQueue.size();//获取当前队列的大小
                    if (n > 0) {
                        for (int i = 0; i < n; i++) {
                            String json = stringQueue.poll();
                            iocService.analysisIoc(json);//解析IOC数据
                        }
                    }
                }

            }catch (Exception e){
                log.error("",e);
            }

            try {
                Thread.sleep(100);//每100ms唤醒一次
            } catch (InterruptedException e) {
                log.error("",e);
            }
        }
    }
}
