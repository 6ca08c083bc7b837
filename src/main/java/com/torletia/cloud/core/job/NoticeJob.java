package com.torletia.cloud.core.job;

import org.springframework.stereotype.Component;

/**
 * The hub (BaseService) holds this job; the program calls none of its members.
 */
@Component
public class NoticeJob {
}
