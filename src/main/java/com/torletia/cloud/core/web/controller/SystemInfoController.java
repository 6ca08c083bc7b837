package com.torletia.cloud.core.web.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.torletia.cloud.common.common.Result;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.service.AuthService;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.model.dto.JStartupItemDTO;
import com.torletia.cloud.core.model.dto.ListenDetailsDTO;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeAccount;
import com.torletia.cloud.core.model.entity.NodeDetail;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.entity.NodeInfoDetail;
import com.torletia.cloud.core.model.entity.NodeListenInfo;
import com.torletia.cloud.core.model.entity.NodeProcess;
import com.torletia.cloud.core.model.entity.NodeRefresh;
import com.torletia.cloud.core.model.entity.NodeSoftware;
import com.torletia.cloud.core.model.entity.NodeStartupItem;
import com.torletia.cloud.core.model.param.NodeInfoDetailResult;
import com.torletia.cloud.core.model.vo.EthInfoVO;
import com.torletia.cloud.core.service.NodeAccountService;
import com.torletia.cloud.core.service.NodeDetailService;
import com.torletia.cloud.core.service.NodeGroupService;
import com.torletia.cloud.core.service.NodeListenInfoService;
import com.torletia.cloud.core.service.NodeProcessService;
import com.torletia.cloud.core.service.NodeRefreshService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.NodeSoftwareService;
import com.torletia.cloud.core.service.NodeStartupItemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import rpc.bean.JAccountInfo;
import rpc.bean.JHostStartup;
import rpc.bean.JListenInfo;
import rpc.bean.JMachineDetails;
import rpc.bean.JProcessInfo;
import rpc.bean.JSoftwareInfo;
import rpc.bean.JStartupItem;
import rpc.service.SystemInfoService;

/**
 * Every handler returns a Result, or a NodeInfoDetailResult, which must therefore be a Result
 * subtype. error_code is 200 on success and 400 on a tenancy rejection, an offline node or a
 * remote failure. The message is "success", the remote msg text, or one of two fixed Chinese texts
 * for an offline node and for a node not found under the tenant. The controller keeps no state of
 * its own beyond the injected services, so requests share nothing except what the services store.
 */
@RestController
@RequestMapping("/asset_overview/systeminfo")
@Api(value = "/asset_overview/systeminfo", description = "终端指纹")
public class SystemInfoController {

    /**
     * Supplies the current user id that is passed with the node id to checkNodeidByLess. It is
     * read once at the start of each request, before any node check.
     */
    @Autowired
    private AuthService authService;

    /**
     * Serves the tenancy gate and the online gate of every endpoint. In getMachineDetails it also
     * supplies the node record and its label names.
     */
    @Autowired
    private NodeService nodeService;

    /**
     * Each call used here returns a map: the boolean under ret says whether the call worked, msg
     * holds the failure text, and list holds the payload. The payload type depends on the call,
     * for example a JMachineDetails, a list of JListenInfo or a JHostStartup, and each caller
     * casts it accordingly.
     */
    @Autowired
    private SystemInfoService systemInfoService;

    /**
     * Holds the machine details snapshot for a node, serialized to JSON in NodeDetail.obj and read
     * back with Utils.json2Bean on the cached path.
     */
    @Autowired
    private NodeDetailService nodeDetailService;

    /**
     * Keeps a marker per node and data type constant whose time is the last successful fetch. The
     * get endpoints read a missing marker as "never fetched" and go to the remote service. Every
     * writer deletes the old marker before saving the new one.
     */
    @Autowired
    private NodeRefreshService nodeRefreshService;

    /**
     * Stores one NodeListenInfo row per listening port. The rows are rebuilt from scratch on each
     * live fetch.
     */
    @Autowired
    private NodeListenInfoService nodeListenInfoService;

    /**
     * Stores NodeSoftware rows built from JSoftwareInfo, each stamped with the time of the fetch
     * that produced it.
     */
    @Autowired
    private NodeSoftwareService nodeSoftwareInfoService;

    /**
     * Stores NodeStartupItem rows. changeHostStartup later reads them back to build the
     * JHostStartup answer.
     */
    @Autowired
    private NodeStartupItemService nodeStartupItemService;

    /**
     * Stores NodeProcess rows. They are read back through the JProcessInfo copy constructor on the
     * cached path.
     */
    @Autowired
    private NodeProcessService nodeProcessInfoService;

    /**
     * Stores NodeAccount rows. They are read back through the JAccountInfo copy constructor on the
     * cached path.
     */
    @Autowired
    private NodeAccountService nodeAccountInfoService;

    /**
     * Used only on the cached path of getMachineDetails, to turn the node's group id into a group
     * name.
     */
    @Autowired
    private NodeGroupService nodeGroupService;

