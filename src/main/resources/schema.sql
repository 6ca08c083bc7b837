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
INSERT IGNORE INTO agent_conf (`key`, value) VALUES
    ('rpc.ip', '127.0.0.1'),
    ('rpc.port', '9000'),
    ('agent.port', '8080'),
    ('domainName', ''),
    ('domainPort', ''),
    ('RpcDomainPort', ''),
    ('bmj.protectLog', '0'),
    ('time', UNIX_TIMESTAMP());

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
