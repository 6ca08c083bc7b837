package com.torletia.cloud.core.service;

/**
 * Collects one kind of system information from one node of a tenant for the information search
 * (信息搜索): an online node's agent is asked and its stored rows and refresh time are replaced; an
 * offline node, or an agent that answers with a failure, keeps what was stored before. While a
 * collection runs the tenant's key "infoSearch" + lessUser is held in Redis with an expiry.
 */
public interface InfoSearchNodeService {

    void refreshNodeListenInfo(String nodeId, String lessUser);

    void refreshNodeProcess(String nodeId, String lessUser);

    void refreshNodeAccount(String nodeId, String lessUser);

    void refreshNodeSoftware(String nodeId, String lessUser);

    void refreshNodeStartup(String nodeId, String lessUser);
}
