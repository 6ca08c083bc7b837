package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.DeployManage;

import java.util.List;
import java.util.Map;

/**
 * The deployment settings, table deploy_manage. SQL in mapper/DeployManageDAO.xml.
 */
public interface DeployManageDAO extends BaseMapper<DeployManage> {

    List<DeployManage> selectByCondition(Map<String, Object> condition);
}
