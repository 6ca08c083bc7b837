/*
 * Gives read-only access to RegistManage rows through RegistManageDAO: either all rows for one
 * lessUser value or one row by id. Both calls pass their argument straight through and return what
 * the DAO yields.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.RegistManageDAO;
import com.torletia.cloud.core.model.entity.RegistManage;
import com.torletia.cloud.core.service.RegistManageService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegistManageServiceImpl implements RegistManageService {

    @Autowired
    private RegistManageDAO registManageDAO;

    @Override
    public List<RegistManage> findByLessUser(String lessUser) {
        return registManageDAO.selectByLessUser(lessUser);
    }

    @Override
    public RegistManage queryById(String id) {
        return registManageDAO.select(id);
    }
}
