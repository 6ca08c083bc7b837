/*
 * Loads the models for a list of ids in one batch call to ModelDAO.selectBatchIds and returns them
 * unchanged.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.ModelDAO;
import com.torletia.cloud.core.model.entity.Model;
import com.torletia.cloud.core.service.ModelService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ModelServiceImpl implements ModelService {

    @Autowired
    private ModelDAO modelDAO;

    @Override
    public List<Model> findByIds(List<String> ids) {
        return modelDAO.selectBatchIds(ids);
    }
}
