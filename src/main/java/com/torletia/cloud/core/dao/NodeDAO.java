package com.torletia.cloud.core.dao;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.core.model.dto.NodeDTO;
import com.torletia.cloud.core.model.dto.NodeHorseDTO;
import com.torletia.cloud.core.model.dto.NodeRiskDTO;
import com.torletia.cloud.core.model.dto.RecNodeDTO;
import com.torletia.cloud.core.model.dto.UpgradeManageDTO;
import com.torletia.cloud.core.model.dto.WinVulNodeDTO;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.param.GroupResult;
import com.torletia.cloud.core.model.vo.LatestOnlineNodeVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * SQL in mapper/NodeDAO.xml. insert(entity) is BaseMapper's and runs the XML statement "insert";
 * update(entity, wrapper), updateById, selectById, selectList, selectOne and selectPage are
 * MyBatis-Plus's own (paged by its pagination interceptor, as are the statements taking a Page).
 * The page statements take the PageRequest conditions ids (an empty list matches nothing),
 * lessUser, groupIds, labelIds, templateIds, withoutTemplateIds (each ANDed; empty or absent = no
 * filter) and a key matched in name and ip; order "ip", "os_str", "version", "bind_time" (template
 * statements) or else by name.
 */
public interface NodeDAO extends BaseMapper<Node> {

    List<Node> selectByPage(PageRequest pageRequest);

    List<Node> selectByPageHP(PageRequest pageRequest);

    List<Node> selectByPageJoinTemplate(PageRequest pageRequest);

    List<Node> selectByPageJoinTemplateHP(PageRequest pageRequest);

    List<WinVulNodeDTO> selectByPageJoinNodeVuls(PageRequest pageRequest);

    Integer selectByPageJoinNodeVulsCount(PageRequest pageRequest);

    /**
     * Keys ids, lessUser, mac, osType, templateIds (an empty list matches nothing) and groupIds /
     * labelIds: a node in one of the groups or carrying one of the labels.
     */
    List<Node> selectByCondition(Map<String, Object> condition);

    Node select(String id);

    void batchInsert(List<Node> list);

    void delete(String id);

    void batchDelete(List<String> ids);

    /**
     * updateById per row: the fields left null keep their stored values.
     */
    default void batchUpdate(List<Node> list) {
        list.forEach(this::updateById);
    }

    List<String> findIdByNotInCensorStatus();

    List<Node> likeByName(String key);

    Page<RecNodeDTO> queryByGroupAndKeyPage(Page<Object> page, @Param("groupIds") List<String> groupIds,
                                            @Param("labelIds") List<String> labelIds, @Param("key") String key,
                                            @Param("lessUser") String lessUser);

    List<NodeDTO> queryNodeDtoList(@Param("key") String key, @Param("lessUser") String lessUser,
                                   @Param("nodeIds") List<String> nodeIds, @Param("nodeIdkeys") List<String> nodeIdkeys,
                                   @Param("order") String order, @Param("sort") String sort, @Param("ipFilter") Integer ipFilter,
                                   @Param("macFilter") Integer macFilter, @Param("protectStatus") List<String> protectStatus,
                                   @Param("osType") Integer osType);

    Page<NodeDTO> queryNodeDtoList(Page<Object> page, @Param("key") String key, @Param("lessUser") String lessUser,
                                   @Param("nodeIds") List<String> nodeIds, @Param("nodeIdkeys") List<String> nodeIdkeys,
                                   @Param("order") String order, @Param("sort") String sort, @Param("ipFilter") Integer ipFilter,
                                   @Param("macFilter") Integer macFilter, @Param("protectStatus") List<String> protectStatus,
                                   @Param("osType") Integer osType);

    /**
     * As above; nodeIdOrder lists the nodes to put first, in that order.
     */
    Page<NodeDTO> queryNodeDtoList(Page<Object> page, @Param("key") String key, @Param("lessUser") String lessUser,
                                   @Param("nodeIds") List<String> nodeIds, @Param("nodeIdkeys") List<String> nodeIdkeys,
                                   @Param("order") String order, @Param("sort") String sort, @Param("ipFilter") Integer ipFilter,
                                   @Param("macFilter") Integer macFilter, @Param("protectStatus") List<String> protectStatus,
                                   @Param("osType") Integer osType, @Param("nodeIdOrder") List<String> nodeIdOrder);

