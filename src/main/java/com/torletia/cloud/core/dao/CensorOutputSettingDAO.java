package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.CensorOutputSetting;

/**
 * The output setting of the censor check, table censor_output_setting. SQL in
 * mapper/CensorOutputSettingDAO.xml.
 */
public interface CensorOutputSettingDAO extends BaseMapper<CensorOutputSetting> {

    CensorOutputSetting selectByLessUser(String lessUser);

    /**
     * Sets the non-null fields other than id and lessUser in the row of entity.lessUser.
     */
    void updateByLessUser(CensorOutputSetting entity);
}
