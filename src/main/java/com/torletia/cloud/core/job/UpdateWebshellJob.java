package com.torletia.cloud.core.job;

import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.util.Utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Component;

/**
 * Updates the web-shell library from the folder webshell of the rule databases (see RuleDbUpdate)
 * into agent_update/common, as an uploaded webshell_update package is.
 */
@Component
public class UpdateWebshellJob extends RuleDbUpdate {

    public void update() throws IOException {
        if (!copy("webshell", "common")) {
            return;
        }
        Utils.initHash();
        agentConfService.update("webshell_time", Utils.getDate());
        agentConfService.update("webshell_version", FileUtils.readFileToString(new File(agentUpdate("common") + "VERSION"), StandardCharsets.UTF_8));
        notifyAgents(Const.t_webshell_db);
    }
}
