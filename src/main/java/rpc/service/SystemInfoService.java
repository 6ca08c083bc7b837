/*
 * Drives one terminal through its RPC channel: reading fingerprint data, sending commands and
 * managing temporarily locked IPs. Reads go through getNewInfo, which sends an EnumSystemInfo
 * naming one InfoType and lets a per-type converter lambda turn the AddInfo reply into "list".
 * Commands are built by operation and sent by operate, or by operateAsync when the answer should
 * reach a callback method on this bean. Every path first calls channel, which writes the offline
 * failure into the result map itself, so callers just return that map when it yields null.
 */
package rpc.service;

import com.google.protobuf.InvalidProtocolBufferException;
import com.torletia.cloud.core.model.dto.JStartupItemDTO;
import com.torletia.cloud.core.model.entity.NodeStartupItem;
import com.torletia.cloud.core.model.enumerate.StartUpEnum;
import com.torletia.cloud.core.model.vo.EthInfoVO;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import rpc.AuditSystemInfo;
import rpc.Config;
import rpc.ConfigPb;
import rpc.ErrorCode;
import rpc.SystemInfoPb;
import rpc.bean.JAccountInfo;
import rpc.bean.JEnvInfo;
import rpc.bean.JHostStartup;
import rpc.bean.JListenInfo;
import rpc.bean.JMachineDetails;
import rpc.bean.JOtherInfo;
import rpc.bean.JProcessInfo;
import rpc.bean.JSoftwareInfo;
import rpc.bean.JStartupItem;
import rpc.bean.JStartupMajor;
import rpc.bean.JStartupMinor;
import rpc.bean.JUpdateStatus;

/**
 * 终端指纹与远程命令：数据走 AuditSystemInfo.call_get_new_info（EnumSystemInfo -> AddInfo），
 * 命令走 AuditSystemInfo.call_operate_use（OperateUse），临时封锁IP走 Config。
 * 结果放进 map："ret" 成功与否，失败时 "msg" 为说明，成功时 "list" 为应答内容。
 */
@Service
public class SystemInfoService {
    private static final Logger log = LoggerFactory.getLogger(SystemInfoService.class);

    /**
     * Injected lazily as a proxy; BaseService is resolved on first use.
     */
    @Autowired
    @Lazy
    private BaseService baseService;

    /**
     * One stub per bean, shared by all fingerprint reads and commands.
     */
    private final AuditSystemInfo auditSystemInfo = new AuditSystemInfo();

    /**
     * Stub used only by the two locked-IP methods.
     */
    private final Config config = new Config();

    /**
     * 终端详情，"list" 为 JMachineDetails（环境信息、其他信息）
     */
    public Map<String, Object> get_machine_details(String nodeid) {
        // The converter reads only the env and other sub-messages; other AddInfo fields in the
        // reply are ignored.
        return getNewInfo(nodeid, SystemInfoPb.InfoType.IT_MACHINE_DETAILS, info -> {
            JMachineDetails jmd = new JMachineDetails();
            jmd.setEnv_info(new JEnvInfo(info.getEnvInfo()));
            jmd.setOther_info(new JOtherInfo(info.getOtherInfo()));
            return jmd;
        });
    }

    /**
     * 监听端口，"list" 为 List<JListenInfo>
     */
    public Map<String, Object> get_listen_details(String nodeid) {
        return getNewInfo(nodeid, SystemInfoPb.InfoType.IT_LISTEN_DETAILS, info -> {
            List<JListenInfo> list = new ArrayList<>();
            // One JListenInfo per listen entry, in reply order; an empty repeated field yields an
            // empty list, still with "ret" true.
            for (SystemInfoPb.ListenInfo li : info.getListenInfoList()) {
                list.add(new JListenInfo(li));
            }
            return list;
        });
    }

    /**
     * 进程，"list" 为 List<JProcessInfo>
     */
    public Map<String, Object> get_process_details(String nodeid) {
        return getNewInfo(nodeid, SystemInfoPb.InfoType.IT_PROCESS_DETAILS, info -> {
            List<JProcessInfo> list = new ArrayList<>();
            // Same shape as listen details: one wrapper per ProcessInfo, order kept.
            for (SystemInfoPb.ProcessInfo pi : info.getProcessInfoList()) {
                list.add(new JProcessInfo(pi));
            }
            return list;
        });
    }

    /**
     * 账号，"list" 为 List<JAccountInfo>
     */
    public Map<String, Object> get_account_details(String nodeid) {
        return getNewInfo(nodeid, SystemInfoPb.InfoType.IT_ACCOUNT_DETAILS, info -> {
            List<JAccountInfo> list = new ArrayList<>();
            // The reply's account entries are AccountInfo2 messages, each wrapped one to one.
            for (SystemInfoPb.AccountInfo2 ai : info.getAccountInfoList()) {
                list.add(new JAccountInfo(ai));
            }
            return list;
        });
    }

