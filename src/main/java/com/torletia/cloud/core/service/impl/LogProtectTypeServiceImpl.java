package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.core.service.LogProtectTypeService;

import org.springframework.stereotype.Service;

@Service
public class LogProtectTypeServiceImpl implements LogProtectTypeService {
}
