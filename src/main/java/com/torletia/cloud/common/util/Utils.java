package com.torletia.cloud.common.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.net.NetUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SecureUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Helpers for the platform: ids, JSON, time formatting, files under the working root, commands.
 */
public class Utils {

    private static final Logger log = LoggerFactory.getLogger(Utils.class);

    private static final String OS = System.getProperty("os.name").toLowerCase();

    public static boolean IS_LINUX() {
        return OS.contains("linux");
    }

    public static boolean IS_WIN32() {
        return OS.startsWith("windows");
    }

    /**
     * True when the program runs from the product's image layout, /usr/local/EDRCentral.
     */
    public static boolean isDocker() {
        return "/usr/local/EDRCentral/".equals(getRootPath());
    }

    /**
     * The working directory the program was started in, ending with the file separator. The
     * program's files (download, agent_update, upload, logs, front_end) live below it.
     */
    public static String getRootPath() {
        String dir = System.getProperty("user.dir");
        return dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    /**
     * This server's own non-loopback IPv4 address.
     */
    public static String getIP() {
        return NetUtil.getLocalhostStr();
    }

    /**
     * A new random UUID in its 36-character form.
     */
    public static String getGUID() {
        return UUID.randomUUID().toString();
    }

    /**
     * A new random UUID as 32 hex digits without dashes.
     */
    public static String getUUID() {
        return IdUtil.simpleUUID();
    }

    public static String bean2Json(Object bean) {
        return JsonUtils.bean2json(bean);
    }

    public static <T> T json2Bean(String json, Class<T> clazz) {
        return JsonUtils.json2bean(json, clazz);
    }

    /**
     * The bean's properties by name.
     */
    public static Map<String, Object> objectToMap(Object bean) {
        return BeanUtil.beanToMap(bean);
    }

    /**
     * "asc" or "desc" as given; anything else (or blank) gives null, meaning no sort direction.
     */
    public static String adjustSort(String sort) {
        return "asc".equals(sort) || "desc".equals(sort) ? sort : null;
    }

    /**
     * Compares dotted versions part by part as numbers ("2.0.10" is after "2.0.9"); positive
     * when v1 is newer than v2. null counts as older than any version.
     */
    public static int compareVersion(String v1, String v2) {
        return StrUtil.compareVersion(v1, v2);
    }

    /**
     * The text cut into pieces of two characters ("S1S2S3" gives S1, S2, S3); an odd length
     * leaves a last piece of one character.
     */
    public static List<String> splitByTwoChar(String text) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < text.length(); i += 2) {
            list.add(text.substring(i, Math.min(i + 2, text.length())));
        }
        return list;
    }

    /**
     * The url with a trailing "/".
     */
    public static String suffixUrl(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * A byte count for display: 512B, 1.50KB, 2.00MB, 3.25GB, 1.00TB.
     */
    public static String getPrintSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int i = 0;
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return i == 0 ? size + units[0] : String.format("%.2f%s", value, units[i]);
    }

    /**
     * A duration in seconds as days, hours and minutes, for example "3天4小时5分钟".
     */
    public static String getRunTimeString(long seconds) {
        return seconds / 86400 + "天" + seconds % 86400 / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDate() {
        return DateUtil.now();
    }

    /**
     * Now as "yyyyMMddHHmmss", for use in file names.
     */
    public static String getDateSl() {
        return DateUtil.format(new Date(), "yyyyMMddHHmmss");
    }

    /**
     * Epoch milliseconds of a "yyyy-MM-dd" date (midnight, server time zone).
     */
    public static Long convDateByYMD(String date) {
        return DateUtil.parse(date, "yyyy-MM-dd").getTime();
    }

    /**
     * Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" time (server time zone).
     */
    public static Long convDateByYMDHMS(String date) {
        return DateUtil.parse(date, "yyyy-MM-dd HH:mm:ss").getTime();
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd".
     */
    public static String convTimeByYMD(long time) {
        return convTimeByYMD(time, "yyyy-MM-dd");
    }

    /**
     * Epoch milliseconds in the given SimpleDateFormat pattern.
     */
    public static String convTimeByYMD(long time, String pattern) {
        return DateUtil.format(new Date(time), pattern);
    }

    /**
     * Epoch milliseconds as "yyyy-MM-dd HH:mm:ss".
     */
    public static String convTimeByYMDHMS(long time) {
        return convTimeByYMD(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String convert2YMD(long time) {
        return convTimeByYMD(time);
    }

    public static String convert2YMDHMS(long time) {
        return convTimeByYMDHMS(time);
    }

    public static String getTodayStartTime() {
        return TimeUtils.getTodayStartTime();
    }

    public static String getTodayEndTime() {
        return TimeUtils.getTodayEndTime();
    }

    public static String getWeekStartTime() {
        return TimeUtils.getWeekStartTime();
    }

    public static String getWeekEndTime() {
        return TimeUtils.getWeekEndTime();
    }

    public static String getMonthStartTime() {
        return TimeUtils.getMonthStartTime();
    }

    public static String getMonthEndTime() {
        return TimeUtils.getMonthEndTime();
    }

    public static boolean checkExist(File file) {
        return file.exists();
    }

    /**
     * The UTF-8 text of a file without leading and trailing whitespace.
     */
    public static String readFile(String path) {
        return FileUtil.readUtf8String(path).trim();
    }

    /**
     * The virus library version: the VERSION file of the unpacked library in agent_update/vdb.
     */
    public static String getAvVersion() {
        return readFile(getRootPath() + "agent_update" + File.separator + "vdb" + File.separator + "VERSION");
    }

    /**
     * Writes agent_update/common/HASH: one line "name md5" for every other file of the unpacked
     * libraries there, so agents can tell which files changed.
     */
    public static void initHash() {
        File dir = new File(getRootPath() + "agent_update" + File.separator + "common");
        StringBuilder sb = new StringBuilder();
        for (File file : FileUtil.loopFiles(dir)) {
            if (!"HASH".equals(file.getName()) || !dir.equals(file.getParentFile())) {
                sb.append(FileUtil.subPath(dir.getAbsolutePath(), file).replace('\\', '/'))
                        .append(' ').append(SecureUtil.md5(file)).append('\n');
            }
        }
        FileUtil.writeUtf8String(sb.toString(), new File(dir, "HASH"));
    }

    /**
     * 7z archives are told by their signature bytes, not by the name.
     */
    public static boolean is7zFile(String path) {
        byte[] magic = {'7', 'z', (byte) 0xBC, (byte) 0xAF, 0x27, 0x1C};
        byte[] head = new byte[magic.length];
        try (InputStream in = Files.newInputStream(new File(path).toPath())) {
            return in.read(head) == head.length && Arrays.equals(head, magic);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Joins the chunk files in order into objName and then deletes the chunks. False (and no
     * chunk deleted) when a chunk cannot be read or objName cannot be written.
     */
    public static Boolean mergeFiles(String[] fileNames, String objName) {
        try (OutputStream out = new FileOutputStream(objName)) {
            for (String name : fileNames) {
                Files.copy(new File(name).toPath(), out);
            }
        } catch (IOException e) {
            log.error("合并文件失败:" + objName, e);
            return false;
        }
        for (String name : fileNames) {
            FileUtil.del(name);
        }
        return true;
    }

    /**
     * Deletes a file or a directory with everything in it.
     */
    public static void delDir(File dir) {
        FileUtil.del(dir);
    }

    /**
     * After a new installer was put into dir: deletes the packages generated from the old one
     * (the sub-directories) and the other installer files, keeping keep and the DIY_SETUP tools.
     */
    public static void delUploadFile(File dir, String keep) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory() || !(file.getName().equals(keep) || file.getName().startsWith("DIY_SETUP"))) {
                FileUtil.del(file);
            }
        }
    }

    /**
     * Deletes every generated agent_setup.sh below dir.
     */
    public static void delAgentSetUpFile(File dir) {
        for (File file : FileUtil.loopFiles(dir, f -> "agent_setup.sh".equals(f.getName()))) {
            FileUtil.del(file);
        }
    }

    /**
     * Runs a command line in the program's working directory and waits for it to end.
     */
    public static void exeCmd(String cmd) throws IOException, InterruptedException {
        exeCmd(cmd, null);
    }

    /**
     * Runs a command line in dir and waits for it to end; its output is logged.
     */
    public static void exeCmd(String cmd, File dir) throws IOException, InterruptedException {
        Process process = Runtime.getRuntime().exec(cmd, null, dir);
        StringBuilder errBuf = new StringBuilder();
        Thread errReader = new Thread(() -> errBuf.append(IoUtil.read(process.getErrorStream(), Charset.defaultCharset())));
        errReader.start();
        String out = IoUtil.read(process.getInputStream(), Charset.defaultCharset());
        errReader.join();
        String err = errBuf.toString();
        int code = process.waitFor();
        log.info("exeCmd: {} -> {}\n{}{}", cmd, code, out, err);
    }
}
