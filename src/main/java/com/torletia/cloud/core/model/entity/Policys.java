/*
 * Represents one row of the policys table for scanned vulnerabilities: name, CVE number, risk
 * text, description, advice, type, node id, numeric risk level and scan method. The MyBatis-Plus
 * annotations bind the class to that table and mark id as its key. The rest is setters, getters,
 * two constructors and toString.
 */
package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

/**
 * 扫描漏洞信息表
 */
@TableName("policys")
public class Policys implements Serializable {
    /**
     * Fixed serialization identifier; changing it breaks reading of previously serialized rows.
     */
    private static final long serialVersionUID = -40792723644045136L;
    /**
     * 主键
     */
    @TableId
    private String id;
    /**
     * 漏洞名
     */
    private String name;
    /**
     * cve编号
     */
    private String cve;
    /**
     * 漏洞风险
     */
    private String risk;
    /**
     * 漏洞介绍
     */
    private String desc;
    /**
     * 修复建议
     */
    private String advice;
    /**
     * 漏洞类型
     */
    private String type;
    /**
     * 节点id
     */
    private String nodeid;
    /**
     * 风险等级
     */
    private Integer risknum;
    /**
     * 扫描方式
     */
    private String scanType;

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCve(final String cve) {
        this.cve = cve;
    }

    public void setRisk(final String risk) {
        this.risk = risk;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    public void setAdvice(final String advice) {
        this.advice = advice;
    }

    public void setType(final String type) {
        this.type = type;
    }

    /**
     * nodeid is all lowercase, so its property name is nodeid, while the scan-risk entities use
     * nodeId; code that maps between them must handle both spellings.
     */
    public void setNodeid(final String nodeid) {
        this.nodeid = nodeid;
    }

    /**
     * The risk exists twice, as free text in risk and as an Integer in risknum; the two are stored
     * independently and nothing here keeps them in step.
     */
    public void setRisknum(final Integer risknum) {
        this.risknum = risknum;
    }

    public void setScanType(final String scanType) {
        this.scanType = scanType;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getCve() {
        return this.cve;
    }

    public String getRisk() {
        return this.risk;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getAdvice() {
        return this.advice;
    }

    public String getType() {
        return this.type;
    }

    public String getNodeid() {
        return this.nodeid;
    }

    public Integer getRisknum() {
        return this.risknum;
    }

    public String getScanType() {
        return this.scanType;
    }

    public Policys() {
    }

    /**
     * Nine of the ten arguments are String, so the compiler checks only the position of risknum,
     * and the other arguments must follow field order exactly.
     */
    public Policys(final String id, final String name, final String cve, final String risk, final String desc, final String advice, final String type, final String nodeid, final Integer risknum, final String scanType) {
        this.id = id;
        this.name = name;
        this.cve = cve;
        this.risk = risk;
        this.desc = desc;
        this.advice = advice;
        this.type = type;
        this.nodeid = nodeid;
        this.risknum = risknum;
        this.scanType = scanType;
    }

    @Override
    public String toString() {
        return "Policys(id=" + this.getId() + ", name=" + this.getName() + ", cve=" + this.getCve() + ", risk=" + this.getRisk() + ", desc=" + this.getDesc() + ", advice=" + this.getAdvice() + ", type=" + this.getType() + ", nodeid=" + this.getNodeid() + ", risknum=" + this.getRisknum() + ", scanType=" + this.getScanType() + ")";
    }
}
