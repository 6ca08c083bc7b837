/*
 * Returns the microisolation-label link rows for one label id, read straight from
 * MicroisolationLabelRefDAO. This service adds no filtering, ordering or checks of its own to the
 * result.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.MicroisolationLabelRefDAO;
import com.torletia.cloud.core.model.entity.MicroisolationLabelRef;
import com.torletia.cloud.core.service.MicroisolationLabelRefService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MicroisolationLabelRefServiceImpl implements MicroisolationLabelRefService {

    @Autowired
    private MicroisolationLabelRefDAO microisolationLabelRefDAO;

    @Override
    public List<MicroisolationLabelRef> findByLabelId(String labelId) {
        return microisolationLabelRefDAO.selectByLabelId(labelId);
    }
}
