/*
 * Fetches a terminal's current performance over its RPC channel, wraps the protobuf reply as
 * JPerformanceInfo, hands it to PerformanceService and returns it under "data". The map reports
 * "ret" false with a "msg" when the node is offline, the call fails or the reply cannot be parsed.
 */
package rpc.service;

import com.google.protobuf.InvalidProtocolBufferException;
import com.torletia.cloud.core.service.PerformanceService;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import rpc.ErrorCode;
import rpc.Performance;
import rpc.PerformancePb;
import rpc.bean.JPerformanceInfo;

/**
 * 终端当前性能：Performance.call_get_current_performance 的应答（PerformanceInfo）交给
 * PerformanceService.analysisSysmonMsg2 存入性能日志与磁盘表。
 */
@Service
public class RpcPerformanceService {
    private static final Logger log = LoggerFactory.getLogger(RpcPerformanceService.class);

    /**
     * Injected lazily as a proxy, so BaseService is resolved on first use.
     */
    @Autowired
    @Lazy
    private BaseService baseService;

    /**
     * Receives each parsed snapshot; injected eagerly, unlike baseService.
     */
    @Autowired
    private PerformanceService performanceService;

    private final Performance performance = new Performance();

    /**
     * 获取并保存终端当前的性能数据，"data" 为 JPerformanceInfo
     */
    public Map<String, Object> getCurrentPerformance(String nodeId) {
        Map<String, Object> result = new HashMap<>();
        String channel = baseService.getRpcChannelHash(nodeId);
        if (channel == null) {
            result.put("ret", false);
            result.put("msg", "终端离线或未连接管理中心");
            return result;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The call carries no request body; the reply is written into stream.
        long rt = performance.call_get_current_performance(channel, null, stream);
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        try {
            JPerformanceInfo info = new JPerformanceInfo(PerformancePb.PerformanceInfo.parseFrom(stream.toByteArray()));
            // analysisSysmonMsg2 runs before "ret" is set; only parse errors are caught, so any
            // other exception from it leaves this method uncaught.
            performanceService.analysisSysmonMsg2(info);
            result.put("ret", true);
            result.put("data", info);
        } catch (InvalidProtocolBufferException e) {
            log.error("performance of node " + nodeId + " could not be parsed", e);
            result.put("ret", false);
            result.put("msg", "转换失败");
        }
        return result;
    }
}
