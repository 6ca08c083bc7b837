package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.PushLabelRef;

/**
 * Which labels each publisher carries.
 */
public interface PushLabelRefService {

    void save(PushLabelRef pushLabelRef);

    void delByPushId(String pushId);
}
