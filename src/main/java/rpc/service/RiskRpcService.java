/*
 * Runs two checks on a terminal over its RPC channel and packs each outcome into a fresh map. Both
 * public methods follow the same order: look up the node's channel, call the native stub with a
 * reply stream, turn a failing return code into "msg", then parse the protobuf reply into "data".
 * Every failure goes through fail, which sets "ret" false and leaves "data" absent.
 */
package rpc.service;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import rpc.ErrorCode;
import rpc.LoginFilter;
import rpc.LoginFilterPb;
import rpc.Sysmon;
import rpc.SysmonPb;
import rpc.bean.JRiskResult;

/**
 * 风险评估与基线检查的终端调用：弱口令检测走 LoginFilter.call_weak_password_detection（应答
 * LoginFilter.Strings，每项一个弱口令账户），其余评估与基线检查走 Sysmon.call_risk_assess
 * （请求 RiskAssess，应答 RiskResult）。结果放进 map："ret" 成功与否，失败时 "msg" 为说明，
 * 成功时 "data" 为应答内容。
 */
@Service
public class RiskRpcService {
    private static final Logger log = LoggerFactory.getLogger(RiskRpcService.class);

    /**
     * Injected lazily, so Spring hands in a proxy and BaseService itself is resolved on first
     * call.
     */
    @Autowired
    @Lazy
    private BaseService baseService;

    private final LoginFilter loginFilter = new LoginFilter();

    private final Sysmon sysmon = new Sysmon();

    /**
     * 弱口令检测，"data" 为 List<String>（弱口令账户）
     */
    public Map<String, Object> weakPasswordDetection(String nodeId) {
        Map<String, Object> result = new HashMap<>();
        // A null channel means the node has no live connection, and nothing is sent in that case.
        String channel = baseService.getRpcChannelHash(nodeId);
        if (channel == null) {
            return fail(result, "终端离线或未连接管理中心");
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // No request body is sent; the reply bytes are collected in stream.
        long rt = loginFilter.call_weak_password_detection(channel, null, stream);
        if (ErrorCode.isFail(rt)) {
            return fail(result, ErrorCode.desc(rt));
        }
        try {
            // parseFrom throws before put runs, so on a bad reply "data" is never set; on success
            // the repeated strings are copied into a plain ArrayList.
            result.put("data", new ArrayList<>(LoginFilterPb.Strings.parseFrom(stream.toByteArray()).getBaseStringList()));
            result.put("ret", true);
        } catch (InvalidProtocolBufferException e) {
            log.error("weak password detection of node " + nodeId + " could not be parsed", e);
            // fail changes result in place; its return value is not needed because result is
            // returned below.
            fail(result, "转换失败");
        }
        return result;
    }

    /**
     * 风险评估（type 见 Sysmon.proto 的 RiskAssess，items 为基线检查点），"data" 为 JRiskResult
     */
    public Map<String, Object> riskAssess(String nodeId, int type, List<String> items) {
        Map<String, Object> result = new HashMap<>();
        String channel = baseService.getRpcChannelHash(nodeId);
        if (channel == null) {
            return fail(result, "终端离线或未连接管理中心");
        }
        // items become repeated entries; a null list or null element makes the builder throw
        // before any call is made.
        byte[] request = SysmonPb.RiskAssess.newBuilder().setType(type).addAllItems(items).build().toByteArray();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        long rt = sysmon.call_risk_assess(channel, request, stream);
        if (ErrorCode.isFail(rt)) {
            return fail(result, ErrorCode.desc(rt));
        }
        try {
            result.put("data", new JRiskResult(SysmonPb.RiskResult.parseFrom(stream.toByteArray())));
            result.put("ret", true);
        } catch (InvalidProtocolBufferException e) {
            log.error("risk assessment of node " + nodeId + " could not be parsed", e);
            fail(result, "转换失败");
        }
        return result;
    }

    private Map<String, Object> fail(Map<String, Object> result, String msg) {
        result.put("ret", false);
        result.put("msg", msg);
        return result;
    }
}
