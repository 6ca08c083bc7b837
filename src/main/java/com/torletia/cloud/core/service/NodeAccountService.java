package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.NodeAccount;

import java.util.List;

/**
 * The accounts last fetched from each node's agent.
 */
public interface NodeAccountService {

    void save(NodeAccount entity);

    void deleteByNodeId(String nodeId);

    /**
     * One node's accounts; key matched in the user; order user, is_root, group (gid), status,
     * expire_time (password_expires) or last_login_time (last_logon) (else by id), sort asc or desc.
     */
    List<NodeAccount> findByNodeId(String nodeId, String key, String order, String sort);
}
