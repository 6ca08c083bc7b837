/*
 * Declares operations on a tenant's peripheral records and their rule. These cover listing with a
 * matching count, saving, deleting by ids, reading and setting device types, and changing a rule
 * and its status. They also cover exporting to an HTTP response or a download path and notifying
 * agents. The acl and status filters are lists of integers.
 */
package com.torletia.cloud.core.service;

import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.model.vo.NodeNameVO;
import com.torletia.cloud.core.model.entity.Peripherals;
import com.torletia.cloud.core.model.vo.PeripheralVO;
import com.torletia.cloud.core.model.vo.PeripheralsDeviceTypeVO;
import com.torletia.cloud.core.model.vo.PeripheralsParameterTypeVO;
import com.torletia.cloud.core.model.vo.PeripheralsRuleVO;
import com.torletia.cloud.core.model.vo.PeripheralsVO;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * 外设管理: the registered USB storage devices of a tenant and the rule the agents apply to them.
 */
public interface PeripheralsService {

    /**
     * countByCondition takes the same lessUser, key, acl and status filters, minus offset, limit,
     * order and sort.
     */
    List<PeripheralVO> selectByCondition(String lessUser, Integer offset, Integer limit, String key, String order, String sort,
                                         List<Integer> acl, List<Integer> status);

    int countByCondition(String lessUser, String key, List<Integer> acl, List<Integer> status);

    int save(Peripherals peripherals);

    String getDownloadPath(List<Integer> acl, List<Integer> status, List<String> ids, String userName, String key);

    void delRule(String lessUser, List<String> ids);

    PeripheralsDeviceTypeVO getDeviceType(String lessUser);

    /**
     * setDeviceType and exportPeripherals are the only methods here declared to throw Exception.
     */
    void setDeviceType(PeripheralsDeviceTypeVO vo, String lessUser) throws Exception;

    PeripheralsParameterTypeVO getFiltersList();

    void modifyRule(PeripheralsRuleVO vo, String lessUser);

    void modifyRuleStatus(PeripheralsVO vo, String lessUser);

    List<Peripherals> selectByStatusAndLessUser(String lessUser);

    void updateUserRuleUsbStorage(String lessUser, Integer acl, Integer copyAudit, Integer useAudit);

    void noticeAgent(String lessUser);

    void exportPeripherals(List<Integer> acl, List<Integer> status, String key, String lessUser, List<String> ids,
                           HttpServletResponse response) throws Exception;

    List<Peripherals> selectByDevId(String devId);

    /**
     * Same parameters as NodeService.findTransferNode plus a trailing nodeId.
     */
    PageResponse<NodeNameVO> findTransferNode(String lessUser, Integer limit, Integer offset, List<String> groupIds,
                                              List<String> labelIds, String key, String nodeId);
}
