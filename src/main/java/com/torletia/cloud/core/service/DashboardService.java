/*
 * Dashboard figures for one customer over a list of node or machine ids: two totals over a time
 * range, count maps for the pie charts, top rankings and per-node detail maps.
 */
package com.torletia.cloud.core.service;

import java.util.List;
import java.util.Map;

/**
 * Counts for the dashboard, from the customer's protect index and the node tables.
 */
public interface DashboardService {

    /**
     * The two totals take their time bounds as Long values, while the pie and top methods take
     * them as strings.
     */
    long unnormalLoginCount(String customer, Long startTime, Long endTime, List<String> nodeIds);

    long webProtectCount(String customer, Long startTime, Long endTime, List<String> nodeIds);

    Map<String, Long> systemEventTypePie(String customer, List<String> machineIds, String startTime, String endTime);

    Map<String, Long> webEventTypePie(String customer, List<String> machineIds, String startTime, String endTime);

    /**
     * num is how long a ranking is asked for, here and in topLocation.
     */
    Map<String, Long> topIp(String customer, List<String> machineIds, String startTime, String endTime, Integer num);

    Map<String, Long> topLocation(String customer, List<String> machineIds, String startTime, String endTime, Integer num);

    Map<String, Long> unNormalLoginCountDetail(String customer, List<String> nodeIds);

    Map<String, Long> webProtectDetail(String customer, List<String> nodeIds);

    /**
     * type picks which kind of event the breakdown covers.
     */
    Map<String, Long> eventTypePieDetail(String customer, List<String> machineIds, String startTime, String endTime, String type);

    /**
     * These two maps take only machine ids, with no customer.
     */
    Map<String, Long> getDashBoardVulCountMap(List<String> machineIds);

    Map<String, Long> getDashBoardFileCountMap(List<String> machineIds);
}
