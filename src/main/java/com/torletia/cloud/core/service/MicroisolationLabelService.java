package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.MicroisolationLabel;
import com.torletia.cloud.core.model.vo.NetFilterModeVO;

/**
 * The micro-isolation rules of labels and the tenant's filter mode.
 */
public interface MicroisolationLabelService {

    /**
     * The tenant's filter mode (of modeId when not null); mix with both logs off when the tenant
     * has not set one.
     */
    NetFilterModeVO getNetFilterMode(String lessUser, String modeId);

    /**
     * The label rule id when it belongs to mode, else null.
     */
    MicroisolationLabel queryByIdAndMode(String id, String mode);
}
