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

-- The first tenant administrator, so the program can be used at all.
INSERT IGNORE INTO `user` (userid, username, less_user, role, role_name) VALUES ('1', 'admin', 'admin', 2, '租户管理员');
