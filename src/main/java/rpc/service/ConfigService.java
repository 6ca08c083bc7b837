/*
 * Both notifications first map the node to its channel hash and stop with ret=false when there is
 * none. The async one returns once the call is queued and logs the centre's answer later in
 * cb_update_config. The static sync one waits for the native call. The static form depends on
 * init() having run, because it reaches baseService and config through the configService handle.
 */
package rpc.service;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import rpc.Config;
import rpc.ErrorCode;
import rpc.PeripheralsPb;

/**
 * 通知终端某类配置已变更（type 为 Const.T_MAIN 等），终端随后以 getProtoConfigObj 取回该类配置。
 * type 按 PeripheralsPb.Int32（int32 base_int32 = 1）传。
 */
@Service
public class ConfigService {
    private static final Logger log = LoggerFactory.getLogger(ConfigService.class);

    /**
     * Static handle set in init() so the queue threads reach the Spring-managed instance.
     */
    private static ConfigService configService;

    @Autowired
    @Lazy
    private BaseService baseService;

    /**
     * One native Config object serves both the async and the sync call.
     */
    private final Config config = new Config();

    @PostConstruct
    public void init() {
        configService = this;
    }

    /**
     * 异步通知，应答由 cb_update_config 记日志
     */
    public Map<String, Object> update_config_async(String nodeId, int type) {
        Map<String, Object> result = new HashMap<>();
        String channel = baseService.getRpcChannelHash(nodeId);
        if (channel == null) {
            result.put("ret", false);
            result.put("msg", "终端离线或未连接管理中心");
            return result;
        }
        // this and the name "cb_update_config" tell the native layer which callback to run; nodeId
        // is the context that the callback later logs.
        long rt = config.call_update_config_async(channel, type(type), this, "cb_update_config", nodeId);
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        result.put("ret", true);
        return result;
    }

    public void cb_update_config(long rt, Object ctx) {
        log.info("update_config " + ctx + ":" + ErrorCode.desc(rt));
    }

    /**
     * 同步通知
     */
    public static Map<String, Object> update_config(String nodeId, int type) {
        Map<String, Object> result = new HashMap<>();
        // Before init() has set configService, this line throws NullPointerException.
        String channel = configService.baseService.getRpcChannelHash(nodeId);
        if (channel == null) {
            result.put("ret", false);
            result.put("msg", "终端离线或未连接管理中心");
            return result;
        }
        // The reply stream is never read; only the return code decides the result.
        long rt = configService.config.call_update_config(channel, type(type), new ByteArrayOutputStream());
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        result.put("ret", true);
        return result;
    }

    /**
     * Puts the int into base_int32 and serializes the message to bytes.
     */
    private static byte[] type(int type) {
        return PeripheralsPb.Int32.newBuilder().setBaseInt32(type).build().toByteArray();
    }
}
