package com.torletia.cloud.core.job;

import com.torletia.cloud.common.util.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Component;

/**
 * Updates the threat intelligence library from the folder ioc of the rule databases (see
 * RuleDbUpdate) into agent_update/common, as an uploaded ioc package is.
 */
@Component
public class UpdateIocJob extends RuleDbUpdate {

    public void update() throws IOException {
        if (!copy("ioc", "common")) {
            return;
        }
        Utils.initHash();
        agentConfService.update("ioc_time", Utils.getDate());
        agentConfService.update("ioc_version", FileUtils.readFileToString(new File(agentUpdate("common") + "VERSION"), StandardCharsets.UTF_8));
    }
}
