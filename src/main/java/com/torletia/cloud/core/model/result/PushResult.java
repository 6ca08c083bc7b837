package com.torletia.cloud.core.model.result;

import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.core.model.dto.PushPage;

/**
 * Result whose data is the PushPage (发布端列表).
 */
public class PushResult extends Result<PushPage> {
}
