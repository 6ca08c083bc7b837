package com.torletia.cloud.core.service;

/**
 * The system vulnerability library. The present code calls none of its operations.
 */
public interface VulsService {
}
