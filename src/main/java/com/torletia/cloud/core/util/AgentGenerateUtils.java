/*
 * Builds per-user agent installer packages by running an external DIY_SETUP tool, and also queries
 * package versions, deletes per-user output folders and starts a background vuld process. Spring
 * creates the component, and init publishes it through a static field so that the static methods
 * can reach the injected configuration DAO, license service and dictionary DAO. Each generate
 * method first validates its inputs with isArgument and isPathName, then creates output folders
 * and reads the package file name and the "platform" setting. It assembles an unquoted Unix
 * command and a quoted Windows command, runs one of them with Runtime.exec, and copies the tool's
 * stdout to System.out. The licensed variants derive their feature flags from license
 * dictionaries, while the push variants pass one fixed flag list.
 */
package com.torletia.cloud.core.util;

import com.torletia.cloud.common.service.LicenseCommonService;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.AgentConfDAO;
import com.torletia.cloud.core.dao.DictionaryDAO;
import com.torletia.cloud.core.model.entity.Dictionary;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring-managed bean that exists mainly to carry the injected collaborators. Every method except
 * init is static and depends on Spring having created the bean and called init. The methods that
 * read configuration or licenses reach the collaborators through the agentGenerateUtils field.
 */
@Component
public class AgentGenerateUtils {

    private final static Logger logger = LoggerFactory.getLogger(AgentGenerateUtils.class);

    /**
     * Key-value configuration source. It gives each target's package file name under the keys
     * "windows", "linux64", "linux32", "linux_mips_64", "linux_mips_32", "linux_arm_64" and
     * "linux_arm_32", plus the "platform" setting. That setting picks the oem value in licensed
     * builds and the folder layout in push builds. The file name becomes the last segment of both
     * the input and the output path.
     */
    @Autowired
    private AgentConfDAO agentConfDAO;

    /**
     * Supplies the names of the licensed models. Each name becomes one "lic" dictionary lookup in
     * the licensed generate methods, and the push methods do not use this service.
     */
    @Autowired
    private LicenseCommonService licenseCommonService;

    /**
     * Queried with type "lic" and a model name. A row's value is parsed as a JSON object that maps
     * flag names to integers, and those pairs become "--name value" arguments on the command line.
     */
    @Autowired
    private DictionaryDAO dictionaryDAO;

    /**
     * Static handle to the Spring bean, filled in by init. Static generators dereference it to
     * reach the DAOs, so it is null until init has run, and any such call then throws
     * NullPointerException.
     */
    public static AgentGenerateUtils agentGenerateUtils;

    /**
     * Runs once after Spring has injected the three autowired fields. Assigning here rather than
     * in the constructor ensures that static code never sees the bean with those fields still
     * unset.
     */
    @PostConstruct
    public void init() {
        agentGenerateUtils = this;
    }

