/*
 * Serializable holder for a node id with four integer counts named low, medium, high and critical,
 * plus a time string and a type string. It does no computation, and each value is stored and
 * returned as given.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

public class NodePolicys implements Serializable {

    private static final long serialVersionUID = 363220469871584780L;

    private String id;

    private String nodeId;

    /**
     * The four counts are boxed Integers, so any of them may be null when unset; code that adds
     * them must check for null before unboxing or it throws NullPointerException.
     */
    private Integer low;

    private Integer medium;

    private Integer high;

    private Integer critical;

    /**
     * Stored as a string with no parsing, so ordering by time depends on the format the caller
     * writes.
     */
    private String time;

    private String type;

    public void setId(final String id) {
        this.id = id;
    }

    public void setNodeId(final String nodeId) {
        this.nodeId = nodeId;
    }

    public void setLow(final Integer low) {
        this.low = low;
    }

    public void setMedium(final Integer medium) {
        this.medium = medium;
    }

    public void setHigh(final Integer high) {
        this.high = high;
    }

    public void setCritical(final Integer critical) {
        this.critical = critical;
    }

    public void setTime(final String time) {
        this.time = time;
    }

    public void setType(final String type) {
        this.type = type;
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

    public Integer getMedium() {
        return this.medium;
    }

    public Integer getHigh() {
        return this.high;
    }

    public Integer getCritical() {
        return this.critical;
    }

    public String getTime() {
        return this.time;
    }

    public String getType() {
        return this.type;
    }

    public NodePolicys() {
    }

    /**
     * The four counts are positional Integers, so passing them in the wrong order compiles without
     * error; for example NodePolicys(id, n, 1, 2, 3, 4, t, ty) gives low=1 and critical=4.
     */
    public NodePolicys(final String id, final String nodeId, final Integer low, final Integer medium, final Integer high, final Integer critical, final String time, final String type) {
        this.id = id;
        this.nodeId = nodeId;
        this.low = low;
        this.medium = medium;
        this.high = high;
        this.critical = critical;
        this.time = time;
        this.type = type;
    }

    @Override
    public String toString() {
        return "NodePolicys(id=" + this.getId() + ", nodeId=" + this.getNodeId() + ", low=" + this.getLow() + ", medium=" + this.getMedium() + ", high=" + this.getHigh() + ", critical=" + this.getCritical() + ", time=" + this.getTime() + ", type=" + this.getType() + ")";
    }
}
