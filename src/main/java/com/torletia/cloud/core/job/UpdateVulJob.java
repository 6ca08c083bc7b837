package com.torletia.cloud.core.job;

import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.util.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Component;

/**
 * Updates the vulnerability library from the folder vul of the rule databases (see RuleDbUpdate)
 * into agent_update/common and agent_update/vuld, as the windows part of an uploaded vul_update
 * package is.
 */
@Component
public class UpdateVulJob extends RuleDbUpdate {

    public void update() throws IOException {
        if (!copy("vul", "common") || !copy("vul", "vuld")) {
            return;
        }
        Utils.initHash();
        agentConfService.update("vul_version_time", Utils.getDate());
        agentConfService.update("linux_vul_version_small", FileUtils.readFileToString(new File(agentUpdate("common") + "VERSION"), StandardCharsets.UTF_8));
        notifyAgents(Const.t_msvul_db);
    }
}
