/*
 * Exposes each webscan operation on a terminal as a synchronous RPC, all funnelled through invoke.
 * Each public method encodes its request bytes first, then passes invoke a NativeCall lambda bound
 * to the stub method, plus a ReplyParser or null. invoke looks up the channel, runs the call, maps
 * a failing code to "msg" and, when a parser is given, stores its result under "list" before
 * setting "ret" true. Commands whose reply carries nothing pass a null parser.
 */
package rpc.service;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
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
 * 扫描目录与项目路径（scan_dirs / items）按 SlbToolPb.Strings 传；其余节点见 Antiav.proto：
 * condition = Condition，scan_results / fixd_results / ignored_results = ReadResult，
 * bad_items = BadItems，忽略标志的 items = IgnoreItems，bad_total / ignore_total = Total。
 */
@Service
public class WebScanService2 {
    private static final Logger log = LoggerFactory.getLogger(WebScanService2.class);

    /**
     * Injected lazily as a proxy; resolved on first use.
     */
    @Autowired
    @Lazy
    private BaseService baseService;

    /**
     * Single stub shared by all operations of this bean.
     */
    private final WebScan webScan = new WebScan();

    /**
     * 获取已设置的扫描目录，"list" 为目录集合
     */
    public Map<String, Object> get_scan_directorys(String nodeid) {
        // The repeated strings are copied into a plain ArrayList before being stored.
        return invoke(nodeid,
                (channel, reply) -> webScan.call_get_scan_directorys(channel, null, reply),
                bytes -> new ArrayList<>(SlbToolPb.Strings.parseFrom(bytes).getBaseStringsList()));
    }

    /**
     * 设置扫描目录
     */
    public Map<String, Object> set_scan_directorys(String nodeid, List<String> paths) {
        // Encoded before invoke, so a null paths list throws before the channel is looked up.
        byte[] dirs = strings(paths);
        return invoke(nodeid, (channel, reply) -> webScan.call_set_scan_directorys(channel, dirs, reply), null);
    }

