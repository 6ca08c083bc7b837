package rpc.service;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

import rpc.AntiavPb;
import rpc.ErrorCode;
import rpc.SlbToolPb;
import rpc.WebScan;
import rpc.bean.JAvScanningStatus;
import rpc.bean.JFixingStatus;
import rpc.bean.JLastScanResult;
import rpc.bean.JReadFixdResult;
import rpc.bean.JReadIgnoreResult;
import rpc.bean.JReadScanResult;
import rpc.bean.JVirusResult;

/**
 * 后门查杀（webscan模块）：每个操作走 WebScan 的同步接口，结果放进 map：
 * "ret" 成功与否，失败时 "msg" 为 ErrorCode.desc 的说明，成功时 "list" 为解析后的应答。
 * <p>
 * 扫描目录与项目路径（scan_dirs / items）按 SlbToolPb.Strings 传（repeated string = 1）；
 * 模块文档的其余节点在 proto 中没有定义，按以下布局编码：
 * condition = {int32 offset = 1; int32 limit = 2;}，
 * 忽略标志的 items = {repeated string path = 1; bool ignore = 2;}，
 * bad_items = {repeated 项目 = 1;}，bad_total / ignore_total = {int32 total = 1;}。
 */
@Service
public class WebScanService2 {
    private static final Logger log = LoggerFactory.getLogger(WebScanService2.class);

    @Autowired
    @Lazy
    private BaseService baseService;

    private final WebScan webScan = new WebScan();

    /**
     * 获取已设置的扫描目录，"list" 为目录集合
     */
    public Map<String, Object> get_scan_directorys(String nodeid) {
        return invoke(nodeid,
                (channel, reply) -> webScan.call_get_scan_directorys(channel, null, reply),
                bytes -> new ArrayList<>(SlbToolPb.Strings.parseFrom(bytes).getBaseStringsList()));
    }

    /**
     * 设置扫描目录
     */
    public Map<String, Object> set_scan_directorys(String nodeid, List<String> paths) {
        byte[] dirs = strings(paths);
        return invoke(nodeid, (channel, reply) -> webScan.call_set_scan_directorys(channel, dirs, reply), null);
    }

    /**
     * 启动扫描
     */
    public Map<String, Object> start_scan(String nodeid) {
        return invoke(nodeid, (channel, reply) -> webScan.call_start_scan(channel, null, reply), null);
    }

    /**
     * 停止扫描
     */
    public Map<String, Object> stop_scan(String nodeid) {
        return invoke(nodeid, (channel, reply) -> webScan.call_stop_scan(channel, null, reply), null);
    }

    /**
     * 获取当前扫描信息，"list" 为 JAvScanningStatus
     */
    public Map<String, Object> get_scanning_info(String nodeid) {
        return invoke(nodeid,
                (channel, reply) -> webScan.call_get_scanning_info(channel, null, reply),
                bytes -> new JAvScanningStatus(AntiavPb.ScanningStatus.parseFrom(bytes)));
    }

    /**
     * 获取上一次扫描结果，"list" 为 JLastScanResult
     */
    public Map<String, Object> get_last_scan_result(String nodeid) {
        return invoke(nodeid,
                (channel, reply) -> webScan.call_get_last_scan_result(channel, null, reply),
                bytes -> new JLastScanResult(AntiavPb.LastScanResult.parseFrom(bytes)));
    }

