/*
 * Describes one managed node as a flat serializable bean of 23 fields. All of them are Strings
 * except the Integer enable. Callers fill it through setters after the empty constructor or
 * through the all-field constructor, read it back through the matching getters, and log it with
 * toString, which lists every field. No field is checked, converted or derived, so whatever is set
 * is returned unchanged.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class Node implements Serializable {

    /**
     * Fixed serialization version id; changing it makes instances serialized under the old id fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 211055908818735063L;

    /**
     * The identifier is a String here, unlike the Integer id of NetFilterMode, so the two cannot
     * be compared without conversion.
     */
    private java.lang.String id;
    private java.lang.String host;
    private java.lang.String ip;
    /**
     * This is the only non-String field. As an Integer wrapper it may be null, and unboxing an
     * unset value into an int throws NullPointerException.
     */
    private java.lang.Integer enable;
    private java.lang.String osType;
    private java.lang.String groupId;
    /**
     * The port is stored as a String, not a number, so arithmetic needs parsing first, and
     * Integer.parseInt fails on a null or non-numeric value.
     */
    private java.lang.String port;
    private java.lang.String remark;
    private java.lang.String protectStatus;
    private java.lang.String osStr;
    private java.lang.String productType;
    private java.lang.String version;
    private java.lang.String status;
    private java.lang.String mac;
    private java.lang.String newName;
    /**
     * Times are kept as Strings in whatever format the caller set; no date parsing or validation
     * happens here.
     */
    private java.lang.String onlineTime;
    private java.lang.String avTime;
    private java.lang.String avVersion;
    /**
     * Kept apart from ip; nothing in this class keeps the two addresses consistent with each
     * other.
     */
    private java.lang.String intranetIp;
    private java.lang.String webPath;
    /**
     * Has the same name as the lessUser fields of NetFilterMode, NodeGroup and
     * NodeMicroisolationRef, and like them it is stored without checks.
     */
    private java.lang.String lessUser;
    private java.lang.String templateId;
    private java.lang.String lic;

    public void setId(final java.lang.String id) {
        this.id = id;
    }

    public void setHost(final java.lang.String host) {
        this.host = host;
    }

    public void setIp(final java.lang.String ip) {
        this.ip = ip;
    }

    /**
     * Accepts null and any Integer value, since no range check is applied.
     */
    public void setEnable(final java.lang.Integer enable) {
        this.enable = enable;
    }

    public void setOsType(final java.lang.String osType) {
        this.osType = osType;
    }

    public void setGroupId(final java.lang.String groupId) {
        this.groupId = groupId;
    }

    public void setPort(final java.lang.String port) {
        this.port = port;
    }

    public void setRemark(final java.lang.String remark) {
        this.remark = remark;
    }

    public void setProtectStatus(final java.lang.String protectStatus) {
        this.protectStatus = protectStatus;
    }

    public void setOsStr(final java.lang.String osStr) {
        this.osStr = osStr;
    }

    public void setProductType(final java.lang.String productType) {
        this.productType = productType;
    }

    public void setVersion(final java.lang.String version) {
        this.version = version;
    }

    public void setStatus(final java.lang.String status) {
        this.status = status;
    }

    public void setMac(final java.lang.String mac) {
        this.mac = mac;
    }

    public void setNewName(final java.lang.String newName) {
        this.newName = newName;
    }

    public void setOnlineTime(final java.lang.String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setAvTime(final java.lang.String avTime) {
        this.avTime = avTime;
    }

    public void setAvVersion(final java.lang.String avVersion) {
        this.avVersion = avVersion;
    }

    public void setIntranetIp(final java.lang.String intranetIp) {
        this.intranetIp = intranetIp;
    }

    public void setWebPath(final java.lang.String webPath) {
        this.webPath = webPath;
    }

    public void setLessUser(final java.lang.String lessUser) {
        this.lessUser = lessUser;
    }

    public void setTemplateId(final java.lang.String templateId) {
        this.templateId = templateId;
    }

    public void setLic(final java.lang.String lic) {
        this.lic = lic;
    }

    public java.lang.String getId() {
        return this.id;
    }

    public java.lang.String getHost() {
        return this.host;
    }

    public java.lang.String getIp() {
        return this.ip;
    }

    public java.lang.Integer getEnable() {
        return this.enable;
    }

    public java.lang.String getOsType() {
        return this.osType;
    }

    public java.lang.String getGroupId() {
        return this.groupId;
    }

    public java.lang.String getPort() {
        return this.port;
    }

    public java.lang.String getRemark() {
        return this.remark;
    }

    public java.lang.String getProtectStatus() {
        return this.protectStatus;
    }

    public java.lang.String getOsStr() {
        return this.osStr;
    }

    public java.lang.String getProductType() {
        return this.productType;
    }

    public java.lang.String getVersion() {
        return this.version;
    }

    public java.lang.String getStatus() {
        return this.status;
    }

    public java.lang.String getMac() {
        return this.mac;
    }

    public java.lang.String getNewName() {
        return this.newName;
    }

    public java.lang.String getOnlineTime() {
        return this.onlineTime;
    }

    public java.lang.String getAvTime() {
        return this.avTime;
    }

    public java.lang.String getAvVersion() {
        return this.avVersion;
    }

    public java.lang.String getIntranetIp() {
        return this.intranetIp;
    }

    public java.lang.String getWebPath() {
        return this.webPath;
    }

    public java.lang.String getLessUser() {
        return this.lessUser;
    }

    public java.lang.String getTemplateId() {
        return this.templateId;
    }

    public java.lang.String getLic() {
        return this.lic;
    }

    /**
     * Leaves every field null, so a caller must use the setters before reading values back.
     */
    public Node() {
    }

    /**
     * Takes all 23 values positionally in field order. Because 22 of them are Strings, passing two
     * in the wrong order compiles and silently stores swapped values.
     */
    public Node(final java.lang.String id, final java.lang.String host, final java.lang.String ip, final java.lang.Integer enable, final java.lang.String osType,  final java.lang.String groupId, final java.lang.String port, final java.lang.String remark, final java.lang.String protectStatus, final java.lang.String osStr, final java.lang.String productType, final java.lang.String version, final java.lang.String status, final java.lang.String mac, final java.lang.String newName, final java.lang.String onlineTime, final java.lang.String avTime, final java.lang.String avVersion, final java.lang.String intranetIp, final java.lang.String webPath, final java.lang.String lessUser, final java.lang.String templateId, final java.lang.String lic) {
        this.id = id;
        this.host = host;
        this.ip = ip;
        this.enable = enable;
        this.osType = osType;
        this.groupId = groupId;
        this.port = port;
        this.remark = remark;
        this.protectStatus = protectStatus;
        this.osStr = osStr;
        this.productType = productType;
        this.version = version;
        this.status = status;
        this.mac = mac;
        this.newName = newName;
        this.onlineTime = onlineTime;
        this.avTime = avTime;
        this.avVersion = avVersion;
        this.intranetIp = intranetIp;
        this.webPath = webPath;
        this.lessUser = lessUser;
        this.templateId = templateId;
        this.lic = lic;
    }

    /**
     * Lists all 23 fields through the getters, including ip, mac and lic, so logging an instance
     * writes those values out.
     */
    public java.lang.String toString() {
        return "Node(id=" + this.getId() + ", host=" + this.getHost() + ", ip=" + this.getIp() + ", enable=" + this.getEnable() + ", osType=" + this.getOsType() + ", groupId=" + this.getGroupId() + ", port=" + this.getPort() + ", remark=" + this.getRemark() + ", protectStatus=" + this.getProtectStatus() + ", osStr=" + this.getOsStr() + ", productType=" + this.getProductType() + ", version=" + this.getVersion() + ", status=" + this.getStatus() + ", mac=" + this.getMac() + ", newName=" + this.getNewName() + ", onlineTime=" + this.getOnlineTime() + ", avTime=" + this.getAvTime() + ", avVersion=" + this.getAvVersion() + ", intranetIp=" + this.getIntranetIp() + ", webPath=" + this.getWebPath() + ", lessUser=" + this.getLessUser() + ", templateId=" + this.getTemplateId() + ", lic=" + this.getLic() + ")";
    }
}
