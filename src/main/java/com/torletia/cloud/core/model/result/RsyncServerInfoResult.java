package com.torletia.cloud.core.model.result;

import com.torletia.cloud.common.common.Result;
import rpc.bean.JRsyncServerInfo;

/**
 * Result whose data is the JRsyncServerInfo (发布端详情).
 */
public class RsyncServerInfoResult extends Result<JRsyncServerInfo> {
}
