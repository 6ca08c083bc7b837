/*
 * Carries one account's details for the right-hand panel of the account view: terminal identity,
 * the user name, a root flag, the group, and password-expiry and last-logon text. It is a plain
 * mutable holder that callers fill through setters and read through getters. equals, hashCode and
 * toString all read the twelve fields through the getters, so a field that is added or removed
 * must be handled the same way in all three.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/*
* 资产详细信息--账户数据展示右侧的DTO内容
* */
@ApiModel("账户信息右侧数据")
public class AccountDetailsDTO {
    /**
     * id, nodeId, enable, status and osType carry no API description; the Integer fields may be
     * null, and equals and hashCode treat null as its own value rather than as zero.
     */
    private String id;
    private String nodeId;
    private Integer enable;
    private Integer status;
    private Integer osType;
    @ApiModelProperty("终端名称")
    private String nodeName;
    @ApiModelProperty("终端ip")
    private String nodeIp;
    @ApiModelProperty("用户名")
    private String user;
    @ApiModelProperty("是否root权限")
    private Integer isRoot;
    @ApiModelProperty("用户组")
    private String gid;
    @ApiModelProperty("到期时间")
    private String passwordExpires;
    @ApiModelProperty("上次登录")
    private String lastLogon;

    public String getId() {
        return id;
    }

    public String getNodeId() {
        return nodeId;
    }

    public Integer getEnable() {
        return enable;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getOsType() {
        return osType;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getNodeIp() {
        return nodeIp;
    }

    public String getUser() {
        return user;
    }

    public Integer getIsRoot() {
        return isRoot;
    }

    public String getGid() {
        return gid;
    }

    public String getPasswordExpires() {
        return passwordExpires;
    }

    public String getLastLogon() {
        return lastLogon;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setNodeId(final String nodeId) {
        this.nodeId = nodeId;
    }

    public void setEnable(final Integer enable) {
        this.enable = enable;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setOsType(final Integer osType) {
        this.osType = osType;
    }

    public void setNodeName(final String nodeName) {
        this.nodeName = nodeName;
    }

    public void setNodeIp(final String nodeIp) {
        this.nodeIp = nodeIp;
    }

    public void setUser(final String user) {
        this.user = user;
    }

    public void setIsRoot(final Integer isRoot) {
        this.isRoot = isRoot;
    }

    public void setGid(final String gid) {
        this.gid = gid;
    }

    public void setPasswordExpires(final String passwordExpires) {
        this.passwordExpires = passwordExpires;
    }

    public void setLastLogon(final String lastLogon) {
        this.lastLogon = lastLogon;
    }

    @Override
    public boolean equals(final Object o) {
        // A same-reference argument returns true at once; null or any non-AccountDetailsDTO fails
        // the instanceof test and yields false.
        if (o == this) return true;
        if (!(o instanceof AccountDetailsDTO)) return false;
        final AccountDetailsDTO other = (AccountDetailsDTO) o;
        // Calling the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to reject plain AccountDetailsDTO instances.
        if (!other.canEqual((Object) this)) return false;
        final Object this$enable = this.getEnable();
        final Object other$enable = other.getEnable();
        // A field pair matches when both are null or when equals holds, and the first mismatch
        // returns false; the Integer fields are checked before the String ones, which changes only
        // the order of checks and not the result.
        if (this$enable == null ? other$enable != null : !this$enable.equals(other$enable)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$osType = this.getOsType();
        final Object other$osType = other.getOsType();
        if (this$osType == null ? other$osType != null : !this$osType.equals(other$osType)) return false;
        final Object this$isRoot = this.getIsRoot();
        final Object other$isRoot = other.getIsRoot();
        if (this$isRoot == null ? other$isRoot != null : !this$isRoot.equals(other$isRoot)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$nodeId = this.getNodeId();
        final Object other$nodeId = other.getNodeId();
        if (this$nodeId == null ? other$nodeId != null : !this$nodeId.equals(other$nodeId)) return false;
        final Object this$nodeName = this.getNodeName();
        final Object other$nodeName = other.getNodeName();
        if (this$nodeName == null ? other$nodeName != null : !this$nodeName.equals(other$nodeName)) return false;
        final Object this$nodeIp = this.getNodeIp();
        final Object other$nodeIp = other.getNodeIp();
        if (this$nodeIp == null ? other$nodeIp != null : !this$nodeIp.equals(other$nodeIp)) return false;
        final Object this$user = this.getUser();
        final Object other$user = other.getUser();
        if (this$user == null ? other$user != null : !this$user.equals(other$user)) return false;
        final Object this$gid = this.getGid();
        final Object other$gid = other.getGid();
        if (this$gid == null ? other$gid != null : !this$gid.equals(other$gid)) return false;
        final Object this$passwordExpires = this.getPasswordExpires();
        final Object other$passwordExpires = other.getPasswordExpires();
        if (this$passwordExpires == null ? other$passwordExpires != null : !this$passwordExpires.equals(other$passwordExpires))
            return false;
        final Object this$lastLogon = this.getLastLogon();
        final Object other$lastLogon = other.getLastLogon();
        if (this$lastLogon == null ? other$lastLogon != null : !this$lastLogon.equals(other$lastLogon)) return false;
        return true;
    }

    /**
     * A subclass that adds state can override this to return false for base instances, so that
     * equals refuses mixed comparisons.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof AccountDetailsDTO;
    }

    @Override
    public int hashCode() {
        // Folds each field in the same order as equals, as result = result * 59 + fieldHash, and a
        // null field adds 43. With every field null, the first step gives 1*59+43 = 102 and the
        // second gives 102*59+43 = 6061; int overflow simply wraps.
        final int PRIME = 59;
        int result = 1;
        final Object $enable = this.getEnable();
        result = result * PRIME + ($enable == null ? 43 : $enable.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $osType = this.getOsType();
        result = result * PRIME + ($osType == null ? 43 : $osType.hashCode());
        final Object $isRoot = this.getIsRoot();
        result = result * PRIME + ($isRoot == null ? 43 : $isRoot.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $nodeId = this.getNodeId();
        result = result * PRIME + ($nodeId == null ? 43 : $nodeId.hashCode());
        final Object $nodeName = this.getNodeName();
        result = result * PRIME + ($nodeName == null ? 43 : $nodeName.hashCode());
        final Object $nodeIp = this.getNodeIp();
        result = result * PRIME + ($nodeIp == null ? 43 : $nodeIp.hashCode());
        final Object $user = this.getUser();
        result = result * PRIME + ($user == null ? 43 : $user.hashCode());
        final Object $gid = this.getGid();
        result = result * PRIME + ($gid == null ? 43 : $gid.hashCode());
        final Object $passwordExpires = this.getPasswordExpires();
        result = result * PRIME + ($passwordExpires == null ? 43 : $passwordExpires.hashCode());
        final Object $lastLogon = this.getLastLogon();
        result = result * PRIME + ($lastLogon == null ? 43 : $lastLogon.hashCode());
        return result;
    }

    /**
     * Concatenates all twelve fields through their getters; null fields print as the text null,
     * and every field, user and gid included, appears wherever this string is logged.
     */
    public String toString() {
        return "AccountDetailsDTO(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", enable=" + this.getEnable() + ", status=" + this.getStatus() + ", osType=" + this.getOsType() + ", nodeName=" + this.getNodeName() + ", nodeIp=" + this.getNodeIp() + ", user=" + this.getUser() + ", isRoot=" + this.getIsRoot() + ", gid=" + this.getGid() + ", passwordExpires=" + this.getPasswordExpires() + ", lastLogon=" + this.getLastLogon() + ")";
    }
}
