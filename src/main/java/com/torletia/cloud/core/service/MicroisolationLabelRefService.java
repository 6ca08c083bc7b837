package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.MicroisolationLabelRef;

import java.util.List;

/**
 * Which micro-isolation label rules each label carries.
 */
public interface MicroisolationLabelRefService {

    List<MicroisolationLabelRef> findByLabelId(String labelId);
}
