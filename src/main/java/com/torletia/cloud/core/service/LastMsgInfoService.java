package com.torletia.cloud.core.service;

import com.torletia.cloud.core.model.entity.LastMsgInfo;

import java.util.List;

/**
 * The dashboard's recent notices: the newest warnings of the tenant.
 */
public interface LastMsgInfoService {

    /**
     * The num newest documents of the tenant's warn index, newest first; empty without the index.
     */
    List<LastMsgInfo> getNoticeByNum(int num, String lessUser);
}
