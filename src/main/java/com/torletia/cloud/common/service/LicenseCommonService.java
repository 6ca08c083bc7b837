package com.torletia.cloud.common.service;

import com.torletia.cloud.common.model.entity.Licenses;
import com.torletia.cloud.common.model.entity.RoleLicenses;
import com.torletia.cloud.core.model.vo.RoleAddVO;

import java.util.List;
import java.util.Map;

/**
 * The imported licences (read only), the roles of each licence model and the licence models that
 * admit each node.
 */
public interface LicenseCommonService {

    List<Licenses> findAllLicenses();

    List<String> findLicensesModels();

    List<String> selectLicensesModelsByNodeId(String nodeId);

    /**
     * Admits the node under every licence that still has room; false when none has.
     */
    boolean addAgent(String osType, String osStr, String lessUser, String nodeId, Map<String, Object> result);

    List<String> findRoleIdsByCondition(Map<String, Object> condition);

    RoleLicenses findRoleLicensesById(String id);

    void setRoleLicenses(Licenses licenses, String userName, RoleAddVO roleAddVO);

    void deleteRoleLicenses(String id);

    void updateRoleLicenses(RoleLicenses roleLicenses);
}
