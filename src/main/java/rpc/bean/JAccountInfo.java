package rpc.bean;

import com.torletia.cloud.core.model.entity.NodeAccount;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.SystemInfoPb;

/**
 * 描述：账户信息对象
 *
 */
@ApiModel("账号信息")
public class JAccountInfo {

    /**
     * 描述：用户名
     */
    @ApiModelProperty("用户名")
    private String user;
    /**
     * 描述：用户ID
     */
    @ApiModelProperty("用户ID")
    private String uid;
    /**
     * 描述：所属组
     */
    @ApiModelProperty("所属组")
    private String gid;
    /**
     * 描述：账号状态
     */
    @ApiModelProperty("账号状态")
    private String status;
    /**
     * 描述：最后登录时间
     */
    @ApiModelProperty("最后登录时间")
    private String last_logon;
    /**
     * 描述：最后登出时间
     */
    @ApiModelProperty("最后登出时间")
    private String last_logoff;
    /**
     * 描述：账号主目录
     */
    @ApiModelProperty("账号主目录")
    private String home_dir;
    /**
     * 描述：密码修改时间
     */
    @ApiModelProperty("密码修改时间")
    private String password_age;
    /**
     * 描述：密码到期时间
     */
    @ApiModelProperty("密码到期时间")
    private String password_expires;
    /**
     * 描述：是否具有root权限
     */
    @ApiModelProperty("是否具有root权限")
    private Boolean is_root;
    /**
     * 描述：账户组
     */
    @ApiModelProperty("账户组")
    private String group;
    /**
     * 描述：到期时间
     */
    @ApiModelProperty("到期时间")
    private String expire_time;
    /**
     * 描述：上次登录时间
     */
    @ApiModelProperty("上次登录时间")
    private String last_login_time;
    /**
     * 描述：上次登录来源
     */
    @ApiModelProperty("上次登录来源")
    private String last_login_location;
    /**
     * 描述：账号登录方式
     */
    @ApiModelProperty("账号登录方式")
    private String logon_type;
    /**
     * 描述：sudo权限
     */
    @ApiModelProperty("sudo权限")
    private String sudo;
    /**
     * 描述：shell目录
     */
    @ApiModelProperty("shell目录")
    private String shell_dir;
    /**
     * 描述：密码状态
     */
    @ApiModelProperty("密码状态")
    private String password_status;
    /**
     * 描述：密码锁定时间
     */
    @ApiModelProperty("密码锁定时间")
    private String password_lock;
    /**
     * 描述：公钥信息
     */
    @ApiModelProperty("公钥信息")
    private String public_key;
    /**
     * 描述：账号类型
     */
    @ApiModelProperty("账号类型")
    private String flags;
    /**
     * 描述：是否域账号
     */
    @ApiModelProperty("是否域账号")
    private Boolean is_domain;

    /**
     * 默认构造方法
     */
    public JAccountInfo() {
    }

    /**
     * 构造方法
     * @param accountInfo 账户信息对象
     */
    public JAccountInfo(SystemInfoPb.AccountInfo2 accountInfo) {
        // Copies 18 of the 22 fields from the RPC message. group, expire_time, last_login_time and
        // last_login_location are not read here and stay null until their setters are called.
        this.user = accountInfo.getUser();
        this.uid = accountInfo.getUid();
        this.gid = accountInfo.getGid();
        this.status = accountInfo.getStatus();
        this.last_logon = accountInfo.getLastLogon();
        this.last_logoff = accountInfo.getLastLogoff();
        this.home_dir = accountInfo.getHomeDir();
        this.password_age = accountInfo.getPasswordAge();
        this.password_expires = accountInfo.getPasswordExpires();
        this.is_root = accountInfo.getIsRoot();
        this.logon_type = accountInfo.getLogonType();
        this.sudo = accountInfo.getSudo();
        this.shell_dir = accountInfo.getShellDir();
        this.password_status = accountInfo.getPasswordStatus();
        this.password_lock = accountInfo.getPasswordLock();
        this.public_key = accountInfo.getPublicKey();
        this.flags = accountInfo.getFlags();
        this.is_domain = accountInfo.getIsDomain();
    }

