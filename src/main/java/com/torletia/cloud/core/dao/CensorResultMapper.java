package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.core.model.vo.CensorResultVO;

import org.apache.ibatis.annotations.Param;

/**
 * The files the censor check found on the nodes, table censor_result. SQL in
 * mapper/CensorResultMapper.xml.
 */
public interface CensorResultMapper {

    /**
     * One page of results (a page size below 0: all) with the node's name and ip; key (when set)
     * matches the file name, folder, hash or the node's name or ip. order is one of file_name,
     * file_size, node_name, create_time, modify_time (else find_time), sort asc or desc.
     */
    Page<CensorResultVO> getResultList(Page<?> page, @Param("key") String key, @Param("order") String order,
                                       @Param("sort") String sort);

    void deleteAllResult();
}
