package com.torletia.cloud.core.service;

/**
 * A tenant's USB storage rule; its callers go through UserRuleUsbstorageDAO.
 */
public interface UserRuleUsbstorageService {
}
