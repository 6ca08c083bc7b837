/*
 * Holds one traffic record as a serializable bean: the Map constructor fills the address, port,
 * protocol and count fields from a key-value log, while the other fields, such as index, machine
 * and group data, stay null until set through setters or the all-arguments constructor. doctype is
 * the only field with a starting value, "_doc", which the no-argument and Map constructors keep
 * and the all-arguments constructor replaces. Getters and setters read and write the fields
 * directly, with no checks.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Traffic implements Serializable {
    /**
     * Fixed stream identifier; changing it makes Java serialization reject instances written with
     * the current value.
     */
    private static final long serialVersionUID = -8282030348284480217L;
    /**
     * Unlike the fields read from the log map, id is never set by that constructor, so it stays
     * null until setId is called.
     */
    private String id;

    //es索引
    private String indexname;

    //es类型
    private String doctype = "_doc";

    //es机器id
    private String machineId;

    //es时间
    private String timestamp;

    //es上传时间
    private String uploadtime;

    //终端组id
    private String groupId;

    //事件id
    private String eventId;

    //信息描述
    private String desc;

    //结果
    private String result;

    //节点
    private List<String> nodes;

    //事件信息
    private String eventStr;

    //事件时间
    private String stimeStr;

    //终端名称
    private String nodename;

    //终端组名称
    private String groupname;

    //本地地址
    private String localAddr;

    //远程地址
    private String remoteAddr;

    //链路类型
    private Integer linkType;

    //本地端口
    private Integer localPort;

    //远程端口
    private Integer remotePort;

    //协议
    private String protocol;

    //最后联系时间
    private String lastContactTime;

    //次数
    private Integer number;

    /**
     * Each of the seven keys read here must be present with a non-null value, or calling toString
     * on the missing value throws NullPointerException; the map itself is not kept.
     */
    public Traffic(Map<String, Object> log){
        this.localAddr = log.get("localAddr").toString();
        this.remoteAddr = log.get("remoteAddr").toString();
        this.protocol = log.get("protocol").toString();
        // Numeric fields go through toString and Integer.valueOf, so a stored number 6 or the
        // string "6" both give 6, while 6.0 becomes "6.0" and throws NumberFormatException, as
        // does text outside the int range.
        this.linkType = Integer.valueOf(log.get("linkType").toString());
        this.localPort = Integer.valueOf(log.get("localPort").toString());
        this.remotePort = Integer.valueOf(log.get("remotePort").toString());
        // The log key is "count" while the field is number; renaming either side means updating
        // this line to keep them in step.
        this.number = Integer.valueOf(log.get("count").toString());
    }

    public String getId() {
        return id;
    }

    public String getIndexname() {
        return indexname;
    }

    public String getDoctype() {
        return doctype;
    }

    public String getMachineId() {
        return machineId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUploadtime() {
        return uploadtime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getDesc() {
        return desc;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object.
     */
    public List<String> getNodes() {
        return nodes;
    }

    public String getEventStr() {
        return eventStr;
    }

    public String getStimeStr() {
        return stimeStr;
    }

    public String getNodename() {
        return nodename;
    }

    public String getGroupname() {
        return groupname;
    }

    public String getLocalAddr() {
        return localAddr;
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    /**
     * Boxed Integer, so it is null for objects not built from a log map, and unboxing it to int
     * would then throw NullPointerException.
     */
    public Integer getLinkType() {
        return linkType;
    }

    public Integer getLocalPort() {
        return localPort;
    }

    public Integer getRemotePort() {
        return remotePort;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getLastContactTime() {
        return lastContactTime;
    }

    public Integer getNumber() {
        return number;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setIndexname(final String indexname) {
        this.indexname = indexname;
    }

    /**
     * Overwrites the "_doc" default; passing null leaves doctype null.
     */
    public void setDoctype(final String doctype) {
        this.doctype = doctype;
    }

    public void setMachineId(final String machineId) {
        this.machineId = machineId;
    }

    public void setTimestamp(final String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUploadtime(final String uploadtime) {
        this.uploadtime = uploadtime;
    }

    public void setGroupId(final String groupId) {
        this.groupId = groupId;
    }

    public void setEventId(final String eventId) {
        this.eventId = eventId;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    public void setResult(final String result) {
        this.result = result;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through
     * getNodes.
     */
    public void setNodes(final List<String> nodes) {
        this.nodes = nodes;
    }

    public void setEventStr(final String eventStr) {
        this.eventStr = eventStr;
    }

    public void setStimeStr(final String stimeStr) {
        this.stimeStr = stimeStr;
    }

    public void setNodename(final String nodename) {
        this.nodename = nodename;
    }

    public void setGroupname(final String groupname) {
        this.groupname = groupname;
    }

    public void setLocalAddr(final String localAddr) {
        this.localAddr = localAddr;
    }

    public void setRemoteAddr(final String remoteAddr) {
        this.remoteAddr = remoteAddr;
    }

    public void setLinkType(final Integer linkType) {
        this.linkType = linkType;
    }

    public void setLocalPort(final Integer localPort) {
        this.localPort = localPort;
    }

    public void setRemotePort(final Integer remotePort) {
        this.remotePort = remotePort;
    }

    public void setProtocol(final String protocol) {
        this.protocol = protocol;
    }

    public void setLastContactTime(final String lastContactTime) {
        this.lastContactTime = lastContactTime;
    }

    public void setNumber(final Integer number) {
        this.number = number;
    }

    /**
     * Leaves every field null except doctype, which keeps "_doc".
     */
    public Traffic() {
    }

    /**
     * Assigns each argument straight to its field, including doctype, so a null doctype here drops
     * the "_doc" default; several adjacent parameters share a type, so swapping localPort and
     * remotePort compiles without error.
     */
    public Traffic(final String id, final String indexname, final String doctype, final String machineId, final String timestamp, final String uploadtime, final String groupId, final String eventId, final String desc, final String result, final List<String> nodes, final String eventStr, final String stimeStr, final String nodename, final String groupname, final String localAddr, final String remoteAddr, final Integer linkType, final Integer localPort, final Integer remotePort, final String protocol, final String lastContactTime, final Integer number) {
        this.id = id;
        this.indexname = indexname;
        this.doctype = doctype;
        this.machineId = machineId;
        this.timestamp = timestamp;
        this.uploadtime = uploadtime;
        this.groupId = groupId;
        this.eventId = eventId;
        this.desc = desc;
        this.result = result;
        this.nodes = nodes;
        this.eventStr = eventStr;
        this.stimeStr = stimeStr;
        this.nodename = nodename;
        this.groupname = groupname;
        this.localAddr = localAddr;
        this.remoteAddr = remoteAddr;
        this.linkType = linkType;
        this.localPort = localPort;
        this.remotePort = remotePort;
        this.protocol = protocol;
        this.lastContactTime = lastContactTime;
        this.number = number;
    }
}
