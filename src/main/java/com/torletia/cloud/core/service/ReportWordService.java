package com.torletia.cloud.core.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.torletia.cloud.core.model.entity.ReportSetting;

import java.io.IOException;

/**
 * The tenants' report settings (list / save / updateById / getOne come from IService) and the
 * report document built from the report counts.
 */
public interface ReportWordService extends IService<ReportSetting> {

    /**
     * Writes the tenant's risk report over the time range into
     * download/report/&lt;lessUser&gt;/&lt;uuid&gt;/report.&lt;ext&gt; and returns the uuid. type 1 gives a
     * PDF (.pdf), 2 an HTML page (.html), any other a Word document (.doc). The range is
     * "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss" (both given), else the last 30 days; a blank title
     * gives the default title.
     */
    String exportWord(String lessUser, String startTime, String endTime, String title, Integer type) throws IOException;
}