    /**
     * 读取最后一次扫描结果的一页，"list" 为 JReadScanResult
     */
    public Map<String, Object> read_page_scan_file(String nodeid, Integer offset, Integer limit) {
        byte[] condition = condition(offset, limit);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_read_page_scan_file(channel, condition, reply),
                bytes -> {
                    // JReadScanResult has no members yet: the page is only checked to be a message.
                    UnknownFieldSet.parseFrom(bytes);
                    return new JReadScanResult();
                });
    }

    /**
     * 读取已修复（隔离区）项目的一页，"list" 为 JReadFixdResult
     */
    public Map<String, Object> read_page_fixd_file(String nodeid, Integer offset, Integer limit) {
        byte[] condition = condition(offset, limit);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_read_page_fixd_file(channel, condition, reply),
                bytes -> {
                    // JReadFixdResult has no members yet: the page is only checked to be a message.
                    UnknownFieldSet.parseFrom(bytes);
                    return new JReadFixdResult();
                });
    }

    /**
     * 读取已忽略（信任区）项目的一页，"list" 为 JReadIgnoreResult
     */
    public Map<String, Object> read_page_ignored_file(String nodeid, Integer offset, Integer limit) {
        byte[] condition = condition(offset, limit);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_read_page_ignored_file(channel, condition, reply),
                bytes -> {
                    // JReadIgnoreResult has no members yet: the page is only checked to be a message.
                    UnknownFieldSet.parseFrom(bytes);
                    return new JReadIgnoreResult();
                });
    }

    /**
     * 修复指定项目，"list" 为节点报告的修复数（Integer）
     */
    public Map<String, Object> fix_items(String nodeid, List<JVirusResult> list) {
        byte[] badItems = badItems(list);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_fix_items(channel, badItems, reply),
                WebScanService2::total);
    }

    /**
     * 修复所有项目
     */
    public Map<String, Object> fix_all_items(String nodeid) {
        return invoke(nodeid, (channel, reply) -> webScan.call_fix_all_items(channel, null, reply), null);
    }

    /**
     * 获取当前修复信息，"list" 为 JFixingStatus
     */
    public Map<String, Object> get_fixing_info(String nodeid) {
        return invoke(nodeid,
                (channel, reply) -> webScan.call_get_fixing_info(channel, null, reply),
                bytes -> new JFixingStatus(AntiavPb.FixingStatus.parseFrom(bytes)));
    }

    /**
     * 恢复指定项目的备份文件
     */
    public Map<String, Object> restore(String nodeid, List<String> paths) {
        byte[] items = strings(paths);
        return invoke(nodeid, (channel, reply) -> webScan.call_restore(channel, items, reply), null);
    }

    /**
     * 恢复所有项目
     */
    public Map<String, Object> restore_all(String nodeid) {
        return invoke(nodeid, (channel, reply) -> webScan.call_restore_all(channel, null, reply), null);
    }

    /**
     * 删除指定项目的备份文件
     */
    public Map<String, Object> del_backup(String nodeid, List<String> paths) {
        byte[] items = strings(paths);
        return invoke(nodeid, (channel, reply) -> webScan.call_del_backup(channel, items, reply), null);
    }

    /**
     * 删除所有项目的备份文件
     */
    public Map<String, Object> del_backup_all(String nodeid) {
        return invoke(nodeid, (channel, reply) -> webScan.call_del_backup_all(channel, null, reply), null);
    }

    /**
     * 忽略项目（加入信任区），"list" 为节点报告的忽略数（Integer）
     */
    public Map<String, Object> ignore(String nodeid, List<String> paths) {
        byte[] items = ignoreItems(paths, true);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_ignore_item(channel, items, reply),
                WebScanService2::total);
    }

    /**
     * 取消忽略（移出信任区），"list" 为节点报告的项目数（Integer）
     */
    public Map<String, Object> cancel_ignore(String nodeid, List<String> paths) {
        byte[] items = ignoreItems(paths, false);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_ignore_item(channel, items, reply),
                WebScanService2::total);
    }

    @FunctionalInterface
    private interface NativeCall {
        long call(String channel, ByteArrayOutputStream reply);
    }

    @FunctionalInterface
    private interface ReplyParser {
        Object parse(byte[] reply) throws IOException;
    }

    /**
     * 在节点的通道上执行一次同步调用；parser 不为 null 时把应答解析后放进 "list"
     */
    private Map<String, Object> invoke(String nodeid, NativeCall call, ReplyParser parser) {
        Map<String, Object> result = new HashMap<>();
        String channel = baseService.getRpcChannelHash(nodeid);
        if (channel == null) {
            result.put("ret", false);
            result.put("msg", "终端离线或未连接管理中心");
            return result;
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        long rt = call.call(channel, reply);
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        if (parser != null) {
            try {
                result.put("list", parser.parse(reply.toByteArray()));
            } catch (IOException e) {
                log.error("webscan reply of node " + nodeid + " could not be parsed", e);
                result.put("ret", false);
                result.put("msg", "转换失败");
                return result;
            }
        }
        result.put("ret", true);
        return result;
    }

    /**
     * scan_dirs / items：SlbToolPb.Strings
     */
    private static byte[] strings(List<String> paths) {
        return SlbToolPb.Strings.newBuilder().addAllBaseStrings(paths).build().toByteArray();
    }

    /**
     * condition：{int32 offset = 1; int32 limit = 2;}
     */
    private static byte[] condition(Integer offset, Integer limit) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            out.writeInt32(1, offset);
            out.writeInt32(2, limit);
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * items 带忽略标志：{repeated string path = 1; bool ignore = 2;}
     */
    private static byte[] ignoreItems(List<String> paths, boolean ignore) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            for (String path : paths) {
                out.writeString(1, path);
            }
            out.writeBool(2, ignore);
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * bad_items：{repeated 项目 = 1;}，每个项目一条嵌套消息。JVirusResult 目前没有成员，
     * 嵌套消息因此为空，只带出项目个数。
     */
    private static byte[] badItems(List<JVirusResult> list) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        try {
            for (JVirusResult item : list) {
                out.writeBytes(1, ByteString.EMPTY);
            }
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * bad_total / ignore_total：{int32 total = 1;}
     */
    private static Integer total(byte[] reply) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(reply);
        int total = 0;
        int tag;
        while ((tag = in.readTag()) != 0) {
            if (WireFormat.getTagFieldNumber(tag) == 1) {
                total = in.readInt32();
            } else {
                in.skipField(tag);
            }
        }
        return total;
    }
}
