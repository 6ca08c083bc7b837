/*
 * Registers ScanTimeService as a Spring bean with no members.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.service.ScanTimeService;

import org.springframework.stereotype.Service;

@Service
public class ScanTimeServiceImpl implements ScanTimeService {
}
