package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.dto.TemplateStatusDTO;

/**
 * The time period in which templates may not be changed (table template_status).
 */
public interface TemplateStatusService {

    /**
     * result false when a template_status row has modify 0 and the current time lies in its time
     * period ("HH:mm[:ss]-HH:mm[:ss]", an end before the start reaching past midnight; blank:
     * the whole day); time is that period. Without such a row templates may be changed.
     */
    TemplateStatusDTO canModifyTemplate();
}
