/*
 * Reads and writes a tenant's censor output setting through CensorOutputSettingDAO.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.CensorOutputSettingDAO;
import com.torletia.cloud.core.model.entity.CensorOutputSetting;
import com.torletia.cloud.core.service.CensorOutputSettingService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CensorOutputSettingServiceImpl implements CensorOutputSettingService {

    @Autowired
    private CensorOutputSettingDAO censorOutputSettingDAO;

    @Override
    public CensorOutputSetting findByLessUser(String lessUser) {
        return censorOutputSettingDAO.selectByLessUser(lessUser);
    }

    /**
     * Each write runs in a transaction that also rolls back on checked exceptions.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateByLessUser(CensorOutputSetting censorOutputSetting) {
        censorOutputSettingDAO.updateByLessUser(censorOutputSetting);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateBatch(Integer batch) {
        // Builds a setting with only the string censor in its fourth field and the batch in its
        // sixth, and passes it to the same updateByLessUser; which rows and columns change depends
        // on that DAO statement.
        censorOutputSettingDAO.updateByLessUser(new CensorOutputSetting(null, null, null, "censor", null, batch));
    }
}
