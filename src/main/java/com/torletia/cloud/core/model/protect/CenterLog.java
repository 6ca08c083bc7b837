/*
 * Serializable base record for the event types AntiTamper, ConnectProtect, ContainerProtect and
 * FileResponse: IDs, machine, node and group placement, two long times, an event code and text,
 * descriptions, a result and a risk level. Subclasses add event-specific fields on top. setRisk is
 * the one accessor with logic, since it also rewrites riskStr, so the order of setRisk and
 * setRiskStr decides which label is kept.
 */
package com.torletia.cloud.core.model.protect;

import java.io.Serializable;
import java.util.List;

public class CenterLog implements Serializable {
    private static final long serialVersionUID = -6122875781336947368L;

    private String id;
    private String machineId;
    /**
     * Primitive longs default to 0 when unset, so a missing time cannot be told apart from zero.
     */
    private long timestamp;
    private long uploadtime;

    private String eventStr;
    private int eventId;

    private String desc;
    private String result;
    private int risk; //0低风险， 1高风险， 2已失陷
    private String riskStr;

    /**
     * setNodes stores the caller's List reference and getNodes returns it, so later changes by
     * either side show through here.
     */
    private List<String> nodes;
    private String groupId;
    private String nodename;
    private String groupname;

    private String desc2;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public List<String> getNodes() {
        return nodes;
    }

    public void setNodes(List<String> nodes) {
        this.nodes = nodes;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public String getEventStr() {
        return eventStr;
    }

    public void setEventStr(String eventStr) {
        this.eventStr = eventStr;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getUploadtime() {
        return uploadtime;
    }

    public void setUploadtime(long uploadtime) {
        this.uploadtime = uploadtime;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public int getRisk() {
        return risk;
    }

    /**
     * Values other than 0 and 1 take the third label; for example setRisk(2) and setRisk(-1) both
     * yield 已失陷.
     */
    public void setRisk(int risk) {
        this.risk = risk;
        this.riskStr = (this.risk == 0)?"低风险":(this.risk == 1)?"高风险":"已失陷";
    }

    public String getRiskStr() {
        return riskStr;
    }

    /**
     * Overwrites the label without touching risk, so calling this after setRisk can make the two
     * disagree until setRisk runs again.
     */
    public void setRiskStr(String riskStr) {
        this.riskStr = riskStr;
    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }
}
