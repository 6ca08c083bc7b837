/*
 * Runs platform upgrades, both offline from an uploaded package and online from a configured
 * remote host. An offline upgrade has three steps in order: uploadOfflinePacket stores numbered
 * chunks, newPacking (or packing, for a package already whole) merges, extracts and validates it,
 * and offlineUpgrade launches its update program. An online upgrade uses onlineUpgradeCheck to
 * compare versions, then either upgrades at once on a single background thread or registers a
 * daily Quartz job. Every path shares the upload/plateform_update and upload/plateform folders
 * under the root path, along with the agent-config keys version, updateStatus and lastUpdate.
 * getUpgradeProgress reads those keys back to the caller.
 */
package com.torletia.cloud.core.service.impl;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;

import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.common.util.CheckFileUtils;
import com.torletia.cloud.common.util.RSAUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.constant.EnumUpdateStatus;
import com.torletia.cloud.core.job.OnlineUpgradeJob;
import com.torletia.cloud.core.model.entity.OperatingLog;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.OperatingLogService;
import com.torletia.cloud.core.service.UpgradeService;
import com.torletia.cloud.core.service.UploadService;
import com.torletia.cloud.core.util.LicensesProductUtils;
import com.google.common.collect.Maps;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.io.FileUtils;
import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.multipart.MultipartFile;

/**
 * Spring singleton, so the executor below is shared by every request that triggers an online
 * upgrade.
 */
@Service
public class UpgradeServiceImpl implements UpgradeService {
    private static final Logger log = LoggerFactory.getLogger(UpgradeServiceImpl.class);


    @Autowired
    AgentConfService agentConfService;
    @Autowired
    UploadService uploadService;


    @Autowired
    private Scheduler scheduler;
    @Autowired
    private OperatingLogService operatingLogService;
    @Autowired
    private AuthService authService;
    @Autowired
    private UserService userService;
    /**
     * onlineUpgrade does not read this injected field; it declares a local request taken from
     * RequestContextHolder, which hides it.
     */
    @Autowired
    HttpServletRequest request;


    /**
     * One worker thread, so online upgrades queued together run one after another in submission
     * order, never in parallel.
     */
    private final ExecutorService upgradeThread = Executors.newFixedThreadPool(1);


    @Override
    public void cleanCache() {
        // Index 0 is the extraction target and index 1 holds the uploaded chunks and the merged
        // archive; both are deleted so a new package never mixes with old files.
        final List<File> fileList = new ArrayList<File>() {{
            add(new File(Utils.getRootPath() + "upload/plateform"));
            add(new File(Utils.getRootPath() + "upload/plateform_update"));
        }};
        Utils.delDir(fileList.get(0));
        Utils.delDir(fileList.get(1));
    }

    @Override
    public void uploadOfflinePacket(MultipartFile file, String chunkNumber, String totalChunks) throws Exception {
        // The chunk number is appended to the archive name, so chunk 3 becomes edr.tar.gz3;
        // mergeFiles expects this naming, numbered from 1 up to the chunk count, and totalChunks
        // is not used here.
        String fileName = Utils.getRootPath() + "upload" + File.separator
                + "plateform_update" + File.separator
                + "edr.tar.gz" + chunkNumber;
        uploadService.transferTo(file, new File(fileName));
    }

