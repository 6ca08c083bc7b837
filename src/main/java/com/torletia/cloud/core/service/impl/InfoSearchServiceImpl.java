/*
 * Serves per-tenant searches over inventory data collected from managed nodes: listening ports,
 * processes, accounts, installed software and startup items. Every listing method first resolves
 * the node ids that belong to the given lessUser through NodeService and returns an empty page
 * when there are none. It then queries the matching DAO, either as a grouped summary with a count
 * per group or as detail rows enriched with the owning Node's name, addresses and state. Refresh
 * calls hand each node id to InfoSearchNodeService; a full refresh also records a timestamp in
 * system config and steps a progress counter in Redis. Download turns the same rows into a CSV
 * attachment, and two action methods stop processes or delete startup items on nodes through the
 * remote SystemInfoService.
 */
package com.torletia.cloud.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.torletia.cloud.common.common.PageResponse;
import com.torletia.cloud.common.exception.BusinessException;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.NodeAccountDAO;
import com.torletia.cloud.core.dao.NodeListenInfoDAO;
import com.torletia.cloud.core.dao.NodeProcessDAO;
import com.torletia.cloud.core.dao.NodeSoftwareDAO;
import com.torletia.cloud.core.dao.NodeStartupItemDAO;
import com.torletia.cloud.core.model.dto.AccountDTO;
import com.torletia.cloud.core.model.dto.AccountDetailsDTO;
import com.torletia.cloud.core.model.dto.ListenInfoDTO;
import com.torletia.cloud.core.model.dto.ListenInfoDetailsDTO;
import com.torletia.cloud.core.model.dto.ProcessDTO;
import com.torletia.cloud.core.model.dto.ProcessDetailsDTO;
import com.torletia.cloud.core.model.dto.SoftwareDTO;
import com.torletia.cloud.core.model.dto.SoftwareDetailsDTO;
import com.torletia.cloud.core.model.dto.StartupDTO;
import com.torletia.cloud.core.model.dto.StartupDetailDTO;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeAccount;
import com.torletia.cloud.core.model.entity.NodeListenInfo;
import com.torletia.cloud.core.model.entity.NodeProcess;
import com.torletia.cloud.core.model.entity.NodeSoftware;
import com.torletia.cloud.core.model.entity.NodeStartupItem;
import com.torletia.cloud.core.model.entity.SystemConfig;
import com.torletia.cloud.core.model.vo.InfoSearchCountDTO;
import com.torletia.cloud.core.service.InfoSearchNodeService;
import com.torletia.cloud.core.service.InfoSearchService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.SystemConfigService;
import com.torletia.cloud.core.util.CsvUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.StreamingOutput;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import rpc.service.SystemInfoService;

/**
 * The type-specific switches key on the same five strings: port, process, account, software and
 * startup. Any other string falls through to an empty result, an empty name or header, or, in
 * refresh, the full refresh path.
 */
@Service
public class InfoSearchServiceImpl implements InfoSearchService {

    private static final Logger log = LoggerFactory.getLogger(InfoSearchServiceImpl.class);

    @Autowired
    private NodeListenInfoDAO nodeListenInfoDAO;

    @Autowired
    private NodeProcessDAO nodeProcessDAO;

    @Autowired
    private NodeAccountDAO nodeAccountDAO;

    @Autowired
    private NodeService nodeService;

    @Autowired
    private NodeSoftwareDAO nodeSoftwareDAO;

    @Autowired
    private NodeStartupItemDAO nodeStartupItemDAO;

    /**
     * Remote service used for actions on live nodes. The code reads the map it returns as a
     * boolean success flag under "ret" and an error text under "msg".
     */
    @Autowired
    private SystemInfoService systemInfoService;

    @Autowired
    private SystemConfigService systemConfigService;

    /**
     * Does the per-node collection for each data type; the refresh methods here only loop over
     * node ids and delegate to it.
     */
    @Autowired
    private InfoSearchNodeService infoSearchNodeService;

    /**
     * Raw template that holds the refresh progress counter under "infoProgress-" plus the
     * lessUser. It is also used to clear the expiry of the "infoSearch" key for that lessUser.
     */
    @Autowired
    private RedisTemplate redisTemplate;


    public String toIp(Node node) {
        String ip = node.getIp();
        String intranetIp = node.getIntranetIp();
        String[] ips = intranetIp.split(",");
        String newIp = ip;
        for (String s : ips) {
            // The length check makes an empty intranet field harmless, since "".split(",") yields
            // one empty string, which is skipped here.
            if (!s.endsWith(".1") && !s.endsWith(".255") && !s.equals(ip) && s.length() > 0) {
                newIp = newIp + ", " + s;
            }
        }
        return newIp;
    }

    /**
     * Quotes one CSV field so that commas and quotes inside the value stay in one cell. The value
     * is turned into text, every double quote is doubled, and the result is wrapped in quotes. For
     * example, He said "hi", ok becomes "He said ""hi"", ok", and a null value becomes the text
     * null in quotes.
     */
    private String csv(Object value) {
        String s = String.valueOf(value);
        return "\"" + s.replace("\"", "\"\"") + "\"";
    }

    /**
     * Refreshes listening-port data one node at a time in list order. The list must be non-null,
     * and an exception thrown for one node ends the loop for the remaining nodes.
     */
    public void refreshListenInfo(List<String> nodeIds, final String lessUser) {
        for (String nodeId : nodeIds) {
            infoSearchNodeService.refreshNodeListenInfo(nodeId, lessUser);
        }
    }

