/*
 * Reads licences through LicenseDAO and binds nodes and roles to licence models. addAgent reads
 * the node's current models, then walks every licence and adds a node-to-model row wherever seats
 * remain, all in one transaction. The role methods write a role and its menu links together, or
 * pass one change to the DAO.
 */
package com.torletia.cloud.common.service.impl;

import com.torletia.cloud.common.model.entity.Licenses;
import com.torletia.cloud.common.model.entity.RoleLicenses;
import com.torletia.cloud.common.service.LicenseCommonService;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.LicenseDAO;
import com.torletia.cloud.core.model.vo.RoleAddVO;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LicenseCommonServiceImpl implements LicenseCommonService {

    @Autowired
    private LicenseDAO licenseDAO;

    @Override
    public List<Licenses> findAllLicenses() {
        return licenseDAO.selectAllLicenses();
    }

    @Override
    public List<String> findLicensesModels() {
        // Keeps each model id once, in the order its first licence appears.
        return findAllLicenses().stream().map(Licenses::getModelId).distinct().collect(Collectors.toList());
    }

    @Override
    public List<String> selectLicensesModelsByNodeId(String nodeId) {
        return licenseDAO.selectModelIdsByNodeId(nodeId);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean addAgent(String osType, String osStr, String lessUser, String nodeId, Map<String, Object> result) {
        // Models the node already holds; it grows below, so a second licence of the same model
        // never adds a second row.
        List<String> models = selectLicensesModelsByNodeId(nodeId);
        boolean admitted = false;
        for (Licenses licenses : findAllLicenses()) {
            // A licence whose model the node already holds admits the node without taking a seat.
            if (models.contains(licenses.getModelId())) {
                admitted = true;
            } else if (licenseDAO.countNodesByModelId(licenses.getModelId()) < licenses.getAgentCount()) {
                licenseDAO.insertNodeModelRef(Utils.getGUID(), nodeId, licenses.getModelId(), lessUser, licenses.getEndTime());
                models.add(licenses.getModelId());
                admitted = true;
            }
        }
        // The message is set only when no licence admitted the node.
        if (!admitted) {
            result.put("msg", "许可数量不足");
        }
        return admitted;
    }

    @Override
    public List<String> findRoleIdsByCondition(Map<String, Object> condition) {
        return licenseDAO.selectRoleIdsByCondition(condition);
    }

    @Override
    public RoleLicenses findRoleLicensesById(String id) {
        return licenseDAO.selectRoleLicenses(id);
    }

    /**
     * Adds the role to the licence's model with the menus it may open; descStr names who made it.
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void setRoleLicenses(Licenses licenses, String userName, RoleAddVO roleAddVO) {
        RoleLicenses roleLicenses = new RoleLicenses(Utils.getGUID(), roleAddVO.getName(), userName, licenses.getModelId());
        // The role row goes in first so the menu links can use its id; if a link insert fails, the
        // transaction removes the role again.
        licenseDAO.insertRoleLicenses(roleLicenses);
        licenseDAO.insertMenuRoleRefs(roleLicenses.getId(), roleAddVO.getIds());
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void deleteRoleLicenses(String id) {
        licenseDAO.deleteRoleLicenses(id);
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public void updateRoleLicenses(RoleLicenses roleLicenses) {
        licenseDAO.updateRoleLicenses(roleLicenses);
    }
}
