/*
 * Connects a native RPC library, loaded through JNI, to the node, push-server, rule and log
 * services, and answers requests from agent machines. init loads the native libraries, reads the
 * RPC address from agent configuration and starts login through rpcTask. The login callbacks then
 * keep the centre channel hash in channel_hash, and cb_machine_status keeps a per-machine channel
 * hash in nodeChannelHash. cb_machine_status also writes online and offline transitions for nodes
 * and push servers into the database, statistics and logs. cb_post_data dispatches each agent post
 * by API name, decodes its base64 payload and returns a JSON reply, which for config requests
 * carries base64 protobuf rules. getRpcChannelHash and updateMachinesStatus only reach the native
 * layer while channel_hash is set, which means a login must have succeeded first.
 */
package rpc.service;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.torletia.cloud.common.constant.Const;
import com.torletia.cloud.common.model.entity.User;
import com.torletia.cloud.common.service.LicenseCommonService;
import com.torletia.cloud.common.service.UserService;
import com.torletia.cloud.common.util.Base64Utils;
import com.torletia.cloud.common.util.JsonUtils;
import com.torletia.cloud.common.util.StringUtils;
import com.torletia.cloud.common.util.Utils;
import com.torletia.cloud.core.dao.MalwareDAO;
import com.torletia.cloud.core.dao.NodePeripheralsRefDAO;
import com.torletia.cloud.core.dao.NodeRegistRefDao;
import com.torletia.cloud.core.dao.NodeStatisticsMapper;
import com.torletia.cloud.core.dao.PeripheralsDAO;
import com.torletia.cloud.core.dao.PushDAO;
import com.torletia.cloud.core.dao.UserDefaultTemplateRefDAO;
import com.torletia.cloud.core.dao.UserRuleUsbstorageDAO;
import com.torletia.cloud.core.dao.VulDAO;
import com.torletia.cloud.core.component.ReceiveIocThread;
import com.torletia.cloud.core.job.CbPostDataJob;
import com.torletia.cloud.core.job.ContainerJob;
import com.torletia.cloud.core.job.NoticeJob;
import com.torletia.cloud.core.job.TemplateUploadJob;
import com.torletia.cloud.core.job.TrafficJob;
import com.torletia.cloud.core.model.dto.AgentLogDTO;
import com.torletia.cloud.core.model.dto.DocVO;
import com.torletia.cloud.core.model.dto.RegistManageConfigDTO;
import com.torletia.cloud.core.model.dto.RegistManageItemDTO;
import com.torletia.cloud.core.model.entity.CensorScanSetting2;
import com.torletia.cloud.core.model.entity.CensorScanStatus;
import com.torletia.cloud.core.model.entity.CenterUserRule;
import com.torletia.cloud.core.model.entity.Dictionary;
import com.torletia.cloud.core.model.entity.FingerprintRule;
import com.torletia.cloud.core.model.entity.Malware;
import com.torletia.cloud.core.model.entity.Microisolation;
import com.torletia.cloud.core.model.entity.MicroisolationLabel;
import com.torletia.cloud.core.model.entity.MicroisolationLabelRef;
import com.torletia.cloud.core.model.entity.NgfwDelAsset;
import com.torletia.cloud.core.model.entity.NgfwNewAsset;
import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.entity.NodeLabelRef;
import com.torletia.cloud.core.model.entity.NodeMicroisolationRef;
import com.torletia.cloud.core.model.entity.NodeModelRef;
import com.torletia.cloud.core.model.entity.NodePeripheralsRef;
import com.torletia.cloud.core.model.entity.NodeRegistRef;
import com.torletia.cloud.core.model.entity.NodeRulePush;
import com.torletia.cloud.core.model.entity.NodeStatistics;
import com.torletia.cloud.core.model.entity.Peripherals;
import com.torletia.cloud.core.model.entity.Push;
import com.torletia.cloud.core.model.entity.PushLabelRef;
import com.torletia.cloud.core.model.entity.PushRule;
import com.torletia.cloud.core.model.entity.RegistConfig;
import com.torletia.cloud.core.model.entity.RegistListItem;
import com.torletia.cloud.core.model.entity.RegistManage;
import com.torletia.cloud.core.model.entity.RegistReset;
import com.torletia.cloud.core.model.entity.SystemConfig;
import com.torletia.cloud.core.model.entity.Template;
import com.torletia.cloud.core.model.entity.TemplateNodeRef;
import com.torletia.cloud.core.model.entity.UserDefaultTemplateRef;
import com.torletia.cloud.core.model.entity.UserRuleDocker;
import com.torletia.cloud.core.model.entity.UserRuleTrust;
import com.torletia.cloud.core.model.entity.UserRuleUsbstorage;
import com.torletia.cloud.core.model.entity.Vul;
import com.torletia.cloud.core.model.enumerate.NodeStatusEnum;
import com.torletia.cloud.core.model.vo.NetFilterModeVO;
import com.torletia.cloud.core.service.AgentConfService;
import com.torletia.cloud.core.service.CensorScanSettingService;
import com.torletia.cloud.core.service.CensorScanStatusService;
import com.torletia.cloud.core.service.CenterUserRuleService;
import com.torletia.cloud.core.service.DictionaryService;
import com.torletia.cloud.core.service.FingerprintRuleService;
import com.torletia.cloud.core.service.FingerprintService;
import com.torletia.cloud.core.service.IocService;
import com.torletia.cloud.core.service.LogService;
import com.torletia.cloud.core.service.MicroisolationLabelRefService;
import com.torletia.cloud.core.service.MicroisolationLabelRemoteRefService;
import com.torletia.cloud.core.service.MicroisolationLabelService;
import com.torletia.cloud.core.service.MicroisolationService;
import com.torletia.cloud.core.service.NodeGroupService;
import com.torletia.cloud.core.service.NodeLabelRefService;
import com.torletia.cloud.core.service.NodeMicroisolationRefService;
import com.torletia.cloud.core.service.NodeModelRefService;
import com.torletia.cloud.core.service.NodeRulePushService;
import com.torletia.cloud.core.service.NodeService;
import com.torletia.cloud.core.service.PeripheralsService;
import com.torletia.cloud.core.service.PushLabelRefService;
import com.torletia.cloud.core.service.PushRuleService;
import com.torletia.cloud.core.service.PushService;
import com.torletia.cloud.core.service.RegistConfigService;
import com.torletia.cloud.core.service.RegistListItemService;
import com.torletia.cloud.core.service.RegistManageService;
import com.torletia.cloud.core.service.RegistResetService;
import com.torletia.cloud.core.service.ScanTimeService;
import com.torletia.cloud.core.service.SystemConfigService;
import com.torletia.cloud.core.service.TemplateNodeRefService;
import com.torletia.cloud.core.service.TemplateService;
import com.torletia.cloud.core.service.TraceableObjectServiceBiz;
import com.torletia.cloud.core.service.UserRuleDockerService;
import com.torletia.cloud.core.service.UserRuleTrustService;
import com.torletia.cloud.core.service.UserRuleUsbstorageService;
import com.torletia.cloud.core.service.VulsService;
import com.torletia.cloud.core.util.MicroisolationUtils;
import com.torletia.cloud.core.util.NgfwUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.codec.digest.DigestUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

import rpc.CensorPb;
import rpc.ConfigPb;
import rpc.ErrorCode;
import rpc.SlbTool;
import rpc.SlbToolPb;
import rpc.bean.JAddRsyncContents;
import rpc.bean.JEndPointChannel;
import rpc.bean.JRsyncServerInfo;
import rpc.job.AntiavGetLastScanResultTask;
import rpc.job.EnvDetectTask;
import rpc.job.LoadMachineInfosTask;
import rpc.job.LogAnalysisTask;
import rpc.job.MD5StatusTask;
import rpc.job.PerformanceJob;
import rpc.job.RPCTask;
import rpc.job.SendAilphaTask;
import rpc.job.VulGetLastScanResultTask;
import rpc.job.WebScanGetLastScanResultTask;

import java.util.Base64;

@Service("BaseService")
public class BaseService {
    private static final Logger log = LoggerFactory.getLogger(BaseService.class);
    @Autowired
    private NodeStatisticsMapper nodeStatisticsMapper;
    @Autowired
    LoadMachineInfosTask loadMachineInfosService;
    @Autowired
    AgentConfService agentConfService;
    @Autowired
    NodeService nodeService;
    @Autowired
    PushService pushService;
    @Autowired
    TemplateNodeRefService templateNodeRefService;
    @Autowired
    TemplateService templateService;
    @Autowired
    LogAnalysisTask logAnalysisTask;
    @Autowired
    EnvDetectTask envDetectTask;
    @Autowired
    MD5StatusTask md5StatusTask;
    @Autowired
    LogService logService;
    @Autowired
    UserRuleUsbstorageService userRuleUsbstorageService;
    @Autowired
    UserRuleDockerService userRuleDockerService;
    @Autowired
    NodeRulePushService nodeRulePushService;
    @Autowired
    UserRuleTrustService userRuleTrustService;
    @Autowired
    PushRuleService pushRuleService;
    @Autowired
    UserService userService;
    @Autowired
    NodeGroupService nodeGroupService;
    @Autowired
    @Lazy
    RPCTask rpcTask;

    /**
     * Also lazily proxied. cb_post_data uses it to queue asynchronous config pushes after a node
     * is bound and after a peripheral is auto-approved.
     */
    @Autowired
    @Lazy
    ConfigService configService;
    @Autowired
    RedisTemplate redisTemplate;

    @Autowired
    VulsService vulsService;
    @Autowired
    AntiavGetLastScanResultTask antiavGetLastScanResultTask;
    @Autowired
    WebScanGetLastScanResultTask webScanGetLastScanResultTask;
    @Autowired
    SendAilphaTask sendAilphaTask;
    @Autowired
    TrafficJob trafficJob;

    @Autowired
    PerformanceJob performanceJob;

    @Autowired
    VulDAO vulDAO;

    @Autowired
    VulGetLastScanResultTask vulGetLastScanResultTask;

    @Autowired
    CenterUserRuleService centerUserRuleService;

    @Autowired
    PeripheralsService peripheralsService;

    @Autowired
    UserRuleUsbstorageDAO userRuleUsbstorageDAO;

    @Autowired
    PeripheralsDAO peripheralsDAO;

    @Autowired
    NoticeJob noticeJob;

    @Autowired
    private NodeMicroisolationRefService nodeMicroisolationRefService;

    @Autowired
    private SystemConfigService systemConfigService;

    @Autowired
    private MicroisolationService microisolationService;

    @Autowired
    private TemplateUploadJob templateUploadJob;

