package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.PushLabelRef;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/PushLabelRefDAO.xml; insert(entity) is BaseMapper's.
 */
public interface PushLabelRefDAO extends BaseMapper<PushLabelRef> {

    /**
     * The ids of the publishers carrying a label whose name contains key.
     */
    List<String> findIdByKey(String key);

    /**
     * An empty list matches nothing.
     */
    List<PushLabelRef> findByLabelIds(@Param("labelIds") List<String> labelIds);

    List<PushLabelRef> findByPushId(String pushId);

    void delByPushId(String pushId);
}
