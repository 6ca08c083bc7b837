/*
 * Loads and saves a tenant's censor scan setting, held as CensorScanSetting2, through
 * CensorScanSettingDAO.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.CensorScanSettingDAO;
import com.torletia.cloud.core.model.entity.CensorScanSetting2;
import com.torletia.cloud.core.service.CensorScanSettingService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class CensorScanSettingServiceImpl implements CensorScanSettingService {

    @Autowired
    private CensorScanSettingDAO censorScanSettingDAO;

    @Override
    public CensorScanSetting2 findByLessUser(String lessUser) {
        return censorScanSettingDAO.selectByLessUser(lessUser);
    }

    /**
     * The update runs in a transaction that rolls back on any exception, checked ones included.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateByLessUser(CensorScanSetting2 censorScanSetting) {
        censorScanSettingDAO.updateByLessUser(censorScanSetting);
    }
}
