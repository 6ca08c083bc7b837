package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.RegistConfig;

/**
 * The tenant's reminder setting of the registration information.
 */
public interface RegistConfigService {

    /**
     * Null when the tenant has no setting.
     */
    RegistConfig findByLessUser(String lessUser);
}
