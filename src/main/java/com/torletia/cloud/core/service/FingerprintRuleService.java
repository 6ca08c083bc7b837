package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.FingerprintRule;

public interface FingerprintRuleService {

    /**
     * The tenant's fingerprint audit rule (protobuf bytes for the agents and the time it was
     * last changed), null when the tenant has none.
     */
    FingerprintRule findByLessUser(String lessUser);
}
