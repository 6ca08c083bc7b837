/*
 * Carries per-node scan figures for Swagger-documented responses. These are counts for horse and
 * vul and their checked subsets, isolation and trust totals, a scan time, the node id, a module
 * selector and scanStatus. Unlike most entities here it is not Serializable and has no toString.
 * All six Integer counters and module start at 0, so a fresh instance reports zeros instead of
 * nulls.
 */
package com.torletia.cloud.core.model.entity;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

public class NodeHorse {
    @ApiModelProperty(value = "主键")
    private String id;
    @ApiModelProperty(value = "网马数量")
    private Integer horse = 0;
    @ApiModelProperty(value = "已选择网马数量")
    private Integer horseCheck = 0;
    @ApiModelProperty(value = "病毒数量")
    private Integer vul = 0;
    @ApiModelProperty(value = "已选病毒数量")
    private Integer vulCheck = 0;
    @ApiModelProperty(value = "隔离区")
    private Integer isolation = 0;
    @ApiModelProperty(value = "信任区")
    private Integer trust = 0;
    /**
     * Stored as java.util.Date, unlike the String time fields of Node.
     */
    @ApiModelProperty(value = "扫描时间")
    private Date scanTime;
    /**
     * 节点
     */
    @ApiModelProperty(value = "终端主键")
    private String nodeId;
    /**
     * 模块：0-病毒查杀，1-网马查杀
     */
    @ApiModelProperty(value = "模块：0-病毒查杀，1-网马查杀")
    private Integer module = 0;
    /**
     * Has no initializer, so a new instance holds null rather than 0; an unset status is therefore
     * distinct from the documented 0 value.
     */
    @ApiModelProperty(value = "2-扫描完成 1-扫描中 -0-未开始扫描")
    private Integer scanStatus;


    /**
     * Leaves id, scanTime, nodeId and scanStatus null, while the six counters and module keep
     * their initial 0.
     */
    public NodeHorse() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getHorse() {
        return horse;
    }

    public void setHorse(Integer horse) {
        this.horse = horse;
    }


    public Integer getIsolation() {
        return isolation;
    }

    public void setIsolation(Integer isolation) {
        this.isolation = isolation;
    }

    public Integer getTrust() {
        return trust;
    }

    public void setTrust(Integer trust) {
        this.trust = trust;
    }

    public Date getScanTime() {
        return scanTime;
    }

    public void setScanTime(Date scanTime) {
        this.scanTime = scanTime;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public Integer getHorseCheck() {
        return horseCheck;
    }

    public void setHorseCheck(Integer horseCheck) {
        this.horseCheck = horseCheck;
    }

    public Integer getVul() {
        return vul;
    }

    public void setVul(Integer vul) {
        this.vul = vul;
    }

    public Integer getVulCheck() {
        return vulCheck;
    }

    public void setVulCheck(Integer vulCheck) {
        this.vulCheck = vulCheck;
    }

    public Integer getModule() {
        return module;
    }

    public void setModule(Integer module) {
        this.module = module;
    }

    public Integer getScanStatus() {
        return scanStatus;
    }

    public void setScanStatus(Integer scanStatus) {
        this.scanStatus = scanStatus;
    }

}