    /**
     * key is a LIKE pattern matched in name and ip.
     */
    List<String> findIdsByKey(@Param("lessUser") String lessUser, @Param("key") String key);

    Page<NodeHorseDTO> findNodeJoinHorseByPage(Page<NodeHorseDTO> page, @Param("lessUser") String lessUser,
                                               @Param("order") String order, @Param("sort") String sort,
                                               @Param("nodeIds") List<String> nodeIds, @Param("module") Integer module);

    /**
     * Online and licensed nodes of the tenant, of every tenant when lessUser is null.
     */
    List<String> findOnlineAndEnable(@Param("lessUser") String lessUser);

    List<String> findWinByOnlineAndEnable(@Param("lessUser") String lessUser);

    Page<NodeRiskDTO> findNodeJoinRiskByPage(Page<NodeRiskDTO> page, @Param("lessUser") String lessUser,
                                             @Param("limit") Integer limit, @Param("offset") Integer offset,
                                             @Param("order") String order, @Param("sort") String sort,
                                             @Param("nodeIds") List<String> nodeIds);

    void UpdateVersionById(@Param("programVersion") String programVersion, @Param("avVersion") String avVersion,
                           @Param("id") String id);

    List<String> selectNodeIdByLessUser(String lessUser);

    List<String> selectLinuxNodeIdByLessUser(String lessUser);

    void delNoticeByNodeId(String nodeId);

    void delCountByNodeId(String nodeId);

    long getDashBoardVulCount(String lessUser);

    long getDashBoardAntiavCount(@Param("lessUser") String lessUser, @Param("module") Integer module);

    /**
     * Rows {node id, pending vulnerabilities (low + high)} as Object[], one per given node.
     */
    default List<Object> getDashBoardVulCountMap(List<String> machineIds) {
        List<Object> rows = new ArrayList<>();
        if (!machineIds.isEmpty()) {
            selectMaps(new QueryWrapper<Node>().in("id", machineIds).select("id",
                    "(select ifnull(sum(v.low + v.high), 0) from node_vuls v where v.node_id = node.id) num"))
                    .forEach(m -> rows.add(new Object[]{m.get("id"), m.get("num")}));
        }
        return rows;
    }

    /**
     * Rows {node id, pending viruses of the virus scan (module 0)} as Object[], one per given node.
     */
    default List<Object> getDashBoardFileCountMap(List<String> machineIds) {
        List<Object> rows = new ArrayList<>();
        if (!machineIds.isEmpty()) {
            selectMaps(new QueryWrapper<Node>().in("id", machineIds).select("id",
                    "(select ifnull(sum(h.horse + h.vul), 0) from node_horse h where h.node_id = node.id and h.module = 0) num"))
                    .forEach(m -> rows.add(new Object[]{m.get("id"), m.get("num")}));
        }
        return rows;
    }

    List<GroupResult> countGroupByStatus(String lessUser);

    List<UpgradeManageDTO> queryOnUpgrade(@Param("lessUser") String lessUser, @Param("nodeIds") List<String> nodeIds,
                                          @Param("offset") Integer offset, @Param("limit") Integer limit,
                                          @Param("order") String order, @Param("sort") String sort,
                                          @Param("key") String key, @Param("nodeIdkeys") List<String> nodeIdkeys);

    Integer queryOnUpgradeTotal(@Param("lessUser") String lessUser, @Param("nodeIds") List<String> nodeIds,
                                @Param("key") String key, @Param("nodeIdkeys") List<String> nodeIdkeys);

    /**
     * Windows nodes; key is a LIKE pattern.
     */
    Page<RecNodeDTO> findWinByGroupAndKey(Page<Object> page, @Param("groupIds") List<String> groupIds,
                                          @Param("labelIds") List<String> labelIds, @Param("key") String key);

    List<String> findByIps(List<String> ips);

    List<Node> findOnlineAll();

    List<Node> findByIp(String ip);

    List<Node> selectByIp(String ip);

    List<Node> findByLessUserAndKey(@Param("key") String key, @Param("lessUser") String lessUser);

    List<LatestOnlineNodeVO> latestOnlineNode(String lessUser);

    /**
     * The node's label names joined with ",", null when it has none.
     */
    String selectLabelNameStr(String nodeId);
}