    /**
     * 软件，"list" 为 List<JSoftwareInfo>
     */
    public Map<String, Object> get_software_details(String nodeid) {
        return getNewInfo(nodeid, SystemInfoPb.InfoType.IT_SOFTWARE_DETAILS, info -> {
            List<JSoftwareInfo> list = new ArrayList<>();
            // One JSoftwareInfo per reply entry, in reply order.
            for (SystemInfoPb.SoftwareInfo si : info.getSoftwareInfoList()) {
                list.add(new JSoftwareInfo(si));
            }
            return list;
        });
    }

    /**
     * 启动项基础信息，"list" 为 List<JStartupItem>
     */
    public Map<String, Object> getHostStartupBase(String nodeid) {
        return getNewInfo(nodeid, SystemInfoPb.InfoType.IT_HOST_STARTUP, info -> {
            List<JStartupItem> list = new ArrayList<>();
            for (SystemInfoPb.StartupItem si : info.getStartupItemList()) {
                // Fields are copied by hand rather than through a constructor, so a new
                // StartupItem field must be added here too.
                JStartupItem item = new JStartupItem();
                item.setEntry(si.getEntry());
                item.setDesc(si.getDesc());
                item.setPublisher(si.getPublisher());
                item.setImage_path(si.getImagePath());
                item.setTime_stamp(si.getTimeStamp());
                item.setStatus(si.getStatus());
                list.add(item);
            }
            return list;
        });
    }

    /**
     * 把库里的启动项整理成 JHostStartup 放进 "list"。存下的启动项不带分类，
     * 所以都归在大类 0（所有启动项）下的同名小类里，顺序保持查询的顺序。
     */
    public Map<String, Object> changeHostStartup(List<NodeStartupItem> items) {
        Map<String, Object> result = new HashMap<>();
        // Example: three stored items give one major of type everything holding one minor with all
        // three items.
        JStartupMinor minor = new JStartupMinor();
        // The minor takes the enum's name string while the major below takes its index; both come
        // from the same constant, so the two levels match.
        minor.setMajorType(StartUpEnum.everything.getName());
        minor.setItems(items);
        List<JStartupMinor> minors = new ArrayList<>();
        minors.add(minor);

        JStartupMajor major = new JStartupMajor();
        major.setMajorType(StartUpEnum.everything.getIndex());
        major.setMajorTypeStr(StartUpEnum.everything.getName());
        major.setMinors(minors);
        List<JStartupMajor> majors = new ArrayList<>();
        majors.add(major);

        JHostStartup startup = new JHostStartup();
        startup.setMajors(majors);
        result.put("ret", true);
        result.put("list", startup);
        return result;
    }

    /**
     * 删除终端上的启动项（页面提交的启动项）
     */
    public Map<String, Object> deleteHostStartup(JStartupItemDTO item) {
        // Both overloads pass the same six fields; startupItem skips nulls, so an item missing
        // fields is sent with those fields unset.
        return deleteStartup(item.getNodeId(), startupItem(item.getEntry(), item.getDesc(), item.getPublisher(),
                item.getImagePath(), item.getTimeStamp(), item.getStatus()));
    }

    /**
     * 删除终端上的启动项（库里存的启动项）
     */
    public Map<String, Object> deleteHostStartup(NodeStartupItem item) {
        // Same conversion for a stored row; the node id comes from the row itself.
        return deleteStartup(item.getNodeId(), startupItem(item.getEntry(), item.getDesc(), item.getPublisher(),
                item.getImagePath(), item.getTimeStamp(), item.getStatus()));
    }

    /**
     * 重启终端
     */
    public Map<String, Object> sys_reboot(String nodeid) {
        // Sent synchronously; "ret" true means only that the call returned a non-failing code.
        return operate(nodeid, operation(SystemInfoPb.OperateType.OT_REBOOT).build());
    }

    /**
     * 关闭终端
     */
    public Map<String, Object> sysShutdown(String nodeid) {
        // Same synchronous path as sys_reboot, with OT_SHUTDOWN.
        return operate(nodeid, operation(SystemInfoPb.OperateType.OT_SHUTDOWN).build());
    }

    /**
     * 结束终端上的进程
     */
    public Map<String, Object> kill_proc(String nodeid, Integer pid) {
        // pid is unboxed by setPid while the argument is built, so a null pid throws
        // NullPointerException before the channel lookup.
        return operate(nodeid, operation(SystemInfoPb.OperateType.OT_KILL_PROCESS).setPid(pid).build());
    }

