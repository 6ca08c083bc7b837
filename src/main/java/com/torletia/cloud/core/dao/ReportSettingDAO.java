package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.ReportSetting;

/**
 * Table report_setting; all of it is BaseMapper's (ReportWordService runs on it as an IService).
 */
public interface ReportSettingDAO extends BaseMapper<ReportSetting> {
}
