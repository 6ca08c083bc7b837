package com.torletia.cloud.common.util;

import cn.hutool.core.io.FileUtil;
import cn.hutool.crypto.SecureUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks a package folder against its md5 credential.
 */
public class CheckFileUtils {

    /**
     * True when the credential (md5sum lines "md5 path", path relative to the folder, "*" before
     * it allowed) names every file of the folder other than md5.ah with its md5, and nothing else.
     */
    public static boolean checkCredential(String content, File dir) {
        Map<String, String> listed = new HashMap<>();
        for (String line : content.split("\\r?\\n")) {
            String[] parts = line.trim().split("\\s+", 2);
            if (parts.length == 2) {
                String path = parts[1].startsWith("*") ? parts[1].substring(1) : parts[1];
                listed.put(path.startsWith("./") ? path.substring(2) : path, parts[0].toLowerCase());
            }
        }
        if (listed.isEmpty()) {
            return false;
        }
        int files = 0;
        for (File file : FileUtil.loopFiles(dir)) {
            String path = FileUtil.subPath(dir.getAbsolutePath(), file).replace('\\', '/');
            if ("md5.ah".equals(path)) {
                continue;
            }
            files++;
            if (!SecureUtil.md5(file).equals(listed.get(path))) {
                return false;
            }
        }
        return files == listed.size();
    }
}
