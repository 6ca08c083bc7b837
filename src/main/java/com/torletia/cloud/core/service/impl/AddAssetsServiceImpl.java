/*
 * Serves agent installers that carry a tenant's settings: one Windows package and four Linux
 * publisher packages. Each entry in LINUX_PACKAGES pairs an architecture and bitness with three
 * things: the agent_conf key that names its uploaded file, its download folder and its
 * AgentGenerateUtils builder. getCpu and getBit offer only the pairs whose file installer() finds.
 * The download methods choose a Target from the request URL. They build the per-user package under
 * push/ when it is missing and return its URLs.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.AgentConfDAO;
import com.torletia.cloud.core.model.enumerate.LinuxVersionEnum;
import com.torletia.cloud.core.model.vo.CpuArchitectureVO;
import com.torletia.cloud.core.model.vo.DownloadLinuxVO;
import com.torletia.cloud.core.model.vo.DownloadWinVO;
import com.torletia.cloud.core.service.AddAssetsService;
import com.torletia.cloud.core.util.AgentGenerateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AddAssetsServiceImpl implements AddAssetsService {

    /**
     * Signature shared by the four AgentGenerateUtils builders, so each LinuxPackage can hold its
     * own as a method reference.
     */
    private interface Generator {
        void generate(String userId, String url, String userName, Boolean in, String ip);
    }

    /**
     * A Linux publisher installer: its architecture and bits, the LinuxVersionEnum name of that
     * pair, the agent_conf key naming the file, its folder under download/ and the builder.
     */
    private static class LinuxPackage {
        final String cpuArch;
        final String bit;
        final String name;
        final String key;
        final String dir;
        final Generator generator;

        LinuxPackage(String cpuArch, String bit, String key, String dir, Generator generator) {
            this.cpuArch = cpuArch;
            this.bit = bit;
            // Built from cpuArch + bit, the same string downloadLinux passes to
            // LinuxVersionEnum.getName, so the two lookups meet on this name.
            this.name = LinuxVersionEnum.getName(cpuArch + bit);
            this.key = key;
            this.dir = dir;
            this.generator = generator;
        }
    }

    /**
     * AgentGenerateUtils builds publisher packages for these four only.
     */
    private static final List<LinuxPackage> LINUX_PACKAGES = Arrays.asList(
            new LinuxPackage("x86架构", "64位操作系统", "linux64", "linux/x64", AgentGenerateUtils::generateX64LinuxPush),
            new LinuxPackage("x86架构", "32位操作系统", "linux32", "linux/x86", AgentGenerateUtils::generateX86LinuxPush),
            new LinuxPackage("arm架构", "64位操作系统", "linux_arm_64", "linux/arm/64", AgentGenerateUtils::generateArm64Push),
            new LinuxPackage("mips架构", "64位操作系统", "linux_mips_64", "linux/mips/64", AgentGenerateUtils::generateMips64Push));

    @Autowired
    private AgentConfDAO agentConfDAO;

    @Autowired
    private UserService userService;

    @Override
    public List<CpuArchitectureVO> getCpu() {
        List<CpuArchitectureVO> vos = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (LinuxPackage p : LINUX_PACKAGES) {
            if (!seen.contains(p.cpuArch) && installer(p) != null) {
                seen.add(p.cpuArch);
                vos.add(new CpuArchitectureVO(p.cpuArch));
            }
        }
        return vos;
    }

    @Override
    public List<String> getBit(String cpuArch) {
        List<String> bits = new ArrayList<>();
        for (LinuxPackage p : LINUX_PACKAGES) {
            if (p.cpuArch.equals(cpuArch) && installer(p) != null) {
                bits.add(p.bit);
            }
        }
        return bits;
    }

    @Override
    public DownloadWinVO downloadWinPush(String lessUser, String requestUrl) {
        String windows = agentConfDAO.findByKey("windows");
        if (StringUtils.isBlank(windows) || !new File(Utils.getRootPath() + "download/windows/" + windows).isFile()) {
            throw new IllegalStateException("未上传windows安装包");
        }
        User user = userService.findByLessUser(lessUser);
        // No ip is passed, so outside WPT the package is built for the host the request came in
        // on.
        Target target = target(requestUrl, "");
        String file = "download/windows/" + user.getUsername() + "/push/" + target.folder + "/" + windows;
        if (!new File(Utils.getRootPath() + file).exists()) {
            AgentGenerateUtils.generatePush(user.getUserid(), target.url, user.getUsername(), target.in, target.ip);
        }
        DownloadWinVO vo = new DownloadWinVO();
        vo.setKey(user.getUserid());
        vo.setDownUrl("http://" + target.url + "/" + file);
        vo.setContentText(windows);
        return vo;
    }

    @Override
    public DownloadLinuxVO downloadLinux(String cpuArch, String bit, String lessUser, String requestUrl, String ip) {
        String name = LinuxVersionEnum.getName(cpuArch + bit);
        LinuxPackage p = null;
        // The loop does not stop at a match, so if two entries had the same name the last one
        // would be used.
        for (LinuxPackage candidate : LINUX_PACKAGES) {
            if (candidate.name.equals(name)) {
                p = candidate;
            }
        }
        if (p == null) {
            throw new IllegalArgumentException("没有" + cpuArch + bit + "的发布端安装包");
        }
        String fileName = installer(p);
        if (fileName == null) {
            throw new IllegalStateException("未上传" + cpuArch + bit + "安装包");
        }
        User user = userService.findByLessUser(lessUser);
        Target target = target(requestUrl, ip);
        String file = "download/" + p.dir + "/" + user.getUsername() + "/push/" + target.folder + "/" + fileName;
        if (!new File(Utils.getRootPath() + file).exists()) {
            p.generator.generate(user.getUserid(), target.url, user.getUsername(), target.in, target.ip);
        }
        String downUrl = "http://" + target.url + "/" + file;
        // One-line install command: fetch the package, unpack it without keeping the archive's
        // owner or modes, then run the install_edr.sh it must contain.
        String shell = "wget " + downUrl + " -O " + fileName + " && tar --no-same-permissions --no-same-owner -zxf " + fileName
                + " && chmod +x install_edr.sh && ./install_edr.sh";
        // The last URL points at the uploaded installer itself, outside the per-user push folder.
        return new DownloadLinuxVO(user.getUserid(), downUrl, shell, "http://" + target.url + "/download/" + p.dir + "/" + fileName);
    }

    /**
     * The file name of the installer, or null when it is not configured or not in the folder.
     */
    private String installer(LinuxPackage p) {
        String fileName = agentConfDAO.findByKey(p.key);
        // isFile also rejects a directory of that name, so a configured key with no file behind it
        // hides the package.
        if (StringUtils.isBlank(fileName) || !new File(Utils.getRootPath() + "download/" + p.dir + "/" + fileName).isFile()) {
            return null;
        }
        return fileName;
    }

    /**
     * Where a package points its agents and the sub folder of push/ it is built into, chosen as
     * AgentGenerateUtils does: platform WPT builds "in" packages for this server's address and
     * rpc.port, or "out" ones for domainName:RpcDomainPort when the request came in through
     * domainName; other platforms build one per host (ip, else the request's host) for
     * host:rpc.port.
     */
    private Target target(String requestUrl, String ip) {
        String host = requestUrl.split("//")[1].split("/")[0];
        // An IPv6 host keeps its brackets and drops the port: [fe80::1]:8080 becomes [fe80::1],
        // where splitting on the colon would cut the address itself.
        host = host.contains("[") ? host.substring(0, host.lastIndexOf("]") + 1) : host.split(":")[0];
        String platform = agentConfDAO.findByKey("platform");
        String rpcPort = agentConfDAO.findByKey("rpc.port");
        Target target = new Target();
        if ("WPT".equals(platform)) {
            String domainName = agentConfDAO.findByKey("domainName");
            String domainPort = agentConfDAO.findByKey("RpcDomainPort");
            // WPT packages carry no ip, and their folder is in or out rather than one per host.
            target.ip = "";
            // Only a request that arrived through the configured domain name, with a domain port
            // also set, gets the out package.
            if (StringUtils.isNotBlank(domainName) && StringUtils.isNotBlank(domainPort) && domainName.equals(host)) {
                target.in = false;
                target.folder = "out";
                target.url = domainName + ":" + domainPort;
            } else {
                target.in = true;
                target.folder = "in";
                target.url = Utils.getIP() + ":" + rpcPort;
            }
        } else {
            // An explicit ip takes precedence over the request host; it also names the push
            // folder, so each host gets its own cached package.
            target.ip = StringUtils.isNotBlank(ip) ? ip : host;
            target.in = true;
            target.folder = target.ip;
            target.url = target.ip + ":" + rpcPort;
        }
        return target;
    }

    /**
     * Result of target(): url is the host:port written into the package and used in download
     * links, folder is the push sub folder, and in and ip go to the builders.
     */
    private static class Target {
        String url;
        String folder;
        boolean in;
        String ip;
    }
}
