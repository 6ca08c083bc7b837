package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.vo.CpuArchitectureVO;
import com.torletia.cloud.core.model.vo.DownloadLinuxVO;
import com.torletia.cloud.core.model.vo.DownloadWinVO;

import java.util.List;

/**
 * The publisher (push server) installers a tenant downloads: built by AgentGenerateUtils from the
 * installers in the download folder (see README), named by the agent_conf settings windows,
 * linux64, linux32, linux_arm_64 and linux_mips_64.
 */
public interface AddAssetsService {

    /**
     * The CPU architectures with a Linux publisher installer in the download folder.
     */
    List<CpuArchitectureVO> getCpu();

    /**
     * The system bits ("64位操作系统", "32位操作系统") of cpuArch with an installer there.
     */
    List<String> getBit(String cpuArch);

    /**
     * The tenant's Windows publisher package, built when missing. requestUrl is the URL the
     * request came in through: its host picks the package (see PushController.download).
     */
    DownloadWinVO downloadWinPush(String lessUser, String requestUrl);

    /**
     * As downloadWinPush for the Linux package of cpuArch and bit; ip, when not empty, is the
     * host the package is made for instead of the request's. Throws when there is no publisher
     * installer for cpuArch and bit.
     */
    DownloadLinuxVO downloadLinux(String cpuArch, String bit, String lessUser, String requestUrl, String ip);
}
