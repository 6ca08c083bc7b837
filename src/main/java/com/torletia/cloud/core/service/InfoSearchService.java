package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.core.model.dto.AccountDTO;
import com.torletia.cloud.core.model.dto.AccountDetailsDTO;
import com.torletia.cloud.core.model.dto.ListenInfoDTO;
import com.torletia.cloud.core.model.dto.ListenInfoDetailsDTO;
import com.torletia.cloud.core.model.dto.ProcessDTO;
import com.torletia.cloud.core.model.dto.ProcessDetailsDTO;
import com.torletia.cloud.core.model.dto.SoftwareDTO;
import com.torletia.cloud.core.model.dto.SoftwareDetailsDTO;
import com.torletia.cloud.core.model.dto.StartupDTO;
import com.torletia.cloud.core.model.dto.StartupDetailDTO;
import com.torletia.cloud.core.model.vo.InfoSearchCountDTO;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * 信息搜索: the processes, accounts, listening ports, software and start-up items stored for a
 * tenant's nodes. The left-hand lists group them by name (with the number of nodes or rows), the
 * right-hand lists show the rows of one name with their node; type is port, process, account,
 * software or startup.
 */
public interface InfoSearchService {

    /**
     * With an id, ends that stored process on its node (refused for another tenant's or an offline
     * node); without, ends every stored process of that name on the tenant's online nodes.
     */
    void stopProcess(String lessUser, String name, String id);

    /**
     * With an id, deletes that stored start-up item on its node (refused for another tenant's or an
     * offline node); without, asks every node of the tenant that has that entry to delete it.
     */
    void deleteStartup(String lessUser, String entry, String id);

    /**
     * Collects one type from the tenant's nodes, or all five (null or another type) with the
     * collection time and progress.
     */
    void refresh(String lessUser, String type);

    /**
     * Writes the type's rows of the tenant's nodes as a CSV attachment.
     */
    void download(String lessUser, String type, HttpServletResponse response) throws IOException;

    InfoSearchCountDTO count(String lessUser);

    PageResponse<ListenInfoDTO> listens(String lessUser, String key, Integer limit, Integer offset, String sort, String order);

    PageResponse<ListenInfoDetailsDTO> listensDetails(String lessUser, String key, Integer limit, Integer offset, Integer port,
                                                      String protocol, String sort, String order);

    PageResponse<ProcessDTO> process(String lessUser, String key, Integer limit, Integer offset, String sort, String order);

    PageResponse<ProcessDetailsDTO> processDetails(String lessUser, String key, Integer limit, Integer offset, String name,
                                                   String sort, String order);

    PageResponse<AccountDTO> account(String lessUser, String key, Integer limit, Integer offset, String sort, String order);

    PageResponse<AccountDetailsDTO> accountDetails(String lessUser, String key, Integer limit, Integer offset, String user,
                                                   String sort, String order);

    PageResponse<SoftwareDTO> software(String lessUser, String key, Integer limit, Integer offset, String sort, String order);

    PageResponse<SoftwareDetailsDTO> softwareDetails(String lessUser, String key, Integer limit, Integer offset, String name,
                                                     String sort, String order);

    PageResponse<StartupDTO> startup(String lessUser, String key, Integer limit, Integer offset, String sort, String order);

    PageResponse<StartupDetailDTO> startupDetails(String lessUser, String key, Integer limit, Integer offset, String entry,
                                                  String sort, String order);
}
