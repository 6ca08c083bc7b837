/*
 * Looks up the RegistConfig for one lessUser value by delegating to
 * RegistConfigDAO.selectByLessUser. The DAO's query decides what comes back when nothing matches.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.RegistConfigDAO;
import com.torletia.cloud.core.model.entity.RegistConfig;
import com.torletia.cloud.core.service.RegistConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegistConfigServiceImpl implements RegistConfigService {

    @Autowired
    private RegistConfigDAO registConfigDAO;

    @Override
    public RegistConfig findByLessUser(String lessUser) {
        return registConfigDAO.selectByLessUser(lessUser);
    }
}
