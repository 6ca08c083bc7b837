/*
 * Searches, reads, saves, deletes and status updates for a customer's log documents, each kind in
 * its own index; for customer TenantA, warn logs are in warn-tenanta.
 */
package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.core.model.dto.DocVO;

import java.util.List;

/**
 * Log documents in Elasticsearch: protect, ops and warn logs of a customer (lessUser), in the
 * indices "&lt;kind&gt;-&lt;lowercased customer&gt;".
 */
public interface LogService {

    /**
     * Protect-log search: from and size pick the page, machineIds, key, the time range, event
     * strings and risks narrow the hits, and sort and order set their ordering.
     */
    PageResponse queryForLog(String customer, Integer from, Integer size, List<String> machineIds, String key,
                             Long startTime, Long endTime, List<String> eventStrs, List<String> risks, String sort, String order);

    PageResponse queryForOpsLog(String customer, Integer from, Integer size, List<String> machineIds, String key,
                                Long startTime, Long endTime, List<String> eventStrs, List<String> risks, String sort, String order);

    /**
     * index names where the ids are deleted for that customer.
     */
    void delete(String customer, String index, List<String> ids);

    PageResponse queryById(List<String> ids, String customer);

    PageResponse queryById(List<String> ids, String customer, String index);

    /**
     * Like queryForLog but over the warn logs, with execute as one more filter.
     */
    PageResponse queryForWarnLog(String customer, Integer from, Integer size, List<String> machineIds, String key,
                                 Long startTime, Long endTime, List<String> eventStrs, List<String> risks, String sort, String order, Integer execute);

    /**
     * Sets execute on the documents ids in index.
     */
    void updateLogStatus(String customer, String index, List<String> ids, Integer execute);

    PageResponse queryByWarnId(List<String> ids, String customer);

    /**
     * Like queryForWarnLog but filters on numeric event ids instead of event strings.
     */
    PageResponse queryForWarnLogByEventIds(String customer, Integer from, Integer size, List<String> machineIds, String key,
                                           Long startTime, Long endTime, List<Integer> eventIds, List<String> risks, String sort, String order, Integer execute);

    /**
     * Each of the three save methods writes the DocVO into the index of its kind.
     */
    void saveOpsDoc(DocVO docVO);

    void saveWarnDoc(DocVO docVO);

    void saveProtectDoc(DocVO docVO);

    /**
     * Deletes the customer's documents of the given machines.
     */
    void delByNode(String customer, List<String> machineIds);
}
