package com.torletia.cloud.core.service;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * Uploaded packages: chunks stored and merged, archives (tar.gz or 7z) unpacked into their place
 * by update type (agent installers and upgrades, rule libraries, patches, Linux drivers, the censor
 * feature model).
 */
public interface UploadService {

    void transferTo(MultipartFile sourceFile, File targetFile) throws IOException;

    /**
     * Joins upload/&lt;updateType&gt;/&lt;sourceFileName&gt;1..totalChunks (patch_update: in the patch
     * folder) into sourceFileName.
     */
    Boolean mergeFiles(String updateType, String sourceFileName, Integer totalChunks);

    void Unpack(String fileName, String updateType) throws Exception;

    void ext7zFileList(String sourceFileName, String targetFileName, String type);

    void extTarFileList(String sourceFileName, String targetFileName, String type);

    /**
     * Unpacks the archive into a cache folder; "dir" is that folder and, when its credential is
     * valid, "file" the first file beside md5.ah.
     */
    Map<String, String> checkFile(String path);
}
