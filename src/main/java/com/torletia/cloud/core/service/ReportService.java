/*
 * Declares report statistics. Each takes a customer and a startTime to endTime range given as Long
 * values, and returns a map from names to either Long counts or arbitrary Objects.
 */
package com.torletia.cloud.core.service;

import java.util.Map;

/**
 * Report statistics over the customer's protect index.
 */
public interface ReportService {

    Map<String, Long> countEdrAllRiskInfo(String customer, Long startTime, Long endTime);

    /**
     * The only method with parameters beyond customer and the time range: queryField, a queryType
     * of any Object, groupField and groupAsName.
     */
    Map<String, Long> statisticInfoByGroup(String customer, Long startTime, Long endTime, String queryField, Object queryType,
                                           String groupField, String groupAsName);

    Map<String, Object> statisticEdrRiskMachineData(String customer, Long startTime, Long endTime);

    Map<String, Object> countBlackMailAssetTopTen(String customer, Long startTime, Long endTime);

    Map<String, Object> countEdrVirusTop10(String customer, Long startTime, Long endTime);

    Map<String, Long> countEdrEventTrends(String customer, Long startTime, Long endTime);

    Map<String, Long> countWebProtectAll(String customer, Long startTime, Long endTime);

    Map<String, Object> statisticWebProjectMachineData(String customer, Long startTime, Long endTime);

    Map<String, Long> countWebProtectWithoutWebDm(String customer, Long startTime, Long endTime);

    Map<String, Long> countProtectDmTarget(String customer, Long startTime, Long endTime);

    Map<String, Long> countWebProtectTarget(String customer, Long startTime, Long endTime);

    Map<String, Long> countWebProtectResult(String customer, Long startTime, Long endTime);

    Map<String, Long> countWebProtect(String customer, Long startTime, Long endTime);
}
