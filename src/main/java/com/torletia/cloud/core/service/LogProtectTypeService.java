package com.torletia.cloud.core.service;

/**
 * DashboardController holds this service and calls none of its members; issue 10 (LogController)
 * writes its members, its entity and its table.
 */
public interface LogProtectTypeService {
}
