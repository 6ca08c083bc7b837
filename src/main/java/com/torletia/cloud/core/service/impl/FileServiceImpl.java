/*
 * Maps an upload type to the agent_conf keys that hold its version and update time, plus MIPS and
 * ARM versions for the Linux types. It returns their values as a VersionVO.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.model.vo.VersionVO;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.FileService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Reads the agent_conf keys that UploadServiceImpl.Unpack writes for each upload type.
 */
@Service
public class FileServiceImpl implements FileService {

    @Autowired
    private AgentConfService agentConfService;

    @Override
    public VersionVO getVersion(String updateType) {
        // Switching on a null updateType throws NullPointerException.
        switch (updateType) {
            case "win_update":
                return version("windows_program_version", "windows_program_version_time", null, null);
            case "linux64_update":
                // The Linux types carry extra MIPS and ARM versions; the other types pass null for
                // those.
                return version("linux_program_version", "linux_program_version_time",
                        "linux_mips_program_version", "linux_arm_program_version");
            case "win_agent":
                return version("windows_version", "windows_time", null, null);
            case "linux64_agent":
                return version("linux64_version", "linux64_time", "linux_mips_version", "linux_arm_version");
            case "av_update":
                return version("windows_av_version_large", "av_version_time", null, null);
            case "webshell_update":
                return version("webshell_version", "webshell_time", null, null);
            case "ioc":
                return version("ioc_version", "ioc_time", null, null);
            case "vul_update":
                return version("linux_vul_version_small", "vul_version_time", null, null);
            case "weakpassword_update":
                // The weak password library has no version key, only its update time.
                return version(null, "weakpassword_update_time", null, null);
            default:
                // An unknown type gets an empty VersionVO rather than an error.
                return new VersionVO();
        }
    }

    private VersionVO version(String versionKey, String timeKey, String mipsKey, String armKey) {
        // Argument order is version, time, MIPS, ARM, the order the VersionVO constructor takes.
        return new VersionVO(value(versionKey), value(timeKey), value(mipsKey), value(armKey));
    }

    private String value(String key) {
        // A null key means the type has no such value, so the lookup is skipped and the field
        // stays null.
        return key == null ? null : agentConfService.findByKey(key);
    }
}
