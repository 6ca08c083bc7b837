/*
 * A plain MyBatis mapper without BaseMapper, so only the declared statements exist here. Role
 * licences are read, inserted, updated and deleted, with menu links added per role; node-to-model
 * links are read by node, counted by model and inserted one row at a time.
 */
package com.torletia.cloud.core.dao;

import com.torletia.cloud.common.model.entity.Licenses;
import com.torletia.cloud.common.model.entity.RoleLicenses;
import org.apache.ibatis.annotations.Param;

import java.util.List;
import java.util.Map;

/**
 * Reads the imported licences and keeps the roles of each licence model and the licence models
 * that admit each node.
 */
public interface LicenseDAO {

    List<Licenses> selectAllLicenses();

    List<String> selectRoleIdsByCondition(Map<String, Object> condition);

    RoleLicenses selectRoleLicenses(String id);

    void insertRoleLicenses(RoleLicenses roleLicenses);

    void insertMenuRoleRefs(@Param("roleId") String roleId, @Param("menuIds") List<Integer> menuIds);

    void deleteRoleLicenses(String id);

    void updateRoleLicenses(RoleLicenses roleLicenses);

    List<String> selectModelIdsByNodeId(String nodeId);

    int countNodesByModelId(String modelId);

    /**
     * All five values are bound by name, and the caller supplies the new row's id.
     */
    void insertNodeModelRef(@Param("id") String id, @Param("nodeId") String nodeId, @Param("modelId") String modelId,
                            @Param("lessUser") String lessUser, @Param("endTime") String endTime);
}
