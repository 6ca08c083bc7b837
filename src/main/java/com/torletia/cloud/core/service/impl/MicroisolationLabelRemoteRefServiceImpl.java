/*
 * Returns the label ids linked to one microisolation id through the remote-ref table. The argument
 * is passed unchanged to the DAO's selectLabelIdsByMicroisolationLabelId.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.MicroisolationLabelRemoteRefDAO;
import com.torletia.cloud.core.service.MicroisolationLabelRemoteRefService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MicroisolationLabelRemoteRefServiceImpl implements MicroisolationLabelRemoteRefService {

    @Autowired
    private MicroisolationLabelRemoteRefDAO microisolationLabelRemoteRefDAO;

    @Override
    public List<String> getLabelIdListByMicroisolationId(String microisolationId) {
        return microisolationLabelRemoteRefDAO.selectLabelIdsByMicroisolationLabelId(microisolationId);
    }
}
