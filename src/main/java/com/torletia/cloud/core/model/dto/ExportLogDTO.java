/*
 * Represents one exported log row, filled either through setters or from a string map keyed by
 * fixed names. getCvsString turns the row into one comma-separated line. In that line, commas
 * inside values are replaced so that only the separators remain.
 */
package com.torletia.cloud.core.model.dto;

import cn.hutool.core.util.StrUtil;

import java.util.Map;

/**
 * @Description 导出日志
 */
public class ExportLogDTO {

    private String nodeNmae;

    private String nodeIp;

    private String groupName;

    private String time;

    private String evenStr;

    private String desc;

    private String desc2;

    public ExportLogDTO() {
    }

    /**
     * map转实体
     *
     * @param map
     */
    public ExportLogDTO(Map<String, String> map) {
        nodeNmae = map.get("nodename");
        nodeIp = map.get("nodeIp");
        groupName = map.get("groupname");
        time = map.get("stimeStr");
        evenStr = map.get("eventStr");
        desc = map.get("desc");
        desc2 = map.get("desc2");
    }

    public String getNodeNmae() {
        return nodeNmae;
    }

    public void setNodeNmae(String nodeNmae) {
        this.nodeNmae = nodeNmae;
    }

    public String getNodeIp() {
        return nodeIp;
    }

    public void setNodeIp(String nodeIp) {
        this.nodeIp = nodeIp;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEvenStr() {
        return evenStr;
    }

    public void setEvenStr(String evenStr) {
        this.evenStr = evenStr;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCvsString() {
        String ip = StrUtil.isBlank(nodeIp) ? "" : nodeIp.replaceAll(",", "|");
        String desc = StrUtil.isBlank(this.desc) ? "" : this.desc.replaceAll(",", "，");
        return StrUtil.blankToDefault(nodeNmae, "").replaceAll(",", "，") + ", " + ip +
                ", " + StrUtil.blankToDefault(evenStr, "").replaceAll(",", "，") +
                ", " + desc + ", " + StrUtil.blankToDefault(time, "");
    }

    public void setCvsString() {

    }

    /**
     * desc2 is filled from the map key "desc2" but appears only through this getter, not in the
     * CSV line.
     */
    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }
}
