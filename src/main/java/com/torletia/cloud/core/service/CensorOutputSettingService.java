package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.CensorOutputSetting;

public interface CensorOutputSettingService {

    /**
     * The output setting kept under lessUser (the censor check uses "censor"), null when there is none.
     */
    CensorOutputSetting findByLessUser(String lessUser);

    /**
     * Writes the non-null fields of the setting into the row of its lessUser.
     */
    void updateByLessUser(CensorOutputSetting censorOutputSetting);

    /**
     * Sets the batch number of the censor check's setting.
     */
    void updateBatch(Integer batch);
}
