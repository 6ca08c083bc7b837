/*
 * Pages PushDTO rows by extending MyBatis-Plus ServiceImpl, whose baseMapper is the PushDAO. Both
 * methods call the same mapper method with identical arguments except the sixth one.
 * queryPushDTOList passes null there, and queryOnlinePushDTOList passes the string 1. How that
 * value, key, the id lists, order and sort shape the result is decided by the mapper's query.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.torletia.cloud.core.dao.PushDAO;
import com.torletia.cloud.core.model.dto.PushDTO;
import com.torletia.cloud.core.model.entity.Push;
import com.torletia.cloud.core.service.PushService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class PushServiceImpl extends ServiceImpl<PushDAO, Push> implements PushService {

    @Override
    public Page<PushDTO> queryPushDTOList(Page<PushDTO> page, String key, String lessUser, List<String> labelNodeIds,
                                          List<String> pushIdkeys, String order, String sort) {
        return baseMapper.queryPushDTOList(page, key, lessUser, labelNodeIds, pushIdkeys, null, order, sort);
    }

    @Override
    public Page<PushDTO> queryOnlinePushDTOList(Page<PushDTO> page, String key, String lessUser, List<String> labelNodeIds,
                                                List<String> pushIdkeys, String order, String sort) {
        return baseMapper.queryPushDTOList(page, key, lessUser, labelNodeIds, pushIdkeys, "1", order, sort);
    }
}
