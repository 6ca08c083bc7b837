package com.torletia.cloud.core.service;

/**
 * The system vulnerability library (table vul) taken from the vulnerability update.
 */
public interface VulService {

    /**
     * Reads the vulnerabilities of a library XML (as vuldc writes it from system.dat / system64.dat)
     * into the vul table: new ones are added, known ones updated (their ignore mark kept).
     */
    void parseXML(String path) throws Exception;
}
