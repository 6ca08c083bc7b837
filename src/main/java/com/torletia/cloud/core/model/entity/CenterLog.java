/*
 * Serializable log event with hand-written accessors holding ids, timestamps, event and result
 * text, node and group names, and a numeric risk whose setter also fills a matching risk label.
 * Set risk after any direct setRiskStr call if the two must agree, because setRisk overwrites
 * riskStr.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;
import java.util.List;

public class CenterLog implements Serializable {
    private static final long serialVersionUID = -6122875781336947368L;

    private String id;
    private String machineId;
    /**
     * Primitive longs default to 0 rather than null when never set.
     */
    private long timestamp;
    private long uploadtime;

    private String eventStr;
    private int eventId;
    private String desc;
    private String result;
    /**
     * risk defaults to 0 while riskStr stays null until setRisk runs, so a fresh object has no
     * label even though its level reads as 0.
     */
    private int risk;
    private String riskStr;

    /**
     * setNodes stores the given list itself and getNodes returns that same reference, so changes
     * made through either side are shared.
     */
    private List<String> nodes;
    private String groupId;
    private String nodename;
    private String groupname;
    private String desc2;

    public String getId () {
        return id;
    }

    public void setId (String id) {
        this.id = id;
    }

    public String getMachineId () {
        return machineId;
    }

    public void setMachineId (String machineId) {
        this.machineId = machineId;
    }

    public List<String> getNodes () {
        return nodes;
    }

    public void setNodes (List<String> nodes) {
        this.nodes = nodes;
    }

    public String getGroupId () {
        return groupId;
    }

    public void setGroupId (String groupId) {
        this.groupId = groupId;
    }

    public String getNodename () {
        return nodename;
    }

    public void setNodename (String nodename) {
        this.nodename = nodename;
    }

    public String getEventStr () {
        return eventStr;
    }

    public void setEventStr (String eventStr) {
        this.eventStr = eventStr;
    }

    public String getDesc () {
        return desc;
    }

    public void setDesc (String desc) {
        this.desc = desc;
    }

    public String getResult () {
        return result;
    }

    public void setResult (String result) {
        this.result = result;
    }

    public String getGroupname () {
        return groupname;
    }

    public void setGroupname (String groupname) {
        this.groupname = groupname;
    }

    public long getTimestamp () {
        return timestamp;
    }

    public void setTimestamp (long timestamp) {
        this.timestamp = timestamp;
    }

    public long getUploadtime () {
        return uploadtime;
    }

    public void setUploadtime (long uploadtime) {
        this.uploadtime = uploadtime;
    }

    public int getEventId () {
        return eventId;
    }

    public void setEventId (int eventId) {
        this.eventId = eventId;
    }

    public int getRisk () {
        return risk;
    }

    /**
     * Maps 0 to the low-risk label and 1 to the high-risk label; any other value, such as 2 or -1,
     * gets the compromised label.
     */
    public void setRisk (int risk) {
        this.risk = risk;
        this.riskStr = risk == 0 ? "低风险" : (risk == 1 ? "高风险" : "已失陷");
    }

    public String getRiskStr () {
        return riskStr;
    }

    /**
     * Sets the label alone and leaves risk unchanged.
     */
    public void setRiskStr (String riskStr) {
        this.riskStr = riskStr;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }
}
