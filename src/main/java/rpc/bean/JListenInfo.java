/*
 * Describes one listening port for API output: its number, protocol, owning process and bound IP.
 * It is either copied from a SystemInfoPb.ListenInfo or assembled through the setters.
 */
package rpc.bean;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import rpc.SystemInfoPb;

/**
 * 监听端口详情
 */
@ApiModel("监听端口详情")
public class JListenInfo {

    public JListenInfo() {
    }

    /**
     * Copies the four message values across without conversion or validation; the object keeps no
     * link back to the message, so later edits go through the setters.
     */
    public JListenInfo(SystemInfoPb.ListenInfo listenInfo) {
        this.port = listenInfo.getPort();
        this.protocol = listenInfo.getProtocol();
        this.process = listenInfo.getProcess();
        this.bindip = listenInfo.getBindip();
    }

    @ApiModelProperty("监听端口号")
    private Integer port;

    @ApiModelProperty("协议类型")
    private String protocol;

    @ApiModelProperty("对应进程")
    private String process;

    @ApiModelProperty("绑定IP")
    private String bindip;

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

}
