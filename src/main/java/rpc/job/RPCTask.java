package rpc.job;

import java.net.InetAddress;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

import rpc.ErrorCode;
import rpc.LoginCenter;
import rpc.service.BaseService;

/**
 * 登录中心: logs the hub in to the agent centre at rpc.ip:rpc.port; the centre answers through the
 * hub's cb_login_success / cb_login_fails.
 */
@Component
public class RPCTask {
    private static final Logger log = LoggerFactory.getLogger(RPCTask.class);

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Autowired
    @Lazy
    private BaseService baseService;

    public void login() {
        String identity;
        try {
            identity = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            identity = "center";
        }
        long rt = new LoginCenter().login_center_async(baseService.getIp() + ":" + baseService.getPort(), baseService,
                identity, "", System.getProperty("os.name"), getClass().getPackage().getImplementationVersion(), null);
        if (ErrorCode.isFail(rt)) {
            log.warn("login_center_async:" + ErrorCode.desc(rt));
        }
    }

    /**
     * Asks the centre, off the caller's thread, whether the node is online and stores the answer.
     */
    public void updateMachineStatusAsync(String nodeId) {
        executor.submit(() -> baseService.updateMachinesStatus(Collections.singletonList(nodeId)));
    }
}
