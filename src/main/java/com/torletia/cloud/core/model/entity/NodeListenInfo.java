/*
 * Records one listening port seen on a node, with its protocol, process and bind address.
 * MyBatis-Plus maps it to the table node_listen_info, and it is documented for Swagger.
 */
package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * The fields carry no column annotations, so their column names come from the MyBatis-Plus naming
 * rules applied to the field names.
 */
@TableName("node_listen_info")
@ApiModel(value = "监听端口信息")
public class NodeListenInfo {


    @ApiModelProperty(value = "主键")
    private String id;


    /**
     * Stored as an Integer here, while Node keeps its port as a String; null is allowed.
     */
    @ApiModelProperty(value = "端口")
    private Integer port;


    @ApiModelProperty(value = "协议")
    private String protocol;


    @ApiModelProperty(value = "进程")
    private String process;


    @ApiModelProperty(value = "绑定ip")
    private String bindip;


    /**
     * Holds a node id as a String; nothing in this class checks that it matches an existing Node.
     */
    @ApiModelProperty(value = "终端id")
    private String nodeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getBindip() {
        return bindip;
    }

    public void setBindip(String bindip) {
        this.bindip = bindip;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }
}
