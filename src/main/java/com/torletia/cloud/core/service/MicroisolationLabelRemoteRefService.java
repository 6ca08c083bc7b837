package com.torletia.cloud.core.service;

import java.util.List;

/**
 * The labels named as remote address of the micro-isolation label rules.
 */
public interface MicroisolationLabelRemoteRefService {

    /**
     * The label ids of the label rule microisolationId.
     */
    List<String> getLabelIdListByMicroisolationId(String microisolationId);
}
