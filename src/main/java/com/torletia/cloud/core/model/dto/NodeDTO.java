/*
 * Carries one endpoint's data from the constructors or setters to API responses, and to a single
 * comma-separated export row built by getCvsString. The string-taking constructors parse status,
 * os_type and enable as integers and turn null text fields into empty strings; several setters
 * apply the same null-to-empty rule. getCvsString reads the labels, IPs, mac, enable, status and
 * protect_status together, so those fields should be set before it is called.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;

public class NodeDTO {

    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("名字")
    private String name;

    @ApiModelProperty("组ID")
    private String group_id;

    @ApiModelProperty("组名称")
    private String group_name;

    @ApiModelProperty("标签ID数组")
    private List<String> label_id;

    @ApiModelProperty("标签数组")
    private List<String> label_name;

    @ApiModelProperty("ip地址")
    private String ip;

    @ApiModelProperty("操作系统 0-windows 1-linux")
    private Integer os_type;

    @ApiModelProperty("终端版本")
    private String version;

    /**
     * New instances count as bound (1) until setBind changes it; no constructor touches this
     * field.
     */
    @ApiModelProperty("绑定状态1-绑定0-不绑定")
    private Integer bind = 1;

    @ApiModelProperty("在线 1-在线 0-离线")
    private Integer status;

    @ApiModelProperty("操作系统名称")
    private String os_str;

    @ApiModelProperty("是否可用1-可用 0-不可用")
    private Integer enable;

    @ApiModelProperty("2.0.5新增 病毒库更新时间")
    private String antiav_time;

    @ApiModelProperty("2.0.5新增 最后在线时间")
    private String last_time;

    @ApiModelProperty("2.0.14修改")
    private String protect_status;

    @ApiModelProperty("2.0.7mac")
    private String mac;

    @ApiModelProperty("2.0.7内网地址")
    private String intranet_ip;

    @ApiModelProperty("模板ID")
    private String templateId;

    @ApiModelProperty("驱动状态-2.0.13新增")
    private String DriveStatus;

    @ApiModelProperty("网站地址-2.0.13新增")
    private String web_path;

    @ApiModelProperty("网站地址-2.0.13新增")
    private Integer isDefault;

    @ApiModelProperty("租户名")
    private String lessUser;

    @ApiModelProperty("是否可以升级")
    private Boolean program_update;


    /**
     * Stored and returned as given; getCvsString does not include these entries in the export row.
     */
    @ApiModelProperty("示例客户-资产登记信息, 用于列表展示")
    private List<Map<String, Object>> register_infos;

    /**
     * Leaves every field except bind null; the null-to-empty defaults used by the other
     * constructors apply here only if the matching setters are called.
     */
    public NodeDTO() {

    }

    public NodeDTO(String id, String name, String version, String ip, String group_id, String status,
                   String os_type, String os_str, String enable, String last_time, String antiav_time,
                   String mac, String intranet_ip, String web_path) {
        // Integer.valueOf below throws NumberFormatException for a null or non-numeric os_type,
        // status or enable; for example status "1" becomes 1. Null last_time, antiav_time, mac,
        // intranet_ip and web_path become "", while id, name, version, ip, group_id and os_str are
        // kept as given.
        this.id = id;
        this.name = name;
        this.group_id = group_id;
        this.ip = ip;
        this.os_type = Integer.valueOf(os_type);
        this.status = Integer.valueOf(status);
        this.version = version;
        this.os_str = os_str;
        this.enable = Integer.valueOf(enable);
        this.last_time = last_time == null ? "" : last_time;
        this.antiav_time = antiav_time == null ? "" : antiav_time;
        this.mac = mac == null ? "" : mac;
        this.intranet_ip = intranet_ip == null ? "" : intranet_ip;
        this.web_path = web_path == null ? "" : web_path;
    }

    // 含防护状态
    public NodeDTO(String id, String name, String version, String ip, String group_id, String status,
                   String os_type, String os_str, String enable, String last_time, String antiav_time,
                   String mac, String intranet_ip, String web_path, String protect_status) {
        // Same parsing and null handling as the previous constructor, with protect_status also
        // turned from null into "".
        this.id = id;
        this.name = name;
        this.group_id = group_id;
        this.ip = ip;
        this.os_type = Integer.valueOf(os_type);
        this.status = Integer.valueOf(status);
        this.version = version;
        this.os_str = os_str;
        this.enable = Integer.valueOf(enable);
        this.last_time = last_time == null ? "" : last_time;
        this.antiav_time = antiav_time == null ? "" : antiav_time;
        this.mac = mac == null ? "" : mac;
        this.intranet_ip = intranet_ip == null ? "" : intranet_ip;
        this.web_path = web_path == null ? "" : web_path;
        this.protect_status = protect_status == null ? "" : protect_status;
    }


        // 租户名
        public NodeDTO(String id, String name, String version, String ip, String group_id, String status,
                       String os_type, String os_str, String enable, String last_time, String antiav_time,
                       String mac, String intranet_ip, String web_path, String protect_status,String less_user) {
            // Same as the protect_status constructor, but also stores less_user into lessUser
            // unchanged, so a null tenant name stays null.
            this.id = id;
            this.name = name;
            this.group_id = group_id;
            this.ip = ip;
            this.os_type = Integer.valueOf(os_type);
            this.status = Integer.valueOf(status);
            this.version = version;
            this.os_str = os_str;
            this.enable = Integer.valueOf(enable);
            this.last_time = last_time == null ? "" : last_time;
            this.antiav_time = antiav_time == null ? "" : antiav_time;
            this.mac = mac == null ? "" : mac;
            this.intranet_ip = intranet_ip == null ? "" : intranet_ip;
            this.web_path = web_path == null ? "" : web_path;
            this.protect_status = protect_status == null ? "" : protect_status;
            this.lessUser = less_user;
        }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public List<String> getLabel_id() {
        return label_id;
    }

    public void setLabel_id(List<String> label_id) {
        this.label_id = label_id;
    }

    public List<String> getLabel_name() {
        return label_name;
    }

    public void setLabel_name(List<String> label_name) {
        this.label_name = label_name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getOs_type() {
        return os_type;
    }

    public void setOs_type(Integer os_type) {
        this.os_type = os_type;
    }

    public String getOs_str() {
        return os_str;
    }

    public void setOs_str(String os_str) {
        this.os_str = os_str;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getBind() {
        return bind;
    }

    public void setBind(Integer bind) {
        this.bind = bind;
    }

    public String getAntiav_time() {
        return antiav_time;
    }

    public void setAntiav_time(String antiav_time) {
        // Null becomes "" here, and in the last_time, mac, protect_status, intranet_ip and
        // web_path setters, matching the constructors.
        this.antiav_time = antiav_time == null ? "" : antiav_time;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time == null ? "" : last_time;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac == null ? "" : mac;
    }

    public void setCvsString() {

    }
    public String getProtect_status() {
        return protect_status;
    }

    public void setProtect_status(String protect_status) {
        this.protect_status = protect_status == null ? "" : protect_status;
    }

    public String getIntranet_ip() {
        return intranet_ip;
    }

    public void setIntranet_ip(String intranet_ip) {
        this.intranet_ip = intranet_ip == null ? "" : intranet_ip;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getDriveStatus() {
        return DriveStatus;
    }

    public void setDriveStatus(String driveStatus) {
        DriveStatus = driveStatus;
    }

    public String getWeb_path() {
        return web_path;
    }

    public void setWeb_path(String web_path) {
        this.web_path = web_path == null ? "" : web_path;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public String getLessUser() {
        return lessUser;
    }

    public void setLessUser(String lessUser) {
        this.lessUser = lessUser;
    }

    public Boolean getProgram_update() {
        return program_update;
    }

    public void setProgram_update(Boolean program_update) {
        this.program_update = program_update;
    }

    /**
     * Builds one export row with nine ", "-separated columns: name, group, labels, IPs, mac,
     * os_str, last_time, version and a state text. Within the label, IP and mac columns, commas
     * are replaced by "|" so those values do not add extra separators.
     */
    public String getCvsString() {
        String ret = "";
        String label = "";

        // Joins the labels with commas; for example ["a","b"] gives "a,b," and then "a,b" after
        // the last comma is cut, which later becomes "a|b". An empty or null list leaves label as
        // "".
        if (label_name != null && label_name.size() > 0) {
            for (String name : label_name) {
                label += name + ",";
            }
            label = label.substring(0, label.length() - 1);
        }

        String newIp = ip;
        // The no-argument constructor leaves intranet_ip null until setIntranet_ip runs, so null is
        // treated as "" here.
        String[] ips = (intranet_ip == null ? "" : intranet_ip).split(",");
        for (String ip1 : ips) {
            // Skips addresses ending in ".1" or ".255", the one equal to ip, and empty parts from
            // the split, such as those from an empty intranet_ip.
            if (!ip1.endsWith(".1") && !ip1.endsWith(".255") && !ip1.equals(ip) && ip1.length() > 0) {
                newIp += "," + ip1;
            }
        }

        try {
            // If an exception is thrown while this expression is evaluated, ret stays "" because
            // the += never completes.
            ret += this.name + ", " + group_name + ", " + label.replaceAll(",", "|") + ", " + newIp.replaceAll(",", "|") + ", " + mac.replaceAll(",", "|") + ", " + os_str + ", " + last_time + ", " + version + ", ";
            // && binds tighter than ||, so the row reads offline when enable is 1 and
            // protect_status is null or the text "null", or when status is 0 and protect_status is
            // anything but "已卸载". For example enable 1, status 0 and protect_status "已卸载" skips
            // this branch and prints "已卸载".
            if (this.enable == 1 && (this.protect_status == null || "null".equals(this.protect_status) || this.status == 0 && !"已卸载".equals(this.protect_status))) {
                ret += "离线";
            } else if (this.enable == 0) {
                // Any enable of 0 prints the license-expired text, whatever status or
                // protect_status hold.
                ret += "许可过期";
            } else {
                // Reached for enable 1 with a usable protect_status, and for enable values other
                // than 0 or 1.
                ret += this.protect_status;
            }
        } catch (Exception e) {
            // The stack trace is printed, and the row returned holds whatever was appended before
            // the exception, possibly without the state column.
            e.printStackTrace();
        }
        return ret == null ? "" : ret;
    }

    public List<Map<String, Object>> getRegister_infos() {
        return register_infos;
    }

    public void setRegister_infos(List<Map<String, Object>> register_infos) {
        this.register_infos = register_infos;
    }
}