    @Override
    public Map<String, Object> packing() throws Exception {
        // A Guava concurrent map rejects null values, so a null from findByKey or a missing key in
        // version.conf makes put throw.
        Map<String, Object> result = Maps.newConcurrentMap();
        result.put("current_version", agentConfService.findByKey("version"));
        File file = new File(Utils.getRootPath() + "upload/plateform/");
        // The extraction target must exist before extTarFileList writes into it, because
        // cleanCache may have removed it.
        if (!file.exists()) {
            FileUtils.forceMkdir(file);
        }
        // Expects the archive already whole at plateform_update/edr.tar.gz; unlike newPacking, no
        // chunks are merged here.
        uploadService.extTarFileList(
                Utils.getRootPath() + "upload/plateform_update/edr.tar.gz",
                Utils.getRootPath() + "upload/plateform/",
                "plateform"
        );
        // The BusinessException thrown inside is caught by the catch below too, which clears the
        // cache again and throws a new BusinessException with the same message, so callers see one
        // error for a failed check and for any exception raised while checking.
        try {
            File target = new File(Utils.getRootPath() + "upload/plateform/");
            if (!checkFile(target)) {
                cleanCache();
                throw new BusinessException("文件不合法");
            }
        } catch (Exception exception) {
            try {
                cleanCache();
            } catch (Exception ex) {
                log.error(ex.getMessage());
            }
            throw new BusinessException("文件不合法");
        }

        // version.conf is read as a UTF-8 properties file; info is split on semicolons, so
        // info=a;b gives the list [a, b]. A missing info key causes a NullPointerException, which
        // the catch turns into a generic Exception. legal is only ever set to true, on success.
        Properties p = new Properties();
        InputStream in = null;
        InputStreamReader is = null;
        try {
            in = new FileInputStream(Utils.getRootPath() + "upload/plateform/version.conf");
            is = new InputStreamReader(in, StandardCharsets.UTF_8);
            p.load(is);
            result.put("target_version", p.get("version"));
            result.put("legal", true);
            String infoMessage = (String) p.get("info");
            String[] infoMessages = infoMessage.split(";");
            result.put("upgradeInfo", Arrays.asList(infoMessages));
        } catch (Exception e) {
            log.info("读取数据失败", e);
            throw new Exception("读取数据失败");
        } finally {
            // Closing the stream and then the reader both reach the same file handle; a second
            // close has no further effect.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public Map<String, Object> newPacking(String totalChunks) throws Exception {
        Map<String, Object> result = Maps.newConcurrentMap();
        result.put("current_version", agentConfService.findByKey("version"));
        // Chunks must already be uploaded as edr.tar.gz1 to edr.tar.gzN; a false result stops the
        // call before extraction.
        if (!mergeFiles(Integer.parseInt(totalChunks))) {
            throw new BusinessException("文件合并失败");
        }
        File file = new File(Utils.getRootPath() + "upload/plateform/");
        if (!file.exists()) {
            FileUtils.forceMkdir(file);
        }
        uploadService.extTarFileList(
                Utils.getRootPath() + "upload/plateform_update/edr.tar.gz",
                Utils.getRootPath() + "upload/plateform/",
                "plateform"
        );
        try {
            File target = new File(Utils.getRootPath() + "upload/plateform/");
            // Same validation and cleanup as in packing, so a package that fails the check leaves
            // neither chunks nor extracted files behind.
            if (!checkFile(target)) {
                cleanCache();
                throw new BusinessException("文件不合法");
            }
        } catch (Exception exception) {
            try {
                cleanCache();
            } catch (Exception ex) {
                log.error(ex.getMessage());
            }
            throw new BusinessException("文件不合法");
        }

        Properties p = new Properties();
        InputStream in = null;
        InputStreamReader is = null;
        try {
            in = new FileInputStream(Utils.getRootPath() + "upload/plateform/version.conf");
            is = new InputStreamReader(in, StandardCharsets.UTF_8);
            p.load(is);
            result.put("target_version", p.get("version"));
            result.put("legal", true);
            String infoMessage = (String) p.get("info");
            String[] infoMessages = infoMessage.split(";");
            result.put("upgradeInfo", Arrays.asList(infoMessages));
        } catch (Exception e) {
            log.info("读取数据失败", e);
            throw new Exception("读取数据失败");
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    @Override
    public Map<String, Object> getUpgradeProgress() {
        Map<String, Object> map = Maps.newHashMap();
        // For one licensed product code the displayed version comes from the wpt_version key
        // instead of version.
        String updateStatus = agentConfService.findByKey("updateStatus");
        String version = agentConfService.findByKey("version");
        if ("WPT".equals(LicensesProductUtils.getProductEn())) {
            version = agentConfService.findByKey("wpt_version");
        }

        // Only UPGRADING and FAIL get their own messages; every other value, including SUCCESS,
        // PLANNING and a null status, falls into the success branch.
        if (Objects.equals(EnumUpdateStatus.UPGRADING.getCode(), updateStatus)) {
            //升级中
            map.put("current_version", version);
            Map<String, Object> progress = Maps.newHashMap();
            progress.put("status", "正在升级中");
            progress.put("info", "正在升级中");
            map.put("progress", progress);
        } else if (Objects.equals(EnumUpdateStatus.FAIL.getCode(), updateStatus)) {
            //升级失败
            map.put("current_version", version);
            Map<String, Object> progress = Maps.newHashMap();
            progress.put("status", "升级失败");
            progress.put("info", "升级失败");
            map.put("progress", progress);
        } else {
            //成功
            map.put("current_version", version);
            Map<String, Object> progress = Maps.newHashMap();
            progress.put("status", "升级成功");
            progress.put("info", "升级成功");
            map.put("progress", progress);
        }
        return map;
    }


    @Override
    public Map<String, Object> offlineUpgrade() throws Exception {
        agentConfService.update("updateStatus", EnumUpdateStatus.UPGRADING.getCode());
        Map<String, Object> result = Maps.newHashMap();
        InputStream in = null;
        InputStreamReader is = null;
        Properties p = new Properties();
        try {
            String fileName = Utils.getRootPath()
                    + "upload" + File.separator + "plateform" + File.separator;
            // The extracted package is checked again, because it could have changed on disk since
            // packing validated it.
            if (!checkFile(new File(fileName))) {
                throw new BusinessException("文件不合法");
            }
            String javaFile = fileName + "javaUpdate" + File.separator + "EDR-update.jar";
            // The log file is created ahead of time because the Linux script redirects its output
            // into it.
            String uplogName = Utils.getRootPath() + File.separator + "logs" + File.separator + "up.log";
            File uplogFile = new File(uplogName);
            if (!uplogFile.exists()) {
                FileUtils.touch(uplogFile);
            }

            // A bundled update jar takes priority over the scripts. Runtime.exec only starts the
            // process and does not wait, so the version and status below are written as soon as it
            // has been launched.
            if (new File(javaFile).exists()) {
                String cmd = "java -jar " + javaFile;
                Runtime run = Runtime.getRuntime();
                run.exec(cmd);
            } else {
                if (Utils.IS_LINUX()) {

                    // The shell changes into the extracted folder so up.sh runs with relative
                    // paths resolving there, and both stdout and stderr go to logs/up.log.
                    String[] cmd = {"/bin/sh", "-c", "cd " + Utils.getRootPath()
                            + "upload" + File.separator + "plateform" + File.separator
                            + " && sh up.sh > " + uplogName + " 2>&1"};
                    Runtime run = Runtime.getRuntime();
                    run.exec(cmd);

                } else if (Utils.IS_WIN32()) {
                    // On Windows up.bat runs with the extracted folder as its working directory;
                    // its output is not redirected. On any other OS no script is started.
                    String[] cmd_win = {"cmd", "/c", "up.bat"};
                    Runtime run = Runtime.getRuntime();
                    run.exec(cmd_win, null, new File(Utils.getRootPath()
                            + "upload" + File.separator + "plateform" + File.separator));
                }
            }

            in = new FileInputStream(Utils.getRootPath() + "upload" + File.separator
                    + "plateform" + File.separator
                    + "version.conf");
            is = new InputStreamReader(in, StandardCharsets.UTF_8);
            p.load(is);
            // The returned current_version is the value before the update; the stored version then
            // becomes the package's version.conf value.
            result.put("current_version", agentConfService.findByKey("version"));
            agentConfService.update("version", (String) p.get("version"));
            agentConfService.update("updateStatus", EnumUpdateStatus.SUCCESS.getCode());
            agentConfService.update("lastUpdate", Utils.getDate());
        } catch (Exception e) {
            log.error("离线升级失败", e);
            agentConfService.update("updateStatus", EnumUpdateStatus.FAIL.getCode());
            throw new Exception("平台升级失败", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    @Override
    public boolean checkFile(File file) {
        // The signature file is looked up inside the given folder; File.getPath drops a trailing
        // separator, so upload/plateform/ becomes upload/plateform/md5.ah.
        final String credential = new StringBuilder().append(file.getPath()).append("/").append("md5.ah").toString();
        String content;
        try {
            // Each of the three stages (reading md5.ah, RSA decryption, and the credential check
            // against the folder's files) logs its failure and returns false instead of throwing,
            // so callers only need to test the boolean.
            byte[] bytes = Files.readAllBytes(Paths.get(credential));
            content = new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception exception) {
            log.error("md5.ah FILE NOT FOUND!", exception);
            return false;
        }

        try {
            content = RSAUtils.decrypt(content);
        } catch (Exception exception) {
            log.error("CREDENTIAL ERROR!", exception);
            return false;
        }
        try {
            // The decrypted text and the folder are passed to CheckFileUtils, which decides
            // whether the extracted files match.
            final boolean result = CheckFileUtils.checkCredential(content, file);
            return result;
        } catch (Exception exception) {
            log.error(exception.getMessage(), exception);
            return false;
        }
    }


    /**
     * Builds the chunk paths in order, so totalChunks 3 gives edr.tar.gz1, edr.tar.gz2,
     * edr.tar.gz3, and merges them into edr.tar.gz. A count of 0 gives an empty array, and a
     * negative count makes the array constructor throw.
     */
    private Boolean mergeFiles(Integer totalChunks) {
        //传入各分片文件路径和合并后完整文件的路径，自动合并
        String[] fileNames = new String[totalChunks];
        for (int i = 1; i <= totalChunks; i++) {
            fileNames[i - 1] = Utils.getRootPath() + "upload" + File.separator
                    + "plateform_update" + File.separator
                    + "edr.tar.gz" + i;
        }
        String objName = Utils.getRootPath() + "upload" + File.separator
                + "plateform_update" + File.separator
                + "edr.tar.gz";
        return Utils.mergeFiles(fileNames, objName);
    }


    /**
     * 在线升级-检测更新
     */
    @Override
    public Map<String, Object> onlineUpgradeCheck() {
        Map<String, Object> map = new HashMap<>();
        // Same product-specific version key as in getUpgradeProgress, so the comparison uses the
        // version the user sees.
        String currentVersion = agentConfService.findByKey("version");
        if ("WPT".equals(LicensesProductUtils.getProductEn())) {
            currentVersion = agentConfService.findByKey("wpt_version");
        }
        map.put("current_version",currentVersion);


        // 获取升级版本url
        String domain = agentConfService.findByKey("onlineUpgradeUrl");
        if (StrUtil.isBlank(domain)) {
            throw new BusinessException("在线升级远程地址未配置:onlineUpgradeUrl");
        }
        // The host is normalized by Utils.suffixUrl, and file names are then appended directly to
        // it.
        domain = Utils.suffixUrl(domain);
        String versionUrl = String.format("%s%s", domain, "VERSION");
        // checkFileIsExist returns false for any non-200 answer but throws a RuntimeException when
        // the connection itself fails.
        if (!checkFileIsExist(versionUrl)) {
            throw new BusinessException("版本文件不存在");
        }
        String updateVersion = HttpUtil.get(versionUrl);
        // Only the remote text is trimmed; the comparison is exact string inequality, so any
        // difference, including a remote version older than the local one, sets can_update to
        // true.
        map.put("update_version",updateVersion.trim());

        map.put("can_update",false);
        if (!Objects.equals(currentVersion, updateVersion.trim())) {
            map.put("can_update",true);
            try {
                String onlinePackageUrl;
                // Windows hosts fetch edrwin.tar.gz and every other OS fetches edr.tar.gz;
                // doOnlineUpgrade picks the same names.
                if (Utils.IS_WIN32()) {
                    onlinePackageUrl = domain+ "edrwin.tar.gz";
                } else {
                    onlinePackageUrl = domain+ "edr.tar.gz";
                }
                URL url = new URL(onlinePackageUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                int state = conn.getResponseCode();
                if (state != HttpURLConnection.HTTP_OK) {
                    throw new BusinessException("安装包文件不存在");
                }
                // 获取大小
                long packageSize = conn.getContentLengthLong();
                log.info("安装包文件大小:{}", packageSize);

                // 获取本地磁盘剩余空间大小
                checkAvailableDisk(packageSize);


            } catch (Exception e) {
                log.error("", e);
                throw new RuntimeException(e);
            }

        }

        return map;
    }

    /**
     * Measures free space in GB on the disk holding upload/ and throws a BusinessException unless
     * it is at least four times the package size; for example, a 1.5 GB package needs 6 GB, so 5
     * GB free fails.
     */
    private void checkAvailableDisk(long packageSize) throws IOException {
        String path = Utils.getRootPath() + "upload/";
        Runtime runtime = Runtime.getRuntime();
        double GBDiskLeftSize;

        if (Utils.IS_WIN32()) {
            // The drive letter is the first character of the root path, so D:\app\ gives D.
            String disk = path.substring(0, 1);
            Process process = runtime.exec(new String[]{
                    "cmd",
                    "/c",
                    "wmic LogicalDisk where \"Caption='" + disk + ":'\" get FreeSpace /value"
            });
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                StringBuilder builder = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                // wmic prints FreeSpace=<bytes>; the lines are joined and the part after '=' is
                // parsed, then divided by 2^30, so 10737418240 bytes gives 10 GB.
                String sz = builder.toString().trim().split("=")[1];
                GBDiskLeftSize = Double.parseDouble(sz);
                GBDiskLeftSize = GBDiskLeftSize / 1073741824;
            } finally {
                process.destroy();
            }
        } else {
            // df -l restricted to local file systems; tail keeps the data line, and awk prints the
            // fourth column, the available space in 1K blocks by default.
            Process process = runtime.exec(new String[]{
                    "/bin/sh",
                    "-c",
                    "df " + path + " -l | tail -1 | awk '{print $4}'"});
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                GBDiskLeftSize = Double.parseDouble(builder.toString().trim());
                // 1K blocks are divided by 1024*1024, so 10485760 blocks gives 10 GB.
                GBDiskLeftSize = GBDiskLeftSize / (1024 * 1024);
            } finally {
                process.destroy();
            }
        }
        double GBPackageSize = packageSize / (1024.0 * 1024 * 1024);


        if ((GBDiskLeftSize - 4 * Double.parseDouble(String.valueOf(GBPackageSize))) < 0) {
            // 至少需要安装包大小4倍的可用空间
            String format = String.format("当前磁盘空间剩余空间不足, 至少需要%sGB可用空间(安装包大小*4), 当前还剩%sGB",
                    Double.parseDouble(String.valueOf(GBPackageSize)), new BigDecimal(GBDiskLeftSize).setScale(2, RoundingMode.HALF_DOWN).doubleValue());
            throw new BusinessException(format);
        }
    }

    /**
     * Returns true only for HTTP 200, logging the advertised length; the connection is always
     * disconnected, even when an exception is rethrown.
     */
    private boolean checkFileIsExist(String urlStr) {
        boolean isExist = false;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            int state = conn.getResponseCode();
            if (state == HttpURLConnection.HTTP_OK) {
                isExist = true;
                log.info("下载文件大小:{}", conn.getContentLengthLong());
            }
        } catch (Exception e) {
            log.error("", e);
            throw new RuntimeException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return isExist;
    }

    /**
     * 在线升级
     */
    @Override
    public void onlineUpgrade(String type, String hour) {
        // The request comes from RequestContextHolder, so this must be called on a thread bound to
        // a web request. The client address and the session user are recorded in later operation
        // logs.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();

        String userName = authService.getUserName();
        User sessionUser = userService.selectByUserName(userName);
        // Type 1 registers a daily scheduled upgrade at the given hour; any other type, including
        // null, upgrades now. The version check then runs on this thread and its errors reach the
        // caller.
        if ("1".equals(type)) {
            if (StrUtil.isBlank(hour)) {
                throw new BusinessException("定时参数为空");
            }
            log.info("注册定时升级hour:{}", hour);
            registryOnlineUpgradeJob(hour, sessionUser, request.getRemoteAddr());
        } else {
            doOnlineUpgrade(sessionUser, request.getRemoteAddr());
        }
    }

    @Override
    public String getOnlineUpgradeTime() {
        CronTrigger trigger;
        try {
            // A TriggerKey built from a name alone uses the DEFAULT group, which matches the
            // registration below.
            trigger = (CronTrigger) scheduler.getTrigger(new TriggerKey("onlineUpgradeJob"));
            if (trigger == null) {
                return "定时任务job不存在";
            }
            String cron = trigger.getCronExpression();
            String[] s = cron.split(" ");
            // The cron has the form 0 0 H * * ?, so the third space-separated field is the hour: 0
            // 0 3 * * ? returns 3.
            return s[2];
        } catch (SchedulerException e) {
            log.error("获取在线升级时间异常", e);
            return "获取在线升级时间异常";
        }

    }


    /**
     * 注册在线升级定时任务
     */
    private void registryOnlineUpgradeJob(String hour, User sessionUser, String ip) {
        // parseInt throws NumberFormatException for non-numeric input before the range check; only
        // 0 to 23 are accepted.
        if (Integer.parseInt(hour) < 0 || Integer.parseInt(hour) > 23) {
            throw new BusinessException("定时参数范围非法[0-23]");
        }

        // The user and client address travel with the job so that OnlineUpgradeJob receives them
        // when it fires.
        JobDataMap map = new JobDataMap();
        map.put("user", sessionUser);
        map.put("ip", ip);

        String cron = "0 0 " + hour + " * * ?";
        try {
            // Any earlier job with this key is deleted first, so registering again replaces the
            // schedule rather than failing on a duplicate key.
            scheduler.deleteJob(new JobKey("onlineUpgradeJob"));
            scheduler.scheduleJob(JobBuilder
                            .newJob(OnlineUpgradeJob.class)
                            .withIdentity("onlineUpgradeJob", "DEFAULT")
                            .setJobData(map).build(),
                    TriggerBuilder.newTrigger().withIdentity("onlineUpgradeJob", "DEFAULT")
                            .withSchedule(CronScheduleBuilder.cronSchedule(cron))
                            .build());
        } catch (SchedulerException e) {
            log.error("在线升级定时任务加入队列失败", e);
            // A scheduling failure is only logged; the method returns without setting the PLANNING
            // status.
            return;
        }
        log.info("在线升级定时任务添加成功");
        // getUpgradeProgress reports PLANNING through its success branch.
        agentConfService.update("updateStatus", EnumUpdateStatus.PLANNING.getCode());
    }



    public void doOnlineUpgrade(User user, String ip) {
        // Removes any earlier extraction and chunks before checking, so the folders hold only this
        // run's package.
        cleanCache();

        Map<String, Object> map = onlineUpgradeCheck();
        // The call returns quietly when versions match; onlineUpgradeCheck has already thrown if
        // the remote host, package or disk space is not usable.
        if (!(boolean) map.get("can_update")) {
            return;
        }

        String updateVersion = (String) map.get("update_version");
        String edrTarGz;
        if (Utils.IS_WIN32()) {
            edrTarGz = "edrwin.tar.gz";
        } else {
            edrTarGz = "edr.tar.gz";
        }

        String remoteHost = agentConfService.findByKey("onlineUpgradeUrl");
        String remoteEdrFilePath = Utils.suffixUrl(remoteHost) + edrTarGz;
        if (!checkFileIsExist(remoteEdrFilePath)) {
            throw new BusinessException("升级包文件不存在:" + edrTarGz);
        }

        ServletRequestAttributes servletRequestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // Marks the current request attributes inheritable, so threads started from this thread
        // inherit them; the executor's worker thread is created when its first task is submitted.
        RequestContextHolder.setRequestAttributes(servletRequestAttributes, true);
        // From here on, work runs in the background and every failure is reported through
        // updateStatus and an operation log with action 0, not to the caller.
        upgradeThread.execute(() -> {
            String plateformDir = Utils.getRootPath() + "upload/plateform/";
            String plateformUpdateDir = Utils.getRootPath() + "upload/plateform_update/";
            String updatePackageFilePath = plateformUpdateDir + edrTarGz;

            // 1.下载安装包
            long start = System.currentTimeMillis();
            log.info("下载在线升级安装包开始...:{}", start);
            File updatePackageFile = new File(updatePackageFilePath);

            agentConfService.update("updateStatus", EnumUpdateStatus.UPGRADING.getCode());

            FileOutputStream fos = null;
            ReadableByteChannel readableByteChannel = null;
            try {
                if (!updatePackageFile.getParentFile().exists()) {
                    // 文件目录不存在创建
                    updatePackageFile.getParentFile().mkdirs();
                }
                // Any leftover package file is replaced; transferFrom then copies the remote
                // stream into it from position 0 until the stream ends.
                updatePackageFile.delete();
                updatePackageFile.createNewFile();

                URL url = new URL(remoteEdrFilePath);
                readableByteChannel = Channels.newChannel(url.openStream());
                fos = new FileOutputStream(updatePackageFile);
                fos.getChannel().transferFrom(readableByteChannel, 0, Long.MAX_VALUE);
            } catch (Exception e) {
                log.error("在线升级下载安装包异常", e);
                agentConfService.update("updateStatus", EnumUpdateStatus.FAIL.getCode());
                addLog(user, ip, "在线升级下载安装包异常:" + e.getMessage(), 0);
                // A failed download deletes the partial file so a later run starts fresh.
                updatePackageFile.delete();
                return;
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {

                    }
                }
                if (readableByteChannel != null) {
                    try {
                        readableByteChannel.close();
                    } catch (IOException ignored) {

                    }
                }
            }
            long end = System.currentTimeMillis();
            log.info("下载在线升级安装包完成:{},存储目录:{} 耗时:{} ms", end, updatePackageFilePath, (end - start));


            // 2.解压安装包
            log.info("解压在线升级安装包开始...:{}", end);
            try {
                // Extracts into upload/plateform, the same layout checkFile and the launch step
                // expect.
                uploadService.extTarFileList(
                        // edr.tar.gz绝对路径
                        updatePackageFilePath,
                        // 解压目标绝对路径
                        plateformDir,
                        // 解压缩目录
                        "plateform"
                );
            } catch (Exception e) {
                log.error("在线升级解压异常", e);
                addLog(user, ip, "在线升级解压异常:" + e.getMessage(), 0);
                agentConfService.update("updateStatus", EnumUpdateStatus.FAIL.getCode());
                return;
            }

            long end2 = System.currentTimeMillis();
            log.info("解压在线升级安装包完成:{},解压目录:{} ,耗时:{} ms", end2, plateformDir, (end2 - end));

            // 3.校验安装包
            File target = new File(plateformDir);
            // A package that fails the signature check is never launched.
            if (!checkFile(target)) {
                log.error("安装包md5校验失败");
                addLog(user, ip, "在线升级解压异常:安装包校验失败", 0);
                agentConfService.update("updateStatus", EnumUpdateStatus.FAIL.getCode());
                return;
            }

            // 4.执行升级解压的更新包
            try {
                // Set again because this step follows the extraction and validation; the launch
                // then works like offlineUpgrade's.
                agentConfService.update("updateStatus", EnumUpdateStatus.UPGRADING.getCode());
                String fileName = Utils.getRootPath()
                        + "upload" + File.separator + "plateform" + File.separator;
                String javaFile = fileName + "javaUpdate" + File.separator + "EDR-update.jar";
                String uplogName = Utils.getRootPath() + File.separator + "logs" + File.separator + "up.log";
                File uplogFile = new File(uplogName);
                if (!uplogFile.exists()) {
                    FileUtils.touch(uplogFile);
                }

                if (new File(javaFile).exists()) {
                    String cmd = "java -jar " + javaFile;
                    Runtime run = Runtime.getRuntime();
                    run.exec(cmd);
                } else {
                    if (Utils.IS_LINUX()) {

                        String[] cmd = {"/bin/sh", "-c", "cd " + Utils.getRootPath()
                                + "upload" + File.separator + "plateform" + File.separator
                                + " && sh up.sh > " + uplogName + " 2>&1"};
                        Runtime run = Runtime.getRuntime();
                        run.exec(cmd);

                    } else if (Utils.IS_WIN32()) {
                        String[] cmd_win = {"cmd", "/c", "up.bat"};
                        Runtime run = Runtime.getRuntime();
                        run.exec(cmd_win, null, new File(Utils.getRootPath()
                                + "upload" + File.separator + "plateform" + File.separator));
                    }
                }
                // The stored version is the remote VERSION text read at check time, not a value
                // from the package.
                agentConfService.update("version", updateVersion);
                agentConfService.update("updateStatus", EnumUpdateStatus.SUCCESS.getCode());
                agentConfService.update("lastUpdate", Utils.getDate());
            } catch (Exception e) {
                agentConfService.update("updateStatus", EnumUpdateStatus.FAIL.getCode());
                addLog(user, ip, "在线升级失败:" + e.getMessage(), 0);
                return;
            }
            // Action 1 marks success; the downloaded archive is deleted, but the extracted folder
            // stays for the update process, which may still be running.
            addLog(user, ip, "在线升级完成", 1);
            // 5.清除下载的安装包
            updatePackageFile.delete();
            log.info("在线升级完成");
        });
    }

    /**
     * Saves one online-upgrade operation log entry; action is 1 for success and 0 for failure
     * where this class calls it.
     */
    private void addLog(User user, String ip, String desc, Integer action) {
        OperatingLog opLog = new OperatingLog();
        // fastSimpleUUID yields a random UUID without dashes.
        opLog.setId(IdUtil.fastSimpleUUID());
        opLog.setIp(ip);
        opLog.setNodeId("");
        opLog.setContent(desc);
        opLog.setAction(action);
        // With a null user, the user fields stay unset and the entry is still saved.
        if (user != null) {
            opLog.setUser(user.getUsername());
            opLog.setLessUser(user.getLessUser());
        }
        // Time is stored in whole epoch seconds, so 12345678 ms becomes 12345.
        opLog.setTime(new Date().getTime() / 1000);
        opLog.setTypeId(Const.ONLINE_UPGRADE);
        opLog.setTypeName("在线升级");
        operatingLogService.save(opLog);
    }

}