    /**
     * 构造方法
     * @param nodeAccount 节点账户对象
     */
    public JAccountInfo(NodeAccount nodeAccount) {
        // Copies the same 18 fields as the AccountInfo2 constructor, in the same order, so both
        // sources give the same shape. A field added to one constructor needs adding to the other.
        // The same four fields are left null here too.
        this.user = nodeAccount.getUser();
        this.uid = nodeAccount.getUid();
        this.gid = nodeAccount.getGid();
        this.status = nodeAccount.getStatus();
        this.last_logon = nodeAccount.getLastLogon();
        this.last_logoff = nodeAccount.getLastLogoff();
        this.home_dir = nodeAccount.getHomeDir();
        this.password_age = nodeAccount.getPasswordAge();
        this.password_expires = nodeAccount.getPasswordExpires();
        this.is_root = nodeAccount.getIsRoot();
        this.logon_type = nodeAccount.getLogonType();
        this.sudo = nodeAccount.getSudo();
        this.shell_dir = nodeAccount.getShellDir();
        this.password_status = nodeAccount.getPasswordStatus();
        this.password_lock = nodeAccount.getPasswordLock();
        this.public_key = nodeAccount.getPublicKey();
        this.flags = nodeAccount.getFlags();
        this.is_domain = nodeAccount.getIsDomain();
    }

    /**
     * 获取 用户名 属性值
     * @return 用户名 属性值
     */
    public String getUser() {
        return user;
    }

    /**
     * 获取 用户ID 属性值
     * @return 用户ID 属性值
     */
    public String getUid() {
        return uid;
    }

    /**
     * 获取 所属组 属性值
     * @return 所属组 属性值
     */
    public String getGid() {
        return gid;
    }

    /**
     * 获取 账号状态 属性值
     * @return 账号状态 属性值
     */
    public String getStatus() {
        return status;
    }

    /**
     * 获取 最后登录时间 属性值
     * @return 最后登录时间 属性值
     */
    public String getLast_logon() {
        // Getter names keep the underscores of the fields, so bean-based serializers expose keys
        // such as last_logon and is_root. Renaming a getter to camel case changes the key that
        // clients read.
        return last_logon;
    }

    /**
     * 获取 最后登出时间 属性值
     * @return 最后登出时间 属性值
     */
    public String getLast_logoff() {
        return last_logoff;
    }

    /**
     * 获取 账号主目录 属性值
     * @return 账号主目录 属性值
     */
    public String getHome_dir() {
        return home_dir;
    }

    /**
     * 获取 密码修改时间 属性值
     * @return 密码修改时间 属性值
     */
    public String getPassword_age() {
        return password_age;
    }

    /**
     * 获取 密码到期时间 属性值
     * @return 密码到期时间 属性值
     */
    public String getPassword_expires() {
        return password_expires;
    }

    /**
     * 获取 是否具有root权限 属性值
     * @return 是否具有root权限 属性值
     */
    public Boolean getIs_root() {
        // May return null, for example after the no-argument constructor. Unboxing the result
        // straight into a boolean then throws NullPointerException.
        return is_root;
    }

    /**
     * 获取 账户组 属性值
     * @return 账户组 属性值
     */
    public String getGroup() {
        // Neither converting constructor sets group, expire_time, last_login_time or
        // last_login_location. These getters return null unless the matching setter ran.
        return group;
    }

    /**
     * 获取 到期时间 属性值
     * @return 到期时间 属性值
     */
    public String getExpire_time() {
        return expire_time;
    }

    /**
     * 获取 上次登录时间 属性值
     * @return 上次登录时间 属性值
     */
    public String getLast_login_time() {
        return last_login_time;
    }

    /**
     * 获取 上次登录来源 属性值
     * @return 上次登录来源 属性值
     */
    public String getLast_login_location() {
        return last_login_location;
    }

    /**
     * 获取 账号登录方式 属性值
     * @return 账号登录方式 属性值
     */
    public String getLogon_type() {
        return logon_type;
    }

    /**
     * 获取 sudo权限 属性值
     * @return sudo权限 属性值
     */
    public String getSudo() {
        return sudo;
    }

    /**
     * 获取 shell目录 属性值
     * @return shell目录 属性值
     */
    public String getShell_dir() {
        return shell_dir;
    }

    /**
     * 获取 密码状态 属性值
     * @return 密码状态 属性值
     */
    public String getPassword_status() {
        return password_status;
    }

    /**
     * 获取 密码锁定时间 属性值
     * @return 密码锁定时间 属性值
     */
    public String getPassword_lock() {
        return password_lock;
    }