    /**
     * 设置网卡的 IP/MAC 绑定
     */
    public Map<String, Object> set_mac_bind_ip(String nodeid, EthInfoVO ethInfoVO) {
        SystemInfoPb.EthInfo.Builder eth = SystemInfoPb.EthInfo.newBuilder();
        // Null fields are left unset because generated protobuf setters reject null.
        if (ethInfoVO.getName() != null) {
            eth.setName(ethInfoVO.getName());
        }
        if (ethInfoVO.getMac() != null) {
            eth.setMac(ethInfoVO.getMac());
        }
        if (ethInfoVO.getIp() != null) {
            eth.setIp(ethInfoVO.getIp());
        }
        // A null is_bind counts as false, so the flag is always set.
        eth.setIsBind(Boolean.TRUE.equals(ethInfoVO.getIs_bind()));
        return operate(nodeid, operation(SystemInfoPb.OperateType.OT_MAC_BIND_IP).setEthInfo(eth).build());
    }

    /**
     * 终端程序的升级状态，"list" 为 JUpdateStatus
     */
    public Map<String, Object> is_agent_update(String nodeid) {
        return getNewInfo(nodeid, SystemInfoPb.InfoType.IT_UPDATE_STATUS, info -> {
            // If the reply carries no update status, protobuf returns the default instance and the
            // fields read as defaults.
            SystemInfoPb.UpdateStatus us = info.getUpdateStatus();
            JUpdateStatus status = new JUpdateStatus();
            status.setIs_update_agent(us.getIsUpdateAgent());
            status.setAgent_ver(us.getAgentVer());
            status.setSys_structrue(us.getSysStructrue());
            return status;
        });
    }

    /**
     * 通知终端升级主程序；异步发送，应答由 cb_start_update 记日志
     */
    public Map<String, Object> start_update(String nodeid) {
        // "ret" reflects only the return code of the asynchronous send; the terminal's answer
        // later reaches cb_start_update.
        return operateAsync(nodeid, operation(SystemInfoPb.OperateType.OT_START_UPDATE).build(), "cb_start_update");
    }

    /**
     * 通知终端卸载主程序，param 随命令带给终端；异步发送，应答由 cb_uninstall_main 记日志
     */
    public Map<String, Object> uninstall_main(String nodeid, String param) {
        SystemInfoPb.OperateUse.Builder builder = operation(SystemInfoPb.OperateType.OT_UNINSTALL);
        // A null param leaves the field unset instead of making the setter throw.
        if (param != null) {
            builder.setParam(param);
        }
        return operateAsync(nodeid, builder.build(), "cb_uninstall_main");
    }

    /**
     * Named by the string passed in start_update, so renaming it means changing that string too;
     * ctx is the node id given by operateAsync.
     */
    public void cb_start_update(long rt, Object ctx) {
        log.info("start_update " + ctx + ":" + ErrorCode.desc(rt));
    }

    /**
     * Counterpart for uninstall_main, bound by the same string rule.
     */
    public void cb_uninstall_main(long rt, Object ctx) {
        log.info("uninstall_main " + ctx + ":" + ErrorCode.desc(rt));
    }

