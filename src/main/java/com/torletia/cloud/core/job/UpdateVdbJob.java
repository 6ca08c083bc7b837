package com.torletia.cloud.core.job;

import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.util.Utils;

import java.io.IOException;

import org.springframework.stereotype.Component;

/**
 * Updates the virus library from the folder vdb of the rule databases (see RuleDbUpdate) into
 * agent_update/vdb, as an uploaded av_update package is.
 */
@Component
public class UpdateVdbJob extends RuleDbUpdate {

    public void update() throws IOException {
        if (!copy("vdb", "vdb")) {
            return;
        }
        String version = Utils.getAvVersion();
        agentConfService.update("linux_av_version_small", version);
        agentConfService.update("linux_av_version_large", version);
        agentConfService.update("windows_av_version_small", version);
        agentConfService.update("windows_av_version_large", version);
        agentConfService.update("av_version_time", Utils.getDate());
        notifyAgents(Const.t_malware_db);
    }
}
