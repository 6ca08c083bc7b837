/*
 * Carries one endpoint's web-shell and virus scan summary as a plain mutable bean. It holds the
 * endpoint's identity, group and labels, its addresses and signature version, counts of found and
 * selected items, quarantine and trust counts, last scan time and scan status. Every field is
 * private. Each accessor only reads or assigns its field, so callers fill the object field by
 * field, and serializers and Swagger read it through those accessors.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

@ApiModel(value = "网马查杀DTO")
public class NodeHorseDTO {

    @ApiModelProperty(value = "主键")
    private String id;

    /**
     * new_name and newName are two independent fields, each with its own accessor pair. Setting
     * one leaves the other unchanged, so code that fills one and reads the other gets null.
     */
    @ApiModelProperty(value = "终端名称")
    private String new_name;

    /**
     * Has no Swagger annotation. It is exposed only through getNewName and setNewName, under the
     * bean property name newName.
     */
    private String newName;

    @ApiModelProperty(value = "分组主键")
    private String groupId;

    @ApiModelProperty(value = "分组名称")
    private String groupName;

    /**
     * The setter stores the caller's list reference without copying it, so later changes to that
     * list show through here.
     */
    @ApiModelProperty(value = "标签名称")
    private List<String> labelName;

    @ApiModelProperty(value = "ip地址")
    private String ip;

    @ApiModelProperty(value = "病毒库版本")
    private String avVersion;

    @ApiModelProperty(value = "intranet_ip")
    private String intranetIp;

    /**
     * Counts are boxed Integers, so an unset count is null, and unboxing it into an int throws
     * NullPointerException.
     */
    @ApiModelProperty(value = "网马数量")
    private Integer horse;

    /**
     * Kept apart from horse, and nothing here relates the two, so a selected count larger than the
     * found count is accepted. The same holds for vul and vulCheck.
     */
    @ApiModelProperty(value = "已选择网马数量")
    private Integer horseCheck;

    @ApiModelProperty(value = "病毒数量")
    private Integer vul;

    @ApiModelProperty(value = "已选择病毒数量")
    private Integer vulCheck;

    @ApiModelProperty(value = "隔离区")
    private Integer isolation;

    @ApiModelProperty(value = "信任区")
    private Integer trust;


    /**
     * scanTime (a Date) and scan_time (a String) both describe the last scan, but neither is
     * derived from the other here. Whoever builds the object must fill the form its reader
     * expects.
     */
    @ApiModelProperty(value = "上次扫描时间")
    private Date scanTime;

    @ApiModelProperty(value = "上次扫描时间")
    private String scan_time;


    @ApiModelProperty("状态")
    private Integer status;


    @ApiModelProperty(value = "enable")
    private Integer enable;


    @ApiModelProperty(value = "os_type")
    private Integer osType;

    @ApiModelProperty(value = "扫描状态")
    private String scanStatus;

    /**
     * A Boolean wrapper, so an unset value reads as null rather than false. Its accessors
     * getAv_update and setAv_update keep the underscore in the bean property name.
     */
    @ApiModelProperty("是否病毒库可以升级")
    private Boolean av_update;


    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getIntranetIp() {
        return intranetIp;
    }

    public void setIntranetIp(String intranetIp) {
        this.intranetIp = intranetIp;
    }

    public String getScanStatus() {
        return scanStatus;
    }

    public void setScanStatus(String scanStatus) {
        this.scanStatus = scanStatus;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Reads only new_name, never newName. Callers must match the accessor pair to the field they
     * filled.
     */
    public String getNew_name() {
        return new_name;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<String> getLabelName() {
        return labelName;
    }

    public void setLabelName(List<String> labelName) {
        this.labelName = labelName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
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

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getOsType() {
        return osType;
    }

    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }


    /**
     * Returns the string form of the scan time as it was set; it is never formatted from scanTime.
     */
    public String getScan_time() {
        return scan_time;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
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


    public String getAvVersion() {
        return avVersion;
    }

    public void setAvVersion(String avVersion) {
        this.avVersion = avVersion;
    }


    public Boolean getAv_update() {
        return av_update;
    }

    public void setAv_update(Boolean av_update) {
        this.av_update = av_update;
    }
}
