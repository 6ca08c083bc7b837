/*
 * Finds an installer's version, first in its file name and otherwise in a version.txt beside it.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.service.AgentGenerateService;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.stereotype.Service;

@Service
public class AgentGenerateServiceImpl implements AgentGenerateService {

    /**
     * Numbers joined by dots, at least two parts: agent_3.2.1.tar.gz gives 3.2.1, while v2 has no
     * match.
     */
    private static final Pattern VERSION = Pattern.compile("\\d+(\\.\\d+)+");

    @Override
    public String getVersion(String os, String fileName) {
        File file = new File(fileName);
        Matcher m = VERSION.matcher(file.getName());
        if (m.find()) {
            return m.group();
        }
        File versionFile = new File(file.getParentFile(), "version.txt");
        // When neither source gives a version, the result is an empty string.
        return versionFile.isFile() ? Utils.readFile(versionFile.getPath()) : "";
    }
}
