/*
 * Loads microisolation records for a list of ids by putting the list under the "ids" key of a
 * condition map. This is the same map shape the label and node group lookups pass to their
 * selectByCondition DAOs.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.MicroisolationDAO;
import com.torletia.cloud.core.model.entity.Microisolation;
import com.torletia.cloud.core.service.MicroisolationService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MicroisolationServiceImpl implements MicroisolationService {

    @Autowired
    private MicroisolationDAO microisolationDAO;

    @Override
    public List<Microisolation> findByIds(List<String> ids) {
        Map<String, Object> condition = new HashMap<>();
        condition.put("ids", ids);
        return microisolationDAO.selectByCondition(condition);
    }
}