    /**
     * 启动扫描
     */
    public Map<String, Object> start_scan(String nodeid) {
        // No request body and no parser: success means only a non-failing return code.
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
        // The Condition is encoded once, before the channel lookup, and captured by the lambda.
        byte[] condition = condition(offset, limit);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_read_page_scan_file(channel, condition, reply),
                bytes -> new JReadScanResult(AntiavPb.ReadResult.parseFrom(bytes)));
    }

    /**
     * 读取已修复（隔离区）项目的一页，"list" 为 JReadFixdResult
     */
    public Map<String, Object> read_page_fixd_file(String nodeid, Integer offset, Integer limit) {
        // Same page condition as scan results, read against the fixed list.
        byte[] condition = condition(offset, limit);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_read_page_fixd_file(channel, condition, reply),
                bytes -> new JReadFixdResult(AntiavPb.ReadResult.parseFrom(bytes)));
    }

    /**
     * 读取已忽略（信任区）项目的一页，"list" 为 JReadIgnoreResult
     */
    public Map<String, Object> read_page_ignored_file(String nodeid, Integer offset, Integer limit) {
        // Same paging; ignored items are parsed from the same ReadResult message type.
        byte[] condition = condition(offset, limit);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_read_page_ignored_file(channel, condition, reply),
                bytes -> new JReadIgnoreResult(AntiavPb.ReadResult.parseFrom(bytes)));
    }

    /**
     * 修复指定项目，"list" 为节点报告的修复数（Integer）
     */
    public Map<String, Object> fix_items(String nodeid, List<JVirusResult> list) {
        // Each JVirusResult becomes one VirusResult; the reply is parsed as a Total.
        byte[] badItems = badItems(list);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_fix_items(channel, badItems, reply),
                WebScanService2::total);
    }

    /**
     * 修复所有项目
     */
    public Map<String, Object> fix_all_items(String nodeid) {
        // Unlike fix_items, sends no item list and expects no counted reply.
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
        // Backup paths use the same Strings encoding as scan directories.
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
        // ignore and cancel_ignore share call_ignore_item; only the flag encoded here differs.
        byte[] items = ignoreItems(paths, true);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_ignore_item(channel, items, reply),
                WebScanService2::total);
    }

    /**
     * 取消忽略（移出信任区），"list" 为节点报告的项目数（Integer）
     */
    public Map<String, Object> cancel_ignore(String nodeid, List<String> paths) {
        // Example: two paths with a false flag ask the node to un-ignore both, and "list" holds
        // the Total it reports.
        byte[] items = ignoreItems(paths, false);
        return invoke(nodeid,
                (channel, reply) -> webScan.call_ignore_item(channel, items, reply),
                WebScanService2::total);
    }

    /**
     * Binds a stub method and its request bytes; invoke supplies the channel and the reply stream.
     */
    @FunctionalInterface
    private interface NativeCall {
        long call(String channel, ByteArrayOutputStream reply);
    }

    /**
     * Declared with IOException so protobuf's InvalidProtocolBufferException, a subclass, reaches
     * invoke's catch.
     */
    @FunctionalInterface
    private interface ReplyParser {
        Object parse(byte[] reply) throws IOException;
    }

    /**
     * 在节点的通道上执行一次同步调用；parser 不为 null 时把应答解析后放进 "list"
     */
    private Map<String, Object> invoke(String nodeid, NativeCall call, ReplyParser parser) {
        Map<String, Object> result = new HashMap<>();
        // Offline nodes get the fixed offline message and no call is made.
        String channel = baseService.getRpcChannelHash(nodeid);
        if (channel == null) {
            result.put("ret", false);
            result.put("msg", "终端离线或未连接管理中心");
            return result;
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        // The call writes its reply bytes into reply and returns a code checked below.
        long rt = call.call(channel, reply);
        if (ErrorCode.isFail(rt)) {
            result.put("ret", false);
            result.put("msg", ErrorCode.desc(rt));
            return result;
        }
        // A null parser skips the reply entirely, even if the node sent bytes.
        if (parser != null) {
            try {
                // parse throws before put, so on failure "list" is absent and the method returns
                // without setting "ret" true.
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
        // Paths go into a repeated string field in list order; duplicates are kept.
        return SlbToolPb.Strings.newBuilder().addAllBaseStrings(paths).build().toByteArray();
    }

    /**
     * condition：Condition
     */
    private static byte[] condition(Integer offset, Integer limit) {
        // Unboxes both values, so callers must pass non-null offset and limit or a
        // NullPointerException is thrown.
        return AntiavPb.Condition.newBuilder().setOffset(offset).setLimit(limit).build().toByteArray();
    }

    /**
     * items 带忽略标志：IgnoreItems
     */
    private static byte[] ignoreItems(List<String> paths, boolean ignore) {
        // Example: paths [a, b] with ignore true encode two path entries and one flag for the
        // whole batch.
        return AntiavPb.IgnoreItems.newBuilder().addAllPath(paths).setIgnore(ignore).build().toByteArray();
    }

    /**
     * bad_items：BadItems，每个项目一条 VirusResult
     */
    private static byte[] badItems(List<JVirusResult> list) {
        AntiavPb.BadItems.Builder items = AntiavPb.BadItems.newBuilder();
        // A null list throws here; an item with neither path nor name still adds an empty
        // VirusResult.
        for (JVirusResult item : list) {
            AntiavPb.VirusResult.Builder result = items.addItemsBuilder();
            // Null fields are skipped because protobuf setters reject null.
            if (item.getPath() != null) {
                result.setPath(item.getPath());
            }
            if (item.getVirus_name() != null) {
                result.setVirusName(item.getVirus_name());
            }
        }
        return items.build().toByteArray();
    }

    /**
     * bad_total / ignore_total：Total
     */
    private static Integer total(byte[] reply) throws IOException {
        // The int total is autoboxed to Integer for the "list" value.
        return AntiavPb.Total.parseFrom(reply).getTotal();
    }
}
