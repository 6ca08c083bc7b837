/*
 * Holds a terminal's port mapping settings. There are three numeric ports (management, rpc and
 * download, upload) and String mappings for the management center address and for each of those
 * ports, so each port field pairs with one mapping field. The ports are boxed Integers and default
 * to null, not 0, when unset.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 终端端口映射配置信息
 */
@ApiModel
public class NetConfigVO {

    @ApiModelProperty("管理端口")
    private Integer port;
    @ApiModelProperty("rpc及下载端口")
    private Integer rPort;
    @ApiModelProperty("上传端口")
    private Integer uPort;
    @ApiModelProperty("管理中心映射地址")
    private String ipMapping;
    /**
     * Kept as a String although the port it maps is an Integer, so a mapping value is stored
     * without any numeric check.
     */
    @ApiModelProperty("管理端口映射")
    private String portMapping ;
    @ApiModelProperty("rpc及下载端口映射")
    private String rPortMapping;
    @ApiModelProperty("上传端口映射")
    private String uPortMapping ;

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    /**
     * Under JavaBeans naming, getrPort yields the property rPort, while getRPort would yield
     * RPort. Renaming this accessor or the uPort ones changes the property name that bean tools
     * see.
     */
    public Integer getrPort() {
        return rPort;
    }

    public void setrPort(Integer rPort) {
        this.rPort = rPort;
    }

    public Integer getuPort() {
        return uPort;
    }

    public void setuPort(Integer uPort) {
        this.uPort = uPort;
    }

    public String getIpMapping() {
        return ipMapping;
    }

    public void setIpMapping(String ipMapping) {
        this.ipMapping = ipMapping;
    }

    public String getPortMapping() {
        return portMapping;
    }

    public void setPortMapping(String portMapping) {
        this.portMapping = portMapping;
    }

    public String getrPortMapping() {
        return rPortMapping;
    }

    public void setrPortMapping(String rPortMapping) {
        this.rPortMapping = rPortMapping;
    }

    public String getuPortMapping() {
        return uPortMapping;
    }

    public void setuPortMapping(String uPortMapping) {
        this.uPortMapping = uPortMapping;
    }
}
