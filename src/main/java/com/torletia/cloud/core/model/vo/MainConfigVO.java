/*
 * Holds a whole protection template as a tree of plain mutable beans: eight sections hang off the
 * top object, and each is a nested static class whose fields are further nested classes, lists of
 * rule classes, or primitives and strings. Every class has a no-argument constructor and Lombok
 * accessors, so the tree is created empty and filled field by field, and @ToString on every class
 * prints it to full depth. Primitive fields read 0 or false when never set, while Boolean and
 * Integer fields stay null, so only the wrapped ones tell an unsent value from an off one. No
 * class has logic beyond accessors.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * View form of the whole template configuration (rpc.ConfigPb.MainConfig); TemplateUtils converts
 * between the two. Names follow the JSON the pages send. A primitive boolean named is_xxx has its
 * accessors written out as isIs_xxx/setIs_xxx, since Lombok would name them is_xxx/set_xxx.
 * Status, type and enum fields hold the raw protobuf numbers.
 */
@ApiModel
@Getter @Setter @ToString @NoArgsConstructor
public class MainConfigVO {

    /**
     * A section absent from the input stays null here, whereas one sent as an empty object exists
     * with all its primitive fields at 0 or false.
     */
    private HWProtect hw_protect;
    private GlobalWhite global_white;
    private SysProtect sys_protect;
    private NetProtect net_protect;
    private WebProtect web_protect;
    private Toolkit toolkit;
    /**
     * AutomaticResponse and every EnvDetect section with a switch hold is_open as Boolean, so an
     * unsent switch there is null rather than false.
     */
    private AutomaticResponse automatic_response;
    private EnvDetect env_detect;

