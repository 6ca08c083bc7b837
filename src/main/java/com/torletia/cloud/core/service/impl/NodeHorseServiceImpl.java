/*
 * Returns the NodeHorse rows matching a caller-built condition map, which is passed straight to
 * NodeHorseDAO.selectByCondition. The accepted keys are whichever ones that DAO's query reads.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.dao.NodeHorseDAO;
import com.torletia.cloud.core.model.entity.NodeHorse;
import com.torletia.cloud.core.service.NodeHorseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NodeHorseServiceImpl implements NodeHorseService {

    @Autowired
    private NodeHorseDAO nodeHorseDAO;

    @Override
    public List<NodeHorse> findByCondition(Map<String, Object> condition) {
        return nodeHorseDAO.selectByCondition(condition);
    }
}
