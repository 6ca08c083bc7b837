/*
 * Stores one account found on a node as a serializable bean of 20 fields, mostly Strings plus the
 * Booleans isRoot and isDomain. The main path is the three-argument constructor. It copies 18
 * values from an RPC JAccountInfo, takes nodeId from its caller and gets the id from
 * Utils.getGUID(). The empty and all-field constructors and the setters let callers rebuild an
 * instance field by field, and toString prints every field.
 */
package com.torletia.cloud.core.model.entity;

import com.torletia.cloud.common.util.Utils;

import java.io.Serializable;

import rpc.bean.JAccountInfo;

public class NodeAccount implements Serializable {

    /**
     * Fixed serialization version id; changing it makes instances serialized under the old id fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -84304840388675050L;

    /**
     * The JAccountInfo constructor fills this from Utils.getGUID(), never from the RPC data. The
     * other constructors leave it to the caller.
     */
    private java.lang.String id;
    /**
     * Links the account to its node. The JAccountInfo constructor takes it from its first argument
     * rather than from the account info.
     */
    private java.lang.String nodeId;
    private java.lang.String user;
    private java.lang.String uid;
    private java.lang.String gid;
    private java.lang.String status;
    private java.lang.String lastLogon;
    private java.lang.String lastLogoff;
    private java.lang.String homeDir;
    private java.lang.String passwordAge;
    private java.lang.String passwordExpires;
    /**
     * As a Boolean wrapper it may be null when the source getter returned null, and unboxing it in
     * a condition then throws NullPointerException.
     */
    private java.lang.Boolean isRoot;
    private java.lang.String logonType;
    private java.lang.String sudo;
    private java.lang.String shellDir;
    private java.lang.String passwordStatus;
    private java.lang.String passwordLock;
    private java.lang.String publicKey;
    private java.lang.String flags;
    private java.lang.Boolean isDomain;

    /**
     * Copies each snake_case getter of JAccountInfo into the matching camelCase field, for example
     * getLast_logon into lastLogon and getIs_root into isRoot. The values are assigned as-is, with
     * no checks or conversion. A null softwareInfo throws NullPointerException at the first
     * getter.
     */
    public NodeAccount(String nodeId, String time, JAccountInfo softwareInfo) {
        this.user = softwareInfo.getUser();
        this.uid = softwareInfo.getUid();
        this.gid = softwareInfo.getGid();
        this.status = softwareInfo.getStatus();
        this.lastLogon = softwareInfo.getLast_logon();
        this.lastLogoff = softwareInfo.getLast_logoff();
        this.homeDir = softwareInfo.getHome_dir();
        this.passwordAge = softwareInfo.getPassword_age();
        this.passwordExpires = softwareInfo.getPassword_expires();
        this.isRoot = softwareInfo.getIs_root();
        this.logonType = softwareInfo.getLogon_type();
        this.sudo = softwareInfo.getSudo();
        this.shellDir = softwareInfo.getShell_dir();
        this.passwordStatus = softwareInfo.getPassword_status();
        this.passwordLock = softwareInfo.getPassword_lock();
        this.publicKey = softwareInfo.getPublic_key();
        this.flags = softwareInfo.getFlags();
        this.isDomain = softwareInfo.getIs_domain();

        // Runs after all the copies, so if a getter above throws, construction fails before any id
        // is generated.
        this.id = Utils.getGUID();
        this.nodeId = nodeId;
    }

    public void setId(final java.lang.String id) {
        this.id = id;
    }

    public void setNodeId(final java.lang.String nodeId) {
        this.nodeId = nodeId;
    }

    public void setUser(final java.lang.String user) {
        this.user = user;
    }

    public void setUid(final java.lang.String uid) {
        this.uid = uid;
    }

    public void setGid(final java.lang.String gid) {
        this.gid = gid;
    }

    public void setStatus(final java.lang.String status) {
        this.status = status;
    }

    public void setLastLogon(final java.lang.String lastLogon) {
        this.lastLogon = lastLogon;
    }

    public void setLastLogoff(final java.lang.String lastLogoff) {
        this.lastLogoff = lastLogoff;
    }

    public void setHomeDir(final java.lang.String homeDir) {
        this.homeDir = homeDir;
    }

    public void setPasswordAge(final java.lang.String passwordAge) {
        this.passwordAge = passwordAge;
    }

    public void setPasswordExpires(final java.lang.String passwordExpires) {
        this.passwordExpires = passwordExpires;
    }

    /**
     * Named setIsRoot to pair with getIsRoot. Because the getter returns a Boolean rather than a
     * boolean, bean-based mappers see a property called isRoot, not root.
     */
    public void setIsRoot(final java.lang.Boolean isRoot) {
        this.isRoot = isRoot;
    }

    public void setLogonType(final java.lang.String logonType) {
        this.logonType = logonType;
    }

