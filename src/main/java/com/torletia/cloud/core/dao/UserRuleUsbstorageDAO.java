package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.UserRuleUsbstorage;

/**
 * SQL in mapper/UserRuleUsbstorageDAO.xml; insert(entity) is BaseMapper's. obj holds the tenant's
 * rpc.ConfigPb.UsbStorageRule.
 */
public interface UserRuleUsbstorageDAO extends BaseMapper<UserRuleUsbstorage> {

    /**
     * The tenant's rule (the newest one), or null.
     */
    UserRuleUsbstorage selectByLessUser(String lessUser);

    void update(UserRuleUsbstorage entity);
}
