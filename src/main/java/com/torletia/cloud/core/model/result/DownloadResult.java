package com.torletia.cloud.core.model.result;

import com.torletia.cloud.common.common.Result;

/**
 * Result whose data is the AddAssets (安装包下载).
 */
public class DownloadResult extends Result<AddAssets> {
}
