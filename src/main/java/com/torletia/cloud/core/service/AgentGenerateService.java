package com.torletia.cloud.core.service;

public interface AgentGenerateService {

    /**
     * The version of an agent installer ("windows" or "linux"): the version in its file name, else
     * the version.txt beside it; "" when neither tells one.
     */
    String getVersion(String os, String fileName);
}
