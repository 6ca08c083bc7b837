/*
 * Takes uploaded agent installers, upgrade packages and rule or signature libraries, joins chunked
 * uploads, and unpacks archives into the server's agent_update, download, upload and conf
 * directories. mergeFiles expects chunk files with a 1-based numeric suffix next to the target and
 * joins them into one file. Unpack receives an archive path and uses updateType to choose the
 * target directories and which agent-configuration keys are rewritten. Unpack and checkFile send
 * every archive to ext7zFileList or extTarFileList, depending on Utils.is7zFile. Both extractors
 * pass each entry path through entryFile, which refuses paths that resolve outside the target
 * directory.
 */
package com.torletia.cloud.core.service.impl;

import cn.hutool.core.util.IdUtil;

import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.LinuxDriveDAO;
import com.torletia.cloud.core.dao.NodeDAO;
import com.torletia.cloud.core.model.entity.AgentConf;
import com.torletia.cloud.core.model.entity.DeployManage;
import com.torletia.cloud.core.model.entity.LinuxDrive;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.AgentGenerateService;
import com.torletia.cloud.core.service.DeployManageService;
import com.torletia.cloud.core.service.OperatingLogService;
import com.torletia.cloud.core.service.UpgradeService;
import com.torletia.cloud.core.service.UploadService;
import com.torletia.cloud.core.service.VulService;
import com.google.common.collect.Lists;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

import rpc.service.ConfigService;

/**
 * Spring singleton whose only fields are injected collaborators. Each call works on the paths it
 * is given and on the files and records that those services read and write.
 */
@Service
public class UploadServiceImpl implements UploadService {

    private static final Logger log = LoggerFactory.getLogger(UploadServiceImpl.class);


    /**
     * Agent configuration keys written by Unpack go through this service, as single AgentConf
     * objects or as key/value pairs.
     */
    @Autowired
    AgentConfService agentConfService;
    @Autowired
    AgentGenerateService agentGenerateService;
    @Autowired
    LinuxDriveDAO linuxDriveDAO;
    @Autowired
    NodeDAO nodeDAO;
    /**
     * Used only to queue asynchronous per-node refreshes of a configuration table after a library
     * update.
     */
    @Autowired
    ConfigService configService;
    @Autowired
    DeployManageService deployManageService;
    @Autowired
    VulService vulService;
    @Autowired
    OperatingLogService operatingLogService;
    @Autowired
    UpgradeService upgradeService;

    /**
     * Replaces targetFile with the uploaded content. An existing file is removed first, so the
     * upload lands on a fresh file. A missing one is created with FileUtils.touch, which also
     * creates missing parent directories, so transferTo has a directory to write into.
     */
    @Override
    public void transferTo(MultipartFile sourceFile, File targetFile) throws IOException {
        if (targetFile.exists()) {
            FileUtils.forceDelete(targetFile);
        } else {
            FileUtils.touch(targetFile);
        }
        sourceFile.transferTo(targetFile);
    }

    /**
     * Joins numbered chunk files into one file named sourceFileName and returns whatever
     * Utils.mergeFiles reports. Chunks are expected at path/sourceFileName followed by n, for n
     * from 1 to totalChunks. For example, pkg.7z with 3 chunks reads pkg.7z1, pkg.7z2 and pkg.7z3
     * into pkg.7z.
     */
    @Override
    public Boolean mergeFiles(String updateType, String sourceFileName, Integer totalChunks) {
        // One slot per chunk. totalChunks must not be null because it is unboxed here, and a value
        // of zero leaves the array empty.
        String[] fileNames = new String[totalChunks];
        // The default location is root/upload/updateType; patch_update replaces it with the deploy
        // patch directory below.
        String path = Utils.getRootPath() + "upload" + File.separator + updateType;
        if (StringUtils.isNotBlank(updateType) && "patch_update".equals(updateType)) {
            // patch_update needs at least one DeployManage record: only the first record's patch
            // path is used, and get(0) throws when the list is empty.
            List<DeployManage> deployManages = deployManageService.findByCondition(new HashMap<>());
            DeployManage deployManage = deployManages.get(0);
            // Inside Docker the configured patch path is replaced by a fixed container path. This
            // changes only the in-memory record; nothing in this method saves it back.
            if (Utils.isDocker()) {
                deployManage.setPatchPath("/usr/local/EDRCentral/agent_update/patchfile");
            }
            path = deployManage.getPatchPath();
        }
        // The loop counts from 1 so that chunk i fills slot i - 1. This matches the suffix
        // convention of the chunk names.
        for (int i = 1; i <= totalChunks; i++) {
            fileNames[i - 1] = path + File.separator + sourceFileName + i;
        }
        String objName = path + File.separator + sourceFileName;
        File file = new File(objName);
        // Clears an earlier merge result so that nothing remains at objName when merging starts.
        // The boolean result of delete is ignored.
        if (file.exists()) {
            file.delete();
        }
        return Utils.mergeFiles(fileNames, objName);
    }

