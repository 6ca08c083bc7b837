/*
 * Describes one endpoint for display or editing, using snake_case fields for id, name, group,
 * labels, IP, OS, version, web path, bind flag and asset registration records. There are two ways
 * to build it. The no-argument constructor leaves it empty for setters to fill. The other
 * constructor builds it in one step from a Node, its NodeGroup, and label ids, label names and
 * registration rows the caller has already looked up.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.core.model.entity.Node;
import com.torletia.cloud.core.model.entity.NodeGroup;
import com.torletia.cloud.core.model.entity.NodeRegistRef;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

@ApiModel("终端信息")
public class NodeInfoDTO {

    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("名字")
    private String name;

    @ApiModelProperty("示例单位-组ID")
    private String group_id;

    @ApiModelProperty("组名称")
    private String group_name;

    @ApiModelProperty("示例单位-标签ID数组")
    private List<String> label_id;

    @ApiModelProperty("标签数组")
    private List<String> label_name;

    @ApiModelProperty("ip地址")
    private String ip;

    @ApiModelProperty("操作系统类型")
    private Integer os_type;

    @ApiModelProperty("操作系统名字")
    private String os_str;

    @ApiModelProperty("终端版本")
    private String version;

    @ApiModelProperty("示例单位-网站地址-2.0.13新增")
    private String web_path;

    @ApiModelProperty("示例单位-绑定状态1-绑定0-不绑定")
    private Integer bind;

    @ApiModelProperty("示例单位-资产登记信息, 编辑的时候使用")
    private List<NodeRegistRef> register_detail_infos;

    public NodeInfoDTO() {
    }

    /**
     * Both node and nodeGroup are dereferenced, so passing null for either throws
     * NullPointerException before the object is returned. The three lists are stored by reference,
     * not copied, so later changes the caller makes to them show up in this DTO.
     */
    public NodeInfoDTO(Node node, NodeGroup nodeGroup, List<String> labelIds, List<String> labelNames, List<NodeRegistRef> register_detail_infos) {
        this.id = node.getId();
        this.ip = node.getIp();
        this.name = node.getNewName();
        this.version = node.getVersion();
        // The OS type arrives from Node as text and is parsed to an int. For example, "2" becomes
        // 2, while null, empty or non-numeric text throws NumberFormatException and no DTO is
        // built.
        this.os_type = Integer.parseInt(node.getOsType());
        this.os_str = node.getOsStr();
        // This constructor always sets bind to 1. The value 0 can only be set afterwards through
        // setBind.
        this.bind = 1;
        this.web_path = node.getWebPath();
        this.group_id = nodeGroup.getId();
        this.group_name = nodeGroup.getName();
        // labelIds and labelNames are taken as two separate lists. Nothing here checks that they
        // have the same length or that their positions line up.
        this.label_id = labelIds;
        this.label_name = labelNames;
        this.register_detail_infos = register_detail_infos;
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

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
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

    public Integer getBind() {
        return bind;
    }

    public void setBind(Integer bind) {
        this.bind = bind;
    }

    public List<NodeRegistRef> getRegister_detail_infos() {
        return register_detail_infos;
    }

    public void setRegister_detail_infos(List<NodeRegistRef> register_detail_infos) {
        this.register_detail_infos = register_detail_infos;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public List<String> getLabel_id() {
        return label_id;
    }

    public void setLabel_id(List<String> label_id) {
        this.label_id = label_id;
    }

    public String getWeb_path() {
        return web_path;
    }

    public void setWeb_path(String web_path) {
        this.web_path = web_path;
    }
}
