package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.entity.Label;

import java.util.List;
import java.util.Map;

/**
 * SQL in mapper/LabelDAO.xml.
 */
public interface LabelDAO extends BaseMapper<Label> {

    /**
     * Condition lessUser; key matched in the name.
     */
    List<Label> selectByPage(PageRequest pageRequest);

    /**
     * Keys ids (an empty list matches nothing), lessUser.
     */
    List<Label> selectByCondition(Map<String, Object> condition);

    Label select(String id);
}
