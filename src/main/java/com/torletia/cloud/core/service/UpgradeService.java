package com.torletia.cloud.core.service;

import java.io.File;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * The upgrade of the platform itself: offline from an uploaded package (upload/plateform_update,
 * unpacked into upload/plateform), online from the update server of the onlineUpgradeUrl setting.
 * A package is taken only with a valid credential (md5.ah).
 */
public interface UpgradeService {

    /**
     * Deletes upload/plateform and upload/plateform_update.
     */
    void cleanCache();

    /**
     * Stores one chunk of the offline package as upload/plateform_update/edr.tar.gz&lt;chunkNumber&gt;.
     */
    void uploadOfflinePacket(MultipartFile file, String chunkNumber, String totalChunks) throws Exception;

    /**
     * Unpacks the uploaded package, checks its credential and answers the current and target
     * version and the upgrade notes of its version.conf.
     */
    Map<String, Object> packing() throws Exception;

    /**
     * As packing, after merging the totalChunks uploaded chunks.
     */
    Map<String, Object> newPacking(String totalChunks) throws Exception;

    Map<String, Object> getUpgradeProgress();

    /**
     * Runs the upgrade of the unpacked package when its credential is valid.
     */
    Map<String, Object> offlineUpgrade() throws Exception;

    /**
     * True when the folder holds md5.ah, an RSA-encrypted md5 credential that matches its files.
     */
    boolean checkFile(File file);

    /**
     * Asks the update server for its VERSION and whether its package can be taken.
     */
    Map<String, Object> onlineUpgradeCheck();

    /**
     * type "1": an upgrade every day at the hour given; else now.
     */
    void onlineUpgrade(String type, String hour);

    /**
     * The hour of the scheduled online upgrade.
     */
    String getOnlineUpgradeTime();
}