    @GetMapping(value = {"/refresh_machine_details"})
    @ApiOperation(value = "刷新终端详情")
    @Transactional(rollbackFor = Exception.class)
    public Result refreshMachineDetails(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                        @RequestParam(value = "node_id", required = true) String nodeid) {
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        // Tenancy gate. A false answer ends the request with code 400 before any status check or
        // remote call, so the remote service is never contacted for a node that fails this check.
        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {

            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            // Only nodes that checkStatus accepts reach the remote call. The others get code 400
            // and the offline message, and nothing is read or written.
            if (status) {

                Map<String, Object> map = systemInfoService.get_machine_details(nodeid);

                // The map must carry a Boolean under ret, because the cast unboxes it. When ret is
                // false, msg is sent back with code 400 and nothing is stored.
                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    JMachineDetails jmd = (JMachineDetails) map.get("list");
                    // remote_port is copied as text from env_info, so both the stored JSON and the
                    // response carry it as a string. env_info must therefore be present in the
                    // payload.
                    jmd.setRemote_port(String.valueOf(jmd.getEnv_info().getRemote_port()));

                    /**
                     * 将获取到的指定取回来放入数据库
                     */
                    Date date = new Date();
                    if (jmd != null) {
                        NodeDetail nodeDetail = new NodeDetail();
                        nodeDetail.setId(Utils.getGUID());
                        nodeDetail.setNodeId(nodeid);
                        nodeDetail.setObj(Utils.bean2Json(jmd));

                        //数据落库
                        nodeDetailService.deleteByNodeId(nodeid);

                        // Deleting first leaves exactly the one new snapshot row for the node. The
                        // new row always gets a fresh GUID and never reuses the old id.
                        nodeDetailService.save(nodeDetail);
                        //更新刷新数据库
                        nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.MACHINE_DETAILS);

                        // The same formatted string goes into the marker and onto the response, so
                        // the time a client sees now equals what later get calls report from the
                        // marker.
                        String dateStr = Utils.convTimeByYMDHMS(date.getTime());
                        NodeRefresh nodeRefresh = new NodeRefresh();
                        nodeRefresh.setId(Utils.getGUID());
                        nodeRefresh.setNodeId(nodeid);
                        nodeRefresh.setType(Const.MACHINE_DETAILS);
                        nodeRefresh.setTime(dateStr);
                        nodeRefreshService.save(nodeRefresh);
                        jmd.setTime(dateStr);
                    }
                    // The data sent back is the live object, with its time already set. It is not
                    // re-read from the stored JSON.
                    result.setMessage("success");
                    result.setError_code(200);
                    result.setData(jmd);
                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }

            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }

        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }

        return result;

    }

    /**
     * 刷新终端监听端口信息
     *
     * @param nodeid
     * @return
     */
    @GetMapping(value = {"/refresh_listen_details"})
    @ApiOperation(value = "刷新监听端口详情")
    @Transactional(rollbackFor = Exception.class)
    public Result refreshListenDetails(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                       @RequestParam(value = "node_id", required = true) String nodeid) {
        // Always fetches the listening ports live and replaces the stored rows and the
        // LISTEN_DETAILS marker. It answers with a ListenDetailsDTO holding the list and the fetch
        // time.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                Map<String, Object> map = systemInfoService.get_listen_details(nodeid);
                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    // The old rows are deleted even when the payload list is null. In that case
                    // the node is left with no stored ports, but it still gets a fresh marker and
                    // a success answer.
                    List<JListenInfo> jli = (List<JListenInfo>) map.get("list");
                    //数据落库
                    nodeListenInfoService.deleteByNodeId(nodeid);

                    Date time = new Date();
                    // The time is taken once, before the inserts. The marker and the response then
                    // share one value, whatever the number of ports.
                    String dateStr = Utils.convTimeByYMDHMS(time.getTime());
                    if (jli != null) {
                        // Each JListenInfo becomes one NodeListenInfo with a new GUID. Only port,
                        // process, protocol and bindip are copied, so any other field of
                        // JListenInfo is dropped from storage. The cached path of getListenDetails
                        // copies back the same four fields.
                        for (JListenInfo li : jli) {
                            NodeListenInfo listenInfo = new NodeListenInfo();
                            listenInfo.setId(Utils.getGUID());
                            listenInfo.setPort(li.getPort());
                            listenInfo.setProcess(li.getProcess());
                            listenInfo.setProtocol(li.getProtocol());
                            listenInfo.setBindip(li.getBindip());
                            listenInfo.setNodeId(nodeid);
                            nodeListenInfoService.save(listenInfo);
                        }

                    }

                    /**
                     * 数据更新刷新时间
                     */
                    //更新刷新数据库
                    nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.LISTEN_DETAILS);

                    // The marker is written after the rows, within the same transaction, so a
                    // failed insert also rolls back the marker delete and leaves the earlier time
                    // in place.
                    NodeRefresh nodeRefresh = new NodeRefresh();
                    nodeRefresh.setId(Utils.getGUID());
                    nodeRefresh.setNodeId(nodeid);
                    nodeRefresh.setType(Const.LISTEN_DETAILS);
                    nodeRefresh.setTime(dateStr);
                    nodeRefreshService.save(nodeRefresh);
                    // The DTO carries the list exactly as received, or null when the payload was
                    // null, together with the fetch time.
                    ListenDetailsDTO detailsDTO = new ListenDetailsDTO();
                    detailsDTO.setList(jli);
                    detailsDTO.setTime(dateStr);

                    result.setMessage("success");
                    result.setData(detailsDTO);
                    result.setError_code(200);
                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }

            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }

        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;
    }

    /**
     * 刷新软件信息
     *
     * @return
     */
    @GetMapping(value = {"/refresh_node_software"})
    @ApiOperation(value = "刷新终端软件信息")
    @Transactional(rollbackFor = Exception.class)
    public Result refreshNodeSoftwareInfo(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                          @RequestParam(value = "node_id", required = true) String nodeid) {

        // NodeInfoDetailResult wraps a NodeInfoDetail that holds the list and its time. On any
        // failure the detail is never attached, and only the message and code are filled.
        NodeInfoDetailResult<JSoftwareInfo> result = new NodeInfoDetailResult<>();
        NodeInfoDetail<JSoftwareInfo> detail = new NodeInfoDetail<>();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {

            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {

                Map<String, Object> map = systemInfoService.get_software_details(nodeid);

                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    // The list is iterated without a null check, so when ret is true the remote
                    // service must return a list. An empty list clears the stored software and
                    // still writes a marker.
                    List<JSoftwareInfo> list = (List<JSoftwareInfo>) map.get("list");
                    //数据落库
                    nodeSoftwareInfoService.deleteByNodeId(nodeid);

                    // One time value stamps every NodeSoftware row, the marker and the response.
                    // For example, three programs fetched in one call all share the same time
                    // string.
                    String time = Utils.convTimeByYMDHMS(new Date().getTime());
                    for (JSoftwareInfo temp : list) {

                        // The NodeSoftware constructor builds the entity from the node id, the
                        // fetch time and the remote item, so the row keeps the time it was
                        // fetched.
                        NodeSoftware info = new NodeSoftware(nodeid, time, temp);
                        nodeSoftwareInfoService.save(info);
                    }

                    /**
                     * 数据更新刷新时间
                     */
                    //更新刷新数据库
                    nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.SOFTWARE_DETAILS);

                    NodeRefresh nodeRefresh = new NodeRefresh();
                    nodeRefresh.setId(Utils.getGUID());
                    nodeRefresh.setNodeId(nodeid);
                    nodeRefresh.setType(Const.SOFTWARE_DETAILS);
                    nodeRefresh.setTime(time);
                    nodeRefreshService.save(nodeRefresh);
                    detail.setTime(time);
                    result.setMessage("success");
                    detail.setList(list);
                    result.setData(detail);
                    result.setError_code(200);
                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }

            } else {
                result.setMessage("终端离线，无法进行配置");

                result.setError_code(400);
            }

        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;
    }

    /**
     * 刷新启动项详情
     *
     * @return
     */
    @GetMapping(value = {"/refresh_node_startup_item"})
    @ApiOperation(value = "刷新启动项详情")
    @Transactional(rollbackFor = Exception.class)
    public Result refreshNodeStartupItem(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                         @RequestParam(value = "node_id", required = true) String nodeid) {
        // Refreshes the startup items in two service calls. getHostStartupBase supplies the raw
        // items, which are stored, and changeHostStartup then builds the JHostStartup answer from
        // the rows just stored.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                // 获取基础信息
                Map<String, Object> map =  systemInfoService.getHostStartupBase(nodeid);
                boolean ret = (boolean) map.get("ret");
                if (ret) {

                    // When ret is true the list must be non-null, because the loop below iterates
                    // it directly.
                    List<JStartupItem> jli = (List<JStartupItem>) map.get("list");
                    //数据落库
                    nodeStartupItemService.deleteByNodeId(nodeid);

                    // The fetch time is shared by every stored item and by the HOST_STARTUP
                    // marker, and it ends up on the returned JHostStartup.
                    String time = Utils.convTimeByYMDHMS(new Date().getTime());
                    for (JStartupItem temp : jli) {

                        NodeStartupItem info = new NodeStartupItem(nodeid, time, temp);
                        nodeStartupItemService.save(info);
                    }

                    /**
                     * 数据更新刷新时间
                     */
                    //更新刷新数据库
                    nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.HOST_STARTUP);
                    NodeRefresh nodeRefresh = new NodeRefresh();
                    nodeRefresh.setId(Utils.getGUID());
                    nodeRefresh.setNodeId(nodeid);
                    nodeRefresh.setType(Const.HOST_STARTUP);
                    nodeRefresh.setTime(time);
                    nodeRefreshService.save(nodeRefresh);

                    // The answer is built from the stored rows, read back with null key, order and
                    // sort, so it is unfiltered. If changeHostStartup returns ret false, no
                    // exception is thrown: the saved rows and marker stay committed, and only the
                    // response reports code 400.
                    map = systemInfoService.changeHostStartup(nodeStartupItemService.findByNodeId(nodeid,null,null,null));
                    ret = (boolean) map.get("ret");

                    if (ret){
                        result.setMessage("success");
                        JHostStartup startup = (JHostStartup) map.get("list");
                        // The startup time comes from the marker just saved, which equals the time
                        // stamped on each stored item.
                        startup.setTime(nodeRefresh.getTime());
                        result.setError_code(200);
                        result.setData(startup);
                    }else {
                        result.setMessage((String) map.get("msg"));
                        result.setError_code(400);
                    }

                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }

            }else {
                result.setMessage("终端离线，无法进行配置");

                result.setError_code(400);
            }

        }else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }

        return result;
    }

    /**
     * 刷新进程详情
     *
     * @return
     */
    @GetMapping(value = {"/refresh_node_process"})
    @ApiOperation(value = "刷新进程信息详情")
    @Transactional(rollbackFor = Exception.class)
    public Result refreshNodeProcessInfo(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                         @RequestParam(value = "node_id", required = true) String nodeid) {

        // Always fetches the process list live and replaces the stored NodeProcess rows and the
        // PROCESS_DETAILS marker. The response is a NodeInfoDetail holding the list as received
        // and the fetch time.
        NodeInfoDetailResult<JProcessInfo> result = new NodeInfoDetailResult<>();
        NodeInfoDetail<JProcessInfo> detail = new NodeInfoDetail<>();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                Map<String, Object> map = systemInfoService.get_process_details(nodeid);
                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    // When ret is true the list must be non-null, because the loop below iterates
                    // it without a check.
                    List<JProcessInfo> jli = (List<JProcessInfo>) map.get("list");
                    /**
                     * 数据落库
                     */
                    nodeProcessInfoService.deleteByNodeId(nodeid);
                    // System.currentTimeMillis is the same clock as new Date().getTime used by the
                    // other endpoints, so the time strings are comparable across data types.
                    String time = Utils.convTimeByYMDHMS(System.currentTimeMillis());
                    for (JProcessInfo temp : jli) {
                        // NodeProcess is built from the node id, the fetch time and the remote
                        // item, so each row keeps the time it was fetched.
                        NodeProcess info = new NodeProcess(nodeid, time, temp);
                        nodeProcessInfoService.save(info);
                    }

                    /**
                     * 数据更新刷新时间
                     */
                    //更新刷新数据库
                    nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.PROCESS_DETAILS);
                    NodeRefresh nodeRefresh = new NodeRefresh();
                    nodeRefresh.setId(Utils.getGUID());
                    nodeRefresh.setNodeId(nodeid);
                    nodeRefresh.setType(Const.PROCESS_DETAILS);
                    nodeRefresh.setTime(time);
                    nodeRefreshService.save(nodeRefresh);
                    detail.setTime(time);
                    result.setMessage("success");

                    detail.setList(jli);
                    result.setData(detail);
                    result.setError_code(200);
                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }


            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }
        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;
    }

    /**
     * 刷新账户详情
     *
     * @return
     */
    @GetMapping(value = {"/refresh_node_account"})
    @ApiOperation(value = "刷新账号详情")
    @Transactional(rollbackFor = Exception.class)
    public Result refreshNodeAccountInfo(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                         @RequestParam(value = "node_id", required = true) String nodeid) {

        // Always fetches the account list live and replaces the stored NodeAccount rows and the
        // ACCOUNT_DETAILS marker. The response mirrors the process refresh.
        NodeInfoDetailResult<JAccountInfo> result = new NodeInfoDetailResult<>();
        NodeInfoDetail<JAccountInfo> detail = new NodeInfoDetail<>();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                Map<String, Object> map = systemInfoService.get_account_details(nodeid);
                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    // When ret is true the list must be non-null, because the loop below iterates
                    // it without a check.
                    List<JAccountInfo> jli = (List<JAccountInfo>) map.get("list");
                    /**
                     * 数据落库
                     */
                    nodeAccountInfoService.deleteByNodeId(nodeid);
                    // One time string stamps each NodeAccount row, the marker and the detail sent
                    // back.
                    String time = Utils.convTimeByYMDHMS(new Date().getTime());
                    for (JAccountInfo temp : jli) {
                        NodeAccount info = new NodeAccount(nodeid, time, temp);
                        nodeAccountInfoService.save(info);
                    }
                    /**
                     * 数据更新刷新时间
                     */
                    //更新刷新数据库
                    nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.ACCOUNT_DETAILS);
                    NodeRefresh nodeRefresh = new NodeRefresh();
                    nodeRefresh.setId(Utils.getGUID());
                    nodeRefresh.setNodeId(nodeid);
                    nodeRefresh.setType(Const.ACCOUNT_DETAILS);
                    nodeRefresh.setTime(time);
                    nodeRefreshService.save(nodeRefresh);
                    detail.setTime(time);
                    result.setMessage("success");

                    detail.setList(jli);
                    result.setData(detail);
                    result.setError_code(200);
                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }
            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }

        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;
    }

    @GetMapping(value = {"/get_machine_details"})
    @ApiOperation(value = "获取终端详情")
    @Transactional(rollbackFor = Exception.class)
    public Result getMachineDetails(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                    @RequestParam(value = "node_id", required = true) String nodeid) {
        // Answers from the stored snapshot when a MACHINE_DETAILS marker exists. Otherwise it
        // fetches live, stores the result and writes the marker. Either way the answer is enriched
        // with the node's os type and labels.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();
        // node and label_name are loaded before the tenancy check and used on both success paths.
        // The node must be non-null there, because its osType is read on both paths and its name
        // and group id on the cached path.
        Node node = nodeService.findById(nodeid);
        List<String> label_name = nodeService.findLabelName(nodeid);
        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                String dateStr = "";

                // The marker decides the path. Absent means fetch live and store. Present means
                // answer from the stored JSON without contacting the node.
                NodeRefresh nodeRefresh = nodeRefreshService.findByNodeIdAndType(nodeid, Const.MACHINE_DETAILS);
                if (nodeRefresh == null) {

                    Map<String, Object> map = systemInfoService.get_machine_details(nodeid);

                    boolean ret = (boolean) map.get("ret");
                    // When ret is false nothing is stored and the agent message is answered with
                    // code 400.
                    if (ret) {
                        JMachineDetails jmd = (JMachineDetails) map.get("list");
                        // As in refreshMachineDetails, remote_port is turned into text from
                        // env_info before serialization.
                        jmd.setRemote_port(String.valueOf(jmd.getEnv_info().getRemote_port()));

                        /**
                         * 将获取到的指定取回来放入数据库
                         */
                        Date date = new Date();
                        if (jmd != null) {
                            NodeDetail nodeDetail = new NodeDetail();
                            nodeDetail.setId(Utils.getGUID());
                            nodeDetail.setNodeId(nodeid);
                            // osType must be a numeric string, because Integer.valueOf throws
                            // NumberFormatException otherwise.
                            jmd.setOs_type(Integer.valueOf(node.getOsType()));
                            // os_type and label_name are set before serialization, so they are
                            // stored inside the JSON snapshot as well as returned.
                            jmd.setLabel_name(label_name);
                            nodeDetail.setObj(Utils.bean2Json(jmd));
                            //更新数据库
                            if (nodeDetailService.findByNodeId(nodeid) != null) {
                                nodeDetailService.update(nodeDetail, new QueryWrapper<NodeDetail>().eq("node_id", nodeid));
                            } else {
                                nodeDetailService.save(nodeDetail);
                            }
                            //更新刷新数据库
                            nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.MACHINE_DETAILS);

                            // The marker delete above runs even though no marker was found. The
                            // new marker and the returned object share this time string.
                            dateStr = Utils.convTimeByYMDHMS(date.getTime());
                            NodeRefresh refresh = new NodeRefresh();
                            refresh.setId(Utils.getGUID());
                            refresh.setNodeId(nodeid);
                            refresh.setType(Const.MACHINE_DETAILS);
                            refresh.setTime(dateStr);
                            nodeRefreshService.save(refresh);
                            jmd.setTime(dateStr);
                            // The live answer carries os_type and label names, but not new_name or
                            // group_name, which only the cached path fills.
                            result.setData(jmd);
                        }
                    } else {
                        result.setMessage((String) map.get("msg"));
                        result.setError_code(400);
                        // The early return skips the success message and code that are set after
                        // both branches.
                        return result;
                    }
                } else {
                    //上一次刷新的时间
                    dateStr = nodeRefresh.getTime();
                    // A marker without a stored detail row leaves data unset while still answering
                    // with code 200.
                    NodeDetail nodeDetail = nodeDetailService.findByNodeId(nodeid);
                    if (nodeDetail != null) {
                        JMachineDetails data = (JMachineDetails) Utils.json2Bean(nodeDetail.getObj(), JMachineDetails.class);
                        // remote_port is derived again from env_info after parsing, rather than
                        // taken from the stored string field.
                        data.setRemote_port(String.valueOf(data.getEnv_info().getRemote_port()));
                        data.setTime(dateStr);
                        // os type, labels, display name and group come from the current node
                        // record on every call, so a rename or regrouping shows up without a
                        // refresh.
                        data.setOs_type(Integer.valueOf(node.getOsType()));
                        data.setLabel_name(label_name);
                        data.setNew_name(node.getNewName());
                        // A group id that resolves to no group yields an empty group name rather
                        // than null.
                        NodeGroup nodeGroup = nodeGroupService.findById(node.getGroupId());
                        if (nodeGroup != null){
                            data.setGroup_name(nodeGroup.getName());
                        } else {
                            data.setGroup_name("");
                        }

                        result.setData(data);
                    }

                }

                // The live path and the cached path both reach this point and answer with code
                // 200.
                result.setMessage("success");
                result.setError_code(200);


            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }
        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }

        return result;

    }


    /**
     * 获取监听端口详情
     *
     * @param nodeid
     * @return
     */
    @GetMapping(value = {"/get_listen_details"})
    @ApiOperation(value = "获取监听端口详情")
    @Transactional(rollbackFor = Exception.class)
    public Result getListenDetails(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                   @RequestParam(value = "node_id") String nodeid,
                                   @ApiParam(name = "key", value = "关键字")
                                   @RequestParam(value = "key", required = false) String key,
                                   @ApiParam(name = "order", value = "排序字段")
                                   @RequestParam(value = "order", required = false) String order,
                                   @ApiParam(name = "sort", value = "升降序")
                                   @RequestParam(value = "sort", required = false) String sort) {
        // Same cache scheme as getMachineDetails, applied to listening ports. The cached path
        // applies the key, order and sort parameters, while the first live fetch returns the list
        // as received.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                // The LISTEN_DETAILS marker is the cache flag. Its time is reported as the
                // snapshot time on the cached path.
                NodeRefresh nodeRefresh = nodeRefreshService.findByNodeIdAndType(nodeid, Const.LISTEN_DETAILS);
                String dateStr = "";
                if (nodeRefresh == null) {
                    Map<String, Object> map = systemInfoService.get_listen_details(nodeid);
                    boolean ret = (boolean) map.get("ret");
                    if (ret) {
                        // On a live fetch the list is stored and returned unfiltered, so key,
                        // order and sort apply only once a marker exists.
                        List<JListenInfo> jli = (List<JListenInfo>) map.get("list");
                        //数据落库
                        nodeListenInfoService.deleteByNodeId(nodeid);

                        Date time = new Date();
                        dateStr = Utils.convTimeByYMDHMS(time.getTime());

                        // A null payload deletes the stored rows and saves none, but a marker is
                        // still written, so later calls take the cached path and return an empty
                        // list.
                        if (jli != null) {
                            for (JListenInfo li : jli) {
                                NodeListenInfo listenInfo = new NodeListenInfo();
                                listenInfo.setId(Utils.getGUID());
                                listenInfo.setPort(li.getPort());
                                listenInfo.setProcess(li.getProcess());
                                listenInfo.setProtocol(li.getProtocol());
                                listenInfo.setBindip(li.getBindip());
                                listenInfo.setNodeId(nodeid);
                                nodeListenInfoService.save(listenInfo);
                            }

                        }

                        /**
                         * 数据更新刷新时间
                         */
                        //更新刷新数据库
                        nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.LISTEN_DETAILS);

                        // The marker is written last, so a get request only treats the node as
                        // fetched after its rows are saved within this transaction.
                        NodeRefresh refresh = new NodeRefresh();
                        refresh.setId(Utils.getGUID());
                        refresh.setNodeId(nodeid);
                        refresh.setType(Const.LISTEN_DETAILS);
                        refresh.setTime(dateStr);
                        nodeRefreshService.save(refresh);
                        ListenDetailsDTO detailsDTO = new ListenDetailsDTO();
                        detailsDTO.setList(jli);
                        detailsDTO.setTime(dateStr);
                        result.setData(detailsDTO);

                    }

                } else {
                    dateStr = nodeRefresh.getTime();
                    // Cached path. Stored rows are fetched with the key, the order field checked
                    // by adjustOrder and the direction from Utils.adjustSort. An order value
                    // outside the whitelist becomes null before it reaches the service.
                    List<NodeListenInfo> listenInfo = nodeListenInfoService.findByNodeId(nodeid, key, Utils.adjustSort(sort), adjustOrder(order));
                    List<JListenInfo> data = new ArrayList<>();
                    if (listenInfo != null) {
                        // Each row is copied back into a JListenInfo with the same four fields the
                        // live path stores, so both paths return the same shape.
                        for (NodeListenInfo li : listenInfo) {
                            JListenInfo jli = new JListenInfo();
                            jli.setPort(li.getPort());
                            jli.setProcess(li.getProcess());
                            jli.setProtocol(li.getProtocol());
                            jli.setBindip(li.getBindip());
                            data.add(jli);
                        }
                    }
                    ListenDetailsDTO detailsDTO = new ListenDetailsDTO();
                    detailsDTO.setList(data);
                    detailsDTO.setTime(dateStr);
                    result.setData(detailsDTO);
                }
                result.setMessage("success");
                result.setError_code(200);
            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }

        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;

    }


    /**
     * 获取进程详情
     *
     * @return
     */
    @GetMapping(value = {"/get_process_details"})
    @ApiOperation(value = "获取进程列表详情")
    @Transactional(rollbackFor = Exception.class)
    public Result getProcessDetails(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                    @RequestParam(value = "node_id") String nodeid,
                                    @ApiParam(name = "key", value = "关键字")
                                    @RequestParam(value = "key", required = false) String key,
                                    @ApiParam(name = "order", value = "排序字段")
                                    @RequestParam(value = "order", required = false) String order,
                                    @ApiParam(name = "sort", value = "升降序")
                                    @RequestParam(value = "sort", required = false) String sort) {

        // Same cache scheme for processes. Stored NodeProcess rows are filtered and ordered on
        // request, and the time is taken from the PROCESS_DETAILS marker.
        NodeInfoDetailResult<JProcessInfo> result = new NodeInfoDetailResult<>();
        NodeInfoDetail<JProcessInfo> detail = new NodeInfoDetail<>();


        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {

            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {

                NodeRefresh nodeRefresh = nodeRefreshService.findByNodeIdAndType(nodeid, Const.PROCESS_DETAILS);
                String dateStr = "";
                if (nodeRefresh == null) {
                    // A first fetch answers through its own result2 and detail2 and returns
                    // immediately. The live list is sent as received, so key, order and sort take
                    // effect only from the second call on.
                    NodeInfoDetailResult<JProcessInfo> result2 = new NodeInfoDetailResult<>();
                    NodeInfoDetail<JProcessInfo> detail2 = new NodeInfoDetail<>();

                    Map<String, Object> map = systemInfoService.get_process_details(nodeid);
                    boolean ret = (boolean) map.get("ret");
                    if (ret) {
                        List<JProcessInfo> jli = (List<JProcessInfo>) map.get("list");

                        /**
                         * 数据落库
                         */
                        nodeProcessInfoService.deleteByNodeId(nodeid);
                        String time = Utils.convTimeByYMDHMS(System.currentTimeMillis());
                        // When ret is true the list must be non-null, because the loop iterates it
                        // directly.
                        for (JProcessInfo temp : jli) {
                            NodeProcess info = new NodeProcess(nodeid, time, temp);
                            nodeProcessInfoService.save(info);
                        }

                        //更新刷新数据库
                        nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.PROCESS_DETAILS);
                        // The local nodeRefresh variable is reused for the new marker, and its
                        // time becomes the detail time of the first answer.
                        nodeRefresh = new NodeRefresh();
                        nodeRefresh.setId(Utils.getGUID());
                        nodeRefresh.setNodeId(nodeid);
                        nodeRefresh.setType(Const.PROCESS_DETAILS);
                        nodeRefresh.setTime(time);
                        nodeRefreshService.save(nodeRefresh);
                        detail2.setTime(time);
                        result2.setMessage("success");

                        detail2.setList(jli);
                        result2.setData(detail2);
                        result2.setError_code(200);
                        return result2;
                    } else {
                        // On remote failure, the outer result is returned with code 400 and no
                        // marker is written, so the next call tries the remote service again.
                        result.setMessage((String) map.get("msg"));
                        result.setError_code(400);
                        return result;
                    }
                }

                // Cached path. The service returns the stored rows already filtered and ordered,
                // and each row is turned into a JProcessInfo through its copy constructor. An
                // empty result gives an empty list, not null.
                List<JProcessInfo> list = nodeProcessInfoService.findByNodeId(nodeid, key, Utils.adjustSort(sort), adjustOrder(order)).stream()
                        .map(x -> {
                            JProcessInfo info = new JProcessInfo(x);
                            return info;
                        }).collect(Collectors.toList());

                result.setMessage("success");
                result.setError_code(200);
                detail.setList(list);
                // nodeRefresh is the marker found above, which is non-null on this path, so the
                // reported time is the time of the last fetch.
                detail.setTime(nodeRefresh.getTime());
                result.setData(detail);
                return result;

            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }
        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;
    }

    //排序字段只允许白名单中的值，否则不排序
    private String adjustOrder(String order) {
        // Whitelist of 19 sortable column names shared by all the stored fingerprint tables. The
        // match is exact and case sensitive: cpu_used returns cpu_used, while CPU_USED, "cpu_used
        // desc" or a blank string all return null. Only these exact names are ever handed on to
        // the services as an order field.
        List<String> white = Arrays.asList("publisher","version","install_path","user","is_root","group","status","expire_time","last_login_time",
                "name","path","cpu_used","command_line","start_time","pname","port","process","protocol","bindip");
        // Blank input returns null before the lookup. A null order would end as null either way,
        // since the list contains no null element.
        if (StringUtils.isBlank(order)){
            return null;
        }
        if (!white.contains(order)){
            return null;
        }
        return order;
    }

    /**
     * 获取账号详情
     *
     * @return
     */
    @GetMapping(value = {"/get_account_details"})
    @ApiOperation(value = "获取账户详情")
    @Transactional(rollbackFor = Exception.class)
    public Result getAccountDetails(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                    @RequestParam(value = "node_id") String nodeid,
                                    @ApiParam(name = "key", value = "关键字")
                                    @RequestParam(value = "key", required = false) String key,
                                    @ApiParam(name = "order", value = "排序字段")
                                    @RequestParam(value = "order", required = false) String order,
                                    @ApiParam(name = "sort", value = "升降序")
                                    @RequestParam(value = "sort", required = false) String sort) {
        // Same cache scheme for accounts, using the ACCOUNT_DETAILS marker and the stored
        // NodeAccount rows.
        NodeInfoDetailResult<JAccountInfo> result = new NodeInfoDetailResult<>();
        NodeInfoDetail<JAccountInfo> detail = new NodeInfoDetail<>();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {

                NodeRefresh nodeRefresh = nodeRefreshService.findByNodeIdAndType(nodeid, Const.ACCOUNT_DETAILS);
                String dateStr = "";
                if (nodeRefresh == null) {
                    // A first fetch answers through result2 and detail2 with the live list
                    // unfiltered, and no key, order or sort is applied.
                    NodeInfoDetailResult<JAccountInfo> result2 = new NodeInfoDetailResult<>();
                    NodeInfoDetail<JAccountInfo> detail2 = new NodeInfoDetail<>();

                    Map<String, Object> map = systemInfoService.get_account_details(nodeid);
                    boolean ret = (boolean) map.get("ret");
                    if (ret) {

                        // When ret is true the list must be non-null, because the loop iterates it
                        // directly.
                        List<JAccountInfo> jli = (List<JAccountInfo>) map.get("list");
                        /**
                         * 数据落库
                         */
                        nodeAccountInfoService.deleteByNodeId(nodeid);
                        String time = Utils.convTimeByYMDHMS(new Date().getTime());
                        for (JAccountInfo temp : jli) {
                            NodeAccount info = new NodeAccount(nodeid, time, temp);

                            nodeAccountInfoService.save(info);

                        }
                        /**
                         * 数据更新刷新时间
                         */
                        //更新刷新数据库
                        nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.ACCOUNT_DETAILS);
                        // The new marker's time is also the detail time of this first answer, so
                        // the next cached read reports the same value.
                        nodeRefresh = new NodeRefresh();
                        nodeRefresh.setId(Utils.getGUID());
                        nodeRefresh.setNodeId(nodeid);
                        nodeRefresh.setType(Const.ACCOUNT_DETAILS);
                        nodeRefresh.setTime(time);
                        nodeRefreshService.save(nodeRefresh);
                        detail2.setTime(time);
                        result2.setMessage("success");

                        detail2.setList(jli);
                        result2.setData(detail2);
                        result2.setError_code(200);
                        return result2;
                    } else {
                        // A remote failure leaves no marker behind, so the following request
                        // fetches live again.
                        result.setMessage((String) map.get("msg"));
                        result.setError_code(400);
                        return result;
                    }

                }

                // Cached path. Stored rows are returned through the JAccountInfo copy constructor,
                // with the whitelisted order field and the adjusted sort direction applied by the
                // service.
                List<JAccountInfo> list = nodeAccountInfoService.findByNodeId(nodeid, key, adjustOrder(order), Utils.adjustSort(sort)).stream()
                        .map(x -> {
                            JAccountInfo info = new JAccountInfo(x);
                            return info;
                        }).collect(Collectors.toList());

                result.setMessage("success");
                result.setError_code(200);
                detail.setList(list);
                // The time reported is the marker time, that is, when the stored rows were
                // fetched, not when they were read.
                detail.setTime(nodeRefresh.getTime());
                result.setData(detail);
                return result;

            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }

        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;
    }


    /**
     * 软件信息
     */
    @GetMapping(value = {"/get_software_details"})
    @ApiOperation(value = "获取软件信息")
    @Transactional(rollbackFor = Exception.class)
    public Result getSoftwareDetails(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                     @RequestParam(value = "node_id", required = true) String nodeid,
                                     @ApiParam(name = "key", value = "关键字")
                                     @RequestParam(value = "key", required = false) String key,
                                     @ApiParam(name = "order", value = "排序字段")
                                     @RequestParam(value = "order", required = false) String order,
                                     @ApiParam(name = "sort", value = "升降序")
                                     @RequestParam(value = "sort", required = false) String sort) {

        // Same cache scheme for software, using the SOFTWARE_DETAILS marker and the stored
        // NodeSoftware rows.
        NodeInfoDetailResult<JSoftwareInfo> result = new NodeInfoDetailResult<>();
        NodeInfoDetail<JSoftwareInfo> detail = new NodeInfoDetail<>();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                NodeRefresh nodeRefresh = nodeRefreshService.findByNodeIdAndType(nodeid, Const.SOFTWARE_DETAILS);
                if (nodeRefresh == null) {
                    // A first fetch answers through result2 and detail2 with the live list
                    // unfiltered and returns at once.
                    NodeInfoDetailResult<JSoftwareInfo> result2 = new NodeInfoDetailResult<>();
                    NodeInfoDetail<JSoftwareInfo> detail2 = new NodeInfoDetail<>();

                    Map<String, Object> map = systemInfoService.get_software_details(nodeid);
                    boolean ret = (boolean) map.get("ret");
                    if (ret) {

                        // When ret is true the list must be non-null, because the loop iterates it
                        // directly.
                        List<JSoftwareInfo> list = (List<JSoftwareInfo>) map.get("list");
                        /**
                         * 数据落库
                         */
                        nodeSoftwareInfoService.deleteByNodeId(nodeid);
                        // All rows, the marker and the response share this one time string.
                        String time = Utils.convTimeByYMDHMS(System.currentTimeMillis());
                        for (JSoftwareInfo temp : list) {
                            NodeSoftware info = new NodeSoftware(nodeid, time, temp);
                            nodeSoftwareInfoService.save(info);
                        }

                        /**
                         * 数据更新刷新时间
                         */
                        //更新刷新数据库
                        nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.SOFTWARE_DETAILS);
                        nodeRefresh = new NodeRefresh();
                        nodeRefresh.setId(Utils.getGUID());
                        nodeRefresh.setNodeId(nodeid);
                        nodeRefresh.setType(Const.SOFTWARE_DETAILS);
                        nodeRefresh.setTime(time);
                        nodeRefreshService.save(nodeRefresh);
                        detail2.setTime(time);
                        result2.setMessage("success");

                        detail2.setList(list);
                        result2.setData(detail2);
                        result2.setError_code(200);
                        return result2;
                    } else {
                        // On remote failure nothing is deleted or stored, because the delete
                        // happens only after ret is true.
                        result.setMessage((String) map.get("msg"));
                        result.setError_code(400);
                        return result;
                    }
                }

                // Cached path. Stored rows are filtered by key, ordered through adjustOrder and
                // Utils.adjustSort, and converted with the JSoftwareInfo copy constructor.
                List<JSoftwareInfo> list = nodeSoftwareInfoService.findByNodeId(nodeid, key, adjustOrder(order), Utils.adjustSort(sort)).stream()
                        .map(x -> {
                            JSoftwareInfo info = new JSoftwareInfo(x);
                            return info;
                        }).collect(Collectors.toList());

                result.setMessage("success");
                result.setError_code(200);
                detail.setList(list);
                detail.setTime(nodeRefresh.getTime());
                result.setData(detail);
                return result;

            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }

        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;
    }


    @GetMapping(value = {"/sys_reboot"})
    @ApiOperation(value = "重启机器-2.0.9新增")
    public Result sysReboot(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                            @RequestParam(value = "node_id", required = true) String nodeid) {
        // Forwards a reboot request for the node after the tenancy and online gates. Nothing is
        // stored and no transaction is declared, so the answer is just the remote ret and msg.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                Map<String, Object> map = systemInfoService.sys_reboot(nodeid);
                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    result.setMessage("success");
                    result.setError_code(200);
                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }
            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }
        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }

        return result;
    }

    @GetMapping(value = {"/sys_shutdown"})
    @ApiOperation(value = "关闭机器-2.0.14新增")
    public Result sysShutdown(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                            @RequestParam(value = "node_id", required = true) String nodeid) {
        // Forwards a shutdown request for the node after the same two gates, storing nothing and
        // answering with the remote ret and msg.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                Map<String, Object> map = systemInfoService.sysShutdown(nodeid);
                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    result.setMessage("success");
                    result.setError_code(200);
                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }
            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }
        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;
    }



    @GetMapping(value = {"/kill_proc"})
    @ApiOperation(value = "结束进程-2.0.9新增")
    public Result killProc(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                           @RequestParam(value = "node_id", required = true) String nodeid,
                           @ApiParam(name = "pid", value = "pid", required = true)
                                   Integer pid) {
        // pid has no @RequestParam annotation, so Spring binds it from a request parameter named
        // pid and leaves it null when that parameter is absent. It is passed to kill_proc
        // unchanged.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {

            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                Map<String, Object> map = systemInfoService.kill_proc(nodeid, pid);
                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    result.setMessage("success");
                    result.setError_code(200);
                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }
            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }

        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }

        return result;
    }

    @GetMapping(value = {"/query_temporary_locked_ip"})
    @ApiOperation(value = "获取临时封锁IP-2.0.13")
    public Result queryTemporaryLockedIp(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                           @RequestParam(value = "node_id", required = true) String nodeid) {
        // Reads the temporarily locked IPs from the node on every call, with no cache or marker.
        // The list from the map is returned as the response data.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                Map<String, Object> map = systemInfoService.query_temporary_locked_ip(nodeid);
                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    result.setMessage("success");
                    result.setError_code(200);
                    // The payload is cast to a raw List and handed over without conversion, so its
                    // element type is whatever the remote service produced.
                    result.setData((List) map.get("list"));
                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }
            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }

        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;
    }

    @DeleteMapping(value = {"/delete_temporary_locked_ip"})
    @ApiOperation(value = "解除临时锁定的IP-2.0.13")
    public Result deleteTemporaryLockedIp(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                         @RequestParam(value = "node_id", required = true) String nodeid,
                                          @ApiParam(name = "ids[]", value = "id数组", required = false)
                                         @RequestParam(value = "ids[]",required = false) List<Integer> ids) {
        // ids is bound from repeated ids[] parameters and is null when none are sent. It goes to
        // delete_temporary_locked_ip unchanged, along with the node id.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();
        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                Map<String, Object> map = systemInfoService.delete_temporary_locked_ip(nodeid,ids);
                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    result.setMessage("success");
                    result.setError_code(200);
                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }
            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }

        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;
    }

    @PostMapping(value = {"/set_mac_bind_ip"})
    @ApiOperation(value = "设置IP/MAC绑定-2.0.12新增")
    public Result setMacBindIp(@ApiParam(name = "EthInfoVO", value = "设置IP/MAC绑定", required = true)
                                         @RequestBody EthInfoVO ethInfoVO) {
        // The node id is taken from the request body rather than a query parameter, and the whole
        // EthInfoVO is forwarded to set_mac_bind_ip once both gates pass.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();
        String nodeid = ethInfoVO.getNode_id();
        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                Map<String, Object> map = systemInfoService.set_mac_bind_ip(nodeid,ethInfoVO);
                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    //维护数据库的详情
                    Map<String, Object> m = systemInfoService.get_machine_details(nodeid);

                    // If this second fetch fails, the stored snapshot stays as it was and the
                    // response is still success, because the bind itself worked.
                    ret = (boolean) m.get("ret");
                    if (ret) {
                        JMachineDetails jmd = (JMachineDetails) m.get("list");

                        NodeDetail nodeDetail = new NodeDetail();
                        nodeDetail.setId(Utils.getGUID());
                        nodeDetail.setNodeId(nodeid);
                        nodeDetail.setObj(Utils.bean2Json(jmd));

                        //数据落库
                        nodeDetailService.deleteByNodeId(nodeid);
                        nodeDetailService.save(nodeDetail);
                    }
                    result.setMessage("success");
                    result.setError_code(200);
                } else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }
            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }
        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }

        return result;
    }


    /**
     * 获取启动项详情
     *
     * @return
     */
    @GetMapping(value = {"/get_host_startup"})
    @ApiOperation(value = "获取本机所有启动项-2.0.14新增")
    @Transactional(rollbackFor = Exception.class)
    public Result getHostStartup(@ApiParam(name = "node_id", value = "服务器ID", required = true)
                                    @RequestParam(value = "node_id", required = true) String nodeid,
                                 @ApiParam(name = "key", value = "关键字")
                                 @RequestParam(value = "key", required = false) String key,
                                 @ApiParam(name = "order", value = "排序字段")
                                 @RequestParam(value = "order", required = false) String order,
                                 @ApiParam(name = "sort", value = "升降序")
                                 @RequestParam(value = "sort", required = false) String sort) {
        // Cache scheme for startup items. Both branches end in changeHostStartup over the stored
        // rows, with key, order and sort applied, and the answer's time is the HOST_STARTUP marker
        // time.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();

        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {

            //判断状态是否在线，有效
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                NodeRefresh nodeRefresh = nodeRefreshService.findByNodeIdAndType(nodeid, Const.HOST_STARTUP);
                Map<String, Object> map;
                String dateStr = "";
                // Unlike the process, account and software getters, even the first call answers
                // from the stored rows, so filtering and ordering apply immediately.
                if (nodeRefresh == null) {
                    map = systemInfoService.getHostStartupBase(nodeid);
                    boolean ret = (boolean) map.get("ret");
                    if (ret) {
                        // When ret is true the list must be non-null, because the loop iterates it
                        // directly.
                        List<JStartupItem> jli = (List<JStartupItem>) map.get("list");
                        //数据落库
                        nodeStartupItemService.deleteByNodeId(nodeid);
                        String time = Utils.convTimeByYMDHMS(new Date().getTime());
                        for (JStartupItem temp : jli) {
                            NodeStartupItem info = new NodeStartupItem(nodeid, time, temp);
                            nodeStartupItemService.save(info);
                        }
                        //更新刷新数据库
                        nodeRefreshService.deleteByNodeIdAndType(nodeid, Const.HOST_STARTUP);
                        nodeRefresh = new NodeRefresh();
                        nodeRefresh.setId(Utils.getGUID());
                        nodeRefresh.setNodeId(nodeid);
                        nodeRefresh.setType(Const.HOST_STARTUP);
                        nodeRefresh.setTime(time);
                        nodeRefreshService.save(nodeRefresh);
                        // The items just saved are read back with the request's key, order and
                        // sort and handed to changeHostStartup to build the JHostStartup answer.
                        map = systemInfoService.changeHostStartup(nodeStartupItemService.findByNodeId(nodeid, key, adjustOrder(order), Utils.adjustSort(sort)));
                        ret = (boolean) map.get("ret");
                        if (ret){
                            result.setMessage("success");
                            JHostStartup startup = (JHostStartup) map.get("list");
                            startup.setTime(nodeRefresh.getTime());
                            result.setError_code(200);
                            result.setData(startup);
                        }else {
                            // If building the answer fails, the stored items and marker stay
                            // committed, and the next call takes the cached branch.
                            result.setMessage((String) map.get("msg"));
                            result.setError_code(400);
                        }

                    } else {
                        result.setMessage((String) map.get("msg"));
                        result.setError_code(400);
                    }
                } else {
                    // Cached path. Items are not fetched from the node again, but the answer still
                    // goes through systemInfoService.changeHostStartup and can fail with code 400.
                    map = systemInfoService.changeHostStartup(nodeStartupItemService.findByNodeId(nodeid, key, adjustOrder(order), Utils.adjustSort(sort)));
                    boolean ret = (boolean) map.get("ret");
                    if (ret){
                        result.setMessage("success");
                        JHostStartup startup = (JHostStartup) map.get("list");
                        startup.setTime(nodeRefresh.getTime());
                        result.setError_code(200);
                        result.setData(startup);
                    }else {
                        result.setMessage((String) map.get("msg"));
                        result.setError_code(400);
                    }
                }

            } else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }

        } else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }
        return result;
    }



    @PostMapping(value = {"/delete_host_startup"})
    @ApiOperation(value = "删除本机启动项-2.0.14新增")
    public Result deleteHostStartup(@ApiParam(name = "delDTO", value = "删除本机启动项", required = true)
                                          @RequestBody JStartupItemDTO delDTO){
        // The node id for the two gates comes from the DTO, and the whole DTO is forwarded. The
        // stored startup rows and the HOST_STARTUP marker are left unchanged, so get_host_startup
        // keeps listing the removed item until a refresh.
        Result result = new Result();
        //判断此终端的租户与当前登录者是否一致
        String lessUserId = authService.getLessUser();
        String nodeid = delDTO.getNodeId();
        if (nodeService.checkNodeidByLess(nodeid, lessUserId)) {
            // 判断服务器是否在线
            boolean status = nodeService.checkStatus(nodeid);
            if (status) {
                //进行删除的操作
                Map<String, Object> map = systemInfoService.deleteHostStartup(delDTO);
                boolean ret = (boolean) map.get("ret");
                if (ret) {
                    result.setMessage("success");
                    result.setError_code(200);
                }else {
                    result.setMessage((String) map.get("msg"));
                    result.setError_code(400);
                }
            }else {
                result.setMessage("终端离线，无法进行配置");
                result.setError_code(400);
            }
        }else {
            result.setMessage("该租管下没有此终端或此终端失效");
            result.setError_code(400);
        }

        return result;
    }

}
