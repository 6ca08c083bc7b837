package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.service.LogProtectRoleRefService;

import org.springframework.stereotype.Service;

@Service
public class LogProtectRoleRefServiceImpl implements LogProtectRoleRefService {
}
