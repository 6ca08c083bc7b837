/*
 * Each public call resolves the node's channel hash through BaseService and then runs one native
 * Censor call through invoke. invoke turns the outcome into a map with "ret" and, on failure,
 * "msg". The reply stream is created and dropped inside invoke, so no reply content reaches the
 * caller.
 */
package rpc.service;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import rpc.Censor;
import rpc.CensorPb;
import rpc.ErrorCode;

/**
 * 检查（censor）任务：开始扫描、停止扫描、清除配置。开始扫描的 ScanContext 按
 * CensorPb.CensorCtx 传，sctx 为本次任务的批次号。
 */
@Service
public class CensorRpcService {

    @Autowired
    @Lazy
    private BaseService baseService;

    private final Censor censor = new Censor();

    public Map<String, Object> startScan(String nodeId, int batch) {
        // The batch number travels as its decimal string; for example, batch 7 becomes "7".
        byte[] sctx = CensorPb.CensorCtx.newBuilder().setSctx(String.valueOf(batch)).build().toByteArray();
        return invoke(nodeId, (channel, reply) -> censor.call_start_scan(channel, sctx, reply));
    }

    public Map<String, Object> stopScan(String nodeId) {
        // Stop and clear send no request body (null).
        return invoke(nodeId, (channel, reply) -> censor.call_stop_scan(channel, null, reply));
    }

    public Map<String, Object> clearConfig(String nodeId) {
        return invoke(nodeId, (channel, reply) -> censor.call_clear_config(channel, null, reply));
    }

    @FunctionalInterface
    private interface NativeCall {
        long call(String channel, ByteArrayOutputStream reply);
    }

    /**
     * An offline node (no channel) and a failing return code both give ret=false, with the offline
     * text or ErrorCode.desc of the code; only a non-failing code gives ret=true.
     */
    private Map<String, Object> invoke(String nodeId, NativeCall call) {
        Map<String, Object> result = new HashMap<>();
        String channel = baseService.getRpcChannelHash(nodeId);
        if (channel == null) {
            result.put("ret", false);
            result.put("msg", "终端离线或未连接管理中心");
            return result;
        }
        long rt = call.call(channel, new ByteArrayOutputStream());
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        result.put("ret", true);
        return result;
    }
}
