/*
 * Aggregates a terminal's fingerprint for API output: scalar status and naming fields, plus nested
 * JNetInfo, JEnvInfo and JOtherInfo objects and a list of JEthInfo entries. It has no constructor
 * of its own and no conversion logic, so callers build it empty and fill every field through the
 * setters; anything not set is returned as null. The getters hand back the stored references, so a
 * caller that changes a returned list or nested object changes what this bean holds.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 终端指纹
 */
@ApiModel("终端指纹")
public class JMachineDetails {

    /**
     * Online status is an Integer code; the caller assigns it and this class does not check it.
     */
    @ApiModelProperty("在线状态")
    private Integer status;

    @ApiModelProperty("名字")
    private String new_name;

    @ApiModelProperty("组名")
    private String group_name;

    @ApiModelProperty("网络信息")
    private JNetInfo net_info;

    @ApiModelProperty("环境信息")
    private JEnvInfo env_info;

    @ApiModelProperty("其他信息")
    private JOtherInfo other_info;

    @ApiModelProperty("网卡信息")
    private List<JEthInfo> eths_info;

    @ApiModelProperty("上次刷新时间")
    private String time;

    /**
     * The remote management port is stored as a String rather than a number, so no parsing or
     * range check happens here.
     */
    @ApiModelProperty("远程管理端口")
    private String remote_port;

    @ApiModelProperty("标签")
    private List<String> label_name;

    /**
     * os_type is an Integer code with no mapping defined in this class.
     */
    @ApiModelProperty("终端类型")
    private Integer os_type;

    @ApiModelProperty("策略ID")
    private String template_id;

    public String getRemote_port() {
        return remote_port;
    }

    public void setRemote_port(String remote_port) {
        this.remote_port = remote_port;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getNew_name() {
        return new_name;
    }

    public void setNew_name(String new_name) {
        this.new_name = new_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public JNetInfo getNet_info() {
        return net_info;
    }

    public void setNet_info(JNetInfo net_info) {
        this.net_info = net_info;
    }

    public JEnvInfo getEnv_info() {
        return env_info;
    }

    public void setEnv_info(JEnvInfo env_info) {
        this.env_info = env_info;
    }

    public JOtherInfo getOther_info() {
        return other_info;
    }

    public void setOther_info(JOtherInfo other_info) {
        this.other_info = other_info;
    }

    public List<JEthInfo> getEths_info() {
        return eths_info;
    }

    public void setEths_info(List<JEthInfo> eths_info) {
        this.eths_info = eths_info;
    }

    public List<String> getLabel_name() {
        return label_name;
    }

    public void setLabel_name(List<String> label_name) {
        this.label_name = label_name;
    }

    public Integer getOs_type() {
        return os_type;
    }

    public void setOs_type(Integer os_type) {
        this.os_type = os_type;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }
}
