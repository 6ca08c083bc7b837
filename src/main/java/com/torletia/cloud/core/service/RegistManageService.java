package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.RegistManage;

import java.util.List;

/**
 * The items of the registration information a tenant asks its nodes for.
 */
public interface RegistManageService {

    List<RegistManage> findByLessUser(String lessUser);

    RegistManage queryById(String id);
}
