package com.torletia.cloud.core.util;

import com.torletia.cloud.core.model.entity.Microisolation;
import com.torletia.cloud.core.model.vo.NetFilterModeVO;

import java.util.List;

import rpc.ConfigPb;

/**
 * Turns the micro-isolation policies of a node into the agent's net filter configuration.
 */
public class MicroisolationUtils {

    /**
     * status: the tenant's setting microisolation.status, 1 open, 0 closed. Each policy becomes one
     * rule, its name as desc; active is 1 for an enabled policy. The mode already chose the
     * policies (label rules of that mode; node policies only in mix): ConfigPb.NetFilter carries
     * only rules and status, so netFilterMode's mode and log switches are not written.
     */
    public static ConfigPb.NetFilter transform(int status, List<Microisolation> microisolations, NetFilterModeVO netFilterMode) {
        ConfigPb.NetFilter.Builder builder = ConfigPb.NetFilter.newBuilder();
        builder.setStatus(status == 1 ? ConfigPb.ModuleStatus.MS_OPEN : ConfigPb.ModuleStatus.MS_CLOSE);
        for (Microisolation microisolation : microisolations) {
            ConfigPb.IPFilterRule.Builder rule = ConfigPb.IPFilterRule.newBuilder();
            rule.setType(intValue(microisolation.getType()));
            rule.setActive(intValue(microisolation.getActive()) == 1);
            rule.setLocalAddr(text(microisolation.getLocalIp()));
            rule.setLocalPort(text(microisolation.getLocalPort()));
            rule.setRemoteAddr(text(microisolation.getRemoteIp()));
            rule.setRemotePort(text(microisolation.getRemotePort()));
            rule.setDesc(text(microisolation.getName()));
            rule.setProtocol(intValue(microisolation.getProtocol()));
            rule.setLinkType(intValue(microisolation.getLinkType()));
            builder.addRule(rule);
        }
        return builder.build();
    }

    /**
     * Protobuf setters refuse null: a column left empty goes out as "" or 0.
     */
    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static int intValue(Integer value) {
        return value == null ? 0 : value;
    }
}
