/*
 * Declares the node operations the rest of the program calls: paged and conditional lookups, plain
 * and batch writes, keyword searches, joins with templates, vulnerabilities, horse counts and
 * risks, and dashboard counts. Many methods take a lessUser string. Paging comes in three forms: a
 * PageRequest, separate offset and limit integers, or a MyBatis-Plus Page that is returned typed
 * to a DTO. Write methods return void, except updateStatus and updateProtectStatus, which return
 * an int.
 */
package com.torletia.cloud.core.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.common.common.PageRequest;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.model.vo.PageMsgVO;
import com.torletia.cloud.core.model.dto.NodeDTO;
import com.torletia.cloud.core.model.dto.NodeHorseDTO;
import com.torletia.cloud.core.model.dto.NodeRiskDTO;
import com.torletia.cloud.core.model.dto.RecNodeDTO;
import com.torletia.cloud.core.model.dto.UpgradeManageDTO;
import com.torletia.cloud.core.model.dto.WinVulNodeDTO;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.Template;
import com.torletia.cloud.core.model.vo.LatestOnlineNodeVO;
import com.torletia.cloud.common.model.vo.NodeNameVO;
import com.torletia.cloud.core.model.vo.TerminalInfoVO;

import java.util.List;
import java.util.Map;

/**
 * The agents' endpoints (nodes) of every tenant, with their group, labels and template.
 */
public interface NodeService {

    /**
     * Takes all paging and filtering from one PageRequest; findByPageHP, findByPageJoinTemplate
     * and findByPageJoinTemplateHP take the same argument and also return a List of Node.
     */
    List<Node> findByPage(PageRequest pageRequest);

    List<String> findIdByNotInCensorStatus();

    List<Node> findByPageHP(PageRequest pageRequest);

    List<Node> findByCondition(Map<String, Object> condition);

    List<Node> findAll();

    Node findById(String id);

    List<Node> findByIds(List<String> ids);

    Integer count();

    void save(Node node);

    void batchSave(List<Node> nodes);

    void delete(String id);

    void batchDelete(List<String> ids);

    void update(Node node);

    void batchUpdate(List<Node> nodes);

    List<Node> likeByName(String key);

    List<Node> likeByGroupAndLabel(String key);

    List<Node> likeByTemplate(String key);

    List<Node> likeByNameAndIp(String key);

    List<Node> findByPageJoinTemplate(PageRequest pageRequest);

    List<Node> findByPageJoinTemplateHP(PageRequest pageRequest);

    /**
     * Returns WinVulNodeDTO rows rather than Node; selectByPageJoinNodeVulsCount takes the same
     * PageRequest type and returns an Integer.
     */
    List<WinVulNodeDTO> findByPageJoinNodeVuls(PageRequest pageRequest);

    Integer selectByPageJoinNodeVulsCount(PageRequest pageRequest);

    String findGroupName(String nodeId);

    List<String> findLabelName(String nodeId);

    Template findTemplate(String nodeId);

    /**
     * Overload of findByPage that takes offset, limit, order and sort directly, with group, label
     * and key filters, and returns a PageResponse instead of a bare list.
     */
    PageResponse<Node> findByPage(Integer offset, Integer limit, String order, String sort, List<String> groupIds,
                                  List<String> labelIds, String key, String lessUser);

    void disableAllNodeStatus();

    boolean checkNodeidByLess(String nodeid, String lessUser);

    boolean checkStatus(String nodeid);

    /**
     * Takes an untyped Page of Object as paging input and returns a Page of RecNodeDTO;
     * findWinByGroupAndKey has the same shape without lessUser.
     */
    Page<RecNodeDTO> queryByGroupAndKeyPage(Page<Object> page, List<String> groupIds, List<String> labelIds, String key,
                                            String lessUser);

    List<Node> findByLessUser(String lessUser);

    List<Node> findByGroup(String groupId);

    List<Node> findByGroups(String lessUser, List<String> groupIds);

    /**
     * The three queryNodeDtoList overloads share their leading filters: this one returns a plain
     * list with no paging, the next adds a Page and osType, and the third adds nodeIdOrder after
     * osType.
     */
    List<NodeDTO> queryNodeDtoList(String key, String lessUser, List<String> nodeIds, List<String> nodeIdkeys, String order,
                                   String sort, Integer ip_filter, Integer mac_filter, List<String> protect_status);

