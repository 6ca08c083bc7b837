/*
 * Reads and updates the RegistReset record of a node through RegistResetDao, keyed by node id. The
 * update writes the given reset value and carries no @Transactional of its own, so it runs in
 * whatever transaction its caller has, if any.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.RegistResetDao;
import com.torletia.cloud.core.model.entity.RegistReset;
import com.torletia.cloud.core.service.RegistResetService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegistResetServiceImpl implements RegistResetService {

    @Autowired
    private RegistResetDao registResetDao;

    @Override
    public RegistReset findByNodeId(String nodeId) {
        return registResetDao.findByNodeId(nodeId);
    }

    @Override
    public void updateByNodeId(String nodeId, Integer reset) {
        registResetDao.updateByNodeId(nodeId, reset);
    }
}
