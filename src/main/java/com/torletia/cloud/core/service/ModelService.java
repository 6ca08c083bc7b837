/*
 * Reads module records by id.
 */
package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.Model;

import java.util.List;

/**
 * The product's function modules.
 */
public interface ModelService {

    /**
     * Takes module ids such as those ModelRoleRefService returns for roles.
     */
    List<Model> findByIds(List<String> ids);
}
