package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.torletia.cloud.common.common.QueryWrapper;
import com.torletia.cloud.core.model.entity.NodeAccount;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * The nodes' accounts, table node_account. SQL in mapper/NodeAccountDAO.xml; insert(entity) and
 * delete(wrapper) are BaseMapper's. The condition statements honour the eq, in and like parts
 * of the QueryWrapper.
 */
public interface NodeAccountDAO extends BaseMapper<NodeAccount> {

    /**
     * The matching rows, joined with their node so the sort can use the node's new_name and ip;
     * grouped by the groupBy columns when given; page by offset and limit.
     */
    List<NodeAccount> selectByCondition(QueryWrapper queryWrapper);

    /**
     * The number of matching rows (groupBy, sort and page are not used).
     */
    Integer countByCondition(QueryWrapper queryWrapper);

    /**
     * One row per value of the groupBy columns, with the number of rows of that value in total;
     * sorted by total or the grouped column; page by offset and limit.
     */
    List<NodeAccount> selectByGroup(QueryWrapper queryWrapper);

    /**
     * One node's rows; key matched in the user; order user, is_root, group (gid), status,
     * expire_time (password_expires) or last_login_time (last_logon) (else none), sort asc or
     * desc.
     */
    List<NodeAccount> selectByNodeId(@Param("nodeId") String nodeId, @Param("key") String key,
                                     @Param("order") String order, @Param("sort") String sort);
}
