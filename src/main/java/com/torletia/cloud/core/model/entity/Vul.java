/*
 * Maps a record to the vul table through MyBatis-Plus; it can be built from a VulfixPb.SysVul
 * message, which copies its id, name, warn level, pubdate and download address, turns the numeric
 * patch size into text through Utils.getPrintSize and sets isIgnore to 0.
 */
package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.torletia.cloud.common.util.Utils;

import rpc.VulfixPb;

@TableName(value = "vul")
public class Vul {
    private Integer id;

    private String name;

    private String patchSize;

    private String pubdate;

    private Integer warnLevel;

    private String downUrl;

    private Integer isIgnore;

    private String os;

    /**
     * os is never assigned here, so it stays null until setOs is called.
     */
    public Vul(VulfixPb.SysVul sysVul) {
        this.id = sysVul.getId();
        this.name = sysVul.getName();
        this.warnLevel = sysVul.getWarnLevel();
        this.pubdate = sysVul.getPubdate();
        this.downUrl = sysVul.getDownUrl();
        // The (long) cast passes getPatchSize's value to Utils.getPrintSize, so patchSize holds
        // that method's text rather than a number.
        this.patchSize = Utils.getPrintSize((long) sysVul.getPatchSize());
        // Records built from a SysVul start with isIgnore 0, while the no-argument constructor
        // leaves it null.
        this.isIgnore = 0;
    }

    public Vul() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPatchSize() {
        return patchSize;
    }

    public void setPatchSize(String patchSize) {
        this.patchSize = patchSize;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public Integer getWarnLevel() {
        return warnLevel;
    }

    public void setWarnLevel(Integer warnLevel) {
        this.warnLevel = warnLevel;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public Integer getIsIgnore() {
        return isIgnore;
    }

    public void setIsIgnore(Integer isIgnore) {
        this.isIgnore = isIgnore;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
