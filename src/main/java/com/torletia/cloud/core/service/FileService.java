package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.vo.VersionVO;

public interface FileService {

    /**
     * Version and update time of the package or database last uploaded for updateType.
     */
    VersionVO getVersion(String updateType);
}