    /**
     * 临时封锁的IP，"list" 为每个IP一个 map（id、ip、lock_time、ban_time）
     */
    public Map<String, Object> query_temporary_locked_ip(String nodeid) {
        Map<String, Object> result = new HashMap<>();
        // On null, channel has already written "ret" false and the offline "msg".
        String channel = channel(nodeid, result);
        if (channel == null) {
            return result;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The request is an empty byte array; the locked IPs come back in stream.
        long rt = config.call_query_temporary_locked_ip(channel, new byte[0], stream);
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        try {
            ConfigPb.LockIp locked = ConfigPb.LockIp.parseFrom(stream.toByteArray());
            List<Map<String, Object>> list = new ArrayList<>();
            // Each LockIpInfo becomes its own map; an empty reply yields an empty list with "ret"
            // true.
            for (ConfigPb.LockIpInfo info : locked.getLockIpsList()) {
                Map<String, Object> ip = new HashMap<>();
                ip.put("id", info.getId());
                ip.put("ip", info.getIp());
                ip.put("lock_time", info.getLockTime());
                ip.put("ban_time", info.getBanTime());
                list.add(ip);
            }
            result.put("ret", true);
            result.put("list", list);
        } catch (InvalidProtocolBufferException e) {
            log.error("query_temporary_locked_ip " + nodeid, e);
            result.put("ret", false);
            result.put("msg", "转换失败");
        }
        return result;
    }

    /**
     * 解除临时封锁的IP，ids 为 null 时发送空的 id 列表
     */
    public Map<String, Object> delete_temporary_locked_ip(String nodeid, List<Integer> ids) {
        Map<String, Object> result = new HashMap<>();
        String channel = channel(nodeid, result);
        if (channel == null) {
            return result;
        }
        ConfigPb.LockIpIds.Builder builder = ConfigPb.LockIpIds.newBuilder();
        // addAllIds rejects a null list, hence the guard.
        if (ids != null) {
            builder.addAllIds(ids);
        }
        // The reply stream is created and discarded; only the return code matters.
        long rt = config.call_delete_temporary_locked_ip(channel, builder.build().toByteArray(), new ByteArrayOutputStream());
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        result.put("ret", true);
        return result;
    }

    /**
     * Per-type mapping from the AddInfo reply to the value stored under "list".
     */
    @FunctionalInterface
    private interface InfoConverter {
        Object convert(SystemInfoPb.AddInfo info);
    }

    /**
     * call_get_new_info 取一类数据，应答 AddInfo 由 converter 转成 "list"
     */
    private Map<String, Object> getNewInfo(String nodeid, SystemInfoPb.InfoType type, InfoConverter converter) {
        Map<String, Object> result = new HashMap<>();
        String channel = channel(nodeid, result);
        if (channel == null) {
            return result;
        }
        // The request carries only the InfoType; the converter decides which parts of the reply
        // are read.
        byte[] request = SystemInfoPb.EnumSystemInfo.newBuilder().setType(type).build().toByteArray();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        long rt = auditSystemInfo.call_get_new_info(channel, request, stream);
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        try {
            SystemInfoPb.AddInfo info = SystemInfoPb.AddInfo.parseFrom(stream.toByteArray());
            // If parsing or the converter throws, put is skipped and "list" stays absent.
            result.put("list", converter.convert(info));
            result.put("ret", true);
        } catch (InvalidProtocolBufferException | NumberFormatException e) {
            log.error("get_new_info " + type + " of node " + nodeid, e);
            result.put("ret", false);
            result.put("msg", "转换失败");
        }
        return result;
    }

    /**
     * Wraps the StartupItem in an OT_DELETE_STARTUP command; shared by both deleteHostStartup
     * overloads.
     */
    private Map<String, Object> deleteStartup(String nodeid, SystemInfoPb.StartupItem item) {
        return operate(nodeid, operation(SystemInfoPb.OperateType.OT_DELETE_STARTUP).setStartupItem(item).build());
    }

    /**
     * call_operate_use 执行一个命令，无应答内容
     */
    private Map<String, Object> operate(String nodeid, SystemInfoPb.OperateUse operation) {
        Map<String, Object> result = new HashMap<>();
        String channel = channel(nodeid, result);
        if (channel == null) {
            return result;
        }
        // The reply stream is discarded; success is judged by rt alone.
        long rt = auditSystemInfo.call_operate_use(channel, operation.toByteArray(), new ByteArrayOutputStream());
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        result.put("ret", true);
        return result;
    }

    /**
     * call_operate_use_async 发送一个命令，ctx 为节点id
     */
    private Map<String, Object> operateAsync(String nodeid, SystemInfoPb.OperateUse operation, String callBack) {
        Map<String, Object> result = new HashMap<>();
        String channel = channel(nodeid, result);
        if (channel == null) {
            return result;
        }
        // Passes this bean, the callback's method name and the node id as ctx, which the callbacks
        // later log.
        long rt = auditSystemInfo.call_operate_use_async(channel, operation.toByteArray(), this, callBack, nodeid);
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        result.put("ret", true);
        return result;
    }

    /**
     * 在线节点的通道；取不到时在 result 里写好失败并返回 null
     */
    private String channel(String nodeid, Map<String, Object> result) {
        // Shared first step of every terminal call here; writes the failure keys into the caller's
        // map so the caller can return it unchanged.
        String channel = baseService.getRpcChannelHash(nodeid);
        if (channel == null) {
            result.put("ret", false);
            result.put("msg", "终端离线或未连接管理中心");
        }
        return channel;
    }

    /**
     * Returns the builder unbuilt so callers can add a pid, eth info, param or startup item first.
     */
    private static SystemInfoPb.OperateUse.Builder operation(SystemInfoPb.OperateType type) {
        return SystemInfoPb.OperateUse.newBuilder().setType(type);
    }

    /**
     * Sets only the non-null fields, since protobuf setters reject null; status is unboxed only
     * after its null check.
     */
    private static SystemInfoPb.StartupItem startupItem(String entry, String desc, String publisher, String imagePath,
                                                        String timeStamp, Integer status) {
        SystemInfoPb.StartupItem.Builder builder = SystemInfoPb.StartupItem.newBuilder();
        if (entry != null) {
            builder.setEntry(entry);
        }
        if (desc != null) {
            builder.setDesc(desc);
        }
        if (publisher != null) {
            builder.setPublisher(publisher);
        }
        if (imagePath != null) {
            builder.setImagePath(imagePath);
        }
        if (timeStamp != null) {
            builder.setTimeStamp(timeStamp);
        }
        if (status != null) {
            builder.setStatus(status);
        }
        return builder.build();
    }
}
