package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.CensorScanSetting2;

public interface CensorScanSettingService {

    /**
     * The scan setting kept under lessUser (the censor check uses "censor"), null when there is none.
     */
    CensorScanSetting2 findByLessUser(String lessUser);

    /**
     * Writes the non-null fields of the setting into the row of its lessUser; id and lessUser
     * themselves are not changed.
     */
    void updateByLessUser(CensorScanSetting2 censorScanSetting);
}
