/*
 * Holds one web service entry: process and parent process ids, executable, user, host,
 * configuration, error and log paths, and the matched name and version. Lombok generates the
 * accessors.
 */
package com.torletia.cloud.core.model.dto;

import lombok.Data;

@Data
public class AssetInventoryWebService {

    private String confPath;

    private String errPath;

    private String exe;

    private String hostname;

    private String logPath;

    private Integer matchedId;

    private String matchedName;

    private String matchedVersion;

    private String path;

    private Integer pid;

    private Integer ppid;

    private String user;
}
