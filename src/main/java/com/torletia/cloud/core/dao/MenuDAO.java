package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.core.model.entity.Menu;

import java.util.Collection;
import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/MenuDAO.xml: the menus of the management centre.
 */
public interface MenuDAO extends BaseMapper<Menu> {

    /**
     * The menus of the given ids (an empty collection matches nothing), by id.
     */
    List<Menu> selectByMenuIds(@Param("ids") Collection<Integer> ids);
}
