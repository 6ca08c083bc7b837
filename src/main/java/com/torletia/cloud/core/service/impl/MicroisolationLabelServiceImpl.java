/*
 * Reads microisolation labels by id and mode. It also reads the network filter mode of a lessUser
 * for a mode id, falling back to a fixed default when none is stored.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.MicroisolationLabelDAO;
import com.torletia.cloud.core.dao.NetFilterModeDAO;
import com.torletia.cloud.core.model.entity.MicroisolationLabel;
import com.torletia.cloud.core.model.entity.NetFilterMode;
import com.torletia.cloud.core.model.vo.NetFilterModeVO;
import com.torletia.cloud.core.service.MicroisolationLabelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MicroisolationLabelServiceImpl implements MicroisolationLabelService {

    @Autowired
    private MicroisolationLabelDAO microisolationLabelDAO;

    @Autowired
    private NetFilterModeDAO netFilterModeDAO;

    @Override
    public NetFilterModeVO getNetFilterMode(String lessUser, String modeId) {
        List<NetFilterMode> modes = netFilterModeDAO.selectByLessUser(lessUser, modeId);
        // With no stored mode the result is a NetFilterModeVO built from "mix", 0 and 0. When
        // several rows match, only the first one the DAO returns is used.
        if (modes.isEmpty()) {
            return new NetFilterModeVO("mix", 0, 0);
        }
        return new NetFilterModeVO(modes.get(0));
    }

    @Override
    public MicroisolationLabel queryByIdAndMode(String id, String mode) {
        return microisolationLabelDAO.selectByIdAndMode(id, mode);
    }
}
