package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.UserDefaultTemplateRef;

import java.util.List;

/**
 * The default template of each lessUser. SQL in mapper/UserDefaultTemplateRefDAO.xml; the
 * condition statements honour the eq, neq and in parts of the QueryWrapper.
 */
public interface UserDefaultTemplateRefDAO extends BaseMapper<UserDefaultTemplateRef> {

    List<UserDefaultTemplateRef> selectByCondition(QueryWrapper queryWrapper);

    int countByCondition(QueryWrapper queryWrapper);

    void deleteByCondition(QueryWrapper queryWrapper);
}
