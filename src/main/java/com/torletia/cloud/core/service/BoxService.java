package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.vo.BoxVO;

/**
 * The licence box shown to the signed-in user: no licence, or the first one expiring soon.
 */
public interface BoxService {

    BoxVO getBox();

    /**
     * The user asks not to be shown the box again today.
     */
    void notPrompted();
}
