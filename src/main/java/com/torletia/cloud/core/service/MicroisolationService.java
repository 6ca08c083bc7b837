package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.Microisolation;

import java.util.List;

/**
 * The micro-isolation policies applied to single nodes.
 */
public interface MicroisolationService {

    List<Microisolation> findByIds(List<String> ids);
}
