package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.CensorScanSetting2;

/**
 * The scan settings of the censor check, table censor_scan_setting. SQL in
 * mapper/CensorScanSettingDAO.xml.
 */
public interface CensorScanSettingDAO extends BaseMapper<CensorScanSetting2> {

    CensorScanSetting2 selectByLessUser(String lessUser);

    /**
     * Sets the non-null fields other than id and lessUser in the row of entity.lessUser.
     */
    void updateByLessUser(CensorScanSetting2 entity);
}
