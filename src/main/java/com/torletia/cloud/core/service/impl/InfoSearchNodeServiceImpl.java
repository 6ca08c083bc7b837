/*
 * Refreshes a node's listening ports, processes, accounts, software and startup items by asking
 * its agent through SystemInfoService and replacing the stored rows. Each refresh first runs
 * fetch. fetch marks the tenant's collection in Redis, then returns null for an offline node or a
 * failed answer, and on null the stored rows stay as they are. Otherwise the node's old rows are
 * deleted, refreshed records the new refresh time for that type, and the new rows are saved, all
 * inside one transaction.
 */
package com.torletia.cloud.core.service.impl;

import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.entity.NodeAccount;
import com.torletia.cloud.core.model.entity.NodeListenInfo;
import com.torletia.cloud.core.model.entity.NodeProcess;
import com.torletia.cloud.core.model.entity.NodeRefresh;
import com.torletia.cloud.core.model.entity.NodeSoftware;
import com.torletia.cloud.core.model.entity.NodeStartupItem;
import com.torletia.cloud.core.service.InfoSearchNodeService;
import com.torletia.cloud.core.service.NodeAccountService;
import com.torletia.cloud.core.service.NodeListenInfoService;
import com.torletia.cloud.core.service.NodeProcessService;
import com.torletia.cloud.core.service.NodeRefreshService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.NodeSoftwareService;
import com.torletia.cloud.core.service.NodeStartupItemService;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import rpc.bean.JAccountInfo;
import rpc.bean.JListenInfo;
import rpc.bean.JProcessInfo;
import rpc.bean.JSoftwareInfo;
import rpc.bean.JStartupItem;
import rpc.service.SystemInfoService;

@Service
public class InfoSearchNodeServiceImpl implements InfoSearchNodeService {

    /**
     * The tenant's collection flag expires this long after the last node's collection started; the
     * refresh keeps it without an expiry (finished) when it ends.
     */
    private static final long RUNNING_SECONDS = 30;

    @Autowired
    private NodeService nodeService;

    @Autowired
    private SystemInfoService systemInfoService;

    @Autowired
    private NodeListenInfoService nodeListenInfoService;

    @Autowired
    private NodeProcessService nodeProcessService;

    @Autowired
    private NodeAccountService nodeAccountService;

    @Autowired
    private NodeSoftwareService nodeSoftwareService;

    @Autowired
    private NodeStartupItemService nodeStartupItemService;

    @Autowired
    private NodeRefreshService nodeRefreshService;

    /**
     * This is a raw RedisTemplate, and fetch stores the node id as the value under infoSearch plus
     * the tenant.
     */
    @Autowired
    private RedisTemplate redisTemplate;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void refreshNodeListenInfo(String nodeId, String lessUser) {
        // The agent's answer is a map whose list entry holds these items when ret is true.
        List<JListenInfo> list = fetch(nodeId, lessUser, systemInfoService::get_listen_details);
        if (list == null) {
            return;
        }
        // Old rows are deleted before the new ones are saved; if a save fails, the transaction
        // rolls the delete back too, so the node keeps its previous list.
        nodeListenInfoService.deleteByNodeId(nodeId);
        for (JListenInfo li : list) {
            NodeListenInfo info = new NodeListenInfo();
            info.setId(Utils.getGUID());
            info.setPort(li.getPort());
            info.setProcess(li.getProcess());
            info.setProtocol(li.getProtocol());
            info.setBindip(li.getBindip());
            info.setNodeId(nodeId);
            nodeListenInfoService.save(info);
        }
        // Here the refresh time is recorded after the rows are saved, and the rows do not carry
        // it, unlike the other refreshes.
        refreshed(nodeId, Const.LISTEN_DETAILS);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void refreshNodeProcess(String nodeId, String lessUser) {
        List<JProcessInfo> list = fetch(nodeId, lessUser, systemInfoService::get_process_details);
        if (list == null) {
            return;
        }
        nodeProcessService.deleteByNodeId(nodeId);
        // The time is taken before saving, so every process row carries the same time as the
        // NodeRefresh record.
        String time = refreshed(nodeId, Const.PROCESS_DETAILS);
        for (JProcessInfo info : list) {
            nodeProcessService.save(new NodeProcess(nodeId, time, info));
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void refreshNodeAccount(String nodeId, String lessUser) {
        List<JAccountInfo> list = fetch(nodeId, lessUser, systemInfoService::get_account_details);
        if (list == null) {
            return;
        }
        nodeAccountService.deleteByNodeId(nodeId);
        String time = refreshed(nodeId, Const.ACCOUNT_DETAILS);
        for (JAccountInfo info : list) {
            nodeAccountService.save(new NodeAccount(nodeId, time, info));
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void refreshNodeSoftware(String nodeId, String lessUser) {
        List<JSoftwareInfo> list = fetch(nodeId, lessUser, systemInfoService::get_software_details);
        if (list == null) {
            return;
        }
        nodeSoftwareService.deleteByNodeId(nodeId);
        String time = refreshed(nodeId, Const.SOFTWARE_DETAILS);
        for (JSoftwareInfo info : list) {
            nodeSoftwareService.save(new NodeSoftware(nodeId, time, info));
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void refreshNodeStartup(String nodeId, String lessUser) {
        List<JStartupItem> list = fetch(nodeId, lessUser, systemInfoService::getHostStartupBase);
        if (list == null) {
            return;
        }
        nodeStartupItemService.deleteByNodeId(nodeId);
        // Same order as the process refresh: delete, record the time, then save each item with
        // that time.
        String time = refreshed(nodeId, Const.HOST_STARTUP);
        for (JStartupItem item : list) {
            nodeStartupItemService.save(new NodeStartupItem(nodeId, time, item));
        }
    }

    /**
     * Marks the tenant's collection as running, then asks an online node's agent; null for an
     * offline node or a failed answer.
     */
    private <T> List<T> fetch(String nodeId, String lessUser, Function<String, Map<String, Object>> call) {
        // Written before the status check, so even an offline node marks the tenant's collection
        // as running for 30 seconds; a later call for another node overwrites the value and
        // restarts the expiry.
        redisTemplate.opsForValue().set("infoSearch" + lessUser, nodeId, RUNNING_SECONDS, TimeUnit.SECONDS);
        // An offline node is not asked at all.
        if (!nodeService.checkStatus(nodeId)) {
            return null;
        }
        Map<String, Object> map = call.apply(nodeId);
        // Any ret other than Boolean.TRUE, a missing one included, counts as failure.
        if (!Boolean.TRUE.equals(map.get("ret"))) {
            return null;
        }
        // The list is cast to the caller's element type without a check; a missing list gives
        // null, which callers treat like a failure.
        return (List<T>) map.get("list");
    }

    /**
     * Replaces the node's refresh time of that type with now, which it returns.
     */
    private String refreshed(String nodeId, int type) {
        String time = Utils.convTimeByYMDHMS(new Date().getTime());
        // Deleting before saving keeps this method from adding a second row for the same node and
        // type.
        nodeRefreshService.deleteByNodeIdAndType(nodeId, type);
        NodeRefresh nodeRefresh = new NodeRefresh();
        nodeRefresh.setId(Utils.getGUID());
        nodeRefresh.setNodeId(nodeId);
        nodeRefresh.setType(type);
        nodeRefresh.setTime(time);
        nodeRefreshService.save(nodeRefresh);
        return time;
    }
}
