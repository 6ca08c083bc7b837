package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.FingerprintRule;

/**
 * Each tenant's fingerprint audit rule, table fingerprint_rule. SQL in mapper/FingerprintRuleDAO.xml.
 */
public interface FingerprintRuleDAO extends BaseMapper<FingerprintRule> {

    /**
     * The tenant's rule; the newest when there are several.
     */
    FingerprintRule selectByLessUser(String lessUser);
}
