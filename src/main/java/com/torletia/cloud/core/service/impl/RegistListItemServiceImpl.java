/*
 * Gives read-only access to RegistListItem rows through RegistListItemDAO. It returns the names of
 * items under one registration id, or a single item by its own id. The registId argument is passed
 * as is to the DAO's selectNamesByRegistManageId.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.RegistListItemDAO;
import com.torletia.cloud.core.model.entity.RegistListItem;
import com.torletia.cloud.core.service.RegistListItemService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RegistListItemServiceImpl implements RegistListItemService {

    @Autowired
    private RegistListItemDAO registListItemDAO;

    @Override
    public List<String> findNamesByRegistId(String registId) {
        return registListItemDAO.selectNamesByRegistManageId(registId);
    }

    @Override
    public RegistListItem queryById(String id) {
        return registListItemDAO.select(id);
    }
}