    // 硬件防护
    @Getter @Setter @ToString @NoArgsConstructor
    public static class HWProtect {
        /**
         * All five hardware checks share the HWPolicyList shape, so each has its own switch and
         * policy list, and a change to HWPolicyList or HWPolicy alters all five.
         */
        private HWPolicyList hw_lan_probe;
        private HWPolicyList hw_attempt_extend;
        private HWPolicyList hw_tunnel_trans;
        private HWPolicyList hw_remote_ctrl;
        private HWPolicyList hw_clear_up;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class HWPolicyList {
        private boolean is_open;
        /**
         * Policies keep the order sent and duplicates are not merged; as with every list in this
         * tree, a list never sent stays null rather than empty.
         */
        private List<HWPolicy> policy_list;
        public boolean isIs_open() { return is_open; }
        public void setIs_open(boolean is_open) { this.is_open = is_open; }
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class HWPolicy {
        private int id;
        private String name;
        private String desc;
        /**
         * status, os and risk are ints holding raw numbers with no range kept here, so any int is
         * accepted and an unsent one reads as 0.
         */
        private int status;
        private int os;
        private String pol;
        private int risk;
    }

    // 全局白名单
    @Getter @Setter @ToString @NoArgsConstructor
    public static class GlobalWhite {
        private boolean is_open;
        private List<WhiteList> white_list;
        public boolean isIs_open() { return is_open; }
        public void setIs_open(boolean is_open) { this.is_open = is_open; }
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class WhiteList {
        private String item;
        private String desc;
        private int type;
    }

    // 系统防护
    @Getter @Setter @ToString @NoArgsConstructor
    public static class SysProtect {
        private VirusScanConfig scan_config;
        private VulManager vul_manager;
        private UserLoginProtect login_protect;
        private DenyLoginCrack login_crack;
        private ProcessProtect process_protect;
        private FileMonitor file_monitor;
    }

    /**
     * Flat switches and numbers only; archives_deep and max_file_size are ints with no unit or
     * bound given here, so 0 is both the unsent value and a possible setting.
     */
    @Getter @Setter @ToString @NoArgsConstructor
    public static class VirusScanConfig {
        private boolean scan_archives;
        private int archives_deep;
        private int max_file_size;
        private boolean scan_file_execute;
        private boolean scan_file_create;
        private boolean scan_usb_connected;
        private int dynamic_method;
        private int user_scan_method;
        private int time_scan_method;
        private boolean cloud_analyze;
        private boolean virus_immune;
        private boolean used_cobra;
        private boolean used_avira;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class VulManager {
        private boolean setup_delete;
        private boolean auto_repair;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class UserLoginProtect {
        /**
         * Rules keep the order sent; status is a separate int, so rules can be present while the
         * section's status is 0.
         */
        private List<UserLoginProtectRule> rules;
        private int status;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class UserLoginProtectRule {
        private boolean is_open;
        private String uname;
        /**
         * Region codes from the widest to the narrowest; only the last one is sent to the agent.
         */
        private List<String> region;
        /**
         * Login IP, domain and PC name are plain strings with no format check here; an empty
         * string and null are both possible and distinct.
         */
        private String login_ip;
        private String login_domain;
        private String login_pc_name;
        private String login_time;
        private boolean treatment;
        public boolean isIs_open() { return is_open; }
        public void setIs_open(boolean is_open) { this.is_open = is_open; }
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class DenyLoginCrack {
        private int status;
        private int crack_time;
        /**
         * Spelled crack_cout here, as the protobuf spells it, while DenyPortScan names its field
         * crack_out; the JSON must use each class's own spelling.
         */
        private int crack_cout;
        private int ban_time;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class ProcessProtect {
        /**
         * Whitelist and blacklist rules share ProcessProtectRule; the list an entry sits in, not a
         * field of the rule, tells them apart, and mode is a separate raw int.
         */
        private List<ProcessProtectRule> wrules;
        private List<ProcessProtectRule> brules;
        private int status;
        private int mode;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class ProcessProtectRule {
        private int id;
        private int match_t;
        /**
         * active is a primitive boolean, so Lombok names its getter isActive; WebAcl's Boolean
         * active gets getActive instead.
         */
        private boolean active;
        private String rule;
        private boolean full_match;
        private boolean create_acl;
        private String desc;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class FileMonitor {
        /**
         * Each rule has its own active flag and id besides the section's int status.
         */
        private List<FileMonitorRule> rules;
        private int status;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class FileMonitorRule {
        private int id;
        private boolean active;
        private String path;
        private String desc;
    }

    // 上网防护
    @Getter @Setter @ToString @NoArgsConstructor
    public static class NetProtect {
        private NetFilter net_filter;
        /**
         * net_flow is the only plain boolean at this level; the other four fields are section
         * objects that can be null.
         */
        private boolean net_flow;
        private DenyPortScan deny_scan;
        /**
         * The protobuf field outreach.
         */
        private OutreachRule outreact;
        private NetZone net_zone;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class NetFilter {
        /**
         * Singular name, but a list of IPFilterRule; the same rule class also fills the outreach
         * wrules and brules, so a change to it reaches both.
         */
        private List<IPFilterRule> rule;
        private int status;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class IPFilterRule {
        private int type;
        private boolean active;
        private String local_addr;
        /**
         * Ports are strings, so a value is not limited to one number by its type; addresses are
         * strings too, with no check here.
         */
        private String local_port;
        private String remote_addr;
        private String remote_port;
        private String desc;
        private int protocol;
        private int link_type;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class DenyPortScan {
        private boolean is_open;
        private int crack_time;
        /**
         * The protobuf field crack_cout.
         */
        private int crack_out;
        private int ban_time;
        public boolean isIs_open() { return is_open; }
        public void setIs_open(boolean is_open) { this.is_open = is_open; }
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class OutreachRule {
        private List<IPFilterRule> wrules;
        private List<IPFilterRule> brules;
        private int status;
        private int mode;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class NetZone {
        private int status;
        private List<NetZoneRule> zones;
    }

    /**
     * The all-args constructor takes id, name, addrs, desc in field order; reordering the fields
     * reorders its parameters.
     */
    @Getter @Setter @ToString @NoArgsConstructor @AllArgsConstructor
    public static class NetZoneRule {
        /**
         * Null for a zone not saved yet.
         */
        private Integer id;
        private String name;
        private List<String> addrs;
        private String desc;
    }

    // 网页防护
    @Getter @Setter @ToString @NoArgsConstructor
    public static class WebProtect {
        private FileControl file_control;
        private Synchronize synch;
        private HttpVul http_vul;
        private HttpCC http_cc;
        private HttpAcl http_acl;
        private HttpIpAcl http_ip_acl;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class FileControl {
        private List<FileControlRule> rules;
        /**
         * status is a boolean here and in Synchronize, whereas most other sections in this tree
         * keep status as an int.
         */
        private boolean status;
    }

    /**
     * A protected directory (parent_id empty) with its sub-rules in children. wip, wproc and wuser
     * are the protobuf lists joined with ';'.
     */
    @Getter @Setter @ToString @NoArgsConstructor
    public static class FileControlRule {
        private String id_str;
        private String name;
        private boolean is_open;
        private String path;
        private String wip;
        private String wproc;
        private String wuser;
        /**
         * active is an int here, unlike the boolean is_open beside it.
         */
        private int active;
        private String remark;
        private String parent_id;
        private List<FileControlRule> children;
        public boolean isIs_open() { return is_open; }
        public void setIs_open(boolean is_open) { this.is_open = is_open; }
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class Synchronize {
        private List<SynchronizeRule> rules;
        private boolean status;
    }

    /**
     * sync_id is the protobuf rid (the publisher's record id), push_id the protobuf id.
     */
    @Getter @Setter @ToString @NoArgsConstructor
    public static class SynchronizeRule {
        private String sync_id;
        private String push_id;
        private String sync_ip;
        private boolean status;
        private boolean recover;
        private String name;
        private String sync_path;
        private String web_path;
        private boolean sync_delete;
        private boolean sync_link;
        private boolean enable_event_sync;
        private boolean enable_timer_sync;
        /**
         * sync_pertime is an int and sync_port a string, so the port reaches this class unparsed.
         */
        private int sync_pertime;
        private String sync_port;
        private String exclude_path;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class HttpVul {
        /**
         * The sql, xss, app and custom lists all use WebHttpVar, so a field added to it appears in
         * all four.
         */
        private List<WebHttpVar> sql_rule;
        private List<WebHttpVar> xss_rule;
        private List<WebHttpVar> app_rule;
        private List<WebHttpVar> custom_rule;
        private int status;
        private String deny_text;
        private boolean defense_filename_parse_vul;
        private boolean defense_explorer_malform;
        private boolean defense_download_sensitive;
        private boolean defense_sanner;
        private boolean defense_leech;
        private boolean defense_upload;
        private String defense_upload_text;
        private boolean access_scan;
        private String access_scan_text;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class WebHttpVar {
        private int type;
        private int id;
        /**
         * active is an int here, as in FileControlRule, while WebAcl uses Boolean and
         * ProcessProtectRule boolean.
         */
        private int active;
        private String keys;
        private String rule;
        private String desc;
        private int rank;
        /**
         * The protobuf field w_type.
         */
        private int warn_level;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class HttpCC {
        /**
         * status and level are raw ints; ban_time and the low_* limits are ints with no unit given
         * here, reading 0 when unsent.
         */
        private int status;
        private int level;
        private String deny_text;
        private int ban_time;
        private int low_per_time;
        private int low_max_request;
        private boolean low_check_browser;
        private int warn_level;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class HttpAcl {
        private int status;
        private List<WebAcl> rule_list;
        private String deny_text;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class WebAcl {
        private int id;
        /**
         * Boolean, so Lombok names the getter getActive and an unsent value stays null; mode is
         * boxed the same way.
         */
        private Boolean active;
        private String ip_range;
        private String uri;
        private String content;
        private Boolean mode;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class HttpIpAcl {
        /**
         * Blacklist and whitelist rules share HttpIpAclRule, with the list an entry sits in
         * deciding which it is.
         */
        private List<HttpIpAclRule> brules;
        private List<HttpIpAclRule> wrules;
        private int mode;
        private int status;
        private String deny_text;
    }

    /**
     * web_path and desc are the protobuf uri and content.
     */
    @Getter @Setter @ToString @NoArgsConstructor
    public static class HttpIpAclRule {
        private String ip_range;
        private String web_path;
        private String desc;
        private Boolean active;
    }

    // 工具箱
    @Getter @Setter @ToString @NoArgsConstructor
    public static class Toolkit {
        private Outreaching outreach;
        private RemoteAssist rd_assist;
        private RansomDefense ransom_defense;
        private SysPerformance sys_perf;
        private PeripheralsMgr peripherals;
        private WaterMark water_mark;
        /**
         * WaterMark2 is a separate class with Boolean switches and an int level, not an extension
         * of WaterMark; the two are set independently.
         */
        private WaterMark2 water_mark2;
        /**
         * is_open of the protobuf MiningDefense.
         */
        private boolean mine_defense;
        private ComputerPowerAudit power_audit;
        /**
         * The protobuf field desk_ctrl.
         */
        private DesktopCtrl desktop_ctrl;
        private UPassWord upsd;
        private DeviceRule dev_rules;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class Outreaching {
        private boolean enable;
        private boolean check_mdev;
        private int mode;
        /**
         * oc holds the connection check and its target strings; it can be null while enable is
         * true.
         */
        private OutreachConnect oc;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class OutreachConnect {
        private boolean check_connect;
        private List<String> targets;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class RemoteAssist {
        private boolean auto_agree;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class RansomDefense {
        private boolean deep_defense;
        private boolean deep_defense2;
        private boolean safebox_open;
        /**
         * Each entry pairs an item with a wproc string; the list keeps duplicates and input order.
         */
        private List<SafeboxRule> safebox_rule;
    }

    @Getter @Setter @ToString @NoArgsConstructor @AllArgsConstructor
    public static class SafeboxRule {
        private String item;
        private String wproc;
    }

    /**
     * The protobuf names its ..._max_uesd fields; the view says ..._max_used.
     */
    @Getter @Setter @ToString @NoArgsConstructor
    public static class SysPerformance {
        private boolean is_open;
        private boolean cpu_monitor;
        private int cpu_duration;
        private int cpu_max_used;
        private boolean mem_monitor;
        private int mem_duration;
        private int mem_max_used;
        private boolean net_monitor;
        private int net_duration;
        private int net_output_threshold;
        private int net_input_threshold;
        private boolean disk_monitor;
        private int disk_max_used;
        private boolean sleep_enable_cpu;
        private int sleep_tigger_duration_cpu;
        /**
         * Unlike cpu_max_used and the other ..._max_used fields, the sleep_* fields keep the uesd
         * spelling, so their JSON keys carry it too.
         */
        private int sleep_tigger_uesd_cpu;
        private int sleep_recover_duration_cpu;
        private int sleep_recover_uesd_cpu;
        private boolean sleep_enable_mem;
        private int sleep_tigger_duration_mem;
        private int sleep_tigger_uesd_mem;
        private int sleep_recover_duration_mem;
        private int sleep_recover_uesd_mem;
        private boolean thresold_enable_client;
        private int thresold_astrict;
        public boolean isIs_open() { return is_open; }
        public void setIs_open(boolean is_open) { this.is_open = is_open; }
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class PeripheralsMgr {
        /**
         * device and interfacet are both PeripheralsAcl lists, each entry a name with raw int acl
         * and id.
         */
        private List<PeripheralsAcl> device;
        private List<PeripheralsAcl> interfacet;
        /**
         * Boxed, so Lombok names its accessors getIs_open and setIs_open with no hand-written
         * pair, and it stays null when unsent.
         */
        private Boolean is_open;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class PeripheralsAcl {
        private String name;
        private int acl;
        private int id;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class WaterMark {
        /**
         * show_custom is a string, unlike the other show_* booleans, and color is text too.
         */
        private boolean open;
        private boolean show_name;
        private boolean show_ip;
        private boolean show_mac;
        private boolean show_user;
        private boolean show_time;
        private String show_custom;
        private String color;
        private int font_size;
        private int transparency;
        private int line_space;
        private int block_space;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class WaterMark2 {
        private Boolean open;
        private Boolean enhance;
        private int level;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class ComputerPowerAudit {
        private Boolean is_open;
        private Boolean poweroff;
        private Boolean poweron;
        private int mod;
        private AuditPeriod period;
    }

    /**
     * begin_time and end_time are "h:m:s"; an empty one means the start or the end of the day.
     */
    @Getter @Setter @ToString @NoArgsConstructor
    public static class AuditPeriod {
        /**
         * Several weekdays can be listed as ints; entries keep the order sent and are not
         * deduplicated.
         */
        private List<Integer> week;
        /**
         * Example: begin_time empty and end_time "12:00:00" covers midnight to noon; both empty
         * covers the whole day.
         */
        private String begin_time;
        private String end_time;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class DesktopCtrl {
        /**
         * The opposite of the protobuf hideen_icon.
         */
        private boolean hideen_icon;
        private boolean linux_icon;
        private UpgradeCfg up;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class UpgradeCfg {
        /**
         * All six switches are Boolean, so each can be null as well as true or false.
         */
        private Boolean auto_upgrade;
        private Boolean update_main;
        private Boolean update_av;
        private Boolean update_vdb;
        private Boolean update_web;
        private Boolean update_ti;
        /**
         * Same FreTime type as EnvDetectBase.fre_time, so changing FreTime changes both schedules.
         */
        private FreTime fre_time;
    }

    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class FreTime {
        private int fme;
        private FreExtend fet;
    }

    /**
     * time is "hh:mm:ss".
     */
    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class FreExtend {
        private List<Integer> mt;
        private String time;
    }

    /**
     * The all-args constructor takes is_open then psd; both are wrappers, so either may be null.
     */
    @Getter @Setter @ToString @NoArgsConstructor @AllArgsConstructor
    public static class UPassWord {
        private Boolean is_open;
        private String psd;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class DeviceRule {
        private int acl;
        private int copy_audit;
        private int use_audit;
    }

    // 自动响应
    @Getter @Setter @ToString @NoArgsConstructor
    public static class AutomaticResponse {
        private Boolean is_open;
        /**
         * Four rule lists, one per kind of target; each entry holds its own Boolean actions, so an
         * unsent action is null.
         */
        private List<AutomaticResponseFile> file;
        private List<AutomaticResponseNet> net;
        private List<AutomaticResponseProc> proc;
        private List<AutomaticResponseUser> user;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class AutomaticResponseFile {
        private String file;
        private Boolean is_delete;
        private Boolean is_warn;
    }

    /**
     * net is the protobuf domain.
     */
    @Getter @Setter @ToString @NoArgsConstructor
    public static class AutomaticResponseNet {
        private String net;
        private Boolean is_block_all_net;
        private Boolean is_warn;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class AutomaticResponseProc {
        private String proc;
        private Boolean is_block_all_net;
        private Boolean is_block_net;
        private Boolean is_block_proc;
        private Boolean is_delete_file;
        private Boolean is_warn;
    }

    @Getter @Setter @ToString @NoArgsConstructor
    public static class AutomaticResponseUser {
        private String user;
        private int type;
        private Boolean is_block_proc;
        private Boolean is_delete;
        private Boolean is_disable;
        private Boolean is_log_out;
        private Boolean is_warn;
    }

    // 安全检测
    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class EnvDetect {
        /**
         * Seven parts: base_setting holds the schedule and weights, and the other six are
         * detection sections.
         */
        private EnvDetectBase base_setting;
        private EnvDetectVirus env_virus;
        private EnvDetectVul env_vul;
        private EnvDetectNet env_net;
        private EnvDetectSystem env_system;
        private EnvDetectApp env_app;
        /**
         * Spelled env_healty while its class is EnvDetectHealth and its weight weight_health, so
         * the JSON key must be env_healty.
         */
        private EnvDetectHealth env_healty;
    }

    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class EnvDetectBase {
        private FreTime fre_time;
        /**
         * One int weight named after each of the six detection sections; an unsent weight reads 0
         * and nothing here checks their sum.
         */
        private int weight_app;
        private int weight_health;
        private int weight_net;
        private int weight_system;
        private int weight_virus;
        private int weight_vul;
    }

    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class EnvDetectVirus {
        private Boolean is_open;
        /**
         * Unlike the vul, net, system and health sections, this one has no item list; everyc and
         * deduct are ints on the section itself.
         */
        private int everyc;
        private int deduct;
    }

    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class EnvDetectVul {
        private Boolean is_open;
        /**
         * The vul, net, system and health sections share the shape is_open plus a list of
         * EnvDetectItem, so a change to EnvDetectItem reaches all four and AppChkPoint too.
         */
        private List<EnvDetectItem> items;
    }

    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class EnvDetectNet {
        private Boolean is_open;
        private List<EnvDetectItem> items;
    }

    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class EnvDetectSystem {
        private Boolean is_open;
        private List<EnvDetectItem> items;
    }

    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class EnvDetectHealth {
        private Boolean is_open;
        private List<EnvDetectItem> items;
    }

    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class EnvDetectApp {
        private Boolean is_open;
        /**
         * software, service and regedit are each an AppChkPoint with its own item, switches and
         * three rule lists.
         */
        private AppChkPoint software;
        private AppChkPoint service;
        private AppChkPoint regedit;
    }

    /**
     * rlevel and dt are the names Const.DetectTypeMap gives their numbers (e.g. "高危", "病毒风险").
     */
    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class EnvDetectItem {
        private Boolean is_open;
        /**
         * deduct is an int, 0 when unsent; rlevel and dt hold names, not the numbers they map to.
         */
        private int deduct;
        private String rlevel;
        private String dt;
    }

    /**
     * bw and check are the bits of the protobuf method: bw is bit 1 clear, check is bit 4 set.
     */
    @Getter @Setter @ToString @Builder @NoArgsConstructor @AllArgsConstructor
    public static class AppChkPoint {
        private EnvDetectItem item;
        private Boolean bw;
        private Boolean check;
        private List<String> brules;
        private List<String> wrules;
        private List<String> rrules;
    }
}
