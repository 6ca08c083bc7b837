package com.torletia.cloud.core.job;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.NodeService;

import java.io.File;
import java.io.IOException;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.io.FileUtils;
import org.springframework.beans.factory.annotation.Autowired;

import rpc.service.ConfigService;

/**
 * What the rule database updates share: a database is taken from its folder under the folder the
 * agent_conf setting updateDbDir names (the local copy of the update server), copied into the
 * agent_update folder the agents download from, its version recorded, and the online agents told
 * to fetch it.
 */
@Slf4j
abstract class RuleDbUpdate {

    static final String SETTING = "updateDbDir";

    @Autowired
    protected AgentConfService agentConfService;

    @Autowired
    private NodeService nodeService;

    @Autowired
    private ConfigService configService;

    /**
     * Copies the files of the database folder name into agent_update/target; false (and nothing
     * copied) when the setting is not set or the folder is missing.
     */
    protected boolean copy(String name, String target) throws IOException {
        String dir = agentConfService.findByKey(SETTING);
        File source = dir == null || dir.isEmpty() ? null : new File(dir, name);
        if (source == null || !source.isDirectory()) {
            log.warn("no rule database {} to update: folder {} missing (setting {})", name, source, SETTING);
            return false;
        }
        FileUtils.copyDirectory(source, new File(agentUpdate(target)));
        return true;
    }

    /**
     * The path of agent_update/target/, ending with a separator.
     */
    protected static String agentUpdate(String target) {
        return Utils.getRootPath() + "agent_update" + File.separator + target + File.separator;
    }

    /**
     * Tells every online enabled node to fetch the config of type (a Const.t_* type).
     */
    protected void notifyAgents(int type) {
        nodeService.findOnlineAndEnable(null).forEach(id -> configService.update_config_async(id, type));
    }
}
