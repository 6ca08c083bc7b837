/*
 * Buffers push-rule DTOs in a static queue bounded at 10,000 and passes each one, in arrival
 * order, to PushUtils.updatePushRule from a loop that wakes once a second. Producers call addJob
 * from any thread, and the queue is static, so a running instance drains jobs added by any caller.
 */
package com.torletia.cloud.core.component;

import com.torletia.cloud.core.model.dto.PushNodeRuleDTO;
import com.torletia.cloud.core.util.PushUtils;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushUpdateThread implements Runnable{
    private static final Logger log = LoggerFactory.getLogger(PushUpdateThread.class);
    private static Queue<PushNodeRuleDTO> dtoQueue = new LinkedBlockingQueue<>(10000);

    /**
     * When the queue is full, the oldest job is removed so the new one can be offered again;
     * exceptions are ignored, so a job can be dropped without a trace.
     */
    public static void addJob(PushNodeRuleDTO dto){
        try {
            // 队列已满时丢弃最早的一条再加入
            if (!dtoQueue.offer(dto)){
                dtoQueue.remove();
                dtoQueue.offer(dto);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void run() {
        log.info("Running PushUpdateThread...............");

        while (true){
            // Only the n items present now are polled, so jobs added during this pass wait for the
            // next wake-up.
            int n = dtoQueue.size();//获取当前队列的大小
            if (null != dtoQueue && n > 0) {
                for (int i = 0; i < n; i++) {
                    PushNodeRuleDTO dto = dtoQueue.poll();
                    if (dto != null) {
                        PushUtils.updatePushRule(dto);
                    }
                }

            }

            // An interrupt is only printed and the loop carries on, so interrupting does not stop
            // this thread.
            try {
                Thread.sleep(1000);//每1000ms唤醒一次
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
