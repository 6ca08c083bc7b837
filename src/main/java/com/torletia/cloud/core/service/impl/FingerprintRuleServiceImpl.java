/*
 * Reads a tenant's fingerprint rule by lessUser through FingerprintRuleDAO.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.FingerprintRuleDAO;
import com.torletia.cloud.core.model.entity.FingerprintRule;
import com.torletia.cloud.core.service.FingerprintRuleService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FingerprintRuleServiceImpl implements FingerprintRuleService {

    @Autowired
    private FingerprintRuleDAO fingerprintRuleDAO;

    @Override
    public FingerprintRule findByLessUser(String lessUser) {
        // There is no caching: each call goes to the DAO.
        return fingerprintRuleDAO.selectByLessUser(lessUser);
    }
}