    /**
     * 获取 公钥信息 属性值
     * @return 公钥信息 属性值
     */
    public String getPublic_key() {
        return public_key;
    }

    /**
     * 获取 账号类型 属性值
     * @return 账号类型 属性值
     */
    public String getFlags() {
        return flags;
    }

    /**
     * 获取 是否域账号 属性值
     * @return 是否域账号 属性值
     */
    public Boolean getIs_domain() {
        // May return null, like getIs_root. Check before unboxing.
        return is_domain;
    }


    /**
     * 设置 用户名
     * @param user 用户名
     */
    public void setUser(final String user) {
        // Setters store the given value without checks. Null and empty strings are accepted as
        // they are.
        this.user = user;
    }

    /**
     * 设置 用户ID
     * @param uid 用户ID
     */
    public void setUid(final String uid) {
        this.uid = uid;
    }

    /**
     * 设置 所属组
     * @param gid 所属组
     */
    public void setGid(final String gid) {
        this.gid = gid;
    }

    /**
     * 设置 账号状态
     * @param status 账号状态
     */
    public void setStatus(final String status) {
        this.status = status;
    }

    /**
     * 设置 最后登录时间
     * @param last_logon 最后登录时间
     */
    public void setLast_logon(final String last_logon) {
        this.last_logon = last_logon;
    }

    /**
     * 设置 最后登出时间
     * @param last_logoff 最后登出时间
     */
    public void setLast_logoff(final String last_logoff) {
        this.last_logoff = last_logoff;
    }

    /**
     * 设置 账号主目录
     * @param home_dir 账号主目录
     */
    public void setHome_dir(final String home_dir) {
        this.home_dir = home_dir;
    }

    /**
     * 设置 密码修改时间
     * @param password_age 密码修改时间
     */
    public void setPassword_age(final String password_age) {
        this.password_age = password_age;
    }

    /**
     * 设置 密码到期时间
     * @param password_expires 密码到期时间
     */
    public void setPassword_expires(final String password_expires) {
        this.password_expires = password_expires;
    }

    /**
     * 设置 是否具有root权限
     * @param is_root 是否具有root权限
     */
    public void setIs_root(final Boolean is_root) {
        this.is_root = is_root;
    }

    /**
     * 设置 账户组
     * @param group 账户组
     */
    public void setGroup(final String group) {
        // This setter is the only place group gets a value.
        this.group = group;
    }

    /**
     * 设置 到期时间
     * @param expire_time 到期时间
     */
    public void setExpire_time(final String expire_time) {
        this.expire_time = expire_time;
    }

    /**
     * 设置 上次登录时间
     * @param last_login_time 上次登录时间
     */
    public void setLast_login_time(final String last_login_time) {
        this.last_login_time = last_login_time;
    }

    /**
     * 设置 上次登录来源
     * @param last_login_location 上次登录来源
     */
    public void setLast_login_location(final String last_login_location) {
        this.last_login_location = last_login_location;
    }

    /**
     * 设置 账号登录方式
     * @param logon_type 账号登录方式
     */
    public void setLogon_type(final String logon_type) {
        this.logon_type = logon_type;
    }

    /**
     * 设置 sudo权限
     * @param sudo sudo权限
     */
    public void setSudo(final String sudo) {
        this.sudo = sudo;
    }

    /**
     * 设置 shell目录
     * @param shell_dir shell目录
     */
    public void setShell_dir(final String shell_dir) {
        this.shell_dir = shell_dir;
    }

    /**
     * 设置 密码状态
     * @param password_status 密码状态
     */
    public void setPassword_status(final String password_status) {
        this.password_status = password_status;
    }

    /**
     * 设置 密码锁定时间
     * @param password_lock 密码锁定时间
     */
    public void setPassword_lock(final String password_lock) {
        this.password_lock = password_lock;
    }

    /**
     * 设置 公钥信息
     * @param public_key 公钥信息
     */
    public void setPublic_key(final String public_key) {
        this.public_key = public_key;
    }

    /**
     * 设置 账号类型
     * @param flags 账号类型
     */
    public void setFlags(final String flags) {
        this.flags = flags;
    }

    /**
     * 设置 是否域账号
     * @param is_domain 是否域账号
     */
    public void setIs_domain(final Boolean is_domain) {
        this.is_domain = is_domain;
    }
}