    @Autowired
    LicenseCommonService licenseCommonService;

    @Autowired
    NodeModelRefService nodeModelRefService;

    @Autowired
    DictionaryService dictionaryService;

    @Autowired
    private ScanTimeService scanTimeService;

    @Autowired
    IocService iocService;

    @Autowired
    NodeLabelRefService nodeLabelRefService;

    @Autowired
    PushLabelRefService pushLabelRefService;

    @Autowired
    PushDAO pushDAO;

    @Autowired
    MalwareDAO malwareDAO;

    @Autowired
    NgfwUtils ngfwUtils;

    @Autowired
    ContainerJob containerJob;

    @Autowired
    UserDefaultTemplateRefDAO userDefaultTemplateRefDAO;

    @Autowired
    NodePeripheralsRefDAO nodePeripheralsRefDAO;

    @Autowired
    CbPostDataJob cbPostDataJob;

    @Autowired
    FingerprintService fingerprintService;

    @Autowired
    FingerprintRuleService fingerprintRuleService;

    @Autowired
    CensorScanStatusService censorScanStatusService;

    @Autowired
    CensorScanSettingService censorScanSettingService;

    @Autowired
    RegistConfigService registConfigService;

    @Autowired
    RegistManageService registManageService;

    @Autowired
    RegistListItemService registListItemService;

    @Autowired
    private NodeRegistRefDao nodeRegistRefDao;

    @Autowired
    private RegistResetService registResetService;

    @Autowired
    MicroisolationLabelRefService microisolationLabelRefService;

    @Autowired
    MicroisolationLabelRemoteRefService microisolationLabelRemoteRefService;

    @Autowired
    MicroisolationLabelService microisolationLabelService;

    @Autowired
    TraceableObjectServiceBiz traceableObjectServiceBiz;

    /**
     * Holds the centre channel hash from the last successful login, and is set back to null when
     * the channel disconnects. It is volatile, so a callback thread that writes it and a request
     * thread that reads it see the same value without a lock. getRpcChannelHash treats null and
     * the empty string alike as "not logged in".
     */
    private volatile String channel_hash;

    /**
     * Read from the agent config key "rpc.ip" during init and exposed only through getIp. No
     * native call in this class reads it.
     */
    private String ip;

    /**
     * Read from the agent config key "rpc.port" during init. Like ip, it is only handed out
     * through its getter.
     */
    private String port;

    /**
     * Maps a machine id to that machine's own channel hash. An entry is added when a machine comes
     * online in cb_machine_status or is reported online by updateMachinesStatus, and it is removed
     * on an offline callback. A concurrent map allows callback threads and request threads to
     * update and read it at the same time.
     */
    private Map<String, String> nodeChannelHash = Maps.newConcurrentMap();

    private Lock lock = new ReentrantLock();

    /**
     * Must run before any other use of this bean, because SlbTool calls need the native libraries
     * loaded here. On an OS that is neither Windows nor Linux, no library is loaded and the rest
     * of the method still runs.
     */
    public void init() {

        if (Utils.IS_WIN32()) {
            log.info(System.getProperty("user.dir"));
            // Loads the libraries by short name from java.library.path, in the order written, with
            // rpc_jni loaded last.
            System.loadLibrary("msvcp100");
            System.loadLibrary("msvcr100");
            System.loadLibrary("rpc");
            System.loadLibrary("rpc_jni");
        } else if (Utils.IS_LINUX()) {
            // System.load needs absolute paths, so the .so files must sit in the process working
            // directory (user.dir). The load order puts protobuf before rpc_jni.
            String base = System.getProperty("user.dir");
            System.load(base + "/librpc.so");
            System.load(base + "/libprotobuf.so.13");
            System.load(base + "/librpc_jni.so");
        }

        ip = agentConfService.findByKey("rpc.ip");
        port = agentConfService.findByKey("rpc.port");
        // Runs before rpcTask.login(), so that the login callbacks and later status callbacks act
        // on the node state this call leaves behind.
        nodeService.disableAllNodeStatus();
        // 初始化获取RPC的连接
        rpcTask.login();
    }


    /**
     * Asks the native layer which of nodeids are online and writes node status in two passes.
     * First every listed node is set to "0". Then each machine in the reply is set to "1" with its
     * reported IP, and its channel hash is cached. Example: nodeids [a, b, c] with a reply listing
     * only b leaves a and c at "0" and b at "1". The returned map holds ret=true, or ret=false
     * with msg.
     */
    public Map<String, Object> updateMachinesStatus(List<String> nodeids) {
        Map<String, Object> result = new HashMap<>();
        SlbTool tool = new SlbTool();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Packs the ids into a protobuf Strings message, whose serialized bytes are the request
        // argument of the native call.
        SlbToolPb.Strings.Builder builder = SlbToolPb.Strings.newBuilder();
        for (String nodeid : nodeids) {
            builder.addBaseStrings(nodeid);
        }
        SlbToolPb.Strings msgPb = builder.build();
        byte[] machine_id = msgPb.toByteArray();
        // The native call writes the serialized EndPointChannels reply into stream and returns a
        // status code. The code is checked only after the offline reset below has been saved.
        long rt = tool.call_is_agents_online2(channel_hash, machine_id, stream);
        List<Node> updateNodes = new ArrayList<>();
        for (String nodeid : nodeids) {
            Node node = new Node();
            node.setStatus(String.valueOf(0));
            node.setId(nodeid);
            updateNodes.add(node);
        }
        // This reset is saved whether or not the query succeeded. On a native failure every listed
        // node stays at "0", and the error description from ErrorCode goes into msg.
        nodeService.batchUpdate(updateNodes);
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        byte[] bytes = stream.toByteArray();
        try {
            SlbToolPb.EndPointChannels data = SlbToolPb.EndPointChannels.parseFrom(bytes);
            List<SlbToolPb.EndPointChannel> onlineList = data.getEndPointChannelList();
            updateNodes = new ArrayList<>();
            for (SlbToolPb.EndPointChannel channel : onlineList) {
                JEndPointChannel jEndPointChannel = new JEndPointChannel(channel);
                Node node = new Node();
                node.setStatus(String.valueOf(1));
                node.setId(jEndPointChannel.getMachine_id());
                node.setIp(jEndPointChannel.getIp());
                updateNodes.add(node);
                // The cache uses the machine id and channel hash read directly from the protobuf
                // message. The node row uses the values read through the JEndPointChannel wrapper.
                nodeChannelHash.put(channel.getMachineId(), channel.getChannelHash());
            }
            nodeService.batchUpdate(updateNodes);
            result.put("ret", true);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            result.put("ret", false);
            result.put("msg", "转换失败");
        }
        return result;
    }

    /**
     * 登录回调
     */
    public void cb_login_success(String channelHash, Object ctx) {
        log.info("login_center_success:" + channelHash);
        // The hash is stored before machine info is loaded, so any code run by load() that reads
        // channel_hash or getRpcChannelHash already sees the new channel.
        channel_hash = channelHash;
        loadMachineInfosService.load();
    }

    /**
     * 登录回调
     */
    public void cb_login_fails(long rt, Object ctx) {
        log.info("login_center_fails:" + ErrorCode.desc(rt));
        try {
            // The one-second sleep spaces out login retries while the centre keeps refusing. If
            // the sleep is interrupted, the rest of the wait is skipped and the retry still runs.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            log.info("线程休眠失败", e);
        }
        rpcTask.login();
    }

    /**
     * 中心端通道关闭时回调这个cb_channel_disconnect
     */
    public void cb_channel_disconnect(long rt, String channelHash, Object ctx) {
        // The hash is cleared before the new login starts. Until cb_login_success runs again,
        // getRpcChannelHash returns null and updateMachinesStatus passes null to the native call.
        channel_hash = null;
        log.warn("channel_disconnect:" + channelHash + "," + ErrorCode.desc(rt));
        // 初始化获取RPC的连接
        rpcTask.login();
    }

