/*
 * Collects User objects in a static queue of up to 10,000 and every 10 seconds deletes each one by
 * user id through UserService. The Spring bean records itself in a static field during init, and
 * run calls the service through that field, so the instance running the loop needs no injection of
 * its own. Run must start after init; otherwise the field is null and any queued users cause a
 * logged exception.
 */
package com.torletia.cloud.core.component;

import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.UserService;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

@Configuration
public class UserDelThread implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(UserDelThread.class);

    private static Queue<User> userQueue = new LinkedBlockingQueue<>(10000);
    @Autowired
    private UserService userService;
    private static UserDelThread userDelThread;

    @PostConstruct
    public void init(){
        userDelThread = this;
    }

    /**
     * Unlike the string queues, no duplicate check is made, so the same user can be queued twice;
     * when full, the oldest user is removed to make room.
     */
    public static void add(User user) {
        try {
            // 队列已满时丢弃最早的一条再加入
            if (!userQueue.offer(user)){
                userQueue.remove();
                userQueue.offer(user);
            }
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    @Override
    public void run() {
        while (true) {
            try {
                if (userQueue != null) {
                    // Only the users present now are handled; later additions wait for the next
                    // 10-second wake-up.
                    int n = userQueue.size();
                    if (n > 0) {
                        for (int i = 0; i < n; i++) {
                            User user = userQueue.poll();
                            // Null entries are skipped; a failing delete ends the pass, leaving
                            // the remaining users queued.
                            if (user != null) {
                                userDelThread.userService.delete(user.getUserid());
                            }
                        }
                    }

                }
            } catch (Exception e) {
                logger.error("", e);
            }

            try {
                Thread.sleep(10000);//每10秒唤醒一次
            } catch (InterruptedException e) {
                logger.error("", e);
            }
        }
    }
}
