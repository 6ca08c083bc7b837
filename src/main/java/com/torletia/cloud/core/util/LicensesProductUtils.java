package com.torletia.cloud.core.util;

import com.torletia.cloud.core.service.AgentConfService;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The product this platform is installed as (the "platform" setting of agent_conf: EDR, WPT,
 * JICAI, ...), for static callers.
 */
@Component
public class LicensesProductUtils {

    @Autowired
    private AgentConfService agentConfService;

    private static LicensesProductUtils instance;

    @PostConstruct
    public void init() {
        instance = this;
    }

    /**
     * The product's English name; EDR when the platform setting is absent.
     */
    public static String getProductEn() {
        String platform = instance.agentConfService.findByKey("platform");
        return platform == null ? "EDR" : platform;
    }
}