    private static boolean isArgument(String value) {
        if (value == null) {
            return true;
        }
        // Checks every character, and the first one that Character.isWhitespace accepts (space,
        // tab, newline and similar) or a '"' rejects the whole value. An empty string has no
        // characters and passes.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (Character.isWhitespace(c) || c == '"') {
                return false;
            }
        }
        return true;
    }

    /**
     * Stricter check for a value used as a single directory name. It must pass isArgument, must
     * not be "." or "..", and must contain neither '/' nor '\\'. So "alice" passes, while "..",
     * "../x", "a/b" and "a\\b" fail. A null value still passes, and string concatenation then puts
     * the text "null" into the path.
     */
    private static boolean isPathName(String value) {
        return isArgument(value) && !".".equals(value) && !"..".equals(value)
                && (value == null || (value.indexOf('/') < 0 && value.indexOf('\\') < 0));
    }

    /**
     * Reads one process stream to its end on a new thread and discards the bytes. The child
     * therefore never stalls on a full pipe for that stream, and the caller returns without
     * waiting for the thread.
     */
    private static void drain(final InputStream stream) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[8192];
            try {
                // Reads 8192-byte chunks until end of stream, which comes when the child closes
                // its end or exits. A read error just ends the loop, and the finally block closes
                // the stream in every case.
                while (stream.read(buf) != -1) {
                }
            } catch (IOException ignored) {
            } finally {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        });
        // A daemon thread, so an unfinished drain never keeps the JVM from shutting down.
        t.setDaemon(true);
        t.start();
    }


    /**
     * Builds a licensed Windows installer for one user. The input is download/windows/<version>,
     * and the output goes to download/windows/<userName>/in/<version> or /out/<version>. The oem
     * value follows the platform setting, and the feature flags come from every licensed model.
     * The ip parameter is not read. The method returns nothing, so success or failure shows only
     * in the printed tool output and in the log.
     */
    public static void generate(String userId,String url,String userName,Boolean in,String ip){
        // userId and url are spliced bare after --uid and --center. userName is used both as a
        // flag value and as a folder name, which is why it gets the stricter check. On rejection
        // the method logs a message ("invalid generation parameters") and returns before any
        // folder is created or any process is started.
        if (!isArgument(userId) || !isArgument(url) || !isPathName(userName)) {
            logger.error("生成参数无效");
            return;
        }
        // Per-user root under the Windows download folder. It is created up front, although the
        // mkdirs call for in/ or out/ below would also create it.
        String path =Utils.getRootPath()+"/download/windows/"+userName;
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        // Current Windows package file name. It is both the input file and the name of the output
        // file in the user's folder. If the key is missing and null comes back, concatenation
        // writes the text "null" into both paths.
        String version = agentGenerateUtils.agentConfDAO.findByKey("windows");
        String cmd = "";
        String cmd_win = "";

        // A missing platform setting counts as "EDR", which later gives oem value 0.
        String platform = agentGenerateUtils.agentConfDAO.findByKey("platform");
        if(platform == null){
            platform = "EDR";
        }

        // Each licensed model contributes flags. If the list is empty, mapResult stays empty and
        // only the oem value follows --oem.
        List<String> models = agentGenerateUtils.licenseCommonService.findLicensesModels();
        String type = "lic";
        Map<String,Integer> mapResult = new HashMap<>();


        // Merges the flag maps of all models and keeps the larger value for each key. Example:
        // model A maps {waf:1, vul:0} and model B maps {waf:0, vul:1, cwpp:2}, so after both,
        // mapResult holds {waf:1, vul:1, cwpp:2}. A model with no "lic" row is skipped.
        for (String model : models) {
            Dictionary dictionary = agentGenerateUtils.dictionaryDAO.selectByTypeAndKey(type, model);
            if (dictionary != null) {
                // The dictionary value is parsed as JSON into a Map. Its keys become flag names
                // and its values become the flag arguments.
                Map<String, Integer> mod = (Map<String, Integer>) Utils.json2Bean(dictionary.getValue(), Map.class);
                mod.forEach((key, value) -> {
                    // Integer::max is the remapping function. A key not yet present is stored as
                    // is, and an existing key keeps the larger of its old and new values, so the
                    // merge is independent of model order.
                    Integer integer = mapResult.merge(key, value, Integer::max);
                });
            }
        }



        // Only the exact text "EDR" gives "0". Any other configured platform, such as "WPT", gives
        // "3".
        String oemStr = "0";
        if ("EDR".equals(platform)) {
            oemStr = "0";
        } else {
            oemStr = "3";
        }
        // in is a Boolean object, so a null value throws NullPointerException on unboxing here,
        // before any command is built. True writes to the in/ folder and false to out/, and the
        // two branches differ in nothing else.
        if(in){
            // Folder that will receive the in-variant package. A mkdirs failure is reported by a
            // false return rather than an exception, so the catch is reached only by unchecked
            // errors.
            File file2 = new File(Utils.getRootPath()+"/download/windows/"+userName+"/in/");
            if(!file2.exists()){
                try{
                    file2.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Unix form. The tool path and both file paths are unquoted, so the root path, the
            // version and every spliced value must be free of whitespace for exec to keep each one
            // a single argument. The string ends with "--oem " and is completed by the suffix
            // built below.
            cmd=Utils.getRootPath()+"/download/windows/DIY_SETUP --input "
                    + Utils.getRootPath()+"/download/windows/"+version
                    + " --output "
                    + Utils.getRootPath()+"/download/windows/"+userName+"/in/"+version
                    +" --center "+url
                    +" --uid "+userId
                    +" --uname "+userName
                    +" --oem ";

            // Windows form. The executable and both file paths are wrapped in double quotes, while
            // url, userId and userName stay bare, which is why isArgument rejects quotes and
            // whitespace in those values.
            cmd_win = "\"" + Utils.getRootPath() + "/download/windows/DIY_SETUP.exe\""
                    + " --input "
                    + "\"" + Utils.getRootPath() + "/download/windows/" + version + "\""
                    + " --output "
                    + "\"" + Utils.getRootPath() + "/download/windows/" + userName + "/in/" + version + "\""
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem ";
        }else{
            // Same as the in branch, except that every output path uses out/ instead of in/.
            File file2 = new File(Utils.getRootPath()+"/download/windows/"+userName+"/out/");
            if(!file2.exists()){
                try{
                    file2.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // Unix command for the out case. The input is the same shared package and the output
            // is <userName>/out/<version>.
            cmd=Utils.getRootPath()+"/download/windows/DIY_SETUP --input "
                    + Utils.getRootPath()+"/download/windows/"+version
                    + " --output "
                    + Utils.getRootPath()+"/download/windows/"+userName+"/out/"+version
                    +" --center "+url
                    +" --uid "+userId
                    +" --uname "+userName
                    +" --oem ";
            cmd_win = "\"" + Utils.getRootPath() + "/download/windows/DIY_SETUP.exe\""
                    + " --input "
                    + "\"" + Utils.getRootPath() + "/download/windows/" + version + "\""
                    + " --output "
                    + "\"" + Utils.getRootPath() + "/download/windows/" + userName + "/out/" + version + "\""
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem ";
        }

        // Suffix shared by both forms: the oem value, then "--key value " for each merged flag.
        // With platform "EDR" and mapResult {waf:1, vul:1}, the suffix is "0 --waf 1 --vul 1 ", so
        // the command ends "--oem 0 --waf 1 --vul 1 ". The trailing space is dropped by exec's
        // whitespace split.
        StringBuffer dictionStr = new StringBuffer();
        dictionStr.append(oemStr).append(" ");
        // HashMap iteration order is unspecified, so the flag order in the command can vary
        // between runs. Each key still yields exactly one name-value pair.
        for (Map.Entry<String, Integer> entry : mapResult.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            dictionStr.append("--").append(key).append(" ").append(value).append(" ");
        }

        // Appended to both strings, so whichever form runs carries the same oem value and flags.
        cmd += dictionStr.toString();
        cmd_win += dictionStr.toString();


        // Always prints the Unix form, even on hosts where the Windows form is the one executed.
        System.out.println(cmd);
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            // Utils.IS_LINUX() picks the command that runs. The other string is built but never
            // passed to exec.
            if(Utils.IS_LINUX()) {
                process = run.exec(cmd);
            }else{
                process = run.exec(cmd_win);
            }
            // The tool's stderr is read and discarded on a daemon thread while stdout is read on
            // this thread, so neither pipe fills up. Error text from the tool is therefore never
            // shown.
            drain(process.getErrorStream());
            InputStream is = process.getInputStream();
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            // Collects stdout until end of stream, so this call blocks until the tool closes
            // stdout, normally when it exits. Each chunk is decoded with the platform default
            // charset.
            for (int n; (n = is.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            System.out.println(out.toString());
            is.close();
            // Called after stdout has ended. The exit code is never read, so a failed tool run is
            // visible only through what it printed.
            process.destroy();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
    }

    /**
     * Push variant of the Windows build. It does no license lookup and always passes --oem 4 with
     * one fixed flag list, and only the output folder depends on the platform. Under "WPT" the
     * package goes to <userName>/push/in/ or push/out/. Under any other platform it goes to
     * <userName>/push/<ip>/ and in is not consulted.
     */
    public static void generatePush(String userId,String url,String userName,Boolean in,String ip){
        // ip is checked as a folder name as well, because the non-WPT branch uses it as one.
        if (!isArgument(userId) || !isArgument(url) || !isPathName(userName) || !isPathName(ip)) {
            logger.error("生成参数无效");
            return;
        }
        String path =Utils.getRootPath()+"/download/windows/"+userName;
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        // Same "windows" key as generate, so push and licensed builds start from the same input
        // package.
        String version = agentGenerateUtils.agentConfDAO.findByKey("windows");
        String cmd = "";
        String cmd_win = "";

        // Here the platform only selects the folder layout below. A missing setting becomes "EDR",
        // which is not "WPT", so the per-ip layout is used.
        String platform = agentGenerateUtils.agentConfDAO.findByKey("platform");
        if(platform == null){
            platform = "EDR";
        }

        // Exact, case-sensitive comparison, so only "WPT" uses the in/out layout.
        if(platform.equals("WPT")){
            if(in){
                // Output folder for the WPT in case. mkdirs also creates the intermediate push/
                // folder if it is missing.
                File file2 = new File(Utils.getRootPath()+"/download/windows/"+userName+"/push/in/");
                if(!file2.exists()){
                    try{
                        file2.mkdirs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                // Fixed flag list: --oem 4, with every listed feature set to 0 except
                // --rsyncServer 1. The same list is written out in all six command strings of this
                // method, so a flag change has to be made in each copy.
                cmd=Utils.getRootPath()+"/download/windows/DIY_SETUP --input "
                        + Utils.getRootPath()+"/download/windows/"+version
                        + " --output "
                        + Utils.getRootPath()+"/download/windows/"+userName+"/push/in/"+version
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 4"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";

                // Windows form of the same invocation. It quotes only the executable and the two
                // file paths and keeps the identical fixed flag list.
                cmd_win = "\"" + Utils.getRootPath() + "/download/windows/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/windows/" + version + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/windows/" + userName + "/push/in/" + version + "\""
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 4"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";

            }else{
                // WPT with in false. The command is identical apart from the output path under
                // push/out/.
                File file2 = new File(Utils.getRootPath()+"/download/windows/"+userName+"/push/out/");
                if(!file2.exists()){
                    try{
                        file2.mkdirs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // Unix command for the WPT out case. Like the in branch, its input is the shared
                // Windows package named by version.
                cmd=Utils.getRootPath()+"/download/windows/DIY_SETUP --input "
                        + Utils.getRootPath()+"/download/windows/"+version
                        + " --output "
                        + Utils.getRootPath()+"/download/windows/"+userName+"/push/out/"+version
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        +" --oem 4"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
                cmd_win = "\"" + Utils.getRootPath() + "/download/windows/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/windows/" + version + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/windows/" + userName + "/push/out/" + version + "\""
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        +" --oem 4"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
            }
        }

        else {
            // Any platform other than "WPT", including the "EDR" default, gives each ip its own
            // output folder. A null ip passes validation and produces a folder literally named
            // "null".
            File file2 = new File(Utils.getRootPath()+"/download/windows/"+userName+"/push/"+ip+"/");
            if(!file2.exists()){
                try{
                    file2.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Same fixed flags as the WPT branches. Only the output path,
            // <userName>/push/<ip>/<version>, differs.
            cmd=Utils.getRootPath()+"/download/windows/DIY_SETUP --input "
                    + Utils.getRootPath()+"/download/windows/"+version
                    + " --output "
                    + Utils.getRootPath()+"/download/windows/"+userName+"/push/"+ip+"/"+version
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    +" --oem 4"
                    +" --procFilter 0"
                    +" --fileMonitor 0"
                    +" --fileControl 0"
                    +" --ransom 0"
                    +" --mining 0"
                    +" --peripheral 0"
                    +" --hwProtect 0"
                    +" --nfw 0"
                    +" --portScan 0"
                    +" --outreach 0"
                    +" --netFlow 0"
                    +" --antiav 0"
                    +" --loginFilter 0"
                    +" --vul 0"
                    +" --performance 0"
                    +" --waf 0"
                    +" --webShellScan 0"
                    +" --rsyncClient 0"
                    +" --rsyncServer 1"
                    +" --sdocker 0"
                    +" --fileControlDocker 0"
                    +" --systemLog 0"
                    +" --netZone 0"
                    +" --envDetect 0"
                    +" --waterMark 0"
                    +" --waterMark2 0"
                    +" --baseLine 0"
                    +" --hostScan 0"
                    +" --cwpp 0 ";
            // Windows form of the per-ip command. ip appears only inside the quoted output path.
            cmd_win = "\"" + Utils.getRootPath() + "/download/windows/DIY_SETUP.exe\""
                    +" --input "
                    + "\"" + Utils.getRootPath() + "/download/windows/" + version + "\""
                    +" --output "
                    + "\"" + Utils.getRootPath() + "/download/windows/" + userName + "/push/" + ip + "/" + version + "\""
                    +" --center "+url
                    +" --uid "+userId
                    +" --uname "+userName
                    +" --oem 4"
                    +" --procFilter 0"
                    +" --fileMonitor 0"
                    +" --fileControl 0"
                    +" --ransom 0"
                    +" --mining 0"
                    +" --peripheral 0"
                    +" --hwProtect 0"
                    +" --nfw 0"
                    +" --portScan 0"
                    +" --outreach 0"
                    +" --netFlow 0"
                    +" --antiav 0"
                    +" --loginFilter 0"
                    +" --vul 0"
                    +" --performance 0"
                    +" --waf 0"
                    +" --webShellScan 0"
                    +" --rsyncClient 0"
                    +" --rsyncServer 1"
                    +" --sdocker 0"
                    +" --fileControlDocker 0"
                    +" --systemLog 0"
                    +" --netZone 0"
                    +" --envDetect 0"
                    +" --waterMark 0"
                    +" --waterMark2 0"
                    +" --baseLine 0"
                    +" --hostScan 0"
                    +" --cwpp 0 ";
        }
        // Prints the Unix form regardless of host, as in generate.
        System.out.println(cmd);
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            // The same host test as generate chooses between the two assembled strings.
            if(Utils.IS_LINUX()) {
                process = run.exec(cmd);
            }else{
                process = run.exec(cmd_win);
            }
            // Unlike generate, this method starts no drain for stderr, and only stdout is read,
            // until end of stream.
            InputStream is = process.getInputStream();
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            System.out.println(out.toString());
            is.close();
            // The process is destroyed after stdout reaches end of stream, and its exit status is
            // not checked.
            process.destroy();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
    }


    /**
     * Linux x64 counterpart of generate. The input is download/linux/x64/<version>, with version
     * read from the "linux64" key, and the output goes to download/linux/x64/<userName>/in/ or
     * /out/. The license merge and the oem rule are the same as in generate. The ip parameter is
     * not read.
     */
    public static void generateX64Linux(String userId,String url,String userName,Boolean in,String ip){
        if (!isArgument(userId) || !isArgument(url) || !isPathName(userName)) {
            logger.error("生成参数无效");
            return;
        }
        // Per-user root in the x64 tree. delLinuxFile removes this same folder.
        String x64Path =Utils.getRootPath()+"/download/linux/x64/"+userName;
        File x64File = new File(x64Path);
        if(!x64File.exists()){
            x64File.mkdirs();
        }

        // The "linux64" key names the input package and, under the user's folder, the output file
        // as well.
        String version = agentGenerateUtils.agentConfDAO.findByKey("linux64");
        String cmd = "";
        String cmd_win = "";

        String platform = agentGenerateUtils.agentConfDAO.findByKey("platform");
        if(platform == null){
            platform = "EDR";
        }

        // License models are fetched afresh on every call, so a license change takes effect at the
        // next generation.
        List<String> models = agentGenerateUtils.licenseCommonService.findLicensesModels();
        String type = "lic";
        Map<String,Integer> mapResult = new HashMap<>();


        // Same max-merge as in generate. For example, {vul:0} from one model and {vul:1} from
        // another give --vul 1.
        for (String model : models) {
            Dictionary dictionary = agentGenerateUtils.dictionaryDAO.selectByTypeAndKey(type, model);
            if (dictionary != null) {
                Map<String, Integer> mod = (Map<String, Integer>) Utils.json2Bean(dictionary.getValue(), Map.class);
                mod.forEach((key, value) -> {
                    Integer integer = mapResult.merge(key, value, Integer::max);
                });
            }
        }


        // "EDR", or a missing setting, gives 0, and any other platform gives 3, which is the same
        // rule as the Windows licensed build.
        String oemStr = "0";
        if ("EDR".equals(platform)) {
            oemStr = "0";
        } else {
            oemStr = "3";
        }

        // True writes to in/ and false to out/, and a null value fails on unboxing.
        if(in){
            File file2 = new File(Utils.getRootPath()+"/download/linux/x64/"+userName+"/in/");
            if(!file2.exists()){
                try{
                    file2.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // The tool sits in download/linux/, one level above the architecture folders, so every
            // Linux builder uses the same DIY_SETUP. The input package lives in the x64 folder.
            cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                    + Utils.getRootPath()+"/download/linux/x64/"+version
                    + " --output "
                    + Utils.getRootPath()+"/download/linux/x64/"+userName+"/in/"+version
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem ";
            // Windows-host form for building the Linux package. It uses DIY_SETUP.exe from the
            // same Linux folder, with the paths quoted.
            cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                    + " --input "
                    + "\"" + Utils.getRootPath() + "/download/linux/x64/" + version + "\""
                    + " --output "
                    + "\"" + Utils.getRootPath() + "/download/linux/x64/" + userName + "/in/" + version + "\""
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem ";
        }else{
            // out/ folder for the x64 package. mkdirs creates it together with any missing
            // parents.
            File file2 = new File(Utils.getRootPath()+"/download/linux/x64/"+userName+"/out/");
            if(!file2.exists()){
                try{
                    file2.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Unix command for the x64 out case, writing <userName>/out/<version>.
            cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                    + Utils.getRootPath()+"/download/linux/x64/"+version
                    + " --output "
                    + Utils.getRootPath()+"/download/linux/x64/"+userName+"/out/"+version
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem ";
            cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                    + " --input "
                    + "\"" + Utils.getRootPath() + "/download/linux/x64/" + version + "\""
                    + " --output "
                    + "\"" + Utils.getRootPath() + "/download/linux/x64/" + userName + "/out/" + version + "\""
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem ";
        }

        // Oem value and merged flags, in the same format as in generate, for example "3 --waf 1 "
        // for a non-EDR platform with one flag.
        StringBuffer dictionStr = new StringBuffer();
        dictionStr.append(oemStr).append(" ");
        for (Map.Entry<String, Integer> entry : mapResult.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            dictionStr.append("--").append(key).append(" ").append(value).append(" ");
        }

        cmd += dictionStr.toString();
        cmd_win += dictionStr.toString();


        System.out.println(cmd);
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            // The host OS selects the command form. On Linux the bare command runs, and elsewhere
            // the quoted .exe form runs.
            if(Utils.IS_LINUX()) {
                process = run.exec(cmd);
            }else{
                process = run.exec(cmd_win);
            }
            // Only stdout is consumed, and it is read to end of stream before the process is
            // destroyed.
            InputStream is = process.getInputStream();
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            System.out.println(out.toString());
            is.close();
            process.destroy();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
    }

    /**
     * Licensed builder for MIPS and ARM Linux, driven by two label strings. A bit value equal to
     * "64位操作系统" (64-bit operating system) picks the 64 folder, and anything else picks 32. A
     * cpuArch of "mips架构" or "arm架构" (MIPS or ARM architecture) picks mips or arm and the
     * configuration key linux_<arch>_<bits>. The ip parameter is not read.
     */
    public static void generateMipsArmLinux(String userId,String url,String userName,Boolean in,String ip,String cpuArch, String bit){
        if (!isArgument(userId) || !isArgument(url) || !isPathName(userName)) {
            logger.error("生成参数无效");
            return;
        }
        // Both variables start empty and are set only when cpuArch matches one of the two labels.
        // An unmatched cpuArch leaves them at these initial values.
        String x64Path="";
        String version="";

        // Exact string match, so a value such as "64" selects the 32-bit branch.
        if ("64位操作系统" .equals(bit)){
            if("mips架构".equals(cpuArch)){
                // Example: bit "64位操作系统" with cpuArch "mips架构" gives the folder
                // download/linux/mips/64/<userName> and the key "linux_mips_64".
                x64Path =Utils.getRootPath()+"/download/linux/mips/64/"+userName;
                version = agentGenerateUtils.agentConfDAO.findByKey("linux_mips_64");
            }else if("arm架构".equals(cpuArch)){
                x64Path =Utils.getRootPath()+"/download/linux/arm/64/"+userName;
                version = agentGenerateUtils.agentConfDAO.findByKey("linux_arm_64");
            }

        }else {
            // 32-bit side of the same selection. "mips架构" reads "linux_mips_32" and "arm架构" reads
            // "linux_arm_32".
            if("mips架构".equals(cpuArch)){
                x64Path =Utils.getRootPath()+"/download/linux/mips/32/"+userName;
                version = agentGenerateUtils.agentConfDAO.findByKey("linux_mips_32");
            }else if("arm架构".equals(cpuArch)){
                x64Path =Utils.getRootPath()+"/download/linux/arm/32/"+userName;
                version = agentGenerateUtils.agentConfDAO.findByKey("linux_arm_32");
            }
        }

        // Creates the per-user root for the chosen architecture and bit size before any command is
        // built.
        File x64File = new File(x64Path);
        if(!x64File.exists()){
            x64File.mkdirs();
        }

        String cmd = "";
        String cmd_win = "";

        // As in the other licensed builders, a missing platform becomes "EDR".
        String platform = agentGenerateUtils.agentConfDAO.findByKey("platform");
        if(platform == null){
            platform = "EDR";
        }

        List<String> models = agentGenerateUtils.licenseCommonService.findLicensesModels();
        String type = "lic";
        Map<String,Integer> mapResult = new HashMap<>();


        // Max-merge of the license flags, identical to the other licensed builders.
        for (String model : models) {
            Dictionary dictionary = agentGenerateUtils.dictionaryDAO.selectByTypeAndKey(type, model);
            if (dictionary != null) {
                Map<String, Integer> mod = (Map<String, Integer>) Utils.json2Bean(dictionary.getValue(), Map.class);
                mod.forEach((key, value) -> {
                    Integer integer = mapResult.merge(key, value, Integer::max);
                });
            }
        }



        // Same oem rule: "0" for "EDR" and "3" otherwise.
        String oemStr = "0";
        if ("EDR".equals(platform)) {
            oemStr = "0";
        } else {
            oemStr = "3";
        }

        // The in/out choice repeats the bit and architecture tests. Here any cpuArch other than
        // the MIPS label takes the ARM branch, whereas the first selection matched only the two
        // exact labels.
        if(in){
            if ("64位操作系统" .equals(bit)){
                if("mips架构".equals(cpuArch)){
                    // mips/64 in case. The output goes to
                    // download/linux/mips/64/<userName>/in/<version>.
                    File file2 = new File(Utils.getRootPath()+"/download/linux/mips/64/"+userName+"/in/");
                    if(!file2.exists()){
                        try{
                            file2.mkdirs();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Only the Unix form is built in the four nested branches of this method.
                    // cmd_win stays unset apart from the suffix appended later.
                    cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                            + Utils.getRootPath()+"/download/linux/mips/64/"+version
                            + " --output "
                            + Utils.getRootPath()+"/download/linux/mips/64/"+userName+"/in/"+version
                            + " --center "+url
                            + " --uid "+userId
                            + " --uname "+userName
                            + " --oem ";
                }else {
                    // arm/64 in case. The input is download/linux/arm/64/<version>.
                    File file2 = new File(Utils.getRootPath()+"/download/linux/arm/64/"+userName+"/in/");
                    if(!file2.exists()){
                        try{
                            file2.mkdirs();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                            + Utils.getRootPath()+"/download/linux/arm/64/"+version
                            + " --output "
                            + Utils.getRootPath()+"/download/linux/arm/64/"+userName+"/in/"+version
                            + " --center "+url
                            + " --uid "+userId
                            + " --uname "+userName
                            + " --oem ";
                }
            }else {
                if("mips架构".equals(cpuArch)){
                    // mips/32 in case, which reads from and writes into the mips/32 tree.
                    File file2 = new File(Utils.getRootPath()+"/download/linux/mips/32/"+userName+"/in/");
                    if(!file2.exists()){
                        try{
                            file2.mkdirs();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                            + Utils.getRootPath()+"/download/linux/mips/32/"+version
                            + " --output "
                            + Utils.getRootPath()+"/download/linux/mips/32/"+userName+"/in/"+version
                            + " --center "+url
                            + " --uid "+userId
                            + " --uname "+userName
                            + " --oem ";
                }else {
                    // arm/32 in case, and also the path for any cpuArch other than the MIPS label
                    // when bit is not the 64-bit label.
                    File file2 = new File(Utils.getRootPath()+"/download/linux/arm/32/"+userName+"/in/");
                    if(!file2.exists()){
                        try{
                            file2.mkdirs();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                            + Utils.getRootPath()+"/download/linux/arm/32/"+version
                            + " --output "
                            + Utils.getRootPath()+"/download/linux/arm/32/"+userName+"/in/"+version
                            + " --center "+url
                            + " --uid "+userId
                            + " --uname "+userName
                            + " --oem ";
                }
            }

        }else{
            if ("64位操作系统" .equals(bit)){
                if("mips架构".equals(cpuArch)){
                    // mips/64 out case. It mirrors the in branch with out/ as the output folder.
                    File file2 = new File(Utils.getRootPath()+"/download/linux/mips/64/"+userName+"/out/");
                    if(!file2.exists()){
                        try{
                            file2.mkdirs();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                            + Utils.getRootPath()+"/download/linux/mips/64/"+version
                            + " --output "
                            + Utils.getRootPath()+"/download/linux/mips/64/"+userName+"/out/"+version
                            + " --center "+url
                            + " --uid "+userId
                            + " --uname "+userName
                            + " --oem ";
                }else {
                    // arm/64 out case.
                    File file2 = new File(Utils.getRootPath()+"/download/linux/arm/64/"+userName+"/out/");
                    if(!file2.exists()){
                        try{
                            file2.mkdirs();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                            + Utils.getRootPath()+"/download/linux/arm/64/"+version
                            + " --output "
                            + Utils.getRootPath()+"/download/linux/arm/64/"+userName+"/out/"+version
                            + " --center "+url
                            + " --uid "+userId
                            + " --uname "+userName
                            + " --oem ";
                }
            }else {
                if("mips架构".equals(cpuArch)){
                    // mips/32 out case.
                    File file2 = new File(Utils.getRootPath()+"/download/linux/mips/32/"+userName+"/out/");
                    if(!file2.exists()){
                        try{
                            file2.mkdirs();
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                            + Utils.getRootPath()+"/download/linux/mips/32/"+version
                            + " --output "
                            + Utils.getRootPath()+"/download/linux/mips/32/"+userName+"/out/"+version
                            + " --center "+url
                            + " --uid "+userId
                            + " --uname "+userName
                            + " --oem ";
                }else {
                    // arm/32 out case, also reached by any unmatched cpuArch on the 32-bit side.
                    File file2 = new File(Utils.getRootPath()+"/download/linux/arm/32/"+userName+"/out/");
                    if(!file2.exists()){
                        try{
                            file2.mkdirs();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                            + Utils.getRootPath()+"/download/linux/arm/32/"+version
                            + " --output "
                            + Utils.getRootPath()+"/download/linux/arm/32/"+userName+"/out/"+version
                            + " --center "+url
                            + " --uid "+userId
                            + " --uname "+userName
                            + " --oem ";
                }

            }

        }

        // Oem value and merged flags appended in the shared format. cmd_win receives the suffix
        // too, but this method does not pass it to exec.
        StringBuffer dictionStr = new StringBuffer();
        dictionStr.append(oemStr).append(" ");
        for (Map.Entry<String, Integer> entry : mapResult.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            dictionStr.append("--").append(key).append(" ").append(value).append(" ");
        }

        cmd += dictionStr.toString();
        cmd_win += dictionStr.toString();


        System.out.println(cmd);
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            // Runs the Unix form on every host, because this method has no IS_LINUX switch.
            process = run.exec(cmd);

            InputStream is = process.getInputStream();
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            // Reads stdout to end of stream, then prints it. stderr is not read.
            for (int n; (n = is.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            System.out.println(out.toString());
            is.close();
            process.destroy();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
    }

    /**
     * Push counterpart for Linux x64. It uses the fixed flag list with --oem 3, where the Windows
     * push uses 4. The package comes from the "linux64" key, and the folders sit under
     * download/linux/x64/<userName>/push/. Under "WPT" the in flag picks push/in/ or push/out/,
     * and otherwise the folder is push/<ip>/.
     */
    public static void generateX64LinuxPush(String userId,String url,String userName,Boolean in,String ip){
        // ip is validated as a folder name because the non-WPT branch turns it into one.
        if (!isArgument(userId) || !isArgument(url) || !isPathName(userName) || !isPathName(ip)) {
            logger.error("生成参数无效");
            return;
        }
        String x64Path =Utils.getRootPath()+"/download/linux/x64/"+userName;
        File x64File = new File(x64Path);
        if(!x64File.exists()){
            x64File.mkdirs();
        }
        // Same key as generateX64Linux, so the push and licensed x64 builds start from one input
        // package.
        String version = agentGenerateUtils.agentConfDAO.findByKey("linux64");
        String cmd = "";
        String cmd_win = "";

        String platform = agentGenerateUtils.agentConfDAO.findByKey("platform");
        if(platform == null){
            platform = "EDR";
        }

        // Case-sensitive comparison against "WPT". A missing platform, defaulted to "EDR", goes to
        // the per-ip branch.
        if(platform.equals("WPT")){
            if(in){
                // WPT in folder for x64 push output.
                File file2 = new File(Utils.getRootPath()+"/download/linux/x64/"+userName+"/push/in/");
                if(!file2.exists()){
                    try{
                        file2.mkdirs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // Fixed flags for Linux push: --oem 3 and all features 0 except --rsyncServer 1.
                // No license or dictionary data is read on this path.
                cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                        + Utils.getRootPath()+"/download/linux/x64/"+version
                        + " --output "
                        + Utils.getRootPath()+"/download/linux/x64/"+userName+"/push/in/"+version
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
                // Quoted Windows-host form of the same Linux push command.
                cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/linux/x64/" + version + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/linux/x64/" + userName + "/push/in/" + version + "\""
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
            }else{
                // WPT out folder. It is otherwise identical to the in case.
                File file2 = new File(Utils.getRootPath()+"/download/linux/x64/"+userName+"/push/out/");
                if(!file2.exists()){
                    try{
                        file2.mkdirs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Unix command for the WPT out case, writing <userName>/push/out/<version>.
                cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                        + Utils.getRootPath()+"/download/linux/x64/"+version
                        + " --output "
                        + Utils.getRootPath()+"/download/linux/x64/"+userName+"/push/out/"+version
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
                cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/linux/x64/" + version + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/linux/x64/" + userName + "/push/out/" + version + "\""
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
            }
        }

        else{
            // Per-ip folder for non-WPT platforms, so each address gets a separate package.
            File file2 = new File(Utils.getRootPath()+"/download/linux/x64/"+userName+"/push/"+ip+"/");
            if(!file2.exists()){
                try{
                    file2.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The output is <userName>/push/<ip>/<version>, with the same fixed flags as the WPT
            // branches.
            cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                    + Utils.getRootPath()+"/download/linux/x64/"+version
                    + " --output "
                    + Utils.getRootPath()+"/download/linux/x64/"+userName+"/push/"+ip+"/"+version
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem 3"
                    +" --procFilter 0"
                    +" --fileMonitor 0"
                    +" --fileControl 0"
                    +" --ransom 0"
                    +" --mining 0"
                    +" --peripheral 0"
                    +" --hwProtect 0"
                    +" --nfw 0"
                    +" --portScan 0"
                    +" --outreach 0"
                    +" --netFlow 0"
                    +" --antiav 0"
                    +" --loginFilter 0"
                    +" --vul 0"
                    +" --performance 0"
                    +" --waf 0"
                    +" --webShellScan 0"
                    +" --rsyncClient 0"
                    +" --rsyncServer 1"
                    +" --sdocker 0"
                    +" --fileControlDocker 0"
                    +" --systemLog 0"
                    +" --netZone 0"
                    +" --envDetect 0"
                    +" --waterMark 0"
                    +" --waterMark2 0"
                    +" --baseLine 0"
                    +" --hostScan 0"
                    +" --cwpp 0 ";
            // Windows-host form of the per-ip command. ip is embedded only inside the quoted
            // output path.
            cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                    +" --input "
                    + "\"" + Utils.getRootPath() + "/download/linux/x64/" + version + "\""
                    +" --output "
                    + "\"" + Utils.getRootPath() + "/download/linux/x64/" + userName + "/push/" + ip + "/" + version + "\""
                    +" --center "+url
                    +" --uid "+userId
                    +" --uname "+userName
                    +" --oem 3"
                    +" --procFilter 0"
                    +" --fileMonitor 0"
                    +" --fileControl 0"
                    +" --ransom 0"
                    +" --mining 0"
                    +" --peripheral 0"
                    +" --hwProtect 0"
                    +" --nfw 0"
                    +" --portScan 0"
                    +" --outreach 0"
                    +" --netFlow 0"
                    +" --antiav 0"
                    +" --loginFilter 0"
                    +" --vul 0"
                    +" --performance 0"
                    +" --waf 0"
                    +" --webShellScan 0"
                    +" --rsyncClient 0"
                    +" --rsyncServer 1"
                    +" --sdocker 0"
                    +" --fileControlDocker 0"
                    +" --systemLog 0"
                    +" --netZone 0"
                    +" --envDetect 0"
                    +" --waterMark 0"
                    +" --waterMark2 0"
                    +" --baseLine 0"
                    +" --hostScan 0"
                    +" --cwpp 0 ";
        }
        // Prints the Unix form before running whichever form matches the host.
        System.out.println(cmd);
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            if(Utils.IS_LINUX()) {
                process = run.exec(cmd);
            }else{
                process = run.exec(cmd_win);
            }
            // Reads only stdout, to end of stream, and then destroys the process without checking
            // its exit status.
            InputStream is = process.getInputStream();
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            System.out.println(out.toString());
            is.close();
            process.destroy();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
    }

    /**
     * Licensed builder for 32-bit x86 Linux. It reads the "linux32" key and the
     * download/linux/x86/ tree and otherwise follows generateX64Linux step by step, including the
     * license merge and the oem rule. The ip parameter is not read.
     */
    public static void generateX86Linux(String userId,String url,String userName,Boolean in,String ip){
        if (!isArgument(userId) || !isArgument(url) || !isPathName(userName)) {
            logger.error("生成参数无效");
            return;
        }
        // Per-user root in the x86 tree, which delLinuxFile also removes.
        String x64Path =Utils.getRootPath()+"/download/linux/x86/"+userName;
        File x64File = new File(x64Path);
        if(!x64File.exists()){
            x64File.mkdirs();
        }

        // The "linux32" key names the x86 input package and the output file.
        String version = agentGenerateUtils.agentConfDAO.findByKey("linux32");
        String cmd = "";
        String cmd_win = "";

        String platform = agentGenerateUtils.agentConfDAO.findByKey("platform");
        if(platform == null){
            platform = "EDR";
        }

        List<String> models = agentGenerateUtils.licenseCommonService.findLicensesModels();
        String type = "lic";
        Map<String,Integer> mapResult = new HashMap<>();


        // The licensed models' flag maps are merged keeping the maximum, for example {waf:0} and
        // {waf:1} give --waf 1.
        for (String model : models) {
            Dictionary dictionary = agentGenerateUtils.dictionaryDAO.selectByTypeAndKey(type, model);
            if (dictionary != null) {
                Map<String, Integer> mod = (Map<String, Integer>) Utils.json2Bean(dictionary.getValue(), Map.class);
                mod.forEach((key, value) -> {
                    Integer integer = mapResult.merge(key, value, Integer::max);
                });
            }
        }



        // Non-EDR platforms give 3, and "EDR" or a missing setting gives 0.
        String oemStr = "0";
        if ("EDR".equals(platform)) {
            oemStr = "0";
        } else {
            oemStr = "3";
        }

        // True writes to in/ and false to out/ under the x86 per-user folder.
        if(in){
            File file2 = new File(Utils.getRootPath()+"/download/linux/x86/"+userName+"/in/");
            if(!file2.exists()){
                try{
                    file2.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Unix command for the x86 in case. The shared Linux tool reads
            // download/linux/x86/<version>.
            cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                    + Utils.getRootPath()+"/download/linux/x86/"+version
                    + " --output "
                    + Utils.getRootPath()+"/download/linux/x86/"+userName+"/in/"+version
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem ";
            // Quoted Windows-host form for the x86 in case.
            cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                    + " --input "
                    + "\"" + Utils.getRootPath() + "/download/linux/x86/" + version + "\""
                    + " --output "
                    + "\"" + Utils.getRootPath() + "/download/linux/x86/" + userName + "/in/" + version + "\""
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem ";
        }else{
            File file2 = new File(Utils.getRootPath()+"/download/linux/x86/"+userName+"/out/");
            if(!file2.exists()){
                try{
                    file2.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            // Unix command for the x86 out case.
            cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                    + Utils.getRootPath()+"/download/linux/x86/"+version
                    + " --output "
                    + Utils.getRootPath()+"/download/linux/x86/"+userName+"/out/"+version
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem ";
            cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                    + " --input "
                    + "\"" + Utils.getRootPath() + "/download/linux/x86/" + version + "\""
                    + " --output "
                    + "\"" + Utils.getRootPath() + "/download/linux/x86/" + userName + "/out/" + version + "\""
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem ";
        }

        // Shared suffix: the oem value, then one "--key value " pair for each merged flag, in
        // unspecified order.
        StringBuffer dictionStr = new StringBuffer();
        dictionStr.append(oemStr).append(" ");
        for (Map.Entry<String, Integer> entry : mapResult.entrySet()) {
            String key = entry.getKey();
            Integer value = entry.getValue();
            dictionStr.append("--").append(key).append(" ").append(value).append(" ");
        }

        cmd += dictionStr.toString();
        cmd_win += dictionStr.toString();


        System.out.println(cmd);
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            // The host OS selects the command form.
            if(Utils.IS_LINUX()) {
                process = run.exec(cmd);
            }else{
                process = run.exec(cmd_win);
            }
            // Only stdout is consumed, and it is read to end of stream before the process is
            // destroyed.
            InputStream is = process.getInputStream();
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            System.out.println(out.toString());
            is.close();
            process.destroy();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
    }

    /**
     * Push builder for 32-bit x86 Linux. It uses the "linux32" package, the fixed flag list with
     * --oem 3, and the download/linux/x86/<userName>/push/ folders. The folder is chosen by
     * platform and the in flag, exactly as in generateX64LinuxPush.
     */
    public static void generateX86LinuxPush(String userId,String url,String userName,Boolean in,String ip){
        if (!isArgument(userId) || !isArgument(url) || !isPathName(userName) || !isPathName(ip)) {
            logger.error("生成参数无效");
            return;
        }
        String x64Path =Utils.getRootPath()+"/download/linux/x86/"+userName;
        File x64File = new File(x64Path);
        if(!x64File.exists()){
            x64File.mkdirs();
        }
        // Same key as generateX86Linux.
        String version = agentGenerateUtils.agentConfDAO.findByKey("linux32");
        String cmd = "";
        String cmd_win = "";

        String platform = agentGenerateUtils.agentConfDAO.findByKey("platform");
        if(platform == null){
            platform = "EDR";
        }

        // Only "WPT" uses push/in/ and push/out/. Every other platform, including the default,
        // uses push/<ip>/.
        if(platform.equals("WPT")){
            if(in){
                File file2 = new File(Utils.getRootPath()+"/download/linux/x86/"+userName+"/push/in/");
                if(!file2.exists()){
                    try{
                        file2.mkdirs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Fixed Linux push flags: oem 3 and only rsyncServer enabled.
                cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                        + Utils.getRootPath()+"/download/linux/x86/"+version
                        + " --output "
                        + Utils.getRootPath()+"/download/linux/x86/"+userName+"/push/in/"+version
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
                // Quoted Windows-host form of the x86 WPT in command.
                cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/linux/x86/" + version + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/linux/x86/" + userName + "/push/in/" + version + "\""
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
            }else{
                // WPT out folder in the x86 tree.
                File file2 = new File(Utils.getRootPath()+"/download/linux/x86/"+userName+"/push/out/");
                if(!file2.exists()){
                    try{
                        file2.mkdirs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // Unix command for the x86 WPT out case.
                cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                        + Utils.getRootPath()+"/download/linux/x86/"+version
                        + " --output "
                        + Utils.getRootPath()+"/download/linux/x86/"+userName+"/push/out/"+version
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
                cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/linux/x86/" + version + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/linux/x86/" + userName + "/push/out/" + version + "\""
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
            }
        }else{
            // Per-ip folder for non-WPT platforms in the x86 tree.
            File file2 = new File(Utils.getRootPath()+"/download/linux/x86/"+userName+"/push/"+ip+"/");
            if(!file2.exists()){
                try{
                    file2.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Output <userName>/push/<ip>/<version> under download/linux/x86, with the fixed
            // flags.
            cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                    + Utils.getRootPath()+"/download/linux/x86/"+version
                    + " --output "
                    + Utils.getRootPath()+"/download/linux/x86/"+userName+"/push/"+ip+"/"+version
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem 3"
                    +" --procFilter 0"
                    +" --fileMonitor 0"
                    +" --fileControl 0"
                    +" --ransom 0"
                    +" --mining 0"
                    +" --peripheral 0"
                    +" --hwProtect 0"
                    +" --nfw 0"
                    +" --portScan 0"
                    +" --outreach 0"
                    +" --netFlow 0"
                    +" --antiav 0"
                    +" --loginFilter 0"
                    +" --vul 0"
                    +" --performance 0"
                    +" --waf 0"
                    +" --webShellScan 0"
                    +" --rsyncClient 0"
                    +" --rsyncServer 1"
                    +" --sdocker 0"
                    +" --fileControlDocker 0"
                    +" --systemLog 0"
                    +" --netZone 0"
                    +" --envDetect 0"
                    +" --waterMark 0"
                    +" --waterMark2 0"
                    +" --baseLine 0"
                    +" --hostScan 0"
                    +" --cwpp 0 ";
            cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                    +" --input "
                    + "\"" + Utils.getRootPath() + "/download/linux/x86/" + version + "\""
                    +" --output "
                    + "\"" + Utils.getRootPath() + "/download/linux/x86/" + userName + "/push/" + ip + "/" + version + "\""
                    +" --center "+url
                    +" --uid "+userId
                    +" --uname "+userName
                    +" --oem 3"
                    +" --procFilter 0"
                    +" --fileMonitor 0"
                    +" --fileControl 0"
                    +" --ransom 0"
                    +" --mining 0"
                    +" --peripheral 0"
                    +" --hwProtect 0"
                    +" --nfw 0"
                    +" --portScan 0"
                    +" --outreach 0"
                    +" --netFlow 0"
                    +" --antiav 0"
                    +" --loginFilter 0"
                    +" --vul 0"
                    +" --performance 0"
                    +" --waf 0"
                    +" --webShellScan 0"
                    +" --rsyncClient 0"
                    +" --rsyncServer 1"
                    +" --sdocker 0"
                    +" --fileControlDocker 0"
                    +" --systemLog 0"
                    +" --netZone 0"
                    +" --envDetect 0"
                    +" --waterMark 0"
                    +" --waterMark2 0"
                    +" --baseLine 0"
                    +" --hostScan 0"
                    +" --cwpp 0 ";
        }
        // Prints the Unix form, then runs the form that matches the host.
        System.out.println(cmd);
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            if(Utils.IS_LINUX()) {
                process = run.exec(cmd);
            }else{
                process = run.exec(cmd_win);
            }
            // Only stdout is read, until end of stream. Read or start failures are logged and
            // swallowed.
            InputStream is = process.getInputStream();
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            System.out.println(out.toString());
            is.close();
            process.destroy();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
    }

    /**
     * Push builder for 64-bit MIPS Linux. It uses the "linux_mips_64" package, the fixed flag list
     * with --oem 3, and folders under download/linux/mips/64/<userName>/push/. The layout is
     * chosen by platform as in the other push builders.
     */
    public static void generateMips64Push(String userId,String url,String userName,Boolean in,String ip){
        if (!isArgument(userId) || !isArgument(url) || !isPathName(userName) || !isPathName(ip)) {
            logger.error("生成参数无效");
            return;
        }
        // Per-user root in the mips/64 tree.
        String x64Path =Utils.getRootPath()+"/download/linux/mips/64/"+userName;
        File x64File = new File(x64Path);
        if(!x64File.exists()){
            x64File.mkdirs();
        }
        // The same key that generateMipsArmLinux uses for a 64-bit MIPS build.
        String version = agentGenerateUtils.agentConfDAO.findByKey("linux_mips_64");
        String cmd = "";
        String cmd_win = "";

        String platform = agentGenerateUtils.agentConfDAO.findByKey("platform");
        if(platform == null){
            platform = "EDR";
        }

        // "WPT" picks the in/out layout, and anything else picks the per-ip folder.
        if(platform.equals("WPT")){
            if(in){
                File file2 = new File(Utils.getRootPath()+"/download/linux/mips/64/"+userName+"/push/in/");
                if(!file2.exists()){
                    try{
                        file2.mkdirs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Fixed flag list with --oem 3 and --rsyncServer 1. The input is
                // download/linux/mips/64/<version>.
                cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                        + Utils.getRootPath()+"/download/linux/mips/64/"+version
                        + " --output "
                        + Utils.getRootPath()+"/download/linux/mips/64/"+userName+"/push/in/"+version
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
                // Quoted Windows-host form of the MIPS WPT in command.
                cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/linux/mips/64/" + version + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/linux/mips/64/" + userName + "/push/in/" + version + "\""
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
            }else{
                // WPT out folder in the mips/64 tree.
                File file2 = new File(Utils.getRootPath()+"/download/linux/mips/64/"+userName+"/push/out/");
                if(!file2.exists()){
                    try{
                        file2.mkdirs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // Unix command for the MIPS WPT out case.
                cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                        + Utils.getRootPath()+"/download/linux/mips/64/"+version
                        + " --output "
                        + Utils.getRootPath()+"/download/linux/mips/64/"+userName+"/push/out/"+version
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
                cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/linux/mips/64/" + version + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/linux/mips/64/" + userName + "/push/out/" + version + "\""
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
            }
        }else{
            // Per-ip folder for non-WPT platforms in the mips/64 tree. A null ip gives a folder
            // named "null".
            File file2 = new File(Utils.getRootPath()+"/download/linux/mips/64/"+userName+"/push/"+ip+"/");
            if(!file2.exists()){
                try{
                    file2.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Output <userName>/push/<ip>/<version>, with the fixed flags unchanged.
            cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                    + Utils.getRootPath()+"/download/linux/mips/64/"+version
                    + " --output "
                    + Utils.getRootPath()+"/download/linux/mips/64/"+userName+"/push/"+ip+"/"+version
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem 3"
                    +" --procFilter 0"
                    +" --fileMonitor 0"
                    +" --fileControl 0"
                    +" --ransom 0"
                    +" --mining 0"
                    +" --peripheral 0"
                    +" --hwProtect 0"
                    +" --nfw 0"
                    +" --portScan 0"
                    +" --outreach 0"
                    +" --netFlow 0"
                    +" --antiav 0"
                    +" --loginFilter 0"
                    +" --vul 0"
                    +" --performance 0"
                    +" --waf 0"
                    +" --webShellScan 0"
                    +" --rsyncClient 0"
                    +" --rsyncServer 1"
                    +" --sdocker 0"
                    +" --fileControlDocker 0"
                    +" --systemLog 0"
                    +" --netZone 0"
                    +" --envDetect 0"
                    +" --waterMark 0"
                    +" --waterMark2 0"
                    +" --baseLine 0"
                    +" --hostScan 0"
                    +" --cwpp 0 ";
            cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                    +" --input "
                    + "\"" + Utils.getRootPath() + "/download/linux/mips/64/" + version + "\""
                    +" --output "
                    + "\"" + Utils.getRootPath() + "/download/linux/mips/64/" + userName + "/push/" + ip + "/" + version + "\""
                    +" --center "+url
                    +" --uid "+userId
                    +" --uname "+userName
                    +" --oem 3"
                    +" --procFilter 0"
                    +" --fileMonitor 0"
                    +" --fileControl 0"
                    +" --ransom 0"
                    +" --mining 0"
                    +" --peripheral 0"
                    +" --hwProtect 0"
                    +" --nfw 0"
                    +" --portScan 0"
                    +" --outreach 0"
                    +" --netFlow 0"
                    +" --antiav 0"
                    +" --loginFilter 0"
                    +" --vul 0"
                    +" --performance 0"
                    +" --waf 0"
                    +" --webShellScan 0"
                    +" --rsyncClient 0"
                    +" --rsyncServer 1"
                    +" --sdocker 0"
                    +" --fileControlDocker 0"
                    +" --systemLog 0"
                    +" --netZone 0"
                    +" --envDetect 0"
                    +" --waterMark 0"
                    +" --waterMark2 0"
                    +" --baseLine 0"
                    +" --hostScan 0"
                    +" --cwpp 0 ";
        }
        // Prints, runs the host-specific form and reads its stdout, as in the other push builders.
        System.out.println(cmd);
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            if(Utils.IS_LINUX()) {
                process = run.exec(cmd);
            }else{
                process = run.exec(cmd_win);
            }
            InputStream is = process.getInputStream();
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            System.out.println(out.toString());
            is.close();
            process.destroy();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
    }

    /**
     * Push builder for 64-bit ARM Linux. It uses the "linux_arm_64" package, --oem 3 with the
     * fixed flag list, and folders under download/linux/arm/64/<userName>/push/. It differs from
     * generateMips64Push only in the key and the tree.
     */
    public static void generateArm64Push(String userId,String url,String userName,Boolean in,String ip){
        if (!isArgument(userId) || !isArgument(url) || !isPathName(userName) || !isPathName(ip)) {
            logger.error("生成参数无效");
            return;
        }
        // Per-user root in the arm/64 tree.
        String x64Path =Utils.getRootPath()+"/download/linux/arm/64/"+userName;
        File x64File = new File(x64Path);
        if(!x64File.exists()){
            x64File.mkdirs();
        }
        // The same key that generateMipsArmLinux uses for a 64-bit ARM build.
        String version = agentGenerateUtils.agentConfDAO.findByKey("linux_arm_64");
        String cmd = "";
        String cmd_win = "";

        String platform = agentGenerateUtils.agentConfDAO.findByKey("platform");
        if(platform == null){
            platform = "EDR";
        }

        // Only "WPT" uses push/in/ and push/out/, and every other value uses push/<ip>/.
        if(platform.equals("WPT")){
            if(in){
                File file2 = new File(Utils.getRootPath()+"/download/linux/arm/64/"+userName+"/push/in/");
                if(!file2.exists()){
                    try{
                        file2.mkdirs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Fixed flags for the ARM WPT in case, reading download/linux/arm/64/<version>.
                cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                        + Utils.getRootPath()+"/download/linux/arm/64/"+version
                        + " --output "
                        + Utils.getRootPath()+"/download/linux/arm/64/"+userName+"/push/in/"+version
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
                // Quoted Windows-host form of the ARM WPT in command.
                cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/linux/arm/64/" + version + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/linux/arm/64/" + userName + "/push/in/" + version + "\""
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
            }else{
                // WPT out folder in the arm/64 tree.
                File file2 = new File(Utils.getRootPath()+"/download/linux/arm/64/"+userName+"/push/out/");
                if(!file2.exists()){
                    try{
                        file2.mkdirs();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
                // Unix command for the ARM WPT out case.
                cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                        + Utils.getRootPath()+"/download/linux/arm/64/"+version
                        + " --output "
                        + Utils.getRootPath()+"/download/linux/arm/64/"+userName+"/push/out/"+version
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
                cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/linux/arm/64/" + version + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/linux/arm/64/" + userName + "/push/out/" + version + "\""
                        + " --center "+url
                        + " --uid "+userId
                        + " --uname "+userName
                        + " --oem 3"
                        +" --procFilter 0"
                        +" --fileMonitor 0"
                        +" --fileControl 0"
                        +" --ransom 0"
                        +" --mining 0"
                        +" --peripheral 0"
                        +" --hwProtect 0"
                        +" --nfw 0"
                        +" --portScan 0"
                        +" --outreach 0"
                        +" --netFlow 0"
                        +" --antiav 0"
                        +" --loginFilter 0"
                        +" --vul 0"
                        +" --performance 0"
                        +" --waf 0"
                        +" --webShellScan 0"
                        +" --rsyncClient 0"
                        +" --rsyncServer 1"
                        +" --sdocker 0"
                        +" --fileControlDocker 0"
                        +" --systemLog 0"
                        +" --netZone 0"
                        +" --envDetect 0"
                        +" --waterMark 0"
                        +" --waterMark2 0"
                        +" --baseLine 0"
                        +" --hostScan 0"
                        +" --cwpp 0 ";
            }
        }else{
            // Per-ip folder for non-WPT platforms in the arm/64 tree.
            File file2 = new File(Utils.getRootPath()+"/download/linux/arm/64/"+userName+"/push/"+ip+"/");
            if(!file2.exists()){
                try{
                    file2.mkdirs();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Output <userName>/push/<ip>/<version> under download/linux/arm/64.
            cmd=Utils.getRootPath()+"/download/linux/DIY_SETUP --input "
                    + Utils.getRootPath()+"/download/linux/arm/64/"+version
                    + " --output "
                    + Utils.getRootPath()+"/download/linux/arm/64/"+userName+"/push/"+ip+"/"+version
                    + " --center "+url
                    + " --uid "+userId
                    + " --uname "+userName
                    + " --oem 3"
                    +" --procFilter 0"
                    +" --fileMonitor 0"
                    +" --fileControl 0"
                    +" --ransom 0"
                    +" --mining 0"
                    +" --peripheral 0"
                    +" --hwProtect 0"
                    +" --nfw 0"
                    +" --portScan 0"
                    +" --outreach 0"
                    +" --netFlow 0"
                    +" --antiav 0"
                    +" --loginFilter 0"
                    +" --vul 0"
                    +" --performance 0"
                    +" --waf 0"
                    +" --webShellScan 0"
                    +" --rsyncClient 0"
                    +" --rsyncServer 1"
                    +" --sdocker 0"
                    +" --fileControlDocker 0"
                    +" --systemLog 0"
                    +" --netZone 0"
                    +" --envDetect 0"
                    +" --waterMark 0"
                    +" --waterMark2 0"
                    +" --baseLine 0"
                    +" --hostScan 0"
                    +" --cwpp 0 ";
            cmd_win = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                    +" --input "
                    + "\"" + Utils.getRootPath() + "/download/linux/arm/64/" + version + "\""
                    +" --output "
                    + "\"" + Utils.getRootPath() + "/download/linux/arm/64/" + userName + "/push/" + ip + "/" + version + "\""
                    +" --center "+url
                    +" --uid "+userId
                    +" --uname "+userName
                    +" --oem 3"
                    +" --procFilter 0"
                    +" --fileMonitor 0"
                    +" --fileControl 0"
                    +" --ransom 0"
                    +" --mining 0"
                    +" --peripheral 0"
                    +" --hwProtect 0"
                    +" --nfw 0"
                    +" --portScan 0"
                    +" --outreach 0"
                    +" --netFlow 0"
                    +" --antiav 0"
                    +" --loginFilter 0"
                    +" --vul 0"
                    +" --performance 0"
                    +" --waf 0"
                    +" --webShellScan 0"
                    +" --rsyncClient 0"
                    +" --rsyncServer 1"
                    +" --sdocker 0"
                    +" --fileControlDocker 0"
                    +" --systemLog 0"
                    +" --netZone 0"
                    +" --envDetect 0"
                    +" --waterMark 0"
                    +" --waterMark2 0"
                    +" --baseLine 0"
                    +" --hostScan 0"
                    +" --cwpp 0 ";
        }
        // Prints the Unix form, then runs the form that matches the host.
        System.out.println(cmd);
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            if(Utils.IS_LINUX()) {
                process = run.exec(cmd);
            }else{
                process = run.exec(cmd_win);
            }
            // Reads stdout to end of stream, then destroys the process. Failures are logged, not
            // thrown.
            InputStream is = process.getInputStream();
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            System.out.println(out.toString());
            is.close();
            process.destroy();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
    }

    /**
     * Asks the tool in the Windows download folder to report the version of a package. It runs the
     * tool with "--input <fileName> --version" and returns everything the tool printed on stdout,
     * untrimmed. It returns null only when starting the process or reading its output throws
     * IOException. The paths here are joined with File.separator.
     */
    public static String getVersion(String fileName){
        // fileName is passed exactly as given, with no validation. In this unquoted Unix form it
        // must contain no whitespace to stay a single argument.
        String cmd=Utils.getRootPath()+ File.separator+"download"+File.separator+"windows"+File.separator+"DIY_SETUP --input "+ fileName +" --version";
        // The Windows form quotes both the executable and fileName, so there a name with spaces
        // stays whole.
        String cmd_win = "\"" + Utils.getRootPath() + File.separator + "download" + File.separator + "windows" + File.separator + "DIY_SETUP.exe\""
                + " --input "
                + "\"" + fileName + "\""
                + " --version";
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            if(Utils.IS_LINUX()) {
                process = run.exec(cmd);
            }else{
                process = run.exec(cmd_win);
            }
            // Only stdout is read, and reading to end of stream makes the call wait for the tool
            // to finish printing.
            InputStream in = process.getInputStream();
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            in.close();
            process.destroy();
            // The result is returned as printed, possibly including line breaks and possibly empty
            // if the tool wrote nothing.
            return out.toString();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
        return null;
    }


    /**
     * Same version query as getVersion, but it runs the tool in the Linux download folder. It
     * returns the raw stdout, or null on IOException.
     */
    public static String getLinuxVersion(String fileName){
        // The trailing space after --version is dropped by exec's whitespace split, so the
        // arguments match getVersion's.
        String cmd=Utils.getRootPath()+ File.separator+"download"+File.separator+"linux"+File.separator+"DIY_SETUP --input "+ fileName +" --version ";
        String cmd_win = "\"" + Utils.getRootPath() + File.separator + "download" + File.separator + "linux" + File.separator + "DIY_SETUP.exe\""
                + " --input "
                + "\"" + fileName + "\""
                + " --version ";
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            if(Utils.IS_LINUX()) {
                process = run.exec(cmd);
            }else{
                process = run.exec(cmd_win);
            }
            InputStream in = process.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            // Output is read from the raw stream until end of stream and decoded with the platform
            // default charset.
            for (int n; (n = in.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            in.close();
            process.destroy();

            return out.toString();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
        return null;

    }

    /**
     * Removes download/windows/<userName> and everything under it, including the in/, out/ and
     * push/ folders, through commons-io deleteDirectory. A missing folder is skipped, and a
     * deletion error is printed rather than thrown. The isPathName check keeps the target exactly
     * one level below download/windows, so ".." and "a/b" are refused.
     */
    public static void delFile(String userName){
        if (!isPathName(userName)) {
            logger.error("参数无效");
            return;
        }
        String path =Utils.getRootPath()+"/download/windows/"+userName;
        File file = new File(path);
        if(file.exists()){
            try {
                FileUtils.deleteDirectory(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the user's x64 and x86 Linux trees. Each deletion has its own try, so a failure on
     * the first does not stop the second. The mips and arm per-user trees and the
     * download/linux/<userName> folder written by agentSetUp are not touched.
     */
    public static void delLinuxFile(String userName){
        if (!isPathName(userName)) {
            logger.error("参数无效");
            return;
        }
        String x64Path =Utils.getRootPath()+"/download/linux/x64/"+userName;
        String x86Path =Utils.getRootPath()+"/download/linux/x86/"+userName;
        File x64File = new File(x64Path);
        if(x64File.exists()){
            try {
                FileUtils.deleteDirectory(x64File);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        File x86File = new File(x86Path);
        if(x86File.exists()){
            try {
                FileUtils.deleteDirectory(x86File);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Prunes Windows packages that do not match the current "windows" version. For each subfolder
     * of the Windows download root, it deletes every direct child whose name differs from that
     * version. File.delete removes only files and empty folders and returns false otherwise, and
     * that result is ignored, so non-empty children such as in/ or out/ remain.
     */
    public static void del(){
        String path = Utils.getRootPath()+"download/windows";
        String version = agentGenerateUtils.agentConfDAO.findByKey("windows");
        File file=new File(path);
        // listFiles returns null when the folder is missing or cannot be read, and the loop then
        // throws NullPointerException. The same applies to the listing of each subfolder below.
        File[] fileList = file.listFiles();

        for(File f : fileList){
            if(f.isDirectory()){
                File[] files = f.listFiles();
                for (File file2 : files) {
                    // Exact name comparison. If the "windows" key is missing and version is null,
                    // equals is false for every child, so every deletable child is removed.
                    if(!file2.getName().equals(version)){
                        file2.delete();
                    }
                }

            }

        }
    }


    /**
     * Starts the vuld program from agent_update/patchfile with its vuld.cfg as the only argument,
     * and returns at once without waiting for it to finish. The output is neither collected nor
     * printed, and a failure to start is logged.
     */
    public static void download(){
        // Unix form, unquoted. Unlike the other builders, the root path is joined directly to
        // "agent_update" without an added separator.
        String cmd = Utils.getRootPath() + "agent_update" + File.separator + "patchfile" + File.separator +"vuld "+Utils.getRootPath() + "agent_update" + File.separator + "patchfile" + File.separator +"vuld.cfg";
        String cmd_win = "\"" + Utils.getRootPath()+"agent_update"+ File.separator +"patchfile"+ File.separator +"vuld.exe\""
                + " "
                + "\"" + Utils.getRootPath()  + "agent_update" + File.separator + "patchfile" + File.separator +"vuld.cfg\"";
        System.out.println(cmd);
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            if(Utils.IS_LINUX()) {
                process = run.exec(cmd);
            }else{
                process = run.exec(cmd_win);
            }
            // Both output streams are drained on daemon threads, so the long-running child cannot
            // stall on a full pipe after this method has returned.
            drain(process.getInputStream());
            drain(process.getErrorStream());
            // Closing stdin gives the child end of input, so it never waits for console input from
            // this JVM.
            process.getOutputStream().close();
        } catch (IOException e) {
            logger.error("生成出错",e);
        }

    }


    // 生成带中心地址和各架构安装包名称的 agent_setup.sh
    public static void agentSetUp(String url, String userName, String X86_64,String X86_32,String ARM_64,String ARM_32,String MIPS_64,String MIPS_32,Boolean in){
        // Only url and userName are checked. The six package names are spliced as given, quoted on
        // Windows but bare on Linux, where a name with whitespace would split into several
        // arguments.
        if (!isArgument(url) || !isPathName(userName)) {
            logger.error("生成参数无效");
            return;
        }
        String cmd = "";
        // Here the host test happens while the command is assembled, so only the matching form
        // exists when exec runs.
        if(Utils.IS_LINUX()){
            if(in){
                // This output folder sits directly under download/linux, outside the
                // per-architecture trees, so delLinuxFile does not remove it.
                String fileName = Utils.getRootPath()+"/download/linux/"+userName+"/in/";
                File file = new File(fileName);
                if(!file.exists()){
                    file.mkdirs();
                }
                // The template input path is the same for every user, and only the output path
                // includes userName and in/out.
                cmd = Utils.getRootPath()+"/download/linux/DIY_SETUP --input " +
                        Utils.getRootPath()+"/download/linux/agent_setup.sh"+
                        " --output "+ Utils.getRootPath()+"/download/linux/"+userName+"/in/agent_setup.sh";
            }else{
                // The out/ folder is created if missing, and the command then writes
                // agent_setup.sh into it.
                String fileName = Utils.getRootPath()+"/download/linux/"+userName+"/out/";
                File file = new File(fileName);
                if(!file.exists()){
                    file.mkdirs();
                }
                cmd = Utils.getRootPath()+"/download/linux/DIY_SETUP --input " +
                        Utils.getRootPath()+"/download/linux/agent_setup.sh"+
                        " --output "+ Utils.getRootPath()+"/download/linux/"+userName+"/out/agent_setup.sh";
            }
            // The center address is followed by the six package names in a fixed order. For
            // example, X86_64 "agent_x64.bin" adds " --X86_64 agent_x64.bin". A null name is
            // written as the text "null".
            cmd += " --IP "+url+" --X86_64 "+X86_64 +" --X86_32 "+X86_32 +" --ARM_64 "+ARM_64
                    +" --ARM_32 "+ARM_32 +" --MIPS_64 "+ MIPS_64 + " --MIPS_32 " + MIPS_32;
        }else {
            if(in){
                String fileName = Utils.getRootPath()+"/download/linux/"+userName+"/in/";
                File file = new File(fileName);
                if(!file.exists()){
                    file.mkdirs();
                }
                // Windows-host form. The executable, the template and the output path are each
                // quoted.
                cmd = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/linux/agent_setup.sh" + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/linux/" + userName + "/in/agent_setup.sh" + "\"";
            }else{

                String fileName = Utils.getRootPath()+"/download/linux/"+userName+"/out/";
                File file = new File(fileName);
                if(!file.exists()){
                    file.mkdirs();
                }
                // Windows-host form for the out case, quoted the same way as the in case.
                cmd = "\"" + Utils.getRootPath() + "/download/linux/DIY_SETUP.exe\""
                        + " --input "
                        + "\"" + Utils.getRootPath() + "/download/linux/agent_setup.sh" + "\""
                        + " --output "
                        + "\"" + Utils.getRootPath() + "/download/linux/" + userName + "/out/agent_setup.sh" + "\"";
            }
            // On Windows every value is wrapped in quotes, so for example an empty MIPS_32 still
            // occupies its own argument position after --MIPS_32.
            cmd += " --IP \""+url+"\" --X86_64 \""+X86_64 +"\" --X86_32 \""+X86_32 +"\" --ARM_64 \""+ARM_64
                    +"\" --ARM_32 \""+ARM_32 +"\" --MIPS_64 \""+ MIPS_64 + "\" --MIPS_32 \"" + MIPS_32 +"\"";
        }
        System.out.println(cmd);
        Runtime run = Runtime.getRuntime();
        try {
            Process process =null;
            // Runs the single command built above, whichever host form it is.
            process = run.exec(cmd);
            InputStream is = process.getInputStream();
            StringBuffer out = new StringBuffer();
            byte[] b = new byte[8192];
            // Collects stdout until the tool closes it, then prints it. stderr is not read.
            for (int n; (n = is.read(b)) != -1;) {
                out.append(new String(b, 0, n));
            }
            System.out.println(out.toString());
            is.close();
            process.destroy();
        } catch (IOException e) {
            AgentGenerateUtils.logger.error("生成出错",e);
        }
    }



}