    /**
     * 主机终端状态上线离线回调
     */
    public void cb_machine_status(String machineId, String machineIP, String channelHash, boolean status_online, Object ctx) {
        // Has two independent parts. If machineId is a known node, its online or offline
        // transition is recorded. Then, if machineId is also a push server, the push row is
        // updated. Both parts share one try block, so an exception in the node part skips the push
        // part and is only logged.
        try {
            Date d = new Date();
            // Created per call because SimpleDateFormat is not thread-safe, and concurrent
            // callbacks must not share one instance.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Node node = nodeService.findById(machineId);
            if (node != null) {
                node.setId(machineId);
                node.setOnlineTime(sdf.format(d));
                node.setIp(machineIP);
                if (status_online) {
                    log.info("有主机上线:" + machineId + ",channelHash:" + channelHash);
                    nodeChannelHash.put(machineId, channelHash);
                    // From here to the end of this block, the name log refers to the AgentLogDTO
                    // and not to the class logger.
                    AgentLogDTO log = new AgentLogDTO();
                    log.setId(Utils.getGUID());
                    log.setEventId(Const.EVT_ASSET_ONLINE);
                    log.setMachineId(machineId);
                    log.setTimestamp(d.getTime());
                    log.setEventStr("终端上线");
                    log.setUploadtime(Calendar.getInstance().getTimeInMillis());
                    log.setDesc("终端(" + node.getIp() + ")已和管理平台建立连接");
                    // A failure to save the ops document is printed and ignored, so the node
                    // status and statistics updates below still run.
                    try {
                        DocVO docVO = new DocVO();
                        docVO.setCustomer(node.getLessUser());
                        docVO.setData(Utils.bean2Json(log));
                        logService.saveOpsDoc(docVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    node.setStatus(String.valueOf(1));
                    nodeService.updateStatus(node);
                    // An ONLINE statistics row is added only on a transition: when getRecentlyNode
                    // returns nothing, or returns a row whose status is OFFLINE. A repeated online
                    // callback for a machine already marked online adds no second row.
                    NodeStatistics recentlyNode = nodeStatisticsMapper.getRecentlyNode(node.getId(), null);
                    if (null == recentlyNode || recentlyNode.getStatus() == NodeStatusEnum.OFFLINE.getStatus()) {
                        nodeStatisticsMapper.insert(new NodeStatistics(node.getId(), NodeStatusEnum.ONLINE.getStatus(), d, "cb_machine_status"));
                    }
                    // Sends the node to the firewall through ngfwUtils.batchSend only when the
                    // "ngfw.switch" config equals "1" and an "ngfw" account list is configured.
                    if ("1".equals(agentConfService.findByKey("ngfw.switch")) && agentConfService.findByKey("ngfw") != null) {
                        ngfwUtils.batchSend(node);
                    }
                } else {
                    log.info("有主机离线:" + machineId + ",channelHash:" + channelHash);
                    nodeChannelHash.remove(machineId);
                    AgentLogDTO log = new AgentLogDTO();
                    log.setId(Utils.getGUID());
                    log.setEventId(Const.EVT_ASSET_OFFLINE);
                    log.setMachineId(machineId);
                    log.setTimestamp(d.getTime());
                    log.setEventStr("终端离线");
                    log.setUploadtime(Calendar.getInstance().getTimeInMillis());
                    log.setDesc("终端(" + node.getIp() + ")已和管理平台断开连接");
                    try {
                        DocVO docVO = new DocVO();
                        docVO.setCustomer(node.getLessUser());
                        docVO.setData(Utils.bean2Json(log));
                        logService.saveOpsDoc(docVO);
                        // The warning document is the ops log round-tripped through JSON into a
                        // Map, with warn=0, execute=0, risk=1 and the high-risk label added.
                        Map<String, Object> map = Utils.json2Bean(Utils
                                        .bean2Json(log),
                                Map.class);
                        map.put("warn", 0);
                        map.put("execute", 0);
                        map.put("risk", 1);
                        map.put("riskStr", "高风险");
                        DocVO warnVO = new DocVO();
                        warnVO.setCustomer(node.getLessUser());
                        warnVO.setData(Utils.bean2Json(map));
                        logService.saveWarnDoc(warnVO);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    node.setStatus(String.valueOf(0));
                    nodeService.updateStatus(node);
                    NodeStatistics recentlyNode = nodeStatisticsMapper.getRecentlyNode(node.getId(), null);
                    // Unlike the online case, an OFFLINE row is added only when a previous row
                    // exists and its status is ONLINE. A machine with no statistics history gets
                    // no row.
                    if (null != recentlyNode && recentlyNode.getStatus() == NodeStatusEnum.ONLINE.getStatus()) {
                        nodeStatisticsMapper.insert(new NodeStatistics(node.getId(), NodeStatusEnum.OFFLINE.getStatus(), d, "cb_machine_status"));
                    }


                    String ngfw = agentConfService.findByKey("ngfw");
                    String ngfwSwitch = agentConfService.findByKey("ngfw.switch");
                    if ("1".equals(ngfwSwitch) && ngfw != null) {
                        // The "ngfw" config is a comma-separated list of accounts, each written as
                        // "user;password;url". An entry that does not split into exactly three
                        // parts is skipped. Example: "u1;p1;url1,u2;p2" sends only to url1.
                        String[] accounts = ngfw.split(",");
                        for (String account : accounts) {
                            String[] items = account.split(";");
                            if (items.length == 3) {
                                String ngfwUser = items[0];
                                String ngfwPwd = items[1];
                                String ngfwUrl = items[2];
                                NgfwDelAsset asset = new NgfwDelAsset();
                                if (node.getIntranetIp() != null && node.getIntranetIp().length() > 0) {
                                    asset.setIp(node.getIp() + "," + node.getIntranetIp());
                                } else {
                                    asset.setIp(node.getIp());
                                }
                                // The firewall timestamp is given in epoch seconds, not
                                // milliseconds.
                                asset.setTime(System.currentTimeMillis() / 1000);
                                List<NgfwDelAsset> assets = Lists.newArrayList();
                                assets.add(asset);
                                Map<String, Object> delAssets = Maps.newConcurrentMap();
                                delAssets.put("del_asset", assets);
                                // A fresh token is requested for each account on every offline
                                // event. Tokens are not cached here.
                                String token = ngfwUtils.getNgfwToken(ngfwUser, ngfwPwd);
                                ngfwUtils.sendNgfw(ngfwUrl, token, JsonUtils.bean2json(delAssets));
                            }
                        }
                    }
                }
            }

            // This lookup runs whether or not a node row was found, because one machine id can be
            // both a node and a push server.
            Push push = (Push) pushService.getOne((Wrapper) new QueryWrapper().eq("id", machineId));
            if (push != null) {
                if (status_online) {
                    log.info("有主机上线:" + machineId + ",channelHash:" + channelHash);
                    nodeChannelHash.put(machineId, channelHash);
                    System.out.println("pushStatus up");
                    List<PushRule> pushRules = pushRuleService.findByCondition(new HashMap<String, Object>() {{
                        put("nodeId", machineId);
                    }});
                    // When the push server has no rule yet, a default RsyncServerInfo is stored
                    // with the fixed port string "10572", the machine IP, the server closed and no
                    // records.
                    if (pushRules.size() == 0) {
                        ConfigPb.RsyncServerInfo.Builder builder = ConfigPb.RsyncServerInfo.newBuilder();
                        builder.setSPort("10572");
                        builder.setSIp(machineIP);
                        builder.setServerOpen(false);
                        ConfigPb.RsyncServerInfo rsyncServerInfo = builder.build();
                        PushRule pushRule = new PushRule();
                        pushRule.setId(Utils.getGUID());
                        pushRule.setNodeId(machineId);
                        pushRule.setObj(rsyncServerInfo.toByteArray());
                        pushRule.setTs(new Date());
                        pushRuleService.save(pushRule);
                    } else {
                        // An existing rule is rewritten only when its stored IP is empty. In that
                        // case the machine IP is filled in and every other field is copied
                        // through, so later online callbacks leave an already-set IP alone.
                        ConfigPb.RsyncServerInfo rsi = ConfigPb.RsyncServerInfo.parseFrom(pushRules.get(0).getObj());
                        if (rsi.getSIp() == null || rsi.getSIp().length() <= 0) {
                            JRsyncServerInfo jsi = new JRsyncServerInfo();
                            jsi.setPush_id(machineId);
                            jsi.setRsync_install(rsi.getServerOpen() ? 1 : 0);
                            jsi.setRsync_server_mapping_ip(machineIP);
                            jsi.setRsync_server_port(rsi.getSPort());
                            List<ConfigPb.RsyncServerRecord> rsyncContents = rsi.getRecordsList();
                            List<JAddRsyncContents> jAddRsyncContents = new ArrayList<>();
                            for (ConfigPb.RsyncServerRecord content : rsyncContents) {
                                // Converts each protobuf record into the bean form, mapping the
                                // isEnable boolean to 1 or 0. The loop below maps it back.
                                JAddRsyncContents jRsyncContents = new JAddRsyncContents(content.getId(), content.getName(), content.getPushPath(), content.getPushExcludeList(), content.getIsEnable() ? 1 : 0);
                                jAddRsyncContents.add(jRsyncContents);
                            }
                            jsi.setList(jAddRsyncContents);
                            ConfigPb.RsyncServerInfo.Builder rsyncServerInfoBuilder = ConfigPb.RsyncServerInfo.newBuilder();
                            rsyncServerInfoBuilder.setServerOpen(jsi.getRsync_install() != 0);
                            rsyncServerInfoBuilder.setSIp(jsi.getRsync_server_mapping_ip());
                            rsyncServerInfoBuilder.setSPort(jsi.getRsync_server_port());
                            List<ConfigPb.RsyncServerRecord> records = new ArrayList<>();
                            for (JAddRsyncContents content : jsi.getList()) {
                                ConfigPb.RsyncServerRecord.Builder builder3 = ConfigPb.RsyncServerRecord.newBuilder();
                                // A record without an id, whether null or empty, is given a new
                                // GUID. Records that already have an id keep it.
                                if (content.getId() == null || content.getId().equals("")) {
                                    builder3.setId(Utils.getGUID());
                                } else {
                                    builder3.setId(content.getId());
                                }
                                builder3.setName(content.getName());
                                builder3.setPushPath(content.getContents());
                                List<String> pushExcludes = content.getException();
                                if (pushExcludes.size() > 0) {
                                    for (String s : pushExcludes) {
                                        builder3.addPushExclude(s);
                                    }
                                }
                                builder3.setIsEnable(content.getStatus() != 0);
                                records.add(builder3.build());
                            }
                            rsyncServerInfoBuilder.addAllRecords(records);
                            ConfigPb.RsyncServerInfo rsyncServerInfo = rsyncServerInfoBuilder.build();
                            PushRule oldPushRule = pushRules.get(0);
                            oldPushRule.setObj(rsyncServerInfo.toByteArray());
                            oldPushRule.setNodeId(machineId);
                            oldPushRule.setTs(new Date());
                            pushRuleService.update(oldPushRule);
                        }
                    }
                    Push newPush = new Push();
                    newPush.setOnlineTime(sdf.format(d));
                    newPush.setIp(machineIP);
                    newPush.setStatus(String.valueOf(1));
                    // The row is matched by id, and only the online time, IP and status are set on
                    // the update entity.
                    pushService.update(newPush, (Wrapper) new UpdateWrapper().eq("id", machineId));
                } else {
                    log.info("有主机离线:" + machineId + ",channelHash:" + channelHash);
                    nodeChannelHash.remove(machineId);
                    System.out.println("pushStatus down");
                    Push newPush = new Push();
                    newPush.setOnlineTime(sdf.format(d));
                    newPush.setIp(machineIP);
                    newPush.setStatus(String.valueOf(0));
                    pushService.update(newPush, (Wrapper) new UpdateWrapper().eq("id", machineId));
                }
            }
        } catch (Exception e) {
            log.info("更新异常");
            e.printStackTrace();
        }
    }


    /**
     * Returns null both before the first login and after a disconnect, so callers need only one
     * null check.
     */
    public String getRpcChannelHash() {
        if (channel_hash == null || "".equals(channel_hash)) {
            return null;
        }
        return channel_hash;
    }

    /**
     * 获取在线用户id下的channelHash
     *
     * @param nodeid
     */
    public String getRpcChannelHash(String nodeid) {
        if (channel_hash == null || "".equals(channel_hash)) {
            return null;
        }
        SlbTool tool = new SlbTool();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        SlbToolPb.Strings.Builder builder = SlbToolPb.Strings.newBuilder();
        builder.addBaseStrings(nodeid);
        SlbToolPb.Strings msgPb = builder.build();
        byte[] machine_id = msgPb.toByteArray();
        long rt = tool.call_is_agents_online2(channel_hash, machine_id, stream);
        if (ErrorCode.isFail(rt)) {
            return null;
        }
        byte[] bytes = stream.toByteArray();
        try {
            SlbToolPb.EndPointChannels data = SlbToolPb.EndPointChannels.parseFrom(bytes);
            List<SlbToolPb.EndPointChannel> onlineList = data.getEndPointChannelList();
            for (SlbToolPb.EndPointChannel channel : onlineList) {
                JEndPointChannel jEndPointChannel = new JEndPointChannel(channel);
                if (jEndPointChannel.getMachine_id().equals(nodeid)) {
                    return channel_hash + ":" + jEndPointChannel.getChannel_hash();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Reads only the cache filled by the status callbacks. It returns null for a machine not seen
     * online since the last offline callback or restart.
     */
    public String getNodeChannelHash(String nodeid) {
        if (nodeChannelHash.containsKey(nodeid)) {
            return nodeChannelHash.get(nodeid);
        } else {
            return null;
        }
    }

    /**
     * Keeps only the part after the first '=', so "data=<base64>" becomes "<base64>". Without an
     * '=', indexOf returns -1 and substring(0) keeps the whole string. The MIME decoder ignores
     * line breaks and other characters outside the base64 alphabet, and the bytes are then read as
     * UTF-8.
     */
    private String changeDataToJson(String post_data) throws IOException {
        post_data = post_data.substring(post_data.indexOf("=") + 1);
        Base64.Decoder decoder = Base64.getMimeDecoder();
        return new String(decoder.decode(post_data), "utf-8");
    }

    /**
     * Uses the same prefix stripping and MIME decoding as changeDataToJson but returns the raw
     * bytes. templateUpload needs this because its payload is a protobuf message, not JSON.
     */
    private byte[] changeDataToByte(String post_data) throws IOException {
        post_data = post_data.substring(post_data.indexOf("=") + 1);
        Base64.Decoder decoder = Base64.getMimeDecoder();
        return decoder.decode(post_data);
    }


    /**
     * 主机终端Post回调，有所有Post过来的消息返回
     */
    public String cb_post_data(String machineId, String api,
                               String post_data, Object ctx) throws Exception {
        // Every branch writes into this one map. Most fall through to the shared tail at the end,
        // which serializes it; a branch that returns early does not reach that tail. Branches that
        // only decode and log reply with "{}", and their decode errors are not caught here but
        // propagate out of the method.
        Map<String, Object> result = new HashMap<>();

        if ("receiveLog2".equals(api)) {
            String json = changeDataToJson(post_data);
            log.info("日志json:" + json);
        } else if ("ti_verifier_post2".equals(api)) {
            try {
                String json = changeDataToJson(post_data);
                log.info("指纹审计：{}", json);
            } catch (Exception e) {
                log.error("指纹审计解析失败", e);
                result.put("errorcode", 5);
                result.put("msg", "系统接受信息失败");
            }
        } else if ("receiveIoc".equals(api)) {
            // The decoded JSON is queued on ReceiveIocThread and the method returns "{}" at once,
            // without reaching the shared tail.
            post_data = post_data.substring(post_data.indexOf("=") + 1);
            Base64.Decoder decoder = Base64.getMimeDecoder();
            String json = new String(decoder.decode(post_data), "utf-8");
            log.info("ioc解析结果:" + json);
            ReceiveIocThread.add(json);
            return Utils.bean2Json(result);
        } else if ("receiveProtectStatus".equals(api)) {
            String json = changeDataToJson(post_data);
            log.info("receiveProtectStatus:" + json);
        } else if ("receiveInfo".equals(api)) {
            String json = changeDataToJson(post_data);
            log.info("receiveInfo:" + json);
        } else if ("bindNode".equals(api)) {
            // Holding the lock on this bean keeps concurrent bindNode requests from interleaving
            // their find-then-save steps. The node lookups below and the node, push and reference
            // saves of one bind finish before another bind starts.
            synchronized (this) {
                try {
                    String json = changeDataToJson(post_data);
                    log.info("绑定开始：{}", json);
                    Map info = JsonUtils.json2bean(json, Map.class);
                    // nodeid is null only when machineId is absent. userId and gid go through
                    // String.valueOf, so an absent value becomes the text "null" instead of null.
                    String nodeid = info.get("machineId") == null ? null : String.valueOf(info.get("machineId"));
                    String lessUserID = String.valueOf(info.get("userId"));
                    String groupId = String.valueOf(info.get("gid"));
                    User user = userService.findById(lessUserID);
                    if (nodeid == null || lessUserID == null || user == null) {
                        result.put("errorcode", 4);
                        result.put("msg", "machineId为空，或userId为空，或用户ID错误");
                        return JsonUtils.bean2json(result);
                    }
                    String lessUser = user.getLessUser();
                    String productType = String.valueOf(info.get("product_type"));
                    // product_type is matched by substring, so a value containing both "edr_agent"
                    // and "edr_pushserver" runs both branches. Each branch reports through its own
                    // agent* or push* keys.
                    if (productType.contains("edr_agent")) {
                        Node old = nodeService.findById(nodeid);
                        if (old != null) {
                            // A known id with a different MAC is treated as a new machine. The
                            // reply carries errorcode 2 and a new machine id, the SHA-256 hex of a
                            // fresh GUID, and nothing is saved.
                            if (!old.getMac().equals(String.valueOf(info.get("mac")))) {
                                String newMachineId = DigestUtils.sha256Hex(Utils.getGUID());
                                result.put("errorcode", 2);
                                result.put("agentErrorcode", 0);
                                result.put("agentMsg", "该机器为新机器");
                                result.put("machineId", newMachineId);
                            } else {
                                old.setHost(String.valueOf(info.get("name")));
                                old.setOsType(String.valueOf(info.get("os_type")));
                                old.setOsStr(String.valueOf(info.get("os_str")));
                                old.setProductType(String.valueOf(info.get("product_type")));
                                old.setProtectStatus(String.valueOf(info.get("protect_status")));
                                old.setVersion(String.valueOf(info.get("version")));
                                old.setMac(String.valueOf(info.get("mac")));
                                old.setAvVersion(String.valueOf(info.get("version_av")));

                                // When new_name is absent, the display name follows name. When
                                // new_name is present but blank, the stored display name is left
                                // as it was.
                                if (info.get("new_name") == null) {
                                    old.setNewName(String.valueOf(info.get("name")));
                                } else {
                                    if (StringUtils.isNotBlank(String.valueOf(info.get("new_name")))) {
                                        old.setNewName(String.valueOf(info.get("new_name")));
                                    }
                                }
                                old.setIntranetIp(String.valueOf(info.get("ip")));
                                nodeService.update(old);
                                // Rebinding an existing node sets its reset flag to 1 through
                                // registResetService.
                                registResetService.updateByNodeId(nodeid, 1);
                                // The node fields were updated above whichever user owns it. Only
                                // the reply differs: 0 when the requesting user already owns the
                                // machine, 2 when another user owns it.
                                if (old.getLessUser().equals(lessUser)) {
                                    result.put("agentErrorcode", 0);
                                    result.put("agentMsg", "该用户已经绑定该机器");
                                } else {
                                    result.put("agentErrorcode", 2);
                                    result.put("agentMsg", "该机器已经绑定其他用户");
                                }
                            }
                        } else {
                            // For an unknown id, other nodes with the same MAC are looked for
                            // first. If one has a different id, the reply carries errorcode 2 and
                            // that id; when several match, the last one in the list wins. If any
                            // match is found, no new node is created.
                            List<Node> nodes = nodeService.findByCondition(new HashMap<String, Object>() {{
                                put("mac", String.valueOf(info.get("mac")));
                            }});
                            if (nodes != null && nodes.size() > 0) {
                                nodes.forEach(node -> {
                                    if (!node.getId().equals(nodeid)) {
                                        result.put("errorcode", 2);
                                        result.put("agentErrorcode", 0);
                                        result.put("agentMsg", "该机器为新机器");
                                        result.put("machineId", node.getId());
                                    }
                                });
                            } else {
                                Node node = new Node();
                                node.setId(nodeid);
                                node.setHost(String.valueOf(info.get("name")));
                                node.setIp(String.valueOf(info.get("ip")));
                                node.setOsType(String.valueOf(info.get("os_type")));
                                node.setOsStr(String.valueOf(info.get("os_str")));
                                node.setProductType(String.valueOf(info.get("product_type")));
                                node.setProtectStatus(String.valueOf(info.get("protect_status")));
                                node.setVersion(String.valueOf(info.get("version")));
                                node.setMac(String.valueOf(info.get("mac")));
                                node.setAvVersion(String.valueOf(String.valueOf(info.get("version_av"))));
                                node.setLessUser(lessUser);
                                // The license check decides the node's enable flag, 1 when it
                                // passes and 0 otherwise. result is passed in, so that call can
                                // add its own keys to the reply.
                                boolean flag = licenseCommonService.addAgent(node.getOsType(), node.getOsStr(), node.getLessUser(), node.getId(), result);
                                String os_type = String.valueOf(info.get("os_type"));
                                String os_str = String.valueOf(info.get("os_str"));
                                List<NodeGroup> list = nodeGroupService.findByLessUser(lessUser);
                                // All four group ids start as the user id, which serves as a
                                // "group not found" marker that the check further down recognises.
                                String pc = lessUserID, windows = lessUserID, linux = lessUserID, auto = lessUserID;
                                // A group is chosen automatically when gid is empty, names no
                                // existing group, or equals "1". Otherwise the given gid is used
                                // as is.
                                if (StringUtils.isEmpty(groupId) || nodeGroupService.findById(groupId) == null || "1".equals(groupId)) {
                                    for (NodeGroup nodeGroup : list) {
                                        if (nodeGroup.getName().equals("PC组")) {
                                            pc = nodeGroup.getId();
                                        } else if (nodeGroup.getName().equals("Linux服务器组")) {
                                            linux = nodeGroup.getId();
                                        } else if (nodeGroup.getName().equals("Windows服务器组")) {
                                            windows = nodeGroup.getId();
                                        } else if (nodeGroup.getName().equals("系统默认组")) {
                                            auto = nodeGroup.getId();
                                        }
                                    }

                                    // os_type "1" goes to the Linux server group unless os_str
                                    // contains "Desktop", which goes to the PC group. os_type "0"
                                    // goes to the Windows server group when os_str contains
                                    // "Server", and to the PC group otherwise. Any other os_type
                                    // goes to the default group. Example: os_type "0" with os_str
                                    // "Windows 10 Pro" gives the PC group.
                                    if (os_type.equals("1")) {
                                        if (!os_str.contains("Desktop")) {
                                            node.setGroupId(linux);
                                            groupId = linux;
                                        } else {
                                            node.setGroupId(pc);
                                            groupId = pc;
                                        }
                                    } else if (os_type.equals("0")) {
                                        if (os_str.contains("Server")) {
                                            node.setGroupId(windows);
                                            groupId = windows;
                                        } else {
                                            node.setGroupId(pc);
                                            groupId = pc;
                                        }
                                    } else {
                                        node.setGroupId(auto);
                                        groupId = auto;
                                    }
                                    // If the matching group was not in the user's list, the id is
                                    // still the user-id marker, so the node falls back to the
                                    // default group. If "系统默认组" is also missing, the group id
                                    // stays equal to the user id.
                                    if (groupId.equals(lessUserID)) {
                                        node.setGroupId(auto);
                                        groupId = auto;
                                    }
                                } else {
                                    node.setGroupId(groupId);
                                }
                                if (flag) {
                                    node.setEnable(1);
                                } else {
                                    node.setEnable(0);
                                }
                                // A new node starts at status "0". The online callback sets it to
                                // "1" when the machine connects.
                                node.setStatus("0");
                                if (info.get("new_name") == null) {
                                    node.setNewName(String.valueOf(info.get("name")));
                                } else {
                                    if (StringUtils.isNotBlank(String.valueOf(info.get("new_name")))) {
                                        node.setNewName(String.valueOf(info.get("new_name")));
                                    } else {
                                        node.setNewName(String.valueOf(info.get("name")));
                                    }
                                }
                                node.setIntranetIp(String.valueOf(info.get("ip")));
                                nodeService.save(node);
                                NodeStatistics recentlyNode = nodeStatisticsMapper.getRecentlyNode(node.getId(), null);
                                if (null != recentlyNode && recentlyNode.getStatus() == NodeStatusEnum.OFFLINE.getStatus()) {
                                    nodeStatisticsMapper.insert(new NodeStatistics(node.getId(), NodeStatusEnum.OFFLINE.getStatus(), new Date(), "bindNode"));
                                }
                                // The node is bound to the template of the user's first
                                // default-template reference. With no reference, get(0) throws,
                                // and the outer catch reports errorcode 5 after the node row has
                                // already been saved.
                                List<UserDefaultTemplateRef> templates = userDefaultTemplateRefDAO.selectByCondition(
                                        new com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder().eq("less_user", lessUser)
                                                .build());
                                String templateID = templates.get(0).getTemplateId();
                                TemplateNodeRef tnr = new TemplateNodeRef();
                                tnr.setId(Utils.getGUID());
                                tnr.setNodeId(nodeid);
                                tnr.setTemplateId(templateID);
                                tnr.setBindTime(new Timestamp(System.currentTimeMillis()));
                                templateNodeRefService.save(tnr);

                                // Each new node gets a censor scan status row with the initial
                                // state "未扫描" and zeroed counters.
                                CensorScanStatus scanStatus = new CensorScanStatus(Utils.getGUID(), nodeid, "未扫描",
                                        0, "", "", "", "", 0);
                                censorScanStatusService.save(scanStatus);
                                // The main config push and the status refresh are both queued
                                // asynchronously, so the bind reply does not wait for the agent.
                                configService.update_config_async(nodeid, Const.T_MAIN);
                                rpcTask.updateMachineStatusAsync(nodeid);
                                String ngfw = agentConfService.findByKey("ngfw");
                                String ngfwSwitch = agentConfService.findByKey("ngfw.switch");
                                if ("1".equals(ngfwSwitch) && ngfw != null) {
                                    String[] accounts = ngfw.split(",");
                                    for (String account : accounts) {
                                        String[] items = account.split(";");
                                        if (items.length == 3) {
                                            String ngfwUser = items[0];
                                            String ngfwPwd = items[1];
                                            String ngfwUrl = items[2];
                                            // A new asset is sent with status 1, the host name and
                                            // the OS string, using the same account format and IP
                                            // joining as the offline path in cb_machine_status.
                                            NgfwNewAsset asset = new NgfwNewAsset();
                                            if (node.getIntranetIp() != null && node.getIntranetIp().length() > 0) {
                                                asset.setIp(node.getIp() + "," + node.getIntranetIp());
                                            } else {
                                                asset.setIp(node.getIp());
                                            }
                                            asset.setName(node.getHost());
                                            asset.setOs(node.getOsStr());
                                            asset.setStatus(1);
                                            asset.setTime(System.currentTimeMillis() / 1000);
                                            List<NgfwNewAsset> assets = Lists.newArrayList();
                                            assets.add(asset);
                                            Map<String, Object> newAsset = Maps.newConcurrentMap();
                                            newAsset.put("new_asset", assets);
                                            String token = ngfwUtils.getNgfwToken(ngfwUser, ngfwPwd);
                                            ngfwUtils.sendNgfw(ngfwUrl, token, Utils.bean2Json(newAsset));

                                        }
                                    }
                                }
                                result.put("agentErrorcode", 0);
                                result.put("agentMsg", "成功");
                            }
                        }
                    }
                    // A push server that is already bound only gets a reply code: 0 for the same
                    // user, 2 for another user. Its row is not changed.
                    if (productType.contains("edr_pushserver")) {
                        Push old = (Push) pushService.getOne((Wrapper) new QueryWrapper().eq("id", nodeid));
                        if (old != null) {
                            if (old.getLessUser().equals(lessUser)) {
                                result.put("pushErrorcode", 0);
                                result.put("pushMsg", "该用户已经绑定该机器");
                            } else {
                                result.put("pushErrorcode", 2);
                                result.put("pushMsg", "该机器已经绑定其他用户");
                            }
                        } else {
                            Push push = new Push();
                            push.setId(nodeid);
                            push.setHost(String.valueOf(info.get("name")));
                            push.setIp(String.valueOf(info.get("ip")));
                            push.setOsType(String.valueOf(info.get("os_type")));
                            push.setOsStr(String.valueOf(info.get("os_str")));
                            push.setVersion(String.valueOf(info.get("version")));
                            push.setLessUser(lessUser);
                            push.setStatus(String.valueOf(1));
                            push.setNewName(String.valueOf(info.get("name")));
                            push.setIntranetIp(String.valueOf(info.get("ip")));
                            pushService.save(push);
                            // When the same id is also a node, each of its labels is copied to the
                            // new push server as a push label reference.
                            Node node = nodeService.findById(nodeid);
                            if (node != null) {
                                List<NodeLabelRef> nodeLabelRefs = nodeLabelRefService.findByNodeId(node.getId());
                                for (NodeLabelRef n : nodeLabelRefs) {
                                    PushLabelRef pushLabelRef = new PushLabelRef();
                                    pushLabelRef.setId(Utils.getGUID());
                                    pushLabelRef.setLabelId(n.getLabelId());
                                    pushLabelRef.setPushId(nodeid);
                                    pushLabelRefService.save(pushLabelRef);
                                }
                            }
                            // When no push rule exists, the same default rule is created as in
                            // cb_machine_status, but with the IP taken from the bind request
                            // instead of the callback.
                            Map map = new HashMap<>();
                            map.put("nodeId", nodeid);
                            List list = pushRuleService.findByCondition(map);
                            if (list.size() == 0) {
                                ConfigPb.RsyncServerInfo.Builder builder = ConfigPb.RsyncServerInfo.newBuilder();
                                builder.setSPort("10572");
                                builder.setSIp(String.valueOf(info.get("ip")));
                                builder.setServerOpen(false);
                                ConfigPb.RsyncServerInfo rsyncServerInfo = builder.build();
                                PushRule pushRule = new PushRule();
                                pushRule.setId(Utils.getGUID());
                                pushRule.setNodeId(nodeid);
                                pushRule.setTs(new Date());
                                pushRule.setObj(rsyncServerInfo.toByteArray());
                                pushRuleService.save(pushRule);
                            }
                            result.put("pushErrorcode", 0);
                            result.put("pushMsg", "成功");
                        }
                    }
                } catch (Exception e) {
                    log.error("绑定异常", e);
                    result.put("errorcode", 5);
                    result.put("msg", "系统接受信息失败");
                }
                // An absent push or agent code counts as success. This keeps a bind that touches
                // only one product type from failing on the other type's missing code.
                boolean pushFlag = false;
                if (result.get("pushErrorcode") == null || (result.get("pushErrorcode") != null && ((Integer) result.get("pushErrorcode") == 0))) {
                    pushFlag = true;
                }
                boolean agentFlag = false;
                if (result.get("agentErrorcode") == null || (result.get("agentErrorcode") != null && ((Integer) result.get("agentErrorcode") == 0))) {
                    agentFlag = true;
                }
                // An errorcode already set (2, 4 or 5) is kept. Otherwise it is 0 when both
                // sub-codes succeeded and 1 when either is nonzero. Example: agentErrorcode 2 with
                // no push code gives errorcode 1. If product_type matched neither branch, both
                // codes are absent and errorcode is 0.
                if (result.get("errorcode") == null) {
                    if (pushFlag && agentFlag) {
                        result.put("errorcode", 0);
                    } else {
                        result.put("errorcode", 1);
                    }
                }
            }
            return JsonUtils.bean2json(result);
        } else if ("receiveNotice".equals(api)) {
            log.info("receiveNotice");
        } else if ("receivePerformance2".equals(api)) {
            log.info("receivePerformance2");
        } else if ("getMod".equals(api)) {
            try {

                String json = changeDataToJson(post_data);
                Map<String, Object> map = (Map<String, Object>) JsonUtils.json2bean(json, Map.class);
                String postMachineId = (String) map.get("machineId");
                String nodeVersion = (String) map.get("version");
                Node node = nodeService.findById(postMachineId);
                if (node == null) {
                    result.put("errorcode", 5);
                    result.put("msg", "没有找到该machineId对应机器");
                    return JsonUtils.bean2json(result);
                }
                List<NodeModelRef> nodeModelRefs = nodeModelRefService.findByCondition(new HashMap<String, Object>() {
                    {
                        put("nodeId", node.getId());
                    }
                });

                // A node with no model reference is treated as unlicensed and gets errorcode 5
                // with no module list.
                if (nodeModelRefs.size() > 0) {
                    List<String> models = licenseCommonService.selectLicensesModelsByNodeId(node.getId());
                    String type = "lic";
                    Map<String, Integer> mapResult = new HashMap<>();
                    // Each licensed model's dictionary entry under type "lic" is a JSON map of
                    // module to value. The maps are merged, keeping the larger value per key.
                    // Example: {"a":1,"b":0} and {"b":2} merge to {"a":1,"b":2}.
                    for (String model : models) {
                        Dictionary dictionary = dictionaryService.findByTypeAndKey(type, model);
                        if (dictionary != null) {
                            Map<String, Integer> mod = (Map<String, Integer>) Utils.json2Bean(dictionary.getValue(), Map.class);
                            mod.forEach((key, value) -> {
                                Integer integer = mapResult.merge(key, value, Integer::max);
                            });
                            // For os type "0", the two docker module keys are removed after every
                            // merge, so a later model cannot add them back.
                            if ("0".equals(node.getOsType())) {
                                mapResult.remove("sdocker");
                                mapResult.remove("fileControlDocker");
                            }
                        }
                    }
                    // 终端版本为2.x且上报版本不是3.x时不下发模块列表
                    String version = node.getVersion();
                    // mod is sent only when both versions are non-blank, and not when the stored
                    // version starts with "2" while the reported one does not start with "3".
                    // Example: stored "2.5" with reported "2.6" sends nothing; stored "2.5" with
                    // reported "3.0", or stored "3.1", sends the map without rsyncServer.
                    // errorcode is 0 either way.
                    if (StringUtils.isNotBlank(version) && StringUtils.isNotBlank(nodeVersion)
                            && !(version.startsWith("2") && !nodeVersion.startsWith("3"))) {
                        mapResult.remove("rsyncServer");
                        result.put("mod", mapResult);
                    }
                    result.put("errorcode", 0);
                } else {
                    result.put("errorcode", 5);
                    result.put("msg", "该机器没有许可");
                }


            } catch (Exception e) {
                e.printStackTrace();
                result.put("errorcode", 5);
                result.put("msg", "系统接受信息失败");

            }


        } else if ("receiveContainer".equals(api)) {
            post_data = post_data.substring(post_data.indexOf("=") + 1);
            Base64.Decoder decoder = Base64.getMimeDecoder();
            String json = new String(decoder.decode(post_data), "utf-8");
            log.info("receiveContainer:" + json);

        } else if ("receiveScanTime".equals(api)) {
            String json = changeDataToJson(post_data);
            log.info("receiveScanTime:" + json);
        } else if ("censor_md5".equals(api)) {
            // Sets the feature status of this machine's censor scan to 1. The shared tail returns
            // this reply base64-encoded, unlike every other API.
            censorScanStatusService.updateFeatureStatusByNodeId(1, machineId);
            result.put("errorcode", 0);
        } else if ("censor_sconfig".equals(api)) {
            Map<String, Object> data = Maps.newConcurrentMap();
            // The settings are always read under the fixed key "censor", not under the caller's
            // user. The exclusion list is stored as a JSON array string.
            CensorScanSetting2 censorScanSetting = censorScanSettingService.findByLessUser("censor");
            CensorPb.Censor2ScanConfig.Builder builder = CensorPb.Censor2ScanConfig.newBuilder();
            builder.setCpulimit(censorScanSetting.getCpuLimit());
            builder.setMaxFsize(censorScanSetting.getMaxFsize());
            builder.setEnableFsize(censorScanSetting.getFilesizeEnable() == 1);
            builder.setMaxScanCount(censorScanSetting.getMaxScanCount());
            builder.setSlScanCount(censorScanSetting.getSlScanCount());
            builder.addAllExcludeSign(JsonUtils.json2bean(censorScanSetting.getSignValue(), List.class));
            // The MIME encoder breaks its output into lines of at most 76 characters joined by
            // CRLF, so the receiver needs a MIME-tolerant base64 decoder. Every "rule" value in
            // this method is encoded the same way.
            data.put("rule", Base64.getMimeEncoder().encodeToString(builder.build().toByteArray()));
            result.put("data", data);
            result.put("errorcode", 0);
        } else if ("getProtoConfigObj".equals(api)) {
            try {
                String json = changeDataToJson(post_data);
                Map<String, Object> map = JsonUtils.json2bean(json, Map.class);
                String postMachineId = machineId;
                // type is cast straight to Integer. A non-integer value throws, and the catch
                // below turns that into errorcode 5.
                Integer type = (Integer) map.get("type");
                Map<String, Object> data = new HashMap<>();
                if (type.equals(Const.T_USB_STORAGE)) {
                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    // The USB rule is built from this node's peripheral references. Each reference
                    // adds one permission carrying its own acl, the peripheral's device details
                    // and the node's display name as the registration source. With no references,
                    // an empty rule is sent.
                    List<NodePeripheralsRef> refs = nodePeripheralsRefDAO.selectByCondition(new HashMap<String, Object>() {
                        {
                            put("nodeId", postMachineId);
                        }
                    });

                    ConfigPb.UsbStorageRule.Builder builder = ConfigPb.UsbStorageRule.newBuilder();
                    if (refs != null && refs.size() > 0) {
                        refs.forEach(x -> {
                            Peripherals p = peripheralsDAO.select(x.getPeripheralsId());
                            ConfigPb.RegisterUsbPermission.Builder permissionBuilder = ConfigPb.RegisterUsbPermission.newBuilder();
                            permissionBuilder.setAcl(x.getAcl());
                            permissionBuilder.setDevId(p.getDevId());
                            permissionBuilder.setDevName(p.getDevName());
                            permissionBuilder.setPerson(p.getPerson());
                            permissionBuilder.setPhone(p.getPhone());
                            permissionBuilder.setProduct(p.getProduct());
                            permissionBuilder.setVender(p.getVender());
                            permissionBuilder.setRegSource(node.getNewName());
                            ConfigPb.RegisterUsbPermission permission = permissionBuilder.build();
                            builder.addRegisterUsbPermissions(permission);
                        });
                    }
                    data.put("rule", Base64.getMimeEncoder().encodeToString(builder.build().toByteArray()));
                } else if (type.equals(Const.T_DOCKER)) {
                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    List<UserRuleDocker> userRules = userRuleDockerService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("lessUser", node.getLessUser());
                        }
                    });
                    if (userRules.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }
                    // Uses the first docker rule of the node's user. Which row counts as first
                    // depends on the order findByCondition returns.
                    data.put("rule", Base64.getMimeEncoder().encodeToString(userRules.get(0).getObj()));
                } else if (type.equals(Const.T_RSYNC)) {
                    // The rsync rule is looked up by pushId equal to the caller's id, with no node
                    // check, because the caller here is a push server.
                    List<NodeRulePush> nodeRulePushes = nodeRulePushService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("pushId", postMachineId);
                        }
                    });
                    if (nodeRulePushes.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }
                    data.put("rule", Base64.getMimeEncoder().encodeToString(nodeRulePushes.get(0).getObj()));
                } else if (type.equals(Const.T_AGENT_EVENT)) {

                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    FingerprintRule userRule = fingerprintRuleService
                            .findByLessUser(node.getLessUser());
                    data.put("rule", Base64.getMimeEncoder().encodeToString(userRule.getObj()));
                } else if (type.equals(Const.T_MAIN)) {

                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    List<TemplateNodeRef> templateNodeRefs = templateNodeRefService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("nodeId", postMachineId);
                        }
                    });
                    if (templateNodeRefs == null || templateNodeRefs.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }
                    Template template = templateService.findById(templateNodeRefs.get(0).getTemplateId());
                    String obj = Base64.getMimeEncoder().encodeToString(template.getObj());
                    data.put("rule", obj);
                } else if (type.equals(Const.T_VIRUS_WLIST)) {
                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    List<UserRuleTrust> userRuleTrusts = userRuleTrustService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("lessUser", node.getLessUser());
                            // Module 0 selects the virus whitelist among the user's trust rules;
                            // the webshell branch below uses module 1.
                            put("module", 0);
                        }
                    });
                    if (userRuleTrusts == null || userRuleTrusts.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }

                    UserRuleTrust userRuleTrust = userRuleTrusts.get(0);
                    data.put("rule", Base64.getMimeEncoder().encodeToString(userRuleTrust.getObj()));
                } else if (type.equals(Const.T_WEBSHELL_WLIST)) {
                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    List<UserRuleTrust> userRuleTrusts = userRuleTrustService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("lessUser", node.getLessUser());
                            put("module", 1);
                        }
                    });
                    if (userRuleTrusts == null || userRuleTrusts.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }
                    UserRuleTrust userRuleTrust = userRuleTrusts.get(0);
                    data.put("rule", Base64.getMimeEncoder().encodeToString(userRuleTrust.getObj()));
                } else if (type.equals(Const.T_RSYNC_SERVER)) {
                    List<PushRule> pushRules = pushRuleService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("nodeId", postMachineId);
                        }
                    });
                    if (pushRules == null || pushRules.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }
                    data.put("rule", Base64.getMimeEncoder().encodeToString(pushRules.get(0).getObj()));

                } else if (type.equals(Const.T_MICRO_ISOLATION)) {
                    Node node = nodeService.findById(machineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }

                    List<NodeMicroisolationRef> nodeMicroisolationRefs = nodeMicroisolationRefService.findByNodeId(machineId);
                    List<SystemConfig> systemConfigs = systemConfigService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("name", "microisolation.status");
                            put("lessUser", node.getLessUser());
                        }
                    });


                    List<String> ids = new ArrayList<>();
                    nodeMicroisolationRefs.forEach(nodeMicroisolationRef -> {
                        ids.add(nodeMicroisolationRef.getMicroisolationId());
                    });
                    List<Microisolation> microisolations = new ArrayList<>();
                    if (ids.size() > 0) {
                        microisolations = microisolationService.findByIds(ids);
                    }

                    NetFilterModeVO netFilterMode = microisolationLabelService.getNetFilterMode(node.getLessUser(), null);

                    String mode = netFilterMode.getMode();
                    List<Microisolation> microisolationsNew = new ArrayList<>();
                    //主机是否打了标签
                    List<NodeLabelRef> nodeLabelRefs = nodeLabelRefService.findByNodeId(machineId);
                    if (!CollectionUtils.isEmpty(nodeLabelRefs)) {
                        nodeLabelRefs.forEach(nodeLabelRef -> {
                            //获取到这个标签对应的规则
                            List<MicroisolationLabelRef> microisolationLabelRefs = microisolationLabelRefService.findByLabelId(nodeLabelRef.getLabelId());
                            if (!CollectionUtils.isEmpty(microisolationLabelRefs)) {
                                microisolationLabelRefs.forEach(microisolationLabelRef->{
                                    Microisolation microisolation = new Microisolation();
                                    // Only label rules that queryByIdAndMode returns for the
                                    // current mode are used. A null result skips that rule.
                                    MicroisolationLabel microisolationLabel = microisolationLabelService.queryByIdAndMode(microisolationLabelRef.getMicroisolationLabelId(), mode);
                                    if (microisolationLabel!=null){
                                        List<String> labelIdListByMicroisolationId = microisolationLabelRemoteRefService.getLabelIdListByMicroisolationId(microisolationLabelRef.getMicroisolationLabelId());
                                        //获取所有的终端的ip
                                        if (labelIdListByMicroisolationId != null && labelIdListByMicroisolationId.size() > 0) {
                                            List<String> nodeIdsByLabelIds = nodeLabelRefService.findNodeIdsByLabelIds(labelIdListByMicroisolationId);
                                            if (!CollectionUtils.isEmpty(nodeIdsByLabelIds)) {
                                                nodeIdsByLabelIds.forEach(nodeId->{
                                                    Node nodeBak = nodeService.findById(nodeId);
                                                    if (StringUtils.isBlank(microisolationLabel.getRemoteIp())){
                                                        microisolationLabel.setRemoteIp(nodeBak.getIp());
                                                    }else {
                                                        microisolationLabel.setRemoteIp(microisolationLabel.getRemoteIp()+"\n"+nodeBak.getIp());
                                                    }

                                                    if (StringUtils.isNotBlank(nodeBak.getIntranetIp())&&!nodeBak.getIntranetIp().equals(nodeBak.getIp())){
                                                        microisolationLabel.setRemoteIp(microisolationLabel.getRemoteIp()+"\n"+nodeBak.getIntranetIp());
                                                    }

                                                });
                                            }
                                        }
                                        //remote_ip里设置 localip设置*
                                        BeanUtils.copyProperties(microisolationLabel,microisolation);
                                        // Label rules apply to any local address, so the local IP
                                        // is "*" and the remote side carries the collected IPs.
                                        microisolation.setLocalIp("*");
                                        microisolationsNew.add(microisolation);
                                    }

                                });


                            }
                        });
                    }
                    if (!mode.equals("mix")) {
                        microisolations = new ArrayList<>();
                    }
                    microisolations.addAll(microisolationsNew);
                    ConfigPb.NetFilter netFilter = MicroisolationUtils.transform(Integer.valueOf(systemConfigs.get(0).getValue()), microisolations, netFilterMode);
                    data.put("rule", Base64.getMimeEncoder().encodeToString(netFilter.toByteArray()));
                } else if (type.equals(Const.t_apt_hash)) {
                    Node node = nodeService.findById(postMachineId);
                    if (node != null) {
                        String ip = node.getIp();
                        String inIp = node.getIntranetIp();
                        // Both the intranet and the public IP fields may hold comma-separated
                        // lists. All of their parts are matched against malware rows with status
                        // 2, and each matching row's MD5 goes into the hash list.
                        List<String> ips = Lists.newArrayList();
                        if (inIp != null && inIp.length() > 0) {
                            String[] inIps = inIp.split(",");
                            ips.addAll(Arrays.asList(inIps));
                        }
                        if (ip != null && ip.length() > 0) {
                            String[] nodeIps = ip.split(",");
                            ips.addAll(Arrays.asList(nodeIps));
                        }
                        List<Malware> list = malwareDAO.selectByCondition(new com.torletia.cloud.common.common.QueryWrapper.QueryWrapperBuilder().
                                in("ip", ips).eq("status", 2).build());
                        ConfigPb.AptHash.Builder aptHash = ConfigPb.AptHash.newBuilder();
                        for (Malware malware : list) {
                            aptHash.addHashList(malware.getMd5());
                        }
                        data.put("rule", Base64.getMimeEncoder().encodeToString(aptHash.build().toByteArray()));
                    } else {
                        result.put("errorcode", 5);
                        result.put("msg", "该机器未绑定");
                    }
                } else if (type.equals(Const.t_regist_information)) {
                    Node node = nodeService.findById(postMachineId);
                    if (node != null) {
                        RegistManageConfigDTO registManageConfigDTO = new RegistManageConfigDTO();
                        String lessUser = node.getLessUser();
                        List<RegistManageItemDTO> list = new ArrayList<>();
                        RegistConfig registConfig = registConfigService.findByLessUser(lessUser);
                        // With no register config, the defaults are interval 2, reminder type 0
                        // and disabled. Disabled sends an empty item list without setting interval
                        // or reminder.
                        Integer interval = 2;
                        Integer remindType = 0;
                        int enable = 0;
                        if (registConfig != null) {
                            interval = registConfig.getHours();
                            remindType = registConfig.getRemindType();
                            enable = registConfig.getEnable();
                        }
                        if (enable == 1) {
                            registManageConfigDTO.setInterval(interval);
                            registManageConfigDTO.setNoreg_notify(remindType);
                            List<RegistManage> registManages = registManageService.findByLessUser(lessUser);
                            // Only enabled register items are sent. Items with input type 1 are
                            // list items and also carry the names of their choices.
                            for (RegistManage registManage : registManages) {
                                if (registManage.getEnable() == 1) {
                                    RegistManageItemDTO registManageItemDTO = new RegistManageItemDTO(registManage);
                                    if (registManage.getInputType() == 1) {
                                        List<String> itemNames = registListItemService.findNamesByRegistId(registManage.getId());
                                        registManageItemDTO.setItems(itemNames);
                                    }
                                    list.add(registManageItemDTO);
                                }
                            }
                        }
                        registManageConfigDTO.setData(list);
                        ConfigPb.HostRegisterInformation.Builder hostRegisterInformation = ConfigPb.HostRegisterInformation.newBuilder();
                        // The register settings go out as a JSON string inside a protobuf message,
                        // not as protobuf fields.
                        hostRegisterInformation.setJsonString(Utils.bean2Json(registManageConfigDTO));
                        data.put("rule", Base64.getMimeEncoder().encodeToString(hostRegisterInformation.build().toByteArray()));
                    } else {
                        result.put("errorcode", 5);
                        result.put("msg", "该机器未绑定");
                    }
                } else {
                    result.put("errorcode", 5);
                    result.put("msg", "error");
                    return JsonUtils.bean2json(result);
                }
                // Shared success tail for every type that did not return early. It sets errorcode
                // 0 and the data map, even where a branch above already wrote errorcode 5.
                result.put("errorcode", 0);
                result.put("data", data);
                return Utils.bean2Json(result);
            } catch (Exception e) {
                log.error("", e);
                result.put("errorcode", 5);
                result.put("msg", "系统接收信息失败");
            }
        } else if ("getProtoConfigTs".equals(api)) {
            // Answers the same type codes as getProtoConfigObj, but returns only a millisecond
            // timestamp "ts" for each rule instead of the rule itself.
            try {

                post_data = post_data.substring(post_data.indexOf("=") + 1);
                Base64.Decoder decoder = Base64.getMimeDecoder();
                String json = new String(decoder.decode(post_data), "utf-8");
                Map<String, Object> map = (Map<String, Object>) JsonUtils.json2bean(json, Map.class);
                String postMachineId = machineId;
                Integer type = (Integer) map.get("type");
                Map<String, Object> data = new HashMap<>();
                if (type.equals(Const.T_USB_STORAGE)) {
                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    List<NodePeripheralsRef> refs = nodePeripheralsRefDAO.selectByCondition(new HashMap<String, Object>() {
                        {
                            put("nodeId", machineId);
                        }
                    });
                    // Uses the newest reference time after sorting in descending order, or the
                    // current time when the node has no references.
                    if (refs.size() > 0) {
                        refs.sort((ref1, ref2) -> ref2.getTs().compareTo(ref1.getTs()));
                        NodePeripheralsRef ref = refs.get(0);
                        data.put("ts", ref.getTs().getTime());
                    } else {
                        data.put("ts", System.currentTimeMillis());
                    }
                } else if (type.equals(Const.T_DOCKER)) {
                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    List<UserRuleDocker> userRules = userRuleDockerService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("lessUser", node.getLessUser());
                        }
                    });
                    if (userRules.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }
                    data.put("ts", userRules.get(0).getTs().getTime());
                } else if (type.equals(Const.T_RSYNC)) {
                    List<NodeRulePush> nodeRulePushes = nodeRulePushService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("pushId", postMachineId);
                        }
                    });
                    if (nodeRulePushes.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }
                    data.put("ts", nodeRulePushes.get(0).getTs().getTime());
                } else if (type.equals(Const.T_AGENT_EVENT)) {
                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    FingerprintRule userRule = fingerprintRuleService
                            .findByLessUser(node.getLessUser());
                    data.put("ts", userRule.getTs().getTime());
                } else if (type.equals(Const.T_MAIN)) {

                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    List<TemplateNodeRef> tnrs = templateNodeRefService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("nodeId", node.getId());
                        }
                    });
                    if (tnrs == null || tnrs.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }
                    Template template = templateService.findById(tnrs.get(0).getTemplateId());
                    log.info("ts:{}", template.getModifyTime().getTime());
                    data.put("ts", template.getModifyTime().getTime());
                } else if (type.equals(Const.T_VIRUS_WLIST)) {
                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    List<UserRuleTrust> userRuleTrusts = userRuleTrustService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("lessUser", node.getLessUser());
                            put("module", 0);
                        }
                    });
                    if (userRuleTrusts == null || userRuleTrusts.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }
                    data.put("ts", userRuleTrusts.get(0).getTs().getTime());
                } else if (type.equals(Const.T_WEBSHELL_WLIST)) {
                    Node node = nodeService.findById(postMachineId);
                    if (node == null) {
                        result.put("errorcode", 5);
                        result.put("msg", "该终端未绑定用户");
                        return JsonUtils.bean2json(result);
                    }
                    List<UserRuleTrust> userRuleTrusts = userRuleTrustService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("lessUser", node.getLessUser());
                            put("module", 1);
                        }
                    });
                    if (userRuleTrusts == null || userRuleTrusts.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }
                    data.put("ts", userRuleTrusts.get(0).getTs().getTime());
                } else if (type.equals(Const.T_RSYNC_SERVER)) {
                    List<PushRule> pushRules = pushRuleService.findByCondition(new HashMap<String, Object>() {
                        {
                            put("nodeId", postMachineId);
                        }
                    });
                    if (pushRules == null || pushRules.size() <= 0) {
                        result.put("errorcode", 5);
                        result.put("msg", "error");
                        return JsonUtils.bean2json(result);
                    }
                    data.put("ts", pushRules.get(0).getTs().getTime());

                } else if (type.equals(Const.T_MICRO_ISOLATION)) {
                    // These three types have no stored change time, so the current time is
                    // returned and the value differs on every request.
                    data.put("ts", System.currentTimeMillis());
                } else if (type.equals(Const.t_apt_hash)) {
                    data.put("ts", System.currentTimeMillis());
                } else if (type.equals(Const.t_regist_information)) {
                    data.put("ts", System.currentTimeMillis());
                } else {
                    result.put("errorcode", 5);
                    result.put("msg", "error");
                    return JsonUtils.bean2json(result);
                }
                result.put("errorcode", 0);
                result.put("data", data);
            } catch (Exception e) {
                log.error("", e);
                result.put("errorcode", 5);
                result.put("msg", "系统接受信息失败");
            }
        } else if ("OpenStack".equals(api)) {
            // 不做处理
        } else if ("receiveTraffic".equals(api)) {
            String json = changeDataToJson(post_data);
            log.info("receiveTraffic:" + json);
        } else if ("getIgnoreVul".equals(api)) {
            try {
                // Returns the download URLs of every vulnerability marked as ignored, the same
                // list for every machine.
                Map<String, Object> columnMap = new HashMap<>();
                columnMap.put("is_ignore", 1);
                List<Vul> list = vulDAO.selectByMap(columnMap);
                List<String> urls = Lists.newArrayList();
                for (Vul vul : list) {
                    urls.add(vul.getDownUrl());
                }
                result.put("errorcode", 0);
                result.put("urls", urls);
            } catch (Exception e) {
                result.put("errorcode", 5);
                result.put("msg", "系统接受信息失败");
            }

        } else if ("getMachineName".equals(api)) {
            try {
                String json = changeDataToJson(post_data);
                Map<String, Object> map = Utils.json2Bean(json, Map.class);
                String postMachineId = (String) map.get("machineId");
                Node node = nodeService.findById(postMachineId);
                if (node == null) {
                    result.put("errorcode", 5);
                    result.put("msg", "没有找到该machineId对应机器");
                    return Utils.bean2Json(result);
                }
                // Returns the node's display name, as set from name or new_name during bindNode.
                String name = node.getNewName();
                result.put("name", name);
                result.put("errorcode", 0);
            } catch (Exception e) {
                e.printStackTrace();
                result.put("errorcode", 5);
                result.put("msg", "系统接受信息失败");
            }
            return Utils.bean2Json(result);

        } else if ("registerPeripheral".equals(api)) {
            try {

                String json = changeDataToJson(post_data);
                Map<String, Object> map = Utils.json2Bean(json, Map.class);
                log.info("map:" + Utils.bean2Json(map));
                // The owner comes from the calling machine's node. An unknown machine throws here,
                // and the catch turns that into errorcode 5.
                String lessUser = nodeService.findById(machineId).getLessUser();
                Peripherals peripherals = new Peripherals(map, lessUser);
                // A device id that is already registered is rejected with errorcode 6, and nothing
                // is saved.
                if (peripheralsDAO.countByCondition(com.torletia.cloud.common.common.QueryWrapper.newBuilder().eq("dev_id", peripherals.getDevId()).build()) > 0) {
                    result.put("errorcode", 6);
                    result.put("msg", "该外设已经注册");
                    return Utils.bean2Json(result);
                } else {
                    Map<String, Object> condition = new HashMap<>();
                    condition.put("lessUser", lessUser);
                    condition.put("type", "PeripheralsDeviceType");
                    // Auto-approval settings come from the user's first "PeripheralsDeviceType"
                    // center rule, whose JSON parameter holds auto_apply and auto_acl. Without
                    // such a rule, both are 0.
                    List<CenterUserRule> rules = centerUserRuleService.findByCondition(condition);
                    CenterUserRule rule = null;
                    Integer auto_apply = 0;
                    Integer auto_acl = 0;
                    if (rules != null && rules.size() > 0) {
                        rule = rules.get(0);
                        Map<String, Object> param = Utils.json2Bean(rule.getParameter(), Map.class);
                        auto_apply = (Integer) param.get("auto_apply");
                        auto_acl = (Integer) param.get("auto_acl");
                    }

                    // With auto_apply 1, the device is saved as approved with auto_acl. It is then
                    // linked to every node of the user, and a USB config push is queued for each
                    // of those nodes.
                    if (1 == auto_apply) {
                        peripherals.setAcl(auto_acl);
                        peripherals.setStatus(1);
                        peripheralsService.save(peripherals);
                        peripheralsService.updateUserRuleUsbStorage(lessUser, null, null, null);

                        List<String> nodeIds = nodeService.findNodeIdByLessUser(lessUser);
                        // Old references for this peripheral are deleted before the batch insert,
                        // so each node ends with exactly one reference carrying the new acl.
                        nodePeripheralsRefDAO.deleteByPeripheral(peripherals.getId());
                        List<NodePeripheralsRef> nodePeripheralsRefs = Lists.newArrayList();
                        Integer finalAuto_acl = auto_acl;
                        nodeIds.forEach(nodeId -> {
                            nodePeripheralsRefs.add(new NodePeripheralsRef(Utils.getGUID(), nodeId, peripherals.getId(), new Date(), finalAuto_acl));
                        });
                        nodePeripheralsRefDAO.batchInsert(nodePeripheralsRefs);
                        nodeIds.forEach(nodeId -> {
                            configService.update_config_async(nodeId, Const.T_USB_STORAGE);
                        });
                    } else {
                        // Without auto-approval, the device gets the acl of the user's stored USB
                        // rule, or 0 when the user has none. No node references are created and no
                        // push is queued.
                        UserRuleUsbstorage userRuleUsbstorage = userRuleUsbstorageDAO.selectByLessUser(lessUser);
                        if (userRuleUsbstorage == null) {
                            peripherals.setAcl(0);
                        } else {
                            ConfigPb.UsbStorageRule usbStorageRule = ConfigPb.UsbStorageRule.parseFrom(userRuleUsbstorage.getObj());
                            peripherals.setAcl(usbStorageRule == null ? 0 : usbStorageRule.getDevRules().getAcl());
                        }
                        peripheralsService.save(peripherals);
                        peripheralsService.updateUserRuleUsbStorage(lessUser, null, null, null);
                    }
                    result.put("errorcode", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result.put("errorcode", 5);
                result.put("msg", "系统接受信息失败");
            }
        } else if ("vuldNotify".equals(api)) {
            String json = changeDataToJson(post_data);
            log.info("vuldNotify:" + json);
        } else if ("fileScanNotify".equals(api)) {
            post_data = post_data.substring(post_data.indexOf("=") + 1);
            Base64.Decoder decoder = Base64.getMimeDecoder();
            // The payload is decoded and discarded. Only a decode failure has an effect, which is
            // an exception thrown out of the method.
            new String(decoder.decode(post_data), "utf-8");
        } else if ("templateUpload".equals(api)) {
            try {
                // The payload is a protobuf UploadConfig, not JSON. It is queued on
                // templateUploadJob, and the reply is returned here without reaching the shared
                // tail.
                ConfigPb.UploadConfig data = ConfigPb.UploadConfig.parseFrom(changeDataToByte(post_data));
                templateUploadJob.add(data);
                result.put("errorcode", 0);
                result.put("msg", "成功");
            } catch (Exception e) {
                e.printStackTrace();
                result.put("errorcode", 5);
                result.put("msg", "系统接受信息失败");
            }
            return Utils.bean2Json(result);
        } else if ("receiveMD5Status".equals(api)) {
            post_data = post_data.substring(post_data.indexOf("=") + 1);
            Base64.Decoder decoder = Base64.getMimeDecoder();
            String json = new String(decoder.decode(post_data), "utf-8");
            log.info("receiveMD5Status：" + json);
        } else if ("envDetect".equals(api)) {
            try {
                post_data = post_data.substring(post_data.indexOf("=") + 1);
                Base64.Decoder decoder = Base64.getMimeDecoder();
                String json = new String(decoder.decode(post_data), "utf-8");
                // Decoding or analysis errors are caught, and the reply becomes errorcode 5.
                envDetectTask.analysisEnvdetectMsg(json);
                result.put("errorcode", 0);
                result.put("msg", "成功");
            } catch (Exception e) {
                result.put("errorcode", 5);
                result.put("msg", "系统接受信息失败");
            }
        } else if ("getTraceabilityUuid".equals(api)) {
            String uuid = traceableObjectServiceBiz.getObject(machineId);
            result.put("errorcode", 0);
            result.put("msg", "成功");
            result.put("data", uuid);
        } else {
            // Also reached by "host_register_read". For that API, the tail below then replaces
            // this errorcode and msg with its own values.
            result.put("errorcode", 5);
            result.put("msg", "没有对应的API");
        }

        // Tail shared by branches that did not return early. censor_md5 is the one reply that is
        // base64-encoded.
        if ("censor_md5".equals(api)) {
            return Base64Utils.encoder(JsonUtils.bean2json(result));
        } else if ("host_register_read".equals(api)) {
            String json = changeDataToJson(post_data);
            Map info = JsonUtils.json2bean(json, Map.class);
            String nodeId = String.valueOf(info.get("machineId"));

            Node node;
            if (nodeId == null || (node = nodeService.findById(nodeId)) == null) {
                result.put("errorcode", 4);
                result.put("msg", "machineId为空，或资产不存在");
            } else {
                RegistReset registSet = registResetService.findByNodeId(nodeId);
                // A node with no reset record reports reset as 1.
                Integer reset = registSet == null ? 1 : registSet.getReset();

                result.put("reset", reset);
                List<NodeRegistRef> nodeRegistRefs = nodeRegistRefDao.findByNodeId(nodeId, node.getLessUser());
                List<Map<String, Object>> data = new ArrayList<>(nodeRegistRefs.size());
                // Each register reference becomes {key, type, value}. Input type 0 gives type
                // "edit" with the typed value, or "" if none. Any other type gives "combox" with
                // the chosen item's name, or "" when nothing is chosen or the item is gone.
                for (NodeRegistRef nodeRegistRef : nodeRegistRefs) {
                    Map<String, Object> map = new HashMap<>(4);
                    RegistManage registManage = registManageService.queryById(nodeRegistRef.getRegistManageId());
                    map.put("key", registManage.getName());
                    if (registManage.getInputType() == 0) {

                        map.put("type", "edit");
                        map.put("value", nodeRegistRef.getInputValue() == null ? "" : nodeRegistRef.getInputValue());
                    } else {
                        map.put("type", "combox");
                        String value = "";
                        String registListItemId = nodeRegistRef.getRegistListItemId();
                        if (StringUtils.isNotBlank(registListItemId)) {
                            RegistListItem registListItem = registListItemService.queryById(registListItemId);
                            if (registListItem != null) {
                                value = registListItem.getName() == null ? "" : registListItem.getName();
                            }
                        }
                        map.put("value", value);
                    }
                    data.add(map);
                }
                result.put("errorcode", 0);
                result.put("msg", "成功");
                result.put("data", data);
                log.info("data:" + Utils.bean2Json(result));
            }
            return JsonUtils.bean2json(result);
        } else {
            return JsonUtils.bean2json(result);
        }
    }

    public String getIp() {
        return ip;
    }

    public String getChannel_hash() {
        return channel_hash;
    }

    public String getPort() {
        return port;
    }

    /**
     * Returns the live concurrent map itself, so a change made by the caller alters the cache that
     * the status callbacks maintain.
     */
    public Map<String, String> getNodeChannelHash() {
        return nodeChannelHash;
    }
}
