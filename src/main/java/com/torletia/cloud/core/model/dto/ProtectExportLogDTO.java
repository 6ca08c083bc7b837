/*
 * Carries one protection event for export and renders it as a single comma-separated text line
 * through getCvsString. The line holds node name, IP, event category, description, risk, time and
 * details in that order; desc2 is stored but left out of the line.
 */
package com.torletia.cloud.core.model.dto;

import cn.hutool.core.util.StrUtil;

public class ProtectExportLogDTO {
    /**
     * 机器名称
     */
    private String nodeNmae;

    private String nodeIp;
    /**
     * 时间
     */
    private String time;

    /**
     * 事件分类
     */
    private String evenStr;

    /**
     * 事件描述
     */
    private String desc;

    /**
     * 风险
     */
    private String riskStr;

    private String desc2;

    private String details;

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

    public String getRiskStr() {
        return riskStr;
    }

    public void setRiskStr(String riskStr) {
        this.riskStr = riskStr;
    }

    public String getCvsString(){
        String ret  = "";
        String ip = StrUtil.isBlank(this.nodeIp)?"":nodeIp.replaceAll(",","|");
        // Description commas become full-width commas for the same reason.
        String desc = StrUtil.isBlank(this.desc)?"":this.desc.replaceAll(",","，");


         // Only name, IP and description are guarded against null; a null event, risk, time or
         // details prints as the text null, and commas inside them are left as they are.
         ret = StrUtil.blankToDefault(this.nodeNmae,"")+", "+ip+", "+evenStr+", "+desc+", "+riskStr+", "+time+", "+details;
        return ret;
    }

    public void setCvsString(){

    }

    public String getDesc2() {
        return desc2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
