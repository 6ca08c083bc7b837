package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.core.model.dto.FingerprintDTO;
import com.torletia.cloud.core.model.dto.FingerprintDnsDTO;
import com.torletia.cloud.core.model.dto.FingerprintFilesDTO;
import com.torletia.cloud.core.model.dto.FingerprintNetDTO;
import com.torletia.cloud.core.model.dto.FingerprintProcessDTO;

/**
 * The fingerprint audit: the agents' reports of files, processes, connections, DNS queries,
 * ports, accounts, startup items and scheduled tasks, kept in the tenant's Elasticsearch indices.
 * Pages take offset and limit (limit must not be 0); a missing index gives an empty page.
 */
public interface FingerprintService {

    PageResponse<FingerprintFilesDTO> fileList(String lessUser, Integer limit, Integer offset,
                                               String filename, String fileMd5, String filePath, String operation);

    PageResponse<FingerprintProcessDTO> processList(String lessUser, Integer limit, Integer offset,
                                                    String processName, String operation);

    PageResponse<FingerprintNetDTO> netList(String lessUser, Integer limit, Integer offset,
                                            String dip, Integer dport);

    PageResponse<FingerprintDnsDTO> dnsList(String lessUser, Integer limit, Integer offset, String key);

    /**
     * All event types of the combined index; key is matched in the indexed fields, types filters
     * event_type (null or empty: all types).
     */
    PageResponse<FingerprintDTO> list(String lessUser, Integer limit, Integer offset, String key, String[] types);

    /**
     * Stores an agent's report (JSON with machineId and the lists per category) in the node
     * tenant's combined index.
     */
    void analyzeLog(String json);

    /**
     * Deletes the node's documents from every fingerprint index of the tenant.
     */
    void deleteByNodeId(String id, String lessUser);
}
