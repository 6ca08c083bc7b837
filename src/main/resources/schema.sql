-- The program's tables, applied at every start (spring.datasource.initialization-mode: always).

CREATE TABLE IF NOT EXISTS `user` (
    userid VARCHAR(64) PRIMARY KEY,
    username VARCHAR(64) NOT NULL UNIQUE,
    less_user VARCHAR(64) NOT NULL,
    role INT NOT NULL,
    role_name VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- Imported by another part of the product; this program only reads them.
CREATE TABLE IF NOT EXISTS licenses (
    id VARCHAR(64) PRIMARY KEY,
    model_id VARCHAR(64) NOT NULL,
    agent_count INT NOT NULL,
    end_time VARCHAR(32) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS role_licenses (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64) NOT NULL,
    desc_str VARCHAR(64),
    model_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS menu_role_ref (
    id VARCHAR(64) PRIMARY KEY,
    role_id VARCHAR(64) NOT NULL,
    menu_id INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_model_ref (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    model_id VARCHAR(64) NOT NULL,
    less_user VARCHAR(64),
    end_time VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS agent_conf (
    `key` varchar(128) NOT NULL PRIMARY KEY,
    value text
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS system_config (
    id varchar(64) NOT NULL PRIMARY KEY,
    name varchar(128),
    value text,
    less_user varchar(128)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS dictionary (
    id int NOT NULL PRIMARY KEY,
    type varchar(64),
    `key` varchar(128),
    value text
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS operating_log (
    id varchar(64) NOT NULL PRIMARY KEY,
    user varchar(128),
    ip varchar(64),
    node_id varchar(64),
    content text,
    action int,
    less_user varchar(128),
    time bigint,
    type_id int,
    type_name varchar(128)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS city (
    id int NOT NULL PRIMARY KEY,
    value varchar(128),
    label varchar(128),
    parent_id int
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS center_user_rule (
    id varchar(64) NOT NULL PRIMARY KEY,
    parameter text,
    type varchar(64),
    less_user varchar(128)
) DEFAULT CHARSET = utf8mb4;

-- agent_conf rows read without a null check (INSERT IGNORE keeps values changed later):
-- rpc.ip / rpc.port: BaseService.init reads them at start for the login to the agent RPC centre;
--   rpc.port is also the port written into the agent packages (PushController).
-- agent.port: joined after the local IP into the download links of the export endpoints.
-- domainName / domainPort / RpcDomainPort: the export and package endpoints call isEmpty() on them;
--   empty means no external domain.
-- bmj.protectLog: LogController calls equals("1") on it; "0" leaves the log types as they are.
-- time: DashboardController takes Long.valueOf of it as the epoch second the platform runs since;
--   set at the first start.
-- version: the platform's version (UpgradeServiceImpl), compared as text with the update server's VERSION.
INSERT IGNORE INTO agent_conf (`key`, value) VALUES
    ('rpc.ip', '127.0.0.1'),
    ('rpc.port', '9000'),
    ('agent.port', '8080'),
    ('domainName', ''),
    ('domainPort', ''),
    ('RpcDomainPort', ''),
    ('bmj.protectLog', '0'),
    ('time', UNIX_TIMESTAMP()),
    ('version', '3.0.2');

-- Nodes (the agents' endpoints), their groups and labels, registration entries, user-group links,
-- and the function modules reached by licence roles.
CREATE TABLE IF NOT EXISTS node (
    id VARCHAR(64) PRIMARY KEY,
    host VARCHAR(255),
    ip VARCHAR(64),
    enable INT,
    os_type VARCHAR(8),
    group_id VARCHAR(64),
    port VARCHAR(16),
    remark VARCHAR(1024),
    protect_status VARCHAR(64),
    os_str VARCHAR(255),
    product_type VARCHAR(64),
    version VARCHAR(64),
    status VARCHAR(8),
    mac VARCHAR(255),
    new_name VARCHAR(255),
    online_time VARCHAR(32),
    av_time VARCHAR(32),
    av_version VARCHAR(64),
    intranet_ip VARCHAR(1024),
    web_path VARCHAR(1024),
    less_user VARCHAR(64),
    template_id VARCHAR(64),
    lic VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_group (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64) NOT NULL,
    less_user VARCHAR(64) NOT NULL,
    date BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS label (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64) NOT NULL,
    less_user VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_label_ref (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    label_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS regist_reset (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    reset INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_regist_ref (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    regist_manage_id VARCHAR(64),
    input_value VARCHAR(1024),
    regist_list_item_id VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_group_ref (
    id VARCHAR(64) PRIMARY KEY,
    group_id VARCHAR(64) NOT NULL,
    less_user VARCHAR(64),
    status INT,
    days INT,
    ip VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS model (
    id INT PRIMARY KEY,
    name VARCHAR(64),
    `desc` VARCHAR(255),
    parent_id INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS model_role_ref (
    id VARCHAR(64) PRIMARY KEY,
    model_id VARCHAR(64) NOT NULL,
    role_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- The tenant admin's default node groups, looked up by name: a registering node goes to the PC,
-- Linux or Windows server group by its system, else to 系统默认组, which also takes the nodes of
-- deleted groups and can be neither renamed nor deleted. date: creation time in milliseconds.
INSERT IGNORE INTO node_group (id, name, less_user, date) VALUES
    ('default-group-admin', '系统默认组', 'admin', UNIX_TIMESTAMP() * 1000),
    ('pc-group-admin', 'PC组', 'admin', UNIX_TIMESTAMP() * 1000 + 1),
    ('linux-group-admin', 'Linux服务器组', 'admin', UNIX_TIMESTAMP() * 1000 + 2),
    ('windows-group-admin', 'Windows服务器组', 'admin', UNIX_TIMESTAMP() * 1000 + 3);

-- Templates (the agent configuration as protobuf rpc.ConfigPb.MainConfig bytes in obj), their
-- bindings to nodes, and each tenant's default template.
CREATE TABLE IF NOT EXISTS template (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    note VARCHAR(1024),
    modify_time DATETIME,
    less_user VARCHAR(64) NOT NULL,
    is_default INT NOT NULL DEFAULT 0,
    obj LONGBLOB
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS template_node_ref (
    id VARCHAR(64) PRIMARY KEY,
    template_id VARCHAR(64) NOT NULL,
    node_id VARCHAR(64) NOT NULL,
    bind_time DATETIME
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_default_template_ref (
    id VARCHAR(64) PRIMARY KEY,
    less_user VARCHAR(64) NOT NULL,
    template_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- The tenant admin's default template: registering nodes are bound to it, and deleting a default
-- template moves its nodes to the tenant's "通用模板". obj empty = a MainConfig with every section
-- at its protobuf defaults (all closed).
INSERT IGNORE INTO template (id, name, note, modify_time, less_user, is_default, obj)
VALUES ('default-template-admin', '通用模板', '', NOW(), 'admin', 1, '');
INSERT IGNORE INTO user_default_template_ref (id, less_user, template_id)
VALUES ('default-template-ref-admin', 'admin', 'default-template-admin');

-- The first tenant administrator, so the program can be used at all.
INSERT IGNORE INTO `user` (userid, username, less_user, role, role_name) VALUES ('1', 'admin', 'admin', 2, '租户管理员');

-- Publishers (push servers: agents with product type edr_pushserver bound to a tenant), their
-- labels and rsync server settings (push_rule.obj: rpc.ConfigPb.RsyncServerInfo, config type 7),
-- the templates' event-sync rules per publisher (push_node_rule.obj: rpc.ConfigPb.SynchronizeRule)
-- and what each publisher gets for config type 4 (node_rule_push.obj: rpc.ConfigPb.Synchronize).
CREATE TABLE IF NOT EXISTS push (
    id VARCHAR(64) PRIMARY KEY,
    host VARCHAR(255),
    ip VARCHAR(64),
    os_type VARCHAR(8),
    os_str VARCHAR(255),
    version VARCHAR(64),
    less_user VARCHAR(64),
    new_name VARCHAR(255),
    intranet_ip VARCHAR(1024),
    status VARCHAR(8),
    online_time VARCHAR(32)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS push_label_ref (
    id VARCHAR(64) PRIMARY KEY,
    push_id VARCHAR(64) NOT NULL,
    label_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS push_rule (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    obj LONGBLOB,
    ts DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS push_node_rule (
    id VARCHAR(64) PRIMARY KEY,
    push_id VARCHAR(64) NOT NULL,
    template_id VARCHAR(64) NOT NULL,
    name VARCHAR(64),
    obj LONGBLOB
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_rule_push (
    id VARCHAR(64) PRIMARY KEY,
    push_id VARCHAR(64) NOT NULL,
    obj LONGBLOB,
    ts DATETIME(3)
) DEFAULT CHARSET = utf8mb4;

-- A tenant's rules sent to agents: container (config type 3), white lists (module 0: type 6,
-- module 1: type 8), USB storage (type 2, rpc.ConfigPb.UsbStorageRule).
CREATE TABLE IF NOT EXISTS user_rule_docker (
    id VARCHAR(64) PRIMARY KEY,
    obj LONGBLOB,
    ts DATETIME(3),
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_rule_trust (
    id VARCHAR(64) PRIMARY KEY,
    obj LONGBLOB,
    ts DATETIME(3),
    less_user VARCHAR(64),
    module INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS user_rule_usbstorage (
    id VARCHAR(64) PRIMARY KEY,
    obj LONGBLOB,
    ts DATETIME(3),
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- Registration information: the tenant's reminder setting, its items (input box or drop-down) and
-- the options of the drop-down items. regist_reset and node_regist_ref are in schema.sql already.
CREATE TABLE IF NOT EXISTS regist_config (
    id VARCHAR(64) PRIMARY KEY,
    enable INT,
    remind_type INT,
    hours INT,
    less_user VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS regist_manage (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255) NOT NULL,
    enable INT,
    input_type INT,
    is_require INT,
    less_user VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS regist_list_item (
    id VARCHAR(64) PRIMARY KEY,
    regist_manage_id VARCHAR(64) NOT NULL,
    name VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- Micro-isolation: policies applied to single nodes, rules of labels (per filter mode mix/white)
-- with the labels whose nodes are their remote addresses, and each tenant's filter mode.
CREATE TABLE IF NOT EXISTS microisolation (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    link_type INT,
    local_ip TEXT,
    local_port VARCHAR(1024),
    remote_ip TEXT,
    remote_port VARCHAR(1024),
    protocol INT,
    type INT,
    active INT,
    ts DATETIME,
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_microisolation_ref (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    microisolation_id VARCHAR(64) NOT NULL,
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS microisolation_label (
    id VARCHAR(64) PRIMARY KEY,
    label_id VARCHAR(64),
    name VARCHAR(255),
    link_type INT,
    local_ip TEXT,
    local_port VARCHAR(1024),
    remote_ip TEXT,
    remote_port VARCHAR(1024),
    protocol INT,
    type INT,
    active INT,
    ts DATETIME,
    mode VARCHAR(16),
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS microisolation_label_ref (
    id VARCHAR(64) PRIMARY KEY,
    label_id VARCHAR(64) NOT NULL,
    microisolation_label_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS microisolation_label_remote_ref (
    id VARCHAR(64) PRIMARY KEY,
    microisolation_label_id VARCHAR(64) NOT NULL,
    label_id VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- mode: mix or white; pass_log / deny_log: 1 on, 0 off. A tenant without a row filters in mix.
CREATE TABLE IF NOT EXISTS net_filter_mode (
    id INT AUTO_INCREMENT PRIMARY KEY,
    mode_id VARCHAR(64),
    mode VARCHAR(16) NOT NULL,
    pass_log INT,
    deny_log INT,
    less_user VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- The censor check: the scan setting kept under the fixed lessUser 'censor' (sign_value: a JSON
-- list of signs the scan skips) and each node's scan state (scan_status 未扫描 / 正在执行 / 已完成;
-- feature_status 1 once the node fetched the feature library).
CREATE TABLE IF NOT EXISTS censor_scan_setting (
    id VARCHAR(64) PRIMARY KEY,
    max_fsize INT,
    cpu_limit INT,
    filesize_enable INT,
    sign_value TEXT,
    less_user VARCHAR(64) NOT NULL,
    sl_scan_count BIGINT,
    max_scan_count BIGINT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS censor_scan_status (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    scan_status VARCHAR(32),
    feature_status INT,
    start_time VARCHAR(32),
    end_time VARCHAR(32),
    hash VARCHAR(255),
    file_size VARCHAR(64),
    batch INT
) DEFAULT CHARSET = utf8mb4;

-- The 'censor' setting is read without a null check (agent api censor_sconfig, the censor setting
-- page) and only ever updated, never created: one row from the start. Values: no file-size limit
-- (filesize_enable 0, max_fsize 100), cpu limit 50, no excluded signs, scan counts unset (0).
INSERT IGNORE INTO censor_scan_setting (id, max_fsize, cpu_limit, filesize_enable, sign_value, less_user,
                                        sl_scan_count, max_scan_count)
VALUES ('censor-scan-setting', 100, 50, 0, '[]', 'censor', 0, 0);

-- A tenant's fingerprint audit rule sent to agents (config type 5, T_AGENT_EVENT).
CREATE TABLE IF NOT EXISTS fingerprint_rule (
    id VARCHAR(64) PRIMARY KEY,
    obj LONGBLOB,
    ts DATETIME(3),
    less_user VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- The seeded tenant's rule, read without a null check when an agent asks for it: empty (nothing audited).
INSERT IGNORE INTO fingerprint_rule (id, obj, ts, less_user) VALUES ('fingerprint-rule-admin', '', NOW(3), 'admin');

-- Malicious file hashes per host address from threat intelligence (IocService.analysisIoc);
-- status 2 = malicious: sent to the agents of nodes with that address (config type 10, t_apt_hash).
CREATE TABLE IF NOT EXISTS malware (
    id VARCHAR(64) PRIMARY KEY,
    ip VARCHAR(64) NOT NULL,
    md5 VARCHAR(64) NOT NULL,
    status INT
) DEFAULT CHARSET = utf8mb4;

-- The system vulnerability library (patches); is_ignore = 1: the agents skip its down_url.
CREATE TABLE IF NOT EXISTS vul (
    id INT PRIMARY KEY,
    name VARCHAR(1024),
    patch_size VARCHAR(64),
    pubdate VARCHAR(32),
    warn_level INT,
    down_url VARCHAR(2048),
    is_ignore INT,
    os VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

-- The traceability uuid of each object (node machineId), assigned at its first request.
CREATE TABLE IF NOT EXISTS traceable_object (
    id VARCHAR(64) PRIMARY KEY,
    object_id VARCHAR(64) NOT NULL UNIQUE,
    uuid VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- Registered peripherals (USB storage devices) of each tenant, the nodes that see them with the
-- access right each applies, and the nodes' online/offline history.
CREATE TABLE IF NOT EXISTS peripherals (
    id VARCHAR(64) PRIMARY KEY,
    dev_name VARCHAR(255),
    dev_type INT,
    dev_id VARCHAR(255),
    vender VARCHAR(255),
    product VARCHAR(255),
    person VARCHAR(64),
    phone VARCHAR(64),
    status INT,
    remark VARCHAR(1024),
    acl INT,
    size VARCHAR(64),
    machine_id VARCHAR(64),
    less_user VARCHAR(64),
    time_strategy TEXT,
    KEY idx_peripherals_dev_id (dev_id),
    KEY idx_peripherals_less_user (less_user)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_peripherals_ref (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    peripherals_id VARCHAR(64) NOT NULL,
    ts DATETIME(3),
    acl INT,
    KEY idx_node_peripherals_ref_node (node_id),
    KEY idx_node_peripherals_ref_peripherals (peripherals_id)
) DEFAULT CHARSET = utf8mb4;

-- The filter lists of the peripheral list (PeripheralsServiceImpl.getFiltersList): a device's status
-- and access right, named as in PeripheralVO and PeripheralsRuleVO.
INSERT IGNORE INTO dictionary (id, type, `key`, value) VALUES
    (1301, 'peripherals_status', '0', '待审批'), (1302, 'peripherals_status', '1', '已授权'),
    (1303, 'peripherals_status', '2', '已停用'), (1304, 'peripherals_status', '3', '已拒绝'),
    (1311, 'peripherals_acl', '0', '读写'), (1312, 'peripherals_acl', '1', '禁用'), (1313, 'peripherals_acl', '2', '只读');

-- status: 1 online, 0 offline (NodeStatusEnum); source: what recorded the change.
CREATE TABLE IF NOT EXISTS node_statistics (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    status INT NOT NULL,
    time DATETIME(3) NOT NULL,
    source VARCHAR(64),
    KEY idx_node_statistics_node_time (node_id, time)
) DEFAULT CHARSET = utf8mb4;

-- Micro-isolation is off for the first tenant until it is switched on (the agents' net filter
-- config reads this setting).
INSERT IGNORE INTO system_config (id, name, value, less_user) VALUES ('microisolation-status-admin', 'microisolation.status', '0', 'admin');

-- Issue 13 (asset inventory and system information): what the agents last reported for each
-- node -- listening ports, processes, accounts, software, start-up items (status: 0 signature
-- verified, 1 unknown, 2 not found) and the machine details (obj: rpc.bean.JMachineDetails as
-- JSON) -- and when each kind was last fetched (node_refresh.type: Const.MACHINE_DETAILS 1 ...
-- HOST_STARTUP 6, time yyyy-MM-dd HH:mm:ss).
CREATE TABLE IF NOT EXISTS node_listen_info (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    port INT,
    protocol VARCHAR(16),
    process VARCHAR(1024),
    bindip VARCHAR(255),
    KEY idx_node_listen_info_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_process (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    name VARCHAR(512),
    path VARCHAR(2048),
    command_line TEXT,
    start_time VARCHAR(64),
    user VARCHAR(255),
    pid INT,
    pname VARCHAR(512),
    mem_used VARCHAR(64),
    cpu_used VARCHAR(64),
    process_exist INT,
    KEY idx_node_process_node (node_id),
    KEY idx_node_process_name (name)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_account (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    user VARCHAR(255),
    uid VARCHAR(64),
    gid VARCHAR(255),
    status VARCHAR(64),
    last_logon VARCHAR(64),
    last_logoff VARCHAR(64),
    home_dir VARCHAR(1024),
    password_age VARCHAR(64),
    password_expires VARCHAR(64),
    is_root TINYINT(1),
    logon_type VARCHAR(64),
    sudo VARCHAR(255),
    shell_dir VARCHAR(1024),
    password_status VARCHAR(64),
    password_lock VARCHAR(64),
    public_key TEXT,
    flags VARCHAR(255),
    is_domain TINYINT(1),
    KEY idx_node_account_node (node_id),
    KEY idx_node_account_user (user)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_software (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    time VARCHAR(32),
    name VARCHAR(512),
    publisher VARCHAR(512),
    version VARCHAR(255),
    install_path VARCHAR(2048),
    KEY idx_node_software_node (node_id),
    KEY idx_node_software_name (name)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_startup_item (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    time VARCHAR(32),
    entry VARCHAR(1024),
    `desc` TEXT,
    publisher VARCHAR(512),
    image_path VARCHAR(2048),
    time_stamp VARCHAR(64),
    status INT,
    KEY idx_node_startup_item_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_detail (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    obj LONGTEXT,
    UNIQUE KEY uk_node_detail_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_refresh (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    type INT NOT NULL,
    time VARCHAR(32),
    UNIQUE KEY uk_node_refresh_node_type (node_id, type)
) DEFAULT CHARSET = utf8mb4;

-- Issue 10: menus and roles, protect-log and operation-log types. A licence opens menus and log
-- types through its model's tenant administrator role (role_licenses, desc_str 'ZHGLY'):
-- menu_role_ref, log_protect_role_ref and log_operation_role_ref rows come with the licence.
-- role: the roles the tenant creates. log_detail: the handling suggestions of a protect-log event
-- id, several joined by backticks. The type catalogues: categories (parent_id 0) and the types
-- under them, log_type = the eventStr the log documents carry.
CREATE TABLE IF NOT EXISTS menu (
    id INT PRIMARY KEY,
    parent_id INT NOT NULL,
    name VARCHAR(64) NOT NULL,
    value VARCHAR(128),
    params VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS `role` (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64) NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS log_detail (
    event_id INT PRIMARY KEY,
    suggest TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS log_protect_type (
    id INT PRIMARY KEY,
    log_type VARCHAR(64) NOT NULL,
    parent_id INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS log_protect_role_ref (
    id VARCHAR(64) PRIMARY KEY,
    role_id VARCHAR(64) NOT NULL,
    log_id INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS log_operation_type (
    id INT PRIMARY KEY,
    log_type VARCHAR(64) NOT NULL,
    parent_id INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS log_operation_role_ref (
    id VARCHAR(64) PRIMARY KEY,
    role_id VARCHAR(64) NOT NULL,
    log_id INT NOT NULL
) DEFAULT CHARSET = utf8mb4;

-- The menu tree: value = the path of the page's endpoints.
INSERT IGNORE INTO menu (id, parent_id, name, value) VALUES
    (1, 0, '首页', '/dash_board'),
    (2, 0, '终端管理', ''),
    (21, 2, '分组标签', '/group_label'),
    (22, 2, '终端指纹', '/asset_overview/systeminfo'),
    (23, 2, '性能监控', '/asset_overview/performance'),
    (24, 2, '信息搜索', '/info_search'),
    (3, 0, '安全防护', ''),
    (31, 3, '批量配置', '/template'),
    (32, 3, '后门查杀', '/network_trojan_killing/webScan'),
    (33, 3, '基线检查', '/base_line'),
    (34, 3, '定期巡检', '/task'),
    (35, 3, '风险评估', '/risk'),
    (4, 0, '日志中心', ''),
    (41, 4, '防护日志', '/log'),
    (42, 4, '运维日志', '/operationlog'),
    (43, 4, '操作日志', '/action_log'),
    (44, 4, '报表', '/report'),
    (5, 0, '系统管理', ''),
    (51, 5, '角色管理', '/menu'),
    (52, 5, '发布端管理', '/push');

-- Protect-log types (core.constant.LogConst); 网站漏洞防护 stands for the web vulnerability types,
-- which the log search expands.
INSERT IGNORE INTO log_protect_type (id, log_type, parent_id) VALUES
    (1, '护网高级威胁', 0),
    (101, '内网探测', 1), (102, '单机扩展', 1), (103, '隧道搭建', 1), (104, '远控持久化', 1), (105, '痕迹清除', 1),
    (2, '系统防护', 0),
    (201, '异常登录审计', 2), (202, '暴力破解防护', 2), (203, '进程黑名单', 2), (204, '文件操作审计', 2),
    (205, '勒索深度防护', 2), (206, '病毒防护', 2), (207, '进程白名单', 2),
    (3, '网络防护', 0),
    (301, '防端口扫描', 3), (302, '违规外联防护', 3),
    (4, 'Web应用防护', 0),
    (401, '网站漏洞防护', 4), (402, '网站访问控制', 4), (403, '防CC攻击', 4), (404, '网页防篡改', 4);

-- Operation-log (ops index) types: the nodes' own events.
INSERT IGNORE INTO log_operation_type (id, log_type, parent_id) VALUES
    (1, '终端日志', 0),
    (101, '终端安装', 1), (102, '终端卸载', 1), (103, '终端上线', 1), (104, '终端离线', 1), (105, '终端升级', 1),
    (106, 'IP/MAC绑定', 1), (107, '终端解绑', 1), (108, '文件推送', 1);

-- Issue 14: templates and publishers joined (TemplateController, PushController).
-- The period in which templates may not be changed: while a row has modify 0 and the time of day
-- lies in time ("HH:mm[:ss]-HH:mm[:ss]", blank: all day), templates are not saved, bound, deleted,
-- imported, made default or offered for export. Set by another part of the product; no row: allowed.
CREATE TABLE IF NOT EXISTS template_status (
    id INT PRIMARY KEY,
    modify INT NOT NULL DEFAULT 1,
    time VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- The installer files in download/ that the publisher packages are built from (PushController
-- reads them without a null check): windows/win_installer.exe, where the Windows upgrade puts it;
-- the Linux ones are named when a Linux package is uploaded, empty until then.
INSERT IGNORE INTO agent_conf (`key`, value) VALUES
    ('windows', 'win_installer.exe'),
    ('linux64', ''),
    ('linux32', ''),
    ('linux_arm_64', ''),
    ('linux_mips_64', '');

-- Issue 11 (dashboard, reports, performance monitoring): the scan counts and risk items the
-- dashboard cards sum per node (node_horse module 0 virus scan, 1 web-shell scan; risk_item type 0
-- weak password), the latest disk snapshot of each agent (times in epoch milliseconds), and each
-- tenant's scheduled report (email and time_day JSON arrays, time HH:mm:ss, time_type day/week/month).
CREATE TABLE IF NOT EXISTS node_horse (
    id VARCHAR(64) PRIMARY KEY,
    horse INT DEFAULT 0,
    horse_check INT DEFAULT 0,
    vul INT DEFAULT 0,
    vul_check INT DEFAULT 0,
    isolation INT DEFAULT 0,
    trust INT DEFAULT 0,
    scan_time DATETIME,
    node_id VARCHAR(64) NOT NULL,
    module INT DEFAULT 0,
    scan_status INT,
    KEY idx_node_horse_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS node_vuls (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    low INT DEFAULT 0,
    high INT DEFAULT 0,
    `ignore` INT DEFAULT 0,
    time VARCHAR(32),
    check_low INT DEFAULT 0,
    check_high INT DEFAULT 0,
    last_repair_time VARCHAR(32),
    KEY idx_node_vuls_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS risk_item (
    id VARCHAR(64) PRIMARY KEY,
    `desc` VARCHAR(1024),
    type INT,
    node_id VARCHAR(64) NOT NULL,
    KEY idx_risk_item_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS disk_performance (
    id VARCHAR(64) PRIMARY KEY,
    time BIGINT,
    machine_id VARCHAR(64) NOT NULL,
    device_id VARCHAR(255),
    type VARCHAR(64),
    `desc` VARCHAR(255),
    disk_total BIGINT,
    disk_used BIGINT,
    upload_time BIGINT,
    KEY idx_disk_performance_machine (machine_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS report_setting (
    id VARCHAR(64) PRIMARY KEY,
    less_user VARCHAR(64) NOT NULL,
    email TEXT,
    title VARCHAR(64),
    create_time BIGINT,
    last_scan_time BIGINT,
    time_day VARCHAR(255),
    time VARCHAR(16),
    time_type VARCHAR(16),
    flag TINYINT(1),
    type INT,
    file_type INT,
    KEY idx_report_setting_less_user (less_user)
) DEFAULT CHARSET = utf8mb4;

-- Issue 12 (risk assessment, periodic inspection tasks, baseline checks). node_risk: each node's
-- latest assessment results (score 0-100, ransom / mine 0 low 1 high, weak = weak passwords); the
-- items found are risk_item rows. perceive_*_risk: the risks the agents perceive, per node (levels
-- 1 low, 2 medium, 3 high). task: a tenant's periodic inspections (type: JSON list of the keys of
-- the dictionary rows of type task; node: "all" or a JSON list of node ids; times in epoch ms).
-- Baseline checks: ploy (roots: protection levels, value = their check levels, two characters
-- each; children: the systems, value = node os type), base_line_policy (the items, check point
-- logic comma separated), base_line_check_point, base_line_type, base_line_task and its results.
CREATE TABLE IF NOT EXISTS node_risk (
    id VARCHAR(64) PRIMARY KEY,
    node_id VARCHAR(64) NOT NULL,
    score INT,
    ransom INT,
    mine INT,
    weak INT,
    scan_time DATETIME,
    UNIQUE KEY uk_node_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS perceive_app_risk (
    id VARCHAR(64) PRIMARY KEY,
    type INT,
    type_name VARCHAR(64),
    name VARCHAR(255),
    chkmethod INT,
    risk_level INT,
    node_id VARCHAR(64) NOT NULL,
    KEY idx_perceive_app_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS perceive_health_risk (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    risk_level INT,
    node_id VARCHAR(64) NOT NULL,
    KEY idx_perceive_health_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS perceive_net_risk (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    risk_level INT,
    node_id VARCHAR(64) NOT NULL,
    KEY idx_perceive_net_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS perceive_virus_risk (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    path VARCHAR(1024),
    node_id VARCHAR(64) NOT NULL,
    KEY idx_perceive_virus_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS perceive_vul_risk (
    id VARCHAR(64) PRIMARY KEY,
    vul_id VARCHAR(128),
    name VARCHAR(255),
    vul_level INT,
    risk_level INT,
    node_id VARCHAR(64) NOT NULL,
    KEY idx_perceive_vul_risk_node (node_id)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS task (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64),
    type VARCHAR(255),
    node TEXT,
    time_type VARCHAR(16),
    time_day VARCHAR(255),
    time_time VARCHAR(16),
    desc1 VARCHAR(255),
    less_user VARCHAR(64),
    create_time BIGINT,
    last_scan_time BIGINT,
    KEY idx_task_less_user (less_user)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS ploy (
    id INT PRIMARY KEY,
    parent_id INT NOT NULL,
    name VARCHAR(64),
    value VARCHAR(64),
    params TEXT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS base_line_type (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS base_line_policy (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    target_id VARCHAR(64),
    ccps_level VARCHAR(8),
    check_point_logic VARCHAR(1024),
    level INT,
    type VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS base_line_check_point (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(255),
    solution VARCHAR(1024),
    matchoper VARCHAR(8),
    standard VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS base_line_task (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(64),
    start_time DATETIME,
    end_time DATETIME,
    time_type VARCHAR(16),
    time_day VARCHAR(255),
    time_time VARCHAR(16),
    create_time DATETIME,
    node_ids TEXT,
    poly_ids TEXT,
    less_user VARCHAR(64),
    params TEXT,
    KEY idx_base_line_task_less_user (less_user)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS base_line_result (
    id VARCHAR(64) PRIMARY KEY,
    task_id VARCHAR(64) NOT NULL,
    node_id VARCHAR(64) NOT NULL,
    ploy_id INT,
    item_id VARCHAR(64),
    item VARCHAR(255),
    level INT,
    type VARCHAR(64),
    point_id VARCHAR(64),
    result INT,
    result_str VARCHAR(1024),
    KEY idx_base_line_result_task_node (task_id, node_id)
) DEFAULT CHARSET = utf8mb4;

-- The kinds of periodic inspection (/task/task_type), run by TaskJob.
INSERT IGNORE INTO dictionary (id, type, `key`, value) VALUES
    (1201, 'task', 'node', '终端评估'),
    (1202, 'task', 'ransom', '勒索评估'),
    (1203, 'task', 'mine', '挖矿评估'),
    (1204, 'task', 'weak', '弱口令评估');

INSERT IGNORE INTO ploy (id, parent_id, name, value, params) VALUES
    (1, 0, '等保一级', '01', NULL),
    (2, 0, '等保二级', '0102', NULL),
    (3, 0, '等保三级', '010203', NULL),
    (11, 1, 'Windows', '0', NULL),
    (12, 1, 'Linux', '1', NULL),
    (21, 2, 'Windows', '0', NULL),
    (22, 2, 'Linux', '1', NULL),
    (31, 3, 'Windows', '0', NULL),
    (32, 3, 'Linux', '1', NULL);

INSERT IGNORE INTO base_line_type (id, name) VALUES
    ('1', '账户管理'),
    ('2', '口令策略'),
    ('3', '服务配置'),
    ('4', '日志审计');

INSERT IGNORE INTO base_line_policy (id, name, target_id, ccps_level, check_point_logic, level, type) VALUES
    ('W01', '密码最长使用期限', '0', '01', 'W01-1', 4, '2'),
    ('W02', '密码长度最小值', '0', '01', 'W02-1', 4, '2'),
    ('W03', '账户锁定阈值', '0', '02', 'W03-1,and,W03-2', 4, '1'),
    ('W04', '审核登录事件', '0', '03', 'W04-1', 6, '4'),
    ('L01', '口令最长使用期限', '1', '01', 'L01-1', 4, '2'),
    ('L02', '口令最小长度', '1', '01', 'L02-1', 4, '2'),
    ('L03', '禁止root远程登录', '1', '02', 'L03-1', 6, '1'),
    ('L04', '登录失败锁定', '1', '02', '(,L04-1,or,L04-2,)', 4, '1'),
    ('L05', '关闭telnet服务', '1', '02', 'L05-1', 2, '3'),
    ('L06', '开启审计服务', '1', '03', 'L06-1', 6, '4');

INSERT IGNORE INTO base_line_check_point (id, name, solution, matchoper, standard) VALUES
    ('W01-1', 'MaximumPasswordAge', '本地安全策略 > 账户策略 > 密码策略：密码最长使用期限设为90天以内', '<=', '90'),
    ('W02-1', 'MinimumPasswordLength', '本地安全策略 > 账户策略 > 密码策略：密码长度最小值设为8以上', '>=', '8'),
    ('W03-1', 'LockoutBadCount', '本地安全策略 > 账户策略 > 账户锁定策略：账户锁定阈值设为5次以内', '<=', '5'),
    ('W03-2', 'LockoutBadCount', '本地安全策略 > 账户策略 > 账户锁定策略：账户锁定阈值不为0', '!=', '0'),
    ('W04-1', 'AuditLogonEvents', '本地安全策略 > 审核策略：审核登录事件设为成功和失败', '=', '3'),
    ('L01-1', 'PASS_MAX_DAYS', '/etc/login.defs 中 PASS_MAX_DAYS 设为90以内', '<=', '90'),
    ('L02-1', 'PASS_MIN_LEN', '/etc/login.defs 中 PASS_MIN_LEN 设为8以上', '>=', '8'),
    ('L03-1', 'PermitRootLogin', '/etc/ssh/sshd_config 中 PermitRootLogin 设为 no', '=', 'no'),
    ('L04-1', 'pam_tally2 deny', '/etc/pam.d/system-auth 中 pam_tally2 的 deny 设为5以内', '<=', '5'),
    ('L04-2', 'pam_faillock deny', '/etc/pam.d/system-auth 中 pam_faillock 的 deny 设为5以内', '<=', '5'),
    ('L05-1', 'telnet', '停止并禁用 telnet 服务', '!=', 'running'),
    ('L06-1', 'auditd', '启动并启用 auditd 服务', '=', 'running');

-- Issue 16: content scanning, upgrade and upload services.
-- The censor check's output setting under the fixed lessUser 'censor' (export folder, unit and
-- company named in the exported files, batch number of the last scan started), the files the check
-- found on the nodes, the deployment settings (patch folder of the patch and vulnerability
-- updates) and the Linux drivers of the uploaded driver packages.
CREATE TABLE IF NOT EXISTS censor_output_setting (
    id VARCHAR(64) PRIMARY KEY,
    unit VARCHAR(255),
    company VARCHAR(255),
    less_user VARCHAR(64) NOT NULL,
    path VARCHAR(1024),
    batch INT
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS censor_result (
    id VARCHAR(64) PRIMARY KEY,
    machine_id VARCHAR(64),
    file_name VARCHAR(1024),
    file_dir VARCHAR(2048),
    hash VARCHAR(255),
    find_time VARCHAR(32),
    create_time VARCHAR(32),
    modify_time VARCHAR(32),
    file_hex TEXT,
    file_size VARCHAR(64),
    sctx VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS deploy_manage (
    id VARCHAR(64) PRIMARY KEY,
    log_path VARCHAR(1024),
    patch_path VARCHAR(1024),
    log_keep_time INT,
    install_path VARCHAR(1024)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS linux_drive (
    id VARCHAR(64) PRIMARY KEY,
    name VARCHAR(1024),
    size VARCHAR(64),
    version VARCHAR(255),
    time BIGINT,
    md5 VARCHAR(64)
) DEFAULT CHARSET = utf8mb4;

-- The 'censor' output setting is read without a null check (start of a scan, export) and only
-- ever updated: one row from the start, as the trace clearing leaves it (no unit, company or path,
-- batch 0). The deployment settings are read the same way by the patch upload: one row, the patch
-- folder agent_update/patchfile below the working directory.
INSERT IGNORE INTO censor_output_setting (id, unit, company, less_user, path, batch)
VALUES ('censor-output-setting', '', '', 'censor', '', 0);
INSERT IGNORE INTO deploy_manage (id, patch_path) VALUES ('deploy-manage', 'agent_update/patchfile');
