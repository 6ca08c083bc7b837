package com.torletia.cloud.core.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import rpc.ConfigPb;

/**
 * Files holding an agent configuration: the serialized rpc.ConfigPb.MainConfig bytes (the .rule
 * files of a template export).
 */
public class RpcUtils {

    public static void writeMainConfigToFile(ConfigPb.MainConfig mainConfig, File file) throws IOException {
        Files.write(file.toPath(), mainConfig.toByteArray());
    }

    /**
     * Throws when the file cannot be read or is not a MainConfig.
     */
    public static ConfigPb.MainConfig readMainConfigFromFile(File file) throws IOException {
        return ConfigPb.MainConfig.parseFrom(Files.readAllBytes(file.toPath()));
    }
}
