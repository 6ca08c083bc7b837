package com.torletia.cloud.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.torletia.cloud.core.model.dto.PushDTO;
import com.torletia.cloud.core.model.entity.Push;

import java.util.List;

/**
 * The publishers (push servers) bound to tenants; getOne / update / remove / save come from
 * IService.
 */
public interface PushService extends IService<Push> {

    /**
     * One page of the tenant's publishers. labelNodeIds: null for no label filter, else the ids
     * to keep (empty keeps none). key matches name, ip and intranet ip, or widens to the ids in
     * pushIdkeys (publishers whose label matched the key). order: name, ip, os_str, os_type,
     * version, status or last_time; sort asc or desc.
     */
    Page<PushDTO> queryPushDTOList(Page<PushDTO> page, String key, String lessUser, List<String> labelNodeIds,
                                   List<String> pushIdkeys, String order, String sort);

    /**
     * As queryPushDTOList, for the online publishers (status 1) only.
     */
    Page<PushDTO> queryOnlinePushDTOList(Page<PushDTO> page, String key, String lessUser, List<String> labelNodeIds,
                                         List<String> pushIdkeys, String order, String sort);
}