    public void refreshProcess(List<String> nodeIds, final String lessUser) {
        for (String nodeId : nodeIds) {
            infoSearchNodeService.refreshNodeProcess(nodeId, lessUser);
        }
    }

    public void refreshAccount(List<String> nodeIds, final String lessUser) {
        for (String nodeId : nodeIds) {
            infoSearchNodeService.refreshNodeAccount(nodeId, lessUser);
        }
    }

    public void refreshSoftware(List<String> nodeIds, final String lessUser) {
        for (String nodeId : nodeIds) {
            infoSearchNodeService.refreshNodeSoftware(nodeId, lessUser);
        }
    }

    /**
     * Same loop for startup items; the five refresh methods differ only in which
     * InfoSearchNodeService method they call.
     */
    public void refreshStartup(List<String> nodeIds, final String lessUser) {
        for (String nodeId : nodeIds) {
            infoSearchNodeService.refreshNodeStartup(nodeId, lessUser);
        }
    }

    /**
     * Records the time of the latest full refresh for the tenant in system config under the name
     * infosearch.time, formatted by Utils.convert2YMDHMS. If rows already exist for this lessUser
     * and name, only the first one is overwritten. Otherwise a new row with a random UUID id is
     * saved.
     */
    private void updateTime(final String lessUser) {
        // The condition map is an anonymous HashMap subclass whose initializer block puts the two
        // keys. lessUser is captured by that initializer, which needs it final or effectively
        // final.
        List<SystemConfig> systemConfigs = systemConfigService.findByCondition(new HashMap<String, Object>() {{
            put("lessUser", lessUser);
            put("name", "infosearch.time");
        }});
        if (systemConfigs != null && systemConfigs.size() > 0) {
            SystemConfig systemConfig = systemConfigs.get(0);
            systemConfig.setValue(Utils.convert2YMDHMS(new Date().getTime()));
            systemConfigService.update(systemConfig);
        } else {
            SystemConfig systemConfig = new SystemConfig();
            systemConfig.setId(UUID.randomUUID().toString());
            systemConfig.setName("infosearch.time");
            systemConfig.setValue(Utils.convert2YMDHMS(new Date().getTime()));
            systemConfig.setLessUser(lessUser);
            systemConfigService.save(systemConfig);
        }
    }

    // csv 文件名
    private String getName(String type) {
        // Maps the type key to the Chinese label used in the download file name. An unknown type
        // yields an empty label, so the name becomes the prefix, two dashes and the date.
        String name = "";
        switch (type) {
            case "port":
                name = "端口信息";
                break;
            case "process":
                name = "进程信息";
                break;
            case "account":
                name = "账户信息";
                break;
            case "software":
                name = "软件信息";
                break;
            case "startup":
                name = "启动项信息";
                break;
        }
        return name;
    }


    /**
     * Returns the CSV header line for a type. Its labels are in the same order as the fields
     * getValues appends for that type, so the two switches have to be changed together. An unknown
     * type gives an empty header.
     */
    private String getColumns(String type) {
        String columns = "";

        switch (type) {
            case "port":
                columns = "端口,协议,终端名称,终端IP,对应进程,绑定IP";
                break;
            case "process":
                columns = "进程名,终端名称,IP,进程路径,内存,CPU,启动参数,启动时间,运行用户,父进程";
                break;
            case "account":
                columns = "账户,终端名称,IP,root权限,用户组,到期时间,上次登录";
                break;
            case "software":
                columns = "软件名称,终端名称,IP,厂商,版本号,安装目录";
                break;
            case "startup":
                columns = "启动项名,终端名称,IP,运行条目,描述,发布者,路径,时间,状态";
                break;
        }

        return columns;
    }