    /**
     * Dispatches on updateType through a series of independent if blocks; a type that is not
     * recognised does nothing and returns normally. Each block chooses 7z or gzip-compressed tar
     * extraction with Utils.is7zFile, writes to fixed directories below Utils.getRootPath(), and
     * records versions and timestamps through agentConfService. The Linux and vulnerability blocks
     * reassign the fileName parameter inside their loops, so after a loop it no longer names the
     * uploaded archive.
     */
    @Override
    public void Unpack(String fileName, String updateType) throws Exception {
        // windows客户端升级包
        if ("win_update".equals(updateType)) {
            // The Windows upgrade archive unpacks directly into agent_update/win/agent. It must
            // place version.txt and win_installer.exe there, because both are read right after.
            if (Utils.is7zFile(fileName)) {
                ext7zFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "win" + File.separator + "agent" + File.separator, "win_update");
            } else {
                extTarFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "win" + File.separator + "agent" + File.separator, "win_update");
            }
            String versionFile = Utils.getRootPath() + "agent_update" + File.separator + "win" + File.separator + "agent" + File.separator + "version.txt";
            // version.txt from the package becomes the program version. The installer's own
            // version is probed separately further down.
            String version = Utils.readFile(versionFile);
            agentConfService.update(new AgentConf("windows_program_version", version));
            agentConfService.update(new AgentConf("windows_program_version_time", Utils.getDate()));
            String dest = Utils.getRootPath() + "download" + File.separator + "windows" + File.separator + "win_installer.exe";
            String agentFileName = Utils.getRootPath() + "agent_update" + File.separator + "win" + File.separator + "agent" + File.separator + "win_installer.exe";
            // Publishes the extracted installer to the download directory under a fixed name,
            // overwriting any earlier copy.
            FileUtils.copyFile(new File(agentFileName), new File(dest));
            String windowsVersion = agentGenerateService.getVersion("windows", agentFileName);
            // An empty or null probed version is only logged. The method continues and still
            // stores that value under windows_version.
            if (windowsVersion == null || windowsVersion.length() == 0) {
                log.info("更新windows安装包失败");
            }
            File f = new File(Utils.getRootPath() + "download" + File.separator + "windows");
            // Utils.delUploadFile receives the download/windows directory and the installer name
            // just copied there.
            Utils.delUploadFile(f, "win_installer.exe");
            agentConfService.update(new AgentConf("windows_time", Utils.getDate()));
            agentConfService.update(new AgentConf("windows_version", windowsVersion));
        }
        // linux客户端升级包
        if ("linux64_update".equals(updateType)) {
            // Each call extracts into its own staging directory named by a fresh GUID, so separate
            // uploads do not share files. The directory is deleted once every file has been
            // processed.
            String agentUpdate = Utils.getRootPath() + "upload" + File.separator + Utils.getGUID() + File.separator;
            File agentUpdateFile = new File(agentUpdate);
            if (!agentUpdateFile.exists()) {
                FileUtils.forceMkdir(agentUpdateFile);
            }
            if (Utils.is7zFile(fileName)) {
                ext7zFileList(fileName, agentUpdate, "linux64_update");
            } else {
                extTarFileList(fileName, agentUpdate, "linux64_update");
            }
            // Flattens the staging tree into absolute paths. FileUtils.listFiles with a null
            // extension filter and recursion enabled returns every file at any depth, but not
            // directories.
            List<String> filePaths = Lists.newArrayList();
            FileUtils.listFiles(agentUpdateFile, null, true).forEach(k -> {
                filePaths.add(k.getAbsolutePath());
            });
            // Each file goes to the first branch of this if/else chain whose path fragment it
            // contains, so the order of the tests matters. Files that match no fragment are
            // ignored.
            for (String filePath : filePaths) {
                // Matches the separator followed by x64, so the architecture name must start a
                // path segment or file name.
                if (filePath.contains(File.separator + "x64")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        // The recorded name is the last path segment: on Linux the path is split
                        // on slashes, otherwise on single backslashes. For example,
                        // /root/upload/g1/x64/agent.tar.gz gives agent.tar.gz.
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "x64" + File.separator + version;
                    // Publishes the inner package unchanged under download/linux/x64, keeping its
                    // original file name.
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新64位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "x64");
                    Utils.delUploadFile(f, version);
                    // linux64 stores the package file name, while linux64_version stores the
                    // version probed from the package.
                    agentConfService.update(new AgentConf("linux64", version));
                    agentConfService.update(new AgentConf("linux64_version", linuxVersion));
                    fileName = filePath;
                    // The same inner package is then unpacked into agent_update/linux/agent/x64.
                    // The version.txt it contains supplies linux_program_version.
                    if (Utils.is7zFile(fileName)) {
                        ext7zFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "x64" + File.separator, "linux64_update");
                    } else {
                        extTarFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "x64" + File.separator, "linux64_update");
                    }
                    String versionFile = Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "x64" + File.separator + "version.txt";
                    version = Utils.readFile(versionFile);
                    agentConfService.update(new AgentConf("linux_program_version", version));
                } else if (filePath.contains(File.separator + "x86")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "x86" + File.separator + version;
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新32位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "x86");
                    Utils.delUploadFile(f, version);
                    agentConfService.update(new AgentConf("linux32", version));
                    fileName = filePath;
                    if (Utils.is7zFile(fileName)) {
                        // Every branch passes linux64_update as the extractor type. The type
                        // changes extractor behaviour only when it equals linux_drive.
                        ext7zFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "x86" + File.separator, "linux64_update");
                    } else {
                        extTarFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "x86" + File.separator, "linux64_update");
                    }
                } else if (filePath.contains("arm" + File.separator + "32")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "arm" + File.separator + "32" + File.separator + version;
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新32位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "arm" + File.separator + "32");
                    Utils.delUploadFile(f, version);
                    agentConfService.update(new AgentConf("linux_arm_32", version));
                    fileName = filePath;
                    if (Utils.is7zFile(fileName)) {
                        ext7zFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "arm" + File.separator + "32" + File.separator, "linux64_update");
                    } else {
                        extTarFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "arm" + File.separator + "32" + File.separator, "linux64_update");
                    }
                } else if (filePath.contains("arm" + File.separator + "64")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "arm" + File.separator + "64" + File.separator + version;
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新32位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "arm" + File.separator + "64");
                    Utils.delUploadFile(f, version);
                    agentConfService.update(new AgentConf("linux_arm_64", version));
                    agentConfService.update(new AgentConf("linux_arm_version", linuxVersion));
                    fileName = filePath;
                    if (Utils.is7zFile(fileName)) {
                        ext7zFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "arm" + File.separator + "64" + File.separator, "linux64_update");
                    } else {
                        extTarFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "arm" + File.separator + "64" + File.separator, "linux64_update");
                    }
                    String versionFile = Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "arm" + File.separator + "64" + File.separator + "version.txt";
                    version = Utils.readFile(versionFile);
                    agentConfService.update(new AgentConf("linux_arm_program_version", version));
                } else if (filePath.contains("mips" + File.separator + "64")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "mips" + File.separator + "64" + File.separator + version;
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新32位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "mips" + File.separator + "64");
                    Utils.delUploadFile(f, version);
                    agentConfService.update(new AgentConf("linux_mips_64", version));

                    agentConfService.update(new AgentConf("linux_mips_version", linuxVersion));
                    fileName = filePath;
                    if (Utils.is7zFile(fileName)) {
                        ext7zFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "mips" + File.separator + "64" + File.separator, "linux64_update");
                    } else {
                        extTarFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "mips" + File.separator + "64" + File.separator, "linux64_update");
                    }
                    String versionFile = Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "mips" + File.separator + "64" + File.separator + "version.txt";
                    version = Utils.readFile(versionFile);
                    agentConfService.update(new AgentConf("linux_mips_program_version", version));
                } else if (filePath.contains("mips" + File.separator + "32")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "mips" + File.separator + "32" + File.separator + version;
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新32位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "mips" + File.separator + "32");
                    Utils.delUploadFile(f, version);
                    agentConfService.update(new AgentConf("linux_mips_32", version));
                    fileName = filePath;
                    if (Utils.is7zFile(fileName)) {
                        ext7zFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "mips" + File.separator + "32" + File.separator, "linux64_update");
                    } else {
                        extTarFileList(fileName, Utils.getRootPath() + "agent_update" + File.separator + "linux" + File.separator + "agent" + File.separator + "mips" + File.separator + "32" + File.separator, "linux64_update");
                    }
                }
            }
            // The timestamp is written once for the whole package, after every architecture is
            // handled. The staging directory is then removed together with its contents.
            agentConfService.update(new AgentConf("linux_program_version_time", Utils.getDate()));
            FileUtils.deleteDirectory(agentUpdateFile);
        }
        // windows安装包
        if ("win_agent".equals(updateType)) {
            // For win_agent the uploaded file is itself the installer. Its own file name becomes
            // the stored windows value and the name of the copy under download/windows.
            String version;
            if (Utils.IS_LINUX()) {
                version = fileName.split("/")[fileName.split("/").length - 1];
            } else {
                version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
            }
            String dest = Utils.getRootPath() + "download" + File.separator + "windows" + File.separator + version;
            FileUtils.copyFile(new File(fileName), new File(dest));
            String windowsVersion = agentGenerateService.getVersion("windows", fileName);
            if (windowsVersion == null || windowsVersion.length() == 0) {
                log.info("更新windows安装包失败");
            }
            File f = new File(Utils.getRootPath() + "download" + File.separator + "windows");
            // Same delUploadFile call as in the upgrade path, here given the uploaded file name.
            Utils.delUploadFile(f, version);
            agentConfService.update(new AgentConf("windows", version));
            agentConfService.update(new AgentConf("windows_time", Utils.getDate()));
            agentConfService.update(new AgentConf("windows_version", windowsVersion));
        }
        // linux线下安装包
        if ("linux64_agent".equals(updateType)) {
            // The offline Linux installer bundle goes through the same staging and classification
            // as linux64_update. It only publishes each package to download/linux and unpacks
            // nothing into agent_update.
            String agentUpdate = Utils.getRootPath() + "upload" + File.separator + Utils.getGUID() + File.separator;
            File agentUpdateFile = new File(agentUpdate);
            if (!agentUpdateFile.exists()) {
                FileUtils.forceMkdir(agentUpdateFile);
            }
            if (Utils.is7zFile(fileName)) {
                ext7zFileList(fileName, agentUpdate, "linux64_agent");
            } else {
                extTarFileList(fileName, agentUpdate, "linux64_agent");
            }
            List<String> filePaths = Lists.newArrayList();
            FileUtils.listFiles(agentUpdateFile, null, true).forEach(k -> {
                filePaths.add(k.getAbsolutePath());
            });
            for (String filePath : filePaths) {
                if (filePath.contains(File.separator + "x64")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "x64" + File.separator + version;
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新64位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "x64");
                    Utils.delUploadFile(f, version);
                    agentConfService.update(new AgentConf("linux64", version));
                    // Only the x64, arm/64 and mips/64 branches also store a probed version; the
                    // other branches store the file name alone.
                    agentConfService.update(new AgentConf("linux64_version", linuxVersion));
                } else if (filePath.contains(File.separator + "x86")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "x86" + File.separator + version;
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新32位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "x86");
                    Utils.delUploadFile(f, version);
                    agentConfService.update(new AgentConf("linux32", version));
                } else if (filePath.contains("arm" + File.separator + "32")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "arm" + File.separator + "32" + File.separator + version;
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新32位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "arm" + File.separator + "32");
                    Utils.delUploadFile(f, version);
                    agentConfService.update(new AgentConf("linux_arm_32", version));
                } else if (filePath.contains("arm" + File.separator + "64")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "arm" + File.separator + "64" + File.separator + version;
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新32位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "arm" + File.separator + "64");
                    Utils.delUploadFile(f, version);
                    agentConfService.update(new AgentConf("linux_arm_64", version));
                    agentConfService.update(new AgentConf("linux_arm_version", linuxVersion));
                } else if (filePath.contains("mips" + File.separator + "64")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "mips" + File.separator + "64" + File.separator + version;
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新32位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "mips" + File.separator + "64");
                    Utils.delUploadFile(f, version);
                    agentConfService.update(new AgentConf("linux_mips_64", version));
                    agentConfService.update(new AgentConf("linux_mips_version", linuxVersion));
                } else if (filePath.contains("mips" + File.separator + "32")) {
                    fileName = filePath;
                    String version;
                    if (Utils.IS_LINUX()) {
                        version = fileName.split("/")[fileName.split("/").length - 1];
                    } else {
                        version = fileName.split("\\\\")[fileName.split("\\\\").length - 1];
                    }
                    String dest = Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "mips" + File.separator + "32" + File.separator + version;
                    FileUtils.copyFile(new File(fileName), new File(dest));
                    String linuxVersion = agentGenerateService.getVersion("linux", fileName);
                    if (linuxVersion == null || linuxVersion.length() == 0) {
                        log.info("更新32位linux安装包失败");
                    }
                    File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator + "mips" + File.separator + "32");
                    Utils.delUploadFile(f, version);
                    agentConfService.update(new AgentConf("linux_mips_32", version));
                }
            }
            // 更新日期
            agentConfService.update(new AgentConf("linux64_time", Utils.getDate()));
            // 删除上传文件
            FileUtils.deleteDirectory(agentUpdateFile);
            // After all packages are published, Utils.delAgentSetUpFile runs over the whole
            // download/linux directory.
            File f = new File(Utils.getRootPath() + "download" + File.separator + "linux" + File.separator);
            Utils.delAgentSetUpFile(f);
        }
        // 杀毒库更新包
        if ("av_update".equals(updateType)) {
            // Antivirus libraries unpack into agent_update/vdb. The version is then read through
            // Utils.getAvVersion and is not taken from the archive name.
            String winUpdate = Utils.getRootPath() + "agent_update" + File.separator + "vdb" + File.separator;
            if (Utils.is7zFile(fileName)) {
                ext7zFileList(fileName, winUpdate, "av_update");
            } else {
                extTarFileList(fileName, winUpdate, "av_update");
            }
            String largeVersion = Utils.getAvVersion();
            // The same value is written to all four keys, small and large, for both Linux and
            // Windows.
            agentConfService.update(new AgentConf("linux_av_version_small", largeVersion));
            agentConfService.update(new AgentConf("linux_av_version_large", largeVersion));
            agentConfService.update(new AgentConf("windows_av_version_small", largeVersion));
            agentConfService.update(new AgentConf("windows_av_version_large", largeVersion));
            agentConfService.update(new AgentConf("av_version_time", Utils.getDate()));
            // update_config_async is called once for each online, enabled node id, queuing a
            // refresh of the malware library table.
            List<String> nodes = nodeDAO.findOnlineAndEnable(null);
            nodes.forEach(id -> configService.update_config_async(id, Const.t_malware_db));
        }
        // webshell
        if ("webshell_update".equals(updateType)) {
            // The webshell, ioc, conprotect and weakpassword libraries all unpack into the shared
            // agent_update/common directory, so a later package can overwrite files that another
            // one left there.
            String winUpdate = Utils.getRootPath() + "agent_update" + File.separator + "common" + File.separator;
            if (Utils.is7zFile(fileName)) {
                ext7zFileList(fileName, winUpdate, "webshell_update");
            } else {
                extTarFileList(fileName, winUpdate, "webshell_update");
            }
            // Utils.initHash runs after extraction so that it sees the new files. The VERSION file
            // read next comes from the same common directory and is decoded with the platform
            // default charset.
            Utils.initHash();
            String version = FileUtils.readFileToString(new File(winUpdate + "VERSION"));
            agentConfService.update(new AgentConf("webshell_time", Utils.getDate()));
            agentConfService.update(new AgentConf("webshell_version", version));
            List<String> nodes = nodeDAO.findOnlineAndEnable(null);
            // Online, enabled nodes are asked asynchronously to refresh the webshell library
            // table.
            nodes.forEach(id -> configService.update_config_async(id, Const.t_webshell_db));
        }
        // ioc
        if ("ioc".equals(updateType)) {
            String winUpdate = Utils.getRootPath() + "agent_update" + File.separator + "common" + File.separator;
            if (Utils.is7zFile(fileName)) {
                // The extractor type is ioc_update while updateType is ioc. This has no effect,
                // because the extractors only test for linux_drive.
                ext7zFileList(fileName, winUpdate, "ioc_update");
            } else {
                extTarFileList(fileName, winUpdate, "ioc_update");
            }
            Utils.initHash();
            String version = FileUtils.readFileToString(new File(winUpdate + "VERSION"));
            agentConfService.update(new AgentConf("ioc_time", Utils.getDate()));
            agentConfService.update(new AgentConf("ioc_version", version));
        }
        // conprotect
        if ("conprotect_update".equals(updateType)) {
            String winUpdate = Utils.getRootPath() + "agent_update" + File.separator + "common" + File.separator;
            if (Utils.is7zFile(fileName)) {
                ext7zFileList(fileName, winUpdate, "conprotect_update");
            } else {
                extTarFileList(fileName, winUpdate, "conprotect_update");
            }
            // conprotect updates end after initHash: no version, timestamp or node refresh is
            // recorded.
            Utils.initHash();
        }

        // weakpassword
        if ("weakpassword_update".equals(updateType)) {
            String winUpdate = Utils.getRootPath() + "agent_update" + File.separator + "common" + File.separator;
            if (Utils.is7zFile(fileName)) {
                ext7zFileList(fileName, winUpdate, "weakpassword_update");
            } else {
                extTarFileList(fileName, winUpdate, "weakpassword_update");
            }
            Utils.initHash();
            // Weak password libraries store only a timestamp; no version file is read for them.
            agentConfService.update(new AgentConf("weakpassword_update_time", Utils.getDate()));
            List<String> nodes = nodeDAO.findOnlineAndEnable(null);
            nodes.forEach(id -> configService.update_config_async(id, Const.t_weakpsd_db));
        }

        // vul
        if ("vul_update".equals(updateType)) {
            // The outer vulnerability archive is staged in a fresh GUID directory first, because
            // it carries inner packages that are unpacked to several places.
            String agentUpdate = Utils.getRootPath() + "upload" + File.separator + Utils.getGUID() + File.separator;
            File agentUpdateFile = new File(agentUpdate);
            if (!agentUpdateFile.exists()) {
                FileUtils.forceMkdir(agentUpdateFile);
            }
            if (Utils.is7zFile(fileName)) {
                ext7zFileList(fileName, agentUpdate, "vul_update");
            } else {
                extTarFileList(fileName, agentUpdate, "vul_update");
            }
            List<String> filePaths = Lists.newArrayList();
            FileUtils.listFiles(agentUpdateFile, null, true).forEach(k -> {
                filePaths.add(k.getAbsolutePath());
            });
            for (String filePath : filePaths) {
                // An inner package whose path contains a separator followed by win is unpacked
                // three times: into agent_update/common, into agent_update/vuld and into the
                // deploy patch directory.
                if (filePath.contains(File.separator + "win")) {
                    fileName = filePath;
                    String winUpdate = Utils.getRootPath() + "agent_update" + File.separator + "common" + File.separator;
                    if (Utils.is7zFile(fileName)) {
                        ext7zFileList(fileName, winUpdate, "vul_update");
                    } else {
                        extTarFileList(fileName, winUpdate, "vul_update");
                    }
                    // The hash refresh runs right after the common directory changes, before the
                    // other two extractions.
                    Utils.initHash();
                    String winUpdate3 = Utils.getRootPath() + "agent_update" + File.separator + "vuld" + File.separator;
                    if (Utils.is7zFile(fileName)) {
                        ext7zFileList(fileName, winUpdate3, "vul_update");
                    } else {
                        extTarFileList(fileName, winUpdate3, "vul_update");
                    }

                    // This uses the same first-DeployManage rule and Docker override as
                    // mergeFiles, so at least one record must exist.
                    List<DeployManage> deployManages = deployManageService.findByCondition(new HashMap<>());
                    DeployManage deployManage = deployManages.get(0);
                    if (Utils.isDocker()) {
                        deployManage.setPatchPath("/usr/local/EDRCentral/agent_update/patchfile");
                    }
                    String winUpdate2 = deployManage.getPatchPath() + File.separator;
                    if (Utils.is7zFile(fileName)) {
                        ext7zFileList(fileName, winUpdate2, "vul_update");
                    } else {
                        extTarFileList(fileName, winUpdate2, "vul_update");
                    }

                    // vuldc converts system64.dat and system.dat in the patch directory into XML.
                    // On Linux it runs with the patch directory as its working directory and uses
                    // relative paths. Otherwise the executable path and quoted absolute paths are
                    // built from winUpdate2.
                    if (Utils.IS_LINUX()) {
                        Utils.exeCmd("./vuldc --input ./system64.dat --output ./system64.xml", new java.io.File(winUpdate2));
                        Utils.exeCmd("./vuldc --input ./system.dat --output ./system.xml", new java.io.File(winUpdate2));
                    } else {
                        Utils.exeCmd(winUpdate2 + "vuldc.exe --input " + "\"" + winUpdate2 + "system64.dat\"" + " --output " + "\"" + winUpdate2 + "system64.xml\"");
                        Utils.exeCmd(winUpdate2 + "vuldc.exe --input " + "\"" + winUpdate2 + "system.dat\"" + " --output " + "\"" + winUpdate2 + "system.xml\"");
                    }

                    // Parsing must follow the conversion, because both XML files are produced by
                    // the vuldc runs just above.
                    vulService.parseXML(winUpdate2 + "system64.xml");
                    vulService.parseXML(winUpdate2 + "system.xml");

                } else if (filePath.contains(File.separator + "linux")) {
                    fileName = filePath;
                    String winUpdate = Utils.getRootPath() + "conf" + File.separator;
                    if (Utils.is7zFile(fileName)) {
                        ext7zFileList(fileName, winUpdate, "vul_update");
                    } else {
                        extTarFileList(fileName, winUpdate, "vul_update");
                    }
                }
            }
            // The version is read from agent_update/common/VERSION, which the win branch
            // refreshes. If no package has ever placed that file there, readFileToString throws.
            String version = FileUtils.readFileToString(new File(Utils.getRootPath() + "agent_update" + File.separator + "common" + File.separator + "VERSION"));
            // These calls use the key/value overload of agentConfService.update instead of
            // building an AgentConf.
            agentConfService.update("vul_version_time", Utils.getDate());
            agentConfService.update("linux_vul_version_small", version);
            List<String> nodes = nodeDAO.findOnlineAndEnable(null);
            nodes.forEach(id -> configService.update_config_async(id, Const.t_msvul_db));
        }
        // 补丁库
        if ("patch_update".equals(updateType)) {
            // Patch libraries unpack into the deploy patch directory. This follows the same
            // first-record and Docker rule as above, and get(0) throws when no record exists.
            List<DeployManage> deployManages = deployManageService.findByCondition(new HashMap<>());
            DeployManage deployManage = deployManages.get(0);
            if (Utils.isDocker()) {
                deployManage.setPatchPath("/usr/local/EDRCentral/agent_update/patchfile");
            }
            String update = deployManage.getPatchPath() + File.separator;
            if (Utils.is7zFile(fileName)) {
                ext7zFileList(fileName, update, "patch_update");
            } else {
                extTarFileList(fileName, update, "patch_update");
            }
        }
        // linux ko
        if ("linux_drive".equals(updateType)) {
            // Kernel drive packages unpack into agent_update/ko. The extractor records one
            // LinuxDrive row per extracted file and reads version.txt from this same directory, so
            // the two paths must stay in step.
            String update = Utils.getRootPath() + "agent_update" + File.separator + "ko" + File.separator;
            if (Utils.is7zFile(fileName)) {
                ext7zFileList(fileName, update, "linux_drive");
            } else {
                extTarFileList(fileName, update, "linux_drive");
            }
        }

        // 鉴黄模型
        if ("censor_feature".equals(updateType)) {
            // Feature model files unpack into upload/feature, with no configuration keys or node
            // refresh.
            String update = Utils.getRootPath() + "upload" + File.separator + "feature" + File.separator;
            if (Utils.is7zFile(fileName)) {
                ext7zFileList(fileName, update, "censor_feature");
            } else {
                extTarFileList(fileName, update, "censor_feature");
            }
        }
    }

    /**
     * Extracts every entry of a 7z archive below targetFileName. A separator is always appended,
     * so the argument may or may not end with one. Entries whose names contain ./ are skipped. Any
     * failure, including a rejected entry path, is printed and rethrown as BusinessException, and
     * in that case no drive rows are inserted. For type linux_drive, each extracted file except a
     * top-level version.txt becomes a LinuxDrive row, and all rows are inserted in one batch after
     * extraction.
     */
    @Override
    public void ext7zFileList(String sourceFileName, String targetFileName, String type) {
        int bufSize = 1024;
        List<LinuxDrive> drives = Lists.newArrayList();
        SevenZFile sevenZFile = null;
        FileOutputStream out = null;
        try {
            sevenZFile = new SevenZFile(new File(sourceFileName));
            SevenZArchiveEntry entry = sevenZFile.getNextEntry();
            while (entry != null) {
                // The next entry must be fetched before continue; without that, the loop would
                // test the same entry forever.
                if (entry.getName().contains("./")) {
                    entry = sevenZFile.getNextEntry();
                    continue;
                }
                // Directory entries are created explicitly so that empty directories in the
                // archive also appear on disk.
                if (entry.isDirectory()) {
                    File createfile = entryFile(targetFileName + File.separator, targetFileName + File.separator + entry.getName());
                    FileUtils.forceMkdir(createfile);
                    entry = sevenZFile.getNextEntry();
                    continue;
                }
                // entryFile throws IOException for a path that resolves outside the target. The
                // surrounding catch turns that into BusinessException.
                File file = entryFile(targetFileName + File.separator, targetFileName + File.separator + entry.getName());
                // A file entry may arrive without a directory entry before it, so missing parent
                // directories are created here.
                if (!file.getParentFile().exists()) {
                    FileUtils.forceMkdir(file.getParentFile());
                }
                out = new FileOutputStream(file);
                byte[] content = new byte[bufSize];
                int length;
                // read returns bytes of the current entry only and -1 at its end, copied in chunks
                // of bufSize bytes.
                while ((length = sevenZFile.read(content, 0, bufSize)) != -1) {
                    out.write(content, 0, length);
                }
                // Each output is closed per entry so the file is complete before its size and MD5
                // are taken below.
                out.close();
                // The version.txt test compares the full entry name, so only a top-level
                // version.txt is left out of the drive rows.
                if ("linux_drive".equals(type) && !"version.txt".equals(entry.getName())) {
                    LinuxDrive drive = new LinuxDrive();
                    drive.setId(Utils.getGUID());
                    drive.setName(entry.getName());
                    // The size comes formatted from Utils.getPrintSize, and the time is the
                    // current epoch milliseconds. The version stays empty until version.txt is
                    // read after the loop.
                    drive.setSize(Utils.getPrintSize(file.length()));
                    drive.setVersion("");
                    drive.setTime(new Date().getTime());
                    // The MD5 is computed from the written file, not from the archive stream;
                    // try-with-resources closes the reader.
                    try (FileInputStream md5In = new FileInputStream(file)) {
                        drive.setMd5(DigestUtils.md5Hex(md5In));
                    }
                    drives.add(drive);
                }
                entry = sevenZFile.getNextEntry();
            }
            sevenZFile.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new BusinessException("解压7z异常");
        } finally {
            // Closes whatever stream is still open when an exception stops the loop part-way.
            // Close errors are only printed.
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (sevenZFile != null)
                try {
                    sevenZFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // version.txt is read only after the loop, because it may appear anywhere in the archive.
        // Its path is fixed to agent_update/ko whatever targetFileName was.
        if ("linux_drive".equals(type)) {
            String version = Utils.readFile(Utils.getRootPath() + "agent_update" + File.separator + "ko" + File.separator + "version.txt");
            for (LinuxDrive drive : drives) {
                drive.setVersion(version);
            }
            linuxDriveDAO.batchInsert(drives);
        }
    }

    /**
     * Extracts a gzip-compressed tar archive. Entry names are appended to targetFileName with no
     * separator, so callers must pass a trailing separator; checkFile adds one for this reason. An
     * uncompressed tar fails the GZIPInputStream header check and surfaces as BusinessException.
     * The ./ skip, the linux_drive row collection and the batch insert work as in the 7z variant.
     */
    @Override
    public void extTarFileList(String sourceFileName, String targetFileName, String type) {
        TarArchiveInputStream in = null;
        OutputStream out = null;
        List<LinuxDrive> drives = Lists.newArrayList();
        try {
            in = new TarArchiveInputStream(new GZIPInputStream(new BufferedInputStream(new FileInputStream(new File(sourceFileName)))));
            TarArchiveEntry entry = null;
            int bufSize = 1024;
            // getNextTarEntry sits in the loop condition, so continue already moves on to the next
            // entry.
            while ((entry = in.getNextTarEntry()) != null) {
                if (entry.getName().contains("./")) {
                    continue;
                }
                // Directory entries are skipped. Each file creates its own parent directories
                // instead, so empty archive directories are not reproduced.
                if (!entry.isDirectory()) {
                    // The base passed to entryFile is targetFileName itself; its trailing
                    // separator makes the prefix check exact.
                    File outFile = entryFile(targetFileName, targetFileName + entry.getName());
                    File createfile = new File(outFile.getParent());
                    FileUtils.forceMkdir(createfile);
                    out = new BufferedOutputStream(new FileOutputStream(outFile));
                    byte[] buf = new byte[bufSize];
                    int x;
                    // read stops at the end of the current tar entry and returns -1 there, so only
                    // that entry's bytes are copied.
                    while ((x = in.read(buf, 0, bufSize)) != -1) {
                        out.write(buf, 0, x);
                    }
                    // Closed before the MD5 pass so buffered bytes are flushed to disk first.
                    out.close();

                    if ("linux_drive".equals(type) && !"version.txt".equals(entry.getName())) {
                        LinuxDrive drive = new LinuxDrive();
                        drive.setId(Utils.getGUID());
                        drive.setName(entry.getName());
                        drive.setSize(Utils.getPrintSize(outFile.length()));
                        drive.setVersion("");
                        drive.setTime(new Date().getTime());
                        try (FileInputStream md5In = new FileInputStream(outFile)) {
                            drive.setMd5(DigestUtils.md5Hex(md5In));
                        }
                        drives.add(drive);
                    }

                }
            }
            in.close();
        } catch (Exception e) {
            log.error("解压tar异常", e);
            throw new BusinessException("解压tar异常");
        } finally {
            // Releases streams left open when an exception stops extraction part-way; close errors
            // are only printed.
            if (out != null)
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        // As in the 7z variant, all rows get the version from agent_update/ko/version.txt and are
        // inserted in one batch.
        if ("linux_drive".equals(type)) {
            String version = Utils.readFile(Utils.getRootPath() + "agent_update" + File.separator + "ko" + File.separator + "version.txt");
            for (LinuxDrive drive : drives) {
                drive.setVersion(version);
            }
            linuxDriveDAO.batchInsert(drives);
        }
    }

    /**
     * Resolves entryPath and throws IOException unless its canonical path begins with the
     * canonical target directory. When targetFileName ends with a separator, the base keeps that
     * separator, so a sibling with a longer name fails the prefix test. For example, with target
     * /data/ko/, /data/ko/a/x passes while /data/ko2/x and ../etc/x, resolved to /data/etc/x, are
     * refused. Canonical resolution also follows symbolic links already on disk.
     */
    private static File entryFile(String targetFileName, String entryPath) throws IOException {
        File outFile = new File(entryPath);
        String base = new File(targetFileName).getCanonicalPath();
        if ((targetFileName.endsWith("/") || targetFileName.endsWith(File.separator)) && !base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        if (!outFile.getCanonicalPath().startsWith(base)) {
            throw new IOException("压缩包条目路径非法: " + entryPath);
        }
        return outFile;
    }

    /**
     * Unpacks the archive at path into a fresh cache directory upload/cache/uuid and always
     * returns that location under dir. If upgradeService.checkFile accepts the directory, the
     * first top-level entry not named md5.ah, in listFiles order, is also returned under file.
     * When the check fails the map holds only dir. The cache directory is left in place in both
     * cases.
     */
    @Override
    public Map<String, String> checkFile(String path) {
        Map<String, String> resultMap = new HashMap<>(2);
        // Hutool's simpleUUID gives a random UUID without hyphens, so each check gets its own
        // directory.
        String uuid = IdUtil.simpleUUID();
        String cacheFile = Utils.getRootPath() + "upload" + File.separator + "cache" + File.separator + uuid;
        resultMap.put("dir", cacheFile);
        // The 7z extractor adds its own separator and the tar extractor does not, so only the tar
        // call appends one. An empty type means no drive rows are recorded.
        if (Utils.is7zFile(path)) {
            ext7zFileList(path, cacheFile, "");
        } else {
            extTarFileList(path, cacheFile + File.separator, "");
        }
        File file = new File(cacheFile);
        // The listing is taken before the check and holds the top-level files and directories of
        // the cache directory. listFiles returns them in no guaranteed order.
        File[] files = file.listFiles();
        if (upgradeService.checkFile(new File(cacheFile))) {
            for (File temp : files) {
                if (!temp.getName().equals("md5.ah")) {
                    resultMap.put("file", cacheFile + File.separator + temp.getName());
                    break;
                }
            }
            return resultMap;
        }
        return resultMap;
    }
}
