package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.RegistListItem;

import java.util.List;

/**
 * SQL in mapper/RegistListItemDAO.xml.
 */
public interface RegistListItemDAO extends BaseMapper<RegistListItem> {

    /**
     * The option names of the drop-down registration item registManageId.
     */
    List<String> selectNamesByRegistManageId(String registManageId);

    RegistListItem select(String id);
}