    /**
     * Produces one CSV line per stored row of the given type, across every node owned by lessUser.
     * The rows are loaded with a single node_id IN query, and the owning Node is then looked up
     * once per row to add its name and the address string from toIp. An unknown type also returns
     * an empty list.
     */
    private List<String> getValues(String type, String lessUser) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);
        List<String> values = new ArrayList<>();

        // Returning here also keeps the IN conditions below from being built with an empty list.
        if (nodeIds == null || nodeIds.size() == 0) {
            return values;
        }

        switch (type) {

            case "port":
                // Port and startup rows are read through the MyBatis-Plus QueryWrapper. The other
                // types use the project's own QueryWrapper builder, written with its full package
                // because the simple name is taken by the import.
                List<NodeListenInfo> nodeListenInfos = nodeListenInfoDAO.selectList(new QueryWrapper<NodeListenInfo>()
                        .in("node_id", nodeIds));

                for (NodeListenInfo info : nodeListenInfos) {
                    Node node = nodeService.findById(info.getNodeId());
                    StringBuilder sb = new StringBuilder();
                    sb.append(info.getPort()).append(",");
                    sb.append(info.getProtocol()).append(",");
                    sb.append(node.getNewName()).append(",");
                    // Only the address cell is quoted here, because toIp joins several addresses
                    // with ", " and that comma would otherwise split them across columns.
                    sb.append(csv(toIp(node))).append(",");
                    sb.append(info.getProcess()).append(",");
                    sb.append(info.getBindip());
                    values.add(sb.toString());
                }
                break;
            case "process":
                List<NodeProcess> nodeProcesses = nodeProcessDAO.selectByCondition(com.torletia.cloud.common.common.QueryWrapper.newBuilder()
                        .in("node_id", nodeIds).build());
                // Every process field goes through csv, so paths and command lines that contain
                // commas or quotes stay in their own cells.
                for (NodeProcess process : nodeProcesses) {
                    Node node = nodeService.findById(process.getNodeId());
                    StringBuilder sb = new StringBuilder();
                    sb.append(csv(process.getName())).append(",");
                    sb.append(csv(node.getNewName())).append(",");
                    sb.append(csv(toIp(node))).append(",");
                    sb.append(csv(process.getPath())).append(",");
                    sb.append(csv(process.getMemUsed())).append(",");
                    sb.append(csv(process.getCpuUsed())).append(",");
                    sb.append(csv(process.getCommandLine())).append(",");
                    sb.append(csv(process.getStartTime())).append(",");
                    sb.append(csv(process.getUser())).append(",");
                    sb.append(csv(process.getPname()));
                    values.add(sb.toString());
                }
                break;
            case "account":
                List<NodeAccount> accounts = nodeAccountDAO.selectByCondition(com.torletia.cloud.common.common.QueryWrapper.newBuilder()
                        .in("node_id", nodeIds).build());
                for (NodeAccount account : accounts) {
                    Node node = nodeService.findById(account.getNodeId());
                    StringBuilder sb = new StringBuilder();
                    // Account fields are appended as plain text. A boolean root flag prints as
                    // true or false, and a null field prints as the word null through
                    // StringBuilder.append.
                    sb.append(account.getUser()).append(",");
                    sb.append(node.getNewName()).append(",");
                    sb.append(toIp(node)).append(",");
                    sb.append(account.getIsRoot()).append(",");
                    sb.append(account.getGid()).append(",");
                    sb.append(account.getPasswordExpires()).append(",");
                    sb.append(account.getLastLogon());
                    values.add(sb.toString());
                }
                break;
            case "software":
                List<NodeSoftware> softwares = nodeSoftwareDAO.selectByCondition(com.torletia.cloud.common.common.QueryWrapper.newBuilder()
                        .in("node_id", nodeIds).build());
                for (NodeSoftware software : softwares) {
                    Node node = nodeService.findById(software.getNodeId());
                    StringBuilder sb = new StringBuilder();
                    // Software fields are appended as plain text in header order: name, node name,
                    // addresses, publisher, version and install path.
                    sb.append(software.getName()).append(",");
                    sb.append(node.getNewName()).append(",");
                    sb.append(toIp(node)).append(",");
                    sb.append(software.getPublisher()).append(",");
                    sb.append(software.getVersion()).append(",");
                    sb.append(software.getInstallPath());
                    values.add(sb.toString());
                }
                break;
            case "startup":
                List<NodeStartupItem> startupItems = nodeStartupItemDAO.selectList(new QueryWrapper<NodeStartupItem>()
                        .in("node_id", nodeIds));
                for (NodeStartupItem item : startupItems) {
                    Node node = nodeService.findById(item.getNodeId());
                    StringBuilder sb = new StringBuilder();
                    // The entry value fills both the first column and the run-entry column of the
                    // header.
                    sb.append(item.getEntry()).append(",");
                    sb.append(node.getNewName()).append(",");
                    sb.append(toIp(node)).append(",");
                    sb.append(item.getEntry()).append(",");
                    sb.append(item.getDesc()).append(",");
                    sb.append(item.getPublisher()).append(",");
                    sb.append(item.getImagePath()).append(",");
                    sb.append(item.getTimeStamp()).append(",");
                    // The numeric status becomes a Chinese label. The values 0, 1 and 2 each have
                    // one, and any other value leaves the last cell empty after its trailing
                    // comma.
                    if(item.getStatus()==0){
                        sb.append("已经验证签名");
                    }else if(item.getStatus()==1){
                        sb.append("未知");
                    }else if(item.getStatus()==2){
                        sb.append("未找到");
                    }
                    values.add(sb.toString());
                }
                break;
        }
        return values;
    }


    /**
     * Builds the header and all rows first, then sets the download headers and writes the CSV
     * straight into the servlet response. The StreamingOutput is not handed to a JAX-RS runtime;
     * its write method is called directly with the response stream, which CsvUtils fills and which
     * is then closed. Because the rows are gathered before any header is set, a query failure
     * surfaces before the response is touched.
     */
    @Override
    public void download(String lessUser, String type, HttpServletResponse response) throws IOException {
        final String columns = getColumns(type);
        final List<String> values = getValues(type, lessUser);

        StreamingOutput stream = new StreamingOutput() {
            @Override
            public void write(OutputStream output) throws IOException, WebApplicationException {
                CsvUtils.exportCsv(columns, values, output);
                output.close();
            }
        };

        // The file name is the fixed prefix, the type label and the current date from
        // Utils.convTimeByYMD, joined by dashes and ending in .csv.
        String time = Utils.convTimeByYMD(new Date().getTime());

        String name = "信息搜索-"+getName(type)+"-" + time + ".csv";
        // The name is encoded to UTF-8 bytes, and those bytes are read back one per char as
        // ISO-8859-1. The header value then carries the raw UTF-8 bytes of the Chinese name when
        // it is written as Latin-1, so each Chinese character becomes three chars here.
        name = new String(name.getBytes("utf-8"), "ISO-8859-1");

        // The octet-stream type together with an attachment disposition makes browsers save the
        // CSV instead of displaying it.
        response.setContentType("application/octet-stream");
        response.setCharacterEncoding("utf-8");
        response.addHeader("Content-Disposition", "attachment;filename=" + name);
        ServletOutputStream outputStream = response.getOutputStream();
        stream.write(outputStream);
    }

    /**
     * Refreshes one data type, or every type when the type is null, empty or unrecognised. The
     * full path first stamps the refresh time and then runs the five steps in the order port,
     * process, account, software, startup. It runs in a transaction that is rolled back on any
     * Exception.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void refresh(String lessUser, String type) {


        // A null type would make the string switch throw NullPointerException, so it is mapped to
        // the empty string, which selects the full refresh.
        if (type == null) {
            type = "";
        }

        // Unlike the query methods, this makes no empty check. An empty list just turns every loop
        // into a no-op, while the full path still writes the time and the progress values.
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);
        switch (type) {
            case "port":
                refreshListenInfo(nodeIds, lessUser);
                break;
            case "process":
                refreshProcess(nodeIds, lessUser);
                break;
            case "account":
                refreshAccount(nodeIds, lessUser);
                break;
            case "software":
                refreshSoftware(nodeIds, lessUser);
                break;
            case "startup":
                refreshStartup(nodeIds, lessUser);
                break;
            default:
                updateTime(lessUser);
                // Value n is written just before step n starts and 6 after the last step, so a
                // reader of the key sees 1 while ports are collected and 6 once startup items are
                // done.
                redisTemplate.opsForValue().set("infoProgress-"+lessUser, 1);
                refreshListenInfo(nodeIds, lessUser);
                redisTemplate.opsForValue().set("infoProgress-"+lessUser, 2);
                refreshProcess(nodeIds, lessUser);
                redisTemplate.opsForValue().set("infoProgress-"+lessUser, 3);
                refreshAccount(nodeIds, lessUser);
                redisTemplate.opsForValue().set("infoProgress-"+lessUser, 4);
                refreshSoftware(nodeIds, lessUser);
                redisTemplate.opsForValue().set("infoProgress-"+lessUser, 5);
                refreshStartup(nodeIds, lessUser);
                redisTemplate.opsForValue().set("infoProgress-"+lessUser, 6);
                break;
        }
        // persist removes any expiry from the key "infoSearch" plus the lessUser, which has no
        // dash. It runs after a refresh of any type.
        redisTemplate.persist("infoSearch" + lessUser);

    }

    /**
     * Returns, per data type, how many distinct values exist across the tenant's nodes: process
     * names, port and protocol pairs, account users, software names and startup entries. Each
     * count is the size of a grouped query's result list, so every group is fetched as a row only
     * to be counted. For example, two nodes on 22/tcp plus one on 22/udp give a port count of 2.
     * With no nodes, the DTO is returned without any count set.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public InfoSearchCountDTO count(String lessUser) {
        InfoSearchCountDTO dto = new InfoSearchCountDTO();
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (nodeIds == null || nodeIds.size() == 0) {
            return dto;
        }

        dto.setProcess(nodeProcessDAO.selectByCondition(com.torletia.cloud.common.common.QueryWrapper.newBuilder()
                .in("node_id", nodeIds).groupBy("name").build()).size());

        dto.setPort(nodeListenInfoDAO.selectList(new QueryWrapper<NodeListenInfo>()
                .in("node_id", nodeIds).groupBy("port", "protocol")).size());

        dto.setAccount(nodeAccountDAO.selectByCondition(com.torletia.cloud.common.common.QueryWrapper.newBuilder()
                .in("node_id", nodeIds).groupBy("user").build()).size());

        dto.setSoftware(nodeSoftwareDAO.selectByCondition(com.torletia.cloud.common.common.QueryWrapper.newBuilder()
                .in("node_id", nodeIds).groupBy("name").build()).size());

        dto.setStartup(nodeStartupItemDAO.selectList(new QueryWrapper<NodeStartupItem>()
                .in("node_id", nodeIds).groupBy("entry")).size());

        return dto;
    }


    /**
     * Lists distinct port and protocol pairs for the tenant's nodes, one page at a time, with how
     * many nodes have each pair. The page number comes from the offset: offset 20 with limit 10
     * gives (20 / 10) + 1 = 3, and an offset that is not a multiple of limit rounds down to the
     * page containing it. limit must be non-null and non-zero, since it is unboxed and divided by.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageResponse<ListenInfoDTO> listens(String lessUser, String key, Integer limit, Integer offset, String sort, String order) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (nodeIds == null || nodeIds.size() == 0) {
            return new PageResponse<>(new ArrayList<>(), 0);
        }

        Page<NodeListenInfo> page = new Page<>((offset / limit) + 1, limit);
        QueryWrapper<NodeListenInfo> wrapper = new QueryWrapper<>();
        // Selecting count(id) as total beside the group keeps a row count per pair. The node count
        // below is computed separately and not taken from it.
        wrapper.select("*,count(id) as total");
        wrapper.groupBy("port", "protocol");
        wrapper.in("node_id", nodeIds);
        // The key is matched with LIKE on port only when it is not blank; otherwise no condition
        // is added.
        wrapper.like(StringUtils.isNotBlank(key), "port", key);
        // Ordering is applied only when order is one word of letters, digits or underscores, and
        // it is ascending only when sort is exactly "asc". Anything else leaves the page unordered
        // or sorts it descending.
        wrapper.orderBy(order != null && order.matches("\\w+"), "asc".equals(sort), order);

        Page<NodeListenInfo> result = nodeListenInfoDAO.selectPage(page, wrapper);
        List<NodeListenInfo> list = result.getRecords();

        List<ListenInfoDTO> dtos = new ArrayList<>();
        for (NodeListenInfo info : list) {
            ListenInfoDTO dto = new ListenInfoDTO();
            dto.setPort(info.getPort());
            dto.setProtocol(info.getProtocol());
            // The node count is the number of node_id groups for this port and protocol, so a node
            // listening on the same pair twice counts once. This adds one query per row on the
            // page.
            dto.setCount(nodeListenInfoDAO.selectList(new QueryWrapper<NodeListenInfo>()
                    .in("node_id", nodeIds).eq("port", info.getPort()).eq("protocol", info.getProtocol())
                    .groupBy("node_id")).size());
            dtos.add(dto);
        }
        return new PageResponse<>(dtos, (int) result.getTotal(), true);
    }

    /**
     * Lists one row per listening socket for a given port and protocol, each with its node's name,
     * addresses, enable flag, status and OS type. A non-blank key narrows the tenant's nodes to
     * those whose name or IP matches it, by intersecting the two id lists. An empty order and sort
     * default to ip ascending.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageResponse<ListenInfoDetailsDTO> listensDetails(String lessUser, String key, Integer limit, Integer offset, Integer port, String protocol, String sort, String order) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (StringUtils.isNotBlank(key)) {
            List<Node> nodes = nodeService.likeByNameAndIp(key);
            List<String> ids = nodes.stream().map(Node::getId).collect(Collectors.toList());
            // retainAll edits the list returned by findNodeIdByLessUser in place, so that list
            // must be modifiable. A key that matches no tenant node empties it, and the method
            // then returns an empty page below.
            nodeIds.retainAll(ids);
        }

        if (nodeIds == null || nodeIds.size() == 0) {
            return new PageResponse<>(new ArrayList<>(), 0);
        }

        com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder builder = new com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder();
        builder.eq("node_listen_info.port", port);
        builder.eq("protocol", protocol);
        builder.in("node_id", nodeIds);

        // Only the empty string is replaced; a null order or sort is passed on to the builder
        // unchanged.
        if ("".equals(order)) {
            order = "ip";
        }
        if ("".equals(sort)) {
            sort = "asc";
        }
        builder.sort(order, sort);

        builder.page(offset, limit);
        List<NodeListenInfo> list = nodeListenInfoDAO.selectWithQuery(builder.build());

        // Clearing page and limit keeps every other condition for the count, which loads all
        // matching rows only to take their number.
        builder.page(null, null);
        Integer count = nodeListenInfoDAO.selectWithQuery(builder.build()).size();

        List<ListenInfoDetailsDTO> dtos = new ArrayList<>();
        for (NodeListenInfo info : list) {
            ListenInfoDetailsDTO dto = new ListenInfoDetailsDTO();
            Node node = nodeService.findById(info.getNodeId());
            dto.setNodeId(node.getId());
            dto.setEnable(node.getEnable());
            dto.setStatus(Integer.valueOf(node.getStatus()));
            dto.setOsType(Integer.valueOf(node.getOsType()));
            dto.setNodeName(node.getNewName());
            dto.setNodeIp(toIp(node));
            dto.setPort(info.getPort());
            dto.setProtocol(info.getProtocol());
            dto.setProcess(info.getProcess());
            dto.setBindIp(info.getBindip());
            dto.setId(info.getId());
            dtos.add(dto);
        }

        return new PageResponse<>(dtos, count, true);
    }

    /**
     * Lists distinct process names for the tenant's nodes page by page, optionally filtered by a
     * LIKE on name when the key is not blank. The count for each name is the grouped row's total.
     * Unlike the listening-port list, this passes offset and limit to the project's builder
     * directly instead of computing a page number.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageResponse<ProcessDTO> process(String lessUser, String key, Integer limit, Integer offset, String sort, String order) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (nodeIds == null || nodeIds.size() == 0) {
            return new PageResponse<>(new ArrayList<>(), 0);
        }

        com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder builder = new com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder();
        builder.like(StringUtils.isNotBlank(key), key, Arrays.asList("name"));
        builder.in("node_id", nodeIds);
        builder.page(offset, limit);
        builder.groupBy("name");
        builder.sort(order, sort);
        if (!"name".equals(order)) {
            builder.sort("name", "asc");
        }
        List<NodeProcess> processList = nodeProcessDAO.selectByGroup(builder.build());

        builder.page(null, null);
        // The total is the number of groups that the same grouped query returns with paging
        // cleared.
        Integer count = nodeProcessDAO.selectByGroup(builder.build()).size();

        List<ProcessDTO> list = new ArrayList<>();
        for (NodeProcess process : processList) {
            ProcessDTO dto = new ProcessDTO();
            dto.setName(process.getName());
            dto.setCount(process.getTotal());
            list.add(dto);
        }

        return new PageResponse<>(list, count, true);
    }

    /**
     * Lists every stored process with the given name on the tenant's nodes, with node details
     * added to each row. A non-blank key narrows the nodes to those whose name or IP matches it.
     * The page comes from selectByCondition and the total from countByCondition.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageResponse<ProcessDetailsDTO> processDetails(String lessUser, String key, Integer limit, Integer offset, String name, String sort, String order) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (StringUtils.isNotBlank(key)) {
            List<Node> nodes = nodeService.likeByNameAndIp(key);
            List<String> ids = nodes.stream().map(Node::getId).collect(Collectors.toList());
            nodeIds.retainAll(ids);
        }

        if (nodeIds == null || nodeIds.size() == 0) {
            return new PageResponse<>(new ArrayList<>(), 0);
        }

        com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder builder = new com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder();
        builder.eq("name", name);
        builder.in("node_id", nodeIds);
        builder.sort(order, sort);
        builder.page(offset, limit);
        List<NodeProcess> processList = nodeProcessDAO.selectByCondition(builder.build());

        // builder.build() is called again so that the count uses the same name and node conditions
        // as the page query.
        Integer count = nodeProcessDAO.countByCondition(builder.build());


        List<ProcessDetailsDTO> list = new ArrayList<>();
        for (NodeProcess process : processList) {
            ProcessDetailsDTO dto = new ProcessDetailsDTO();
            Node node = nodeService.findById(process.getNodeId());
            dto.setNodeId(node.getId());
            dto.setEnable(node.getEnable());
            dto.setStatus(Integer.valueOf(node.getStatus()));
            dto.setOsType(Integer.valueOf(node.getOsType()));
            dto.setNodeName(node.getNewName());
            dto.setNodeIp(toIp(node));
            dto.setCommandLine(process.getCommandLine());
            dto.setCpuUsed(process.getCpuUsed());
            dto.setMemUsed(process.getMemUsed());
            dto.setPath(process.getPath());
            dto.setPname(process.getPname());
            dto.setStartTime(process.getStartTime());
            dto.setUser(process.getUser());
            dto.setId(process.getId());
            list.add(dto);
        }

        return new PageResponse<>(list, count, true);
    }

    /**
     * Lists distinct account user names page by page, optionally filtered by a LIKE on user. For
     * each name it counts the distinct tenant nodes that have it, using one extra grouped query
     * per row.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageResponse<AccountDTO> account(String lessUser, String key, Integer limit, Integer offset, String sort, String order) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (nodeIds == null || nodeIds.size() == 0) {
            return new PageResponse<>(new ArrayList<>(), 0);
        }

        com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder builder = new com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder();
        builder.like(StringUtils.isNotBlank(key), key, Arrays.asList("user"));
        builder.in("node_id", nodeIds);
        builder.page(offset, limit);
        builder.groupBy("user");
        builder.sort(order, sort);
        List<NodeAccount> accounts = nodeAccountDAO.selectByGroup(builder.build());

        builder.page(null, null);
        Integer count = nodeAccountDAO.selectByGroup(builder.build()).size();

        List<AccountDTO> list = new ArrayList<>();

        for (NodeAccount account : accounts) {
            AccountDTO dto = new AccountDTO();
            dto.setUser(account.getUser());
            // Grouping by node_id means a user present twice on one node still adds only one to
            // the count.
            dto.setCount(nodeAccountDAO.selectByCondition(com.torletia.cloud.common.common.QueryWrapper.newBuilder().eq("user", account.getUser())
                    .in("node_id", nodeIds).groupBy("node_id").build()).size());
            list.add(dto);
        }

        return new PageResponse<>(list, count, true);
    }

    /**
     * Lists every account with the given user name on the tenant's nodes, with node details,
     * optionally narrowed by a node name or IP key. Rows are sorted by the chosen order and also
     * by ip ascending, and the total comes from countByCondition on the same conditions.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageResponse<AccountDetailsDTO> accountDetails(String lessUser, String key, Integer limit, Integer offset, String user, String sort, String order) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (StringUtils.isNotBlank(key)) {
            List<Node> nodes = nodeService.likeByNameAndIp(key);
            List<String> ids = nodes.stream().map(Node::getId).collect(Collectors.toList());
            nodeIds.retainAll(ids);
        }

        if (nodeIds == null || nodeIds.size() == 0) {
            return new PageResponse<>(new ArrayList<>(), 0);
        }

        com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder builder = new com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder();
        builder.eq("user", user);
        builder.in("node_id", nodeIds);
        builder.sort(order, sort);
        if (!"ip".equals(order)) {
            builder.sort("ip", "asc");
        }

        builder.page(offset, limit);
        List<NodeAccount> accounts = nodeAccountDAO.selectByCondition(builder.build());

        Integer count = nodeAccountDAO.countByCondition(builder.build());

        List<AccountDetailsDTO> list = new ArrayList<>();

        for (NodeAccount account : accounts) {
            AccountDetailsDTO dto = new AccountDetailsDTO();
            Node node = nodeService.findById(account.getNodeId());
            dto.setNodeId(node.getId());
            dto.setEnable(node.getEnable());
            dto.setStatus(Integer.valueOf(node.getStatus()));
            dto.setOsType(Integer.valueOf(node.getOsType()));
            dto.setNodeName(node.getNewName());
            dto.setNodeIp(toIp(node));
            dto.setGid(account.getGid());
            dto.setId(account.getId());
            // The boolean root flag is stored on the DTO as 1 or 0.
            dto.setIsRoot(account.getIsRoot() ? 1 : 0);
            dto.setLastLogon(account.getLastLogon());
            dto.setPasswordExpires(account.getPasswordExpires());
            dto.setUser(account.getUser());
            list.add(dto);
        }
        return new PageResponse<>(list, count, true);
    }


    /**
     * Lists distinct software names page by page, with a LIKE filter on name when the key is not
     * blank. For each name it gives the number of tenant nodes that have it installed, found by
     * one grouped query per row.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageResponse<SoftwareDTO> software(String lessUser, String key, Integer limit, Integer offset, String sort, String order) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (nodeIds == null || nodeIds.size() == 0) {
            return new PageResponse<>(new ArrayList<>(), 0);
        }

        com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder builder = new com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder();
        builder.like(StringUtils.isNotBlank(key), key, Arrays.asList("name"));
        builder.in("node_id", nodeIds);
        builder.page(offset, limit);
        builder.groupBy("name");
        builder.sort(order, sort);

        List<NodeSoftware> softwares = nodeSoftwareDAO.selectByGroup(builder.build());

        builder.page(null, null);
        Integer count = nodeSoftwareDAO.selectByGroup(builder.build()).size();

        List<SoftwareDTO> list = new ArrayList<>();
        for (NodeSoftware software : softwares) {
            SoftwareDTO dto = new SoftwareDTO();
            dto.setName(software.getName());
            dto.setCount(nodeSoftwareDAO.selectByCondition(com.torletia.cloud.common.common.QueryWrapper.newBuilder()
                    .eq("name", software.getName()).in("node_id", nodeIds).groupBy("node_id").build()).size());
            list.add(dto);
        }
        return new PageResponse<>(list, count, true);
    }


    /**
     * Lists every installed copy of the named software on the tenant's nodes, with node details,
     * optionally narrowed by a node name or IP key. The total comes from countByCondition on the
     * same conditions.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageResponse<SoftwareDetailsDTO> softwareDetails(String lessUser, String key, Integer limit, Integer offset, String name, String sort, String order) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (StringUtils.isNotBlank(key)) {
            List<Node> nodes = nodeService.likeByNameAndIp(key);
            List<String> ids = nodes.stream().map(Node::getId).collect(Collectors.toList());
            nodeIds.retainAll(ids);
        }

        if (nodeIds == null || nodeIds.size() == 0) {
            return new PageResponse<>(new ArrayList<>(), 0);
        }

        com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder builder = new com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder();
        builder.eq("name", name);
        builder.in("node_id", nodeIds);
        builder.sort(order, sort);
        if (!"ip".equals(order)) {
            builder.sort("ip", "asc");
        }
        builder.page(offset, limit);
        List<NodeSoftware> softwares = nodeSoftwareDAO.selectByCondition(builder.build());

        Integer count = nodeSoftwareDAO.countByCondition(builder.build());

        List<SoftwareDetailsDTO> list = new ArrayList<>();
        for (NodeSoftware software : softwares) {
            SoftwareDetailsDTO dto = new SoftwareDetailsDTO();
            Node node = nodeService.findById(software.getNodeId());
            dto.setNodeId(node.getId());
            dto.setEnable(node.getEnable());
            dto.setStatus(Integer.valueOf(node.getStatus()));
            dto.setOsType(Integer.valueOf(node.getOsType()));
            dto.setNodeName(node.getNewName());
            dto.setNodeIp(toIp(node));
            dto.setId(software.getId());
            dto.setInstallPath(software.getInstallPath());
            dto.setName(software.getName());
            dto.setPublisher(software.getPublisher());
            dto.setVersion(software.getVersion());
            list.add(dto);
        }
        return new PageResponse<>(list, count, true);
    }

    /**
     * Lists distinct startup entries page by page through MyBatis-Plus, like the listening-port
     * list, with a LIKE on entry when the key is not blank. The same page-number rule applies, so
     * offset 30 with limit 15 gives page 3. Each row's count is the total column from count(id) in
     * the grouped select, so it counts rows rather than distinct nodes.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageResponse<StartupDTO> startup(String lessUser, String key, Integer limit, Integer offset, String sort, String order) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (nodeIds == null || nodeIds.size() == 0) {
            return new PageResponse<>(new ArrayList<>(), 0);
        }

        Page<NodeStartupItem> page = new Page<>((offset / limit) + 1, limit);
        QueryWrapper<NodeStartupItem> wrapper = new QueryWrapper<>();
        wrapper.select("*,count(id) as total");
        wrapper.groupBy("entry");
        wrapper.in("node_id", nodeIds);
        wrapper.like(StringUtils.isNotBlank(key), "entry", key);
        wrapper.orderBy(order != null && order.matches("\\w+"), "asc".equals(sort), order);

        Page<NodeStartupItem> result = nodeStartupItemDAO.selectPage(page, wrapper);
        List<NodeStartupItem> list = result.getRecords();

        List<StartupDTO> dtos = new ArrayList<>();
        for (NodeStartupItem item : list) {
            StartupDTO dto = new StartupDTO();
            // A null entry is left unset on the DTO. Otherwise surrounding whitespace is trimmed
            // for display only, while the grouping used the stored value.
            if(null!=item.getEntry()){
                dto.setEntry(item.getEntry().trim());
            }
            dto.setCount(item.getTotal());
            dtos.add(dto);
        }
        return new PageResponse<>(dtos, (int) result.getTotal(), true);
    }

    /**
     * Lists every startup item with the given entry on the tenant's nodes, with node details,
     * optionally narrowed by a node name or IP key. The total is the size of the same query run
     * again with paging cleared.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public PageResponse<StartupDetailDTO> startupDetails(String lessUser, String key, Integer limit, Integer offset, String entry, String sort, String order) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (StringUtils.isNotBlank(key)) {
            List<Node> nodes = nodeService.likeByNameAndIp(key);
            List<String> ids = nodes.stream().map(Node::getId).collect(Collectors.toList());
            nodeIds.retainAll(ids);
        }

        if (nodeIds == null || nodeIds.size() == 0) {
            return new PageResponse<>(new ArrayList<>(), 0);
        }

        com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder builder = new com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder();
        builder.eq("entry", entry);
        builder.in("node_id", nodeIds);
        builder.page(offset, limit);
        builder.sort(order, sort);
        List<NodeStartupItem> list = nodeStartupItemDAO.selectWithQuery(builder.build());
        builder.page(null, null);
        Integer count = nodeStartupItemDAO.selectWithQuery(builder.build()).size();

        List<StartupDetailDTO> dtos = new ArrayList<>();
        for (NodeStartupItem item : list) {
            StartupDetailDTO dto = new StartupDetailDTO();
            Node node = nodeService.findById(item.getNodeId());
            dto.setNodeName(node.getNewName());
            dto.setNodeIp(toIp(node));
            dto.setNodeId(node.getId());
            dto.setEnable(node.getEnable());
            // The node's status goes into nodeStatus, because status on this DTO is filled from
            // the item's own status below.
            dto.setNodeStatus(Integer.valueOf(node.getStatus()));
            dto.setOsType(Integer.valueOf(node.getOsType()));

            dto.setDesc(item.getDesc());
            dto.setEntry(item.getEntry());
            dto.setId(item.getId());
            dto.setImagePath(item.getImagePath());

            dto.setPublisher(item.getPublisher());
            dto.setStatus(item.getStatus());
            dto.setTimestamp(item.getTimeStamp());
            dtos.add(dto);

        }
        return new PageResponse<>(dtos, count, true);
    }


    /**
     * Stops processes on managed nodes. With a non-blank id, the one stored process must belong to
     * a tenant node that is online, or a BusinessException is thrown. A failed remote kill is
     * rethrown with the returned message. Without an id, every stored process with the given name
     * on the tenant's nodes is killed, and offline nodes are skipped.
     */
    @Override
    public void stopProcess(String lessUser, String name, String id) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);
        if (StringUtils.isNotBlank(id)) {
            NodeProcess nodeProcess = nodeProcessDAO.select(id);
            if (nodeProcess == null || !nodeIds.contains(nodeProcess.getNodeId())) {
                throw new BusinessException("该租管下没有此终端或此终端失效");
            }

            if (nodeService.checkStatus(nodeProcess.getNodeId()) == false) {
                throw new BusinessException("终端离线，无法进行配置");
            }
            Map<String, Object> map = systemInfoService.kill_proc(nodeProcess.getNodeId(), nodeProcess.getPid());
            // The "ret" entry is cast and unboxed, so the map must contain a Boolean under that
            // key.
            if ((boolean) map.get("ret") == false) {
                throw new BusinessException((String) map.get("msg"));
            }

        } else {
            // Returning early avoids building an IN condition with no values.
            if (nodeIds == null || nodeIds.size() == 0) {
                return;
            }
            List<NodeProcess> processes = nodeProcessDAO.selectByCondition(com.torletia.cloud.common.common.QueryWrapper.newBuilder()
                    .eq("name", name).in("node_id", nodeIds).build());

            // The returned map is not read here, so a kill that reports failure on one node does
            // not stop the others.
            for (NodeProcess process : processes) {
                if (nodeService.checkStatus(process.getNodeId())) {
                    systemInfoService.kill_proc(process.getNodeId(), process.getPid());
                }

            }

        }
    }


    /**
     * Deletes startup items on managed nodes through SystemInfoService.deleteHostStartup, which
     * receives the whole stored item. With a non-blank id, the item must belong to a tenant node
     * that is online, and a failure reported in the result map is thrown as a BusinessException.
     * Without an id, every item with the given entry on the tenant's nodes is sent for deletion
     * with no online check, and the results are not read.
     */
    @Override
    public void deleteStartup(String lessUser, String entry, String id) {
        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);

        if (StringUtils.isNotBlank(id)) {
            NodeStartupItem item = nodeStartupItemDAO.selectById(id);
            if (item == null || !nodeIds.contains(item.getNodeId())) {
                throw new BusinessException("该租管下没有此终端或此终端失效");
            }

            if (nodeService.checkStatus(item.getNodeId()) == false) {
                throw new BusinessException("终端离线，无法进行配置");
            }

            Map<String, Object> map = systemInfoService.deleteHostStartup(item);
            if ((boolean) map.get("ret") == false) {
                throw new BusinessException((String) map.get("msg"));
            }

        } else {
            if (nodeIds == null || nodeIds.size() == 0) {
                return;
            }

            List<NodeStartupItem> items =  nodeStartupItemDAO.selectList(new QueryWrapper<NodeStartupItem>()
                    .eq("entry" ,entry).in("node_id" ,nodeIds));

            for (NodeStartupItem item : items) {
                systemInfoService.deleteHostStartup(item);
            }
        }

    }



}
