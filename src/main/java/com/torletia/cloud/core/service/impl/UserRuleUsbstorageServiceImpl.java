/*
 * Registers UserRuleUsbstorageService as a Spring bean; the class adds no methods or state.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.service.UserRuleUsbstorageService;

import org.springframework.stereotype.Service;

@Service
public class UserRuleUsbstorageServiceImpl implements UserRuleUsbstorageService {
}
