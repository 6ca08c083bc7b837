/*
 * Holds one scan-count record for a node: low, high and ignored counts, their checked
 * counterparts, a text run time and a last repair time. Every value is boxed or a String, so any
 * of them may be null. Instances are filled either through the no-argument constructor and setters
 * or in one step through the all-field constructor, and the class has no logic beyond storing and
 * returning values.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * 漏洞扫描数值表
 */
public class NodeVuls implements Serializable {
    /**
     * Fixed so that instances written with Java serialization can still be read after the class
     * changes; altering it makes older streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -85624465920522982L;
    /**
     * 主键
     */
    private String id;
    /**
     * 节点信息
     */
    private String nodeId;
    /**
     * 低危漏洞数量
     */
    private Integer low;
    /**
     * 高危漏洞数量
     */
    private Integer high;
    /**
     * 已忽略漏洞数量
     */
    private Integer ignore;
    /**
     * 执行时间
     */
    private String time;
    /**
     * 验证低危漏洞数量
     */
    private Integer checkLow;
    /**
     * 验证高危漏洞数量
     */
    private Integer checkHigh;
    /**
     * 最后一次修复时间
     */
    private String lastRepairTime;

    public void setId(final String id) {
        this.id = id;
    }

    public void setNodeId(final String nodeId) {
        this.nodeId = nodeId;
    }

    public void setLow(final Integer low) {
        this.low = low;
    }

    public void setHigh(final Integer high) {
        this.high = high;
    }

    public void setIgnore(final Integer ignore) {
        this.ignore = ignore;
    }

    public void setTime(final String time) {
        this.time = time;
    }

    public void setCheckLow(final Integer checkLow) {
        this.checkLow = checkLow;
    }

    public void setCheckHigh(final Integer checkHigh) {
        this.checkHigh = checkHigh;
    }

    public void setLastRepairTime(final String lastRepairTime) {
        this.lastRepairTime = lastRepairTime;
    }

    public String getId() {
        return this.id;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public Integer getLow() {
        return this.low;
    }

    public Integer getHigh() {
        return this.high;
    }

    public Integer getIgnore() {
        return this.ignore;
    }

    public String getTime() {
        return this.time;
    }

    public Integer getCheckLow() {
        return this.checkLow;
    }

    public Integer getCheckHigh() {
        return this.checkHigh;
    }

    public String getLastRepairTime() {
        return this.lastRepairTime;
    }

    public NodeVuls() {
    }

    /**
     * Takes every field in declaration order; low, high, ignore, checkLow and checkHigh are all
     * Integer and sit close together, so two swapped counts compile silently and the caller must
     * match the order exactly.
     */
    public NodeVuls(final String id, final String nodeId, final Integer low, final Integer high, final Integer ignore, final String time, final Integer checkLow, final Integer checkHigh, final String lastRepairTime) {
        this.id = id;
        this.nodeId = nodeId;
        this.low = low;
        this.high = high;
        this.ignore = ignore;
        this.time = time;
        this.checkLow = checkLow;
        this.checkHigh = checkHigh;
        this.lastRepairTime = lastRepairTime;
    }

    @Override
    public String toString() {
        // Built through the getters, so null fields print as the text null; for example, a record
        // with only id "a" set gives NodeVuls(id=a, nodeId=null, low=null, ...).
        return "NodeVuls(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", low=" + this.getLow() + ", high=" + this.getHigh() + ", ignore=" + this.getIgnore() + ", time=" + this.getTime() + ", checkLow=" + this.getCheckLow() + ", checkHigh=" + this.getCheckHigh() + ", lastRepairTime=" + this.getLastRepairTime() + ")";
    }
}
