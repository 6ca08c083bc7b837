package com.torletia.cloud.core.service;

/**
 * The scan times reported by the nodes. The present code calls none of its operations.
 */
public interface ScanTimeService {
}
