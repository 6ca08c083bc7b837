package com.torletia.cloud.core.service;

public interface IocService {

    /**
     * Takes one threat-intelligence (IOC) verdict and records the malicious file hash for the host
     * address it names.
     */
    void analysisIoc(String json);
}
