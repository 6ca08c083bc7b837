package com.torletia.cloud.core.job;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import rpc.ConfigPb;

/**
 * Takes the configuration an agent uploads (the "templateUpload" post). The program reads no
 * member of ConfigPb.UploadConfig, so this program only logs its arrival.
 */
@Component
public class TemplateUploadJob {
    private static final Logger log = LoggerFactory.getLogger(TemplateUploadJob.class);

    public void add(ConfigPb.UploadConfig data) {
        log.info("templateUpload: " + data.getSerializedSize() + " bytes");
    }
}
