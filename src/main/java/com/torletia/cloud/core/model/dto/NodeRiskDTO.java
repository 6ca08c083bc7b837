/*
 * Summarises one endpoint's risk for listing. It holds identity, group and labels, public and
 * intranet addresses, and the last scan time as both a Date and a string. It also holds status,
 * enable and OS flags, a risk score, ransomware and mining flags, and a weak-password count. It is
 * a plain bean with no constructor logic and no checks, and its accessors only read or assign
 * fields.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;
import java.util.List;

@ApiModel(value = "终端风险DTO")
public class NodeRiskDTO {

    @ApiModelProperty(value = "主键")
    private String id;

    /**
     * This one field has two accessor pairs, getNew_name/setNew_name and getNewName/setNewName.
     * Either setter writes the same value, so the last call wins. Bean-based serializers may
     * expose both property names.
     */
    @ApiModelProperty(value = "终端名称")
    private String new_name;

    @ApiModelProperty(value = "分组主键")
    private String groupId;

    @ApiModelProperty(value = "分组名称")
    private String groupName;

    @ApiModelProperty(value = "标签名称")
    private List<String> labelName;

    @ApiModelProperty(value = "ip地址")
    private String ip;

    @ApiModelProperty(value = "intranet_ip")
    private String intranetIp;

    /**
     * scanTime and scanTimeStr are filled independently. Setting the Date does not produce the
     * string form, and setting the string does not produce the Date.
     */
    @ApiModelProperty(value = "上次扫描时间")
    private Date scanTime;

    @ApiModelProperty(value = "上次扫描时间")
    private String scanTimeStr;

    @ApiModelProperty(value = "状态")
    private Integer status;

    @ApiModelProperty(value = "enable")
    private Integer enable;

    @ApiModelProperty(value = "os_type")
    private Integer osType;

    @ApiModelProperty(value = "扫描状态")
    private String scanStatus;

    /**
     * The score is stored as given, with no range enforced, and is null until it is set.
     */
    @ApiModelProperty(value = "风险得分")
    private Integer score;

    /**
     * Per the annotation, 0 means low and 1 means high, but the Integer type accepts any value,
     * and null when unset. The same holds for mine.
     */
    @ApiModelProperty(value = "勒索风险：0-低，1-高")
    private Integer ransom;

    @ApiModelProperty(value = "挖矿风险：0-低，1-高")
    private Integer mine;

    @ApiModelProperty(value = "弱口令数量")
    private Integer weak;


    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getRansom() {
        return ransom;
    }

    public void setRansom(Integer ransom) {
        this.ransom = ransom;
    }

    public Integer getMine() {
        return mine;
    }

    public void setMine(Integer mine) {
        this.mine = mine;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getIntranetIp() {
        return intranetIp;
    }

    public void setIntranetIp(String intranetIp) {
        this.intranetIp = intranetIp;
    }

    public Date getScanTime() {
        return scanTime;
    }

    public void setScanTime(Date scanTime) {
        this.scanTime = scanTime;
    }

    public String getScanTimeStr() {
        return scanTimeStr;
    }

    public void setScanTimeStr(String scanTimeStr) {
        this.scanTimeStr = scanTimeStr;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getOsType() {
        return osType;
    }

    public void setOsType(Integer osType) {
        this.osType = osType;
    }

    public String getScanStatus() {
        return scanStatus;
    }

    public void setScanStatus(String scanStatus) {
        this.scanStatus = scanStatus;
    }

    public Integer getWeak() {
        return weak;
    }

    public void setWeak(Integer weak) {
        this.weak = weak;
    }

    /**
     * Writes new_name, the same field that setNew_name writes.
     */
    public void setNewName(String newName) {
        this.new_name = newName;
    }

    public String getNewName() {
        return new_name;
    }
}