    public void setSudo(final java.lang.String sudo) {
        this.sudo = sudo;
    }

    public void setShellDir(final java.lang.String shellDir) {
        this.shellDir = shellDir;
    }

    public void setPasswordStatus(final java.lang.String passwordStatus) {
        this.passwordStatus = passwordStatus;
    }

    public void setPasswordLock(final java.lang.String passwordLock) {
        this.passwordLock = passwordLock;
    }

    public void setPublicKey(final java.lang.String publicKey) {
        this.publicKey = publicKey;
    }

    public void setFlags(final java.lang.String flags) {
        this.flags = flags;
    }

    public void setIsDomain(final java.lang.Boolean isDomain) {
        this.isDomain = isDomain;
    }

    public java.lang.String getId() {
        return this.id;
    }

    public java.lang.String getNodeId() {
        return this.nodeId;
    }

    public java.lang.String getUser() {
        return this.user;
    }

    public java.lang.String getUid() {
        return this.uid;
    }

    public java.lang.String getGid() {
        return this.gid;
    }

    public java.lang.String getStatus() {
        return this.status;
    }

    public java.lang.String getLastLogon() {
        return this.lastLogon;
    }

    public java.lang.String getLastLogoff() {
        return this.lastLogoff;
    }

    public java.lang.String getHomeDir() {
        return this.homeDir;
    }

    public java.lang.String getPasswordAge() {
        return this.passwordAge;
    }

    public java.lang.String getPasswordExpires() {
        return this.passwordExpires;
    }

    public java.lang.Boolean getIsRoot() {
        return this.isRoot;
    }

    public java.lang.String getLogonType() {
        return this.logonType;
    }

    public java.lang.String getSudo() {
        return this.sudo;
    }

    public java.lang.String getShellDir() {
        return this.shellDir;
    }

    public java.lang.String getPasswordStatus() {
        return this.passwordStatus;
    }

    public java.lang.String getPasswordLock() {
        return this.passwordLock;
    }

    public java.lang.String getPublicKey() {
        return this.publicKey;
    }

    public java.lang.String getFlags() {
        return this.flags;
    }

    public java.lang.Boolean getIsDomain() {
        return this.isDomain;
    }

    /**
     * Leaves all fields null, including id, which is then set only through setId.
     */
    public NodeAccount() {
    }

    /**
     * Takes all 20 fields positionally. Unlike the JAccountInfo constructor it generates no id, so
     * the caller supplies both id and nodeId.
     */
    public NodeAccount(final java.lang.String id, final java.lang.String nodeId, final java.lang.String user, final java.lang.String uid, final java.lang.String gid,  final java.lang.String status, final java.lang.String lastLogon, final java.lang.String lastLogoff, final java.lang.String homeDir, final java.lang.String passwordAge, final java.lang.String passwordExpires, final java.lang.Boolean isRoot, final java.lang.String logonType, final java.lang.String sudo, final java.lang.String shellDir, final java.lang.String passwordStatus, final java.lang.String passwordLock,  final java.lang.String publicKey, final java.lang.String flags, final java.lang.Boolean isDomain) {
        this.id = id;
        this.nodeId = nodeId;
        this.user = user;
        this.uid = uid;
        this.gid = gid;
        this.status = status;
        this.lastLogon = lastLogon;
        this.lastLogoff = lastLogoff;
        this.homeDir = homeDir;
        this.passwordAge = passwordAge;
        this.passwordExpires = passwordExpires;
        this.isRoot = isRoot;
        this.logonType = logonType;
        this.sudo = sudo;
        this.shellDir = shellDir;
        this.passwordStatus = passwordStatus;
        this.passwordLock = passwordLock;
        this.publicKey = publicKey;
        this.flags = flags;
        this.isDomain = isDomain;
    }

    /**
     * Includes publicKey and every password-related field, so a logged instance shows all of them.
     */
    public java.lang.String toString() {
        return "NodeAccount(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", user=" + this.getUser() + ", uid=" + this.getUid() + ", gid=" + this.getGid() + ", status=" + this.getStatus() + ", lastLogon=" + this.getLastLogon() + ", lastLogoff=" + this.getLastLogoff() + ", homeDir=" + this.getHomeDir() + ", passwordAge=" + this.getPasswordAge() + ", passwordExpires=" + this.getPasswordExpires() + ", isRoot=" + this.getIsRoot() + ", logonType=" + this.getLogonType() + ", sudo=" + this.getSudo() + ", shellDir=" + this.getShellDir() + ", passwordStatus=" + this.getPasswordStatus() + ", passwordLock=" + this.getPasswordLock() + ", publicKey=" + this.getPublicKey() + ", flags=" + this.getFlags() + ", isDomain=" + this.getIsDomain() + ")";
    }
}
