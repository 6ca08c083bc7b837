package com.torletia.cloud.core.job;

import org.springframework.stereotype.Component;

/**
 * The hub (BaseService) holds this job; the first commit calls none of its members.
 */
@Component
public class TrafficJob {
}
