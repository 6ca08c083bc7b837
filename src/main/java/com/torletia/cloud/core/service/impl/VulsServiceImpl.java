/*
 * Registers VulsService as a Spring bean with no members.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.service.VulsService;

import org.springframework.stereotype.Service;

@Service
public class VulsServiceImpl implements VulsService {
}