    Page<NodeDTO> queryNodeDtoList(Page<Object> page, String key, String lessUser, List<String> nodeIds, List<String> nodeIdkeys,
                                   String order, String sort, Integer ip_filter, Integer mac_filter, List<String> protect_status,
                                   Integer osType);

    Page<NodeDTO> queryNodeDtoList(Page<Object> page, String key, String lessUser, List<String> nodeIds, List<String> nodeIdkeys,
                                   String order, String sort, Integer ip_filter, Integer mac_filter, List<String> protect_status,
                                   Integer osType, List<String> nodeIdOrder);

    List<String> findIdsByKey(String lessUser, String key);

    /**
     * Unlike queryByGroupAndKeyPage, the Page passed in here is already typed to NodeHorseDTO.
     */
    Page<NodeHorseDTO> findNodeJoinHorseByPage(Page<NodeHorseDTO> page, String lessUser, String order, String sort,
                                               List<String> nodeIds, Integer module);

    List<String> findOnlineAndEnable(String lessUser);

    List<Node> findNodesByGroupId(String groupId);

    void updateGroup(String groupId, String newGroupId);

    void query(PageMsgVO pageVo, User user, Node node, String start, String limit);

    /**
     * Returns a MyBatis-Plus Page even though paging comes in as limit and then offset integers,
     * not as a Page.
     */
    Page<NodeRiskDTO> findNodeJoinRiskByPage(String lessUser, Integer limit, Integer offset, String order, String sort,
                                             List<String> nodeIds);

    /**
     * Argument order is programVersion, then avVersion, with the node id last.
     */
    void UpdateVersionById(String programVersion, String avVersion, String id);

    List<String> findNodeIdByLessUser(String lessUser);

    void delNoticeByNodeId(String nodeid);

    void delCountByNodeId(String nodeid);

    /**
     * Returns a primitive long, so there is no null result; getDashBoardAntiavCount has the same
     * return type and adds an Integer module.
     */
    long getDashBoardVulCount(String lessUser);

    long getDashBoardAntiavCount(String lessUser, Integer module);

    Map<String, Long> countGroupByStatus(String lessUser);

    int updateStatus(Node node);

    int updateProtectStatus(Node node);

    /**
     * queryOnUpgradeTotal takes the same lessUser, nodeIds, key and nodeIdkeys filters as this
     * method, minus offset, limit, order and sort.
     */
    List<UpgradeManageDTO> queryOnUpgrade(String lessUser, List<String> nodeIds, Integer offset, Integer limit, String order,
                                          String sort, String key, List<String> nodeIdkeys);

    Integer queryOnUpgradeTotal(String lessUser, List<String> nodeIds, String key, List<String> nodeIdkeys);

    /**
     * limit comes before offset here, the reverse of the findByPage overload that takes Integer
     * paging.
     */
    PageResponse<NodeNameVO> findTransferNode(String lessUser, Integer limit, Integer offset, List<String> groupIds,
                                              List<String> labelIds, String key);

    Page<RecNodeDTO> findWinByGroupAndKey(Page<Object> page, List<String> groupIds, List<String> labelIds, String key);

    /**
     * Like findByIds, with added offset and limit.
     */
    List<Node> adminFindByIds(List<String> ids, Integer offset, Integer limit);

    /**
     * The node id comes third, after newName and groupId, with webPath last.
     */
    void updateNewNameById(String newName, String groupId, String id, String webPath);

    List<String> findByIps(List<String> ips);

    List<Node> findOnlineAll();

    /**
     * findByIp and selectByIp have the same signature.
     */
    List<Node> findByIp(String ip);

    List<Node> selectByIp(String ip);

    List<Node> findByLessUserAndKey(String key, String lessUser);

    List<LatestOnlineNodeVO> latestOnlineNode(String lessUser);

    List<String> findLinuxNodeIdByLessUser(String lessUser);

    TerminalInfoVO getTerminalInfoVO(String nodeId);

    /**
     * Returns one String, while findLabelName takes the same nodeId and returns a List.
     */
    String findLabelNameString(String nodeId);
}
