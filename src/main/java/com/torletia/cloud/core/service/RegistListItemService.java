package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.RegistListItem;

import java.util.List;

/**
 * The options of the drop-down registration items.
 */
public interface RegistListItemService {

    /**
     * The option names of the registration item registId.
     */
    List<String> findNamesByRegistId(String registId);

    RegistListItem queryById(String id);
}
