/*
 * Decides whether templates may be changed now. Each stored TemplateStatus with modify 0 marks a
 * time window in which changes are blocked, and canModifyTemplate reports the first such window
 * that holds the current local time.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.core.dao.TemplateStatusDAO;
import com.torletia.cloud.core.model.dto.TemplateStatusDTO;
import com.torletia.cloud.core.model.entity.TemplateStatus;
import com.torletia.cloud.core.service.TemplateStatusService;

import java.time.LocalTime;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TemplateStatusServiceImpl implements TemplateStatusService {

    @Autowired
    private TemplateStatusDAO templateStatusDAO;

    @Override
    public TemplateStatusDTO canModifyTemplate() {
        // The time is read once, so every row is checked against the same moment.
        LocalTime now = LocalTime.now();
        for (TemplateStatus status : templateStatusDAO.selectAll()) {
            // A modify that is null, or any value but 0, never blocks. The first matching row
            // wins, and its time text is returned with false.
            if (status.getModify() != null && status.getModify() == 0 && inPeriod(status.getTime(), now)) {
                return new TemplateStatusDTO(false, status.getTime());
            }
        }
        return new TemplateStatusDTO(true, null);
    }

    private static boolean inPeriod(String period, LocalTime now) {
        if (StringUtils.isBlank(period)) {
            // A blank period counts as the whole day, so a row with modify 0 and no time blocks
            // changes at every hour.
            return true;
        }
        // The period needs the form "begin-end" that LocalTime.parse reads, such as 08:00-18:00.
        // Text without "-" makes parts[1] throw ArrayIndexOutOfBoundsException.
        String[] parts = period.split("-");
        LocalTime begin = LocalTime.parse(parts[0].trim());
        LocalTime end = LocalTime.parse(parts[1].trim());
        if (begin.isAfter(end)) {
            // A window whose begin is after its end wraps past midnight: 22:00-06:00 holds 23:30
            // and 05:00, but not 12:00.
            return !now.isBefore(begin) || !now.isAfter(end);
        }
        // Both ends count as inside, so 08:00-18:00 holds 08:00 and 18:00.
        return !now.isBefore(begin) && !now.isAfter(end);
    }
}
