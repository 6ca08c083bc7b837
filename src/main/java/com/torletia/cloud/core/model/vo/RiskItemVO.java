/*
 * Sorts RiskItem entries into seven category lists: weak password, system, malicious process,
 * high-risk port, resource usage, DNS query history and abnormal outbound connection, each with
 * its own getter and setter. No constructor is declared, so the default one leaves every list null
 * until its setter runs; callers reading a category must allow for null as well as empty.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.entity.RiskItem;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 风险项封装实体
 **/
@ApiModel("风险项")
public class RiskItemVO {

    /**
     * All seven lists share the RiskItem element type, so only the field an item is placed in
     * decides its category.
     */
    @ApiModelProperty("弱口令风险项")
    private List<RiskItem> pwdItems;

    @ApiModelProperty("系统风险项")
    private List<RiskItem> sysItems;

    @ApiModelProperty("恶意进程风险项")
    private List<RiskItem> processItems;

    @ApiModelProperty("高危端口风险项")
    private List<RiskItem> portItems;

    @ApiModelProperty("资源占用风险项")
    private List<RiskItem> resourceItems;

    @ApiModelProperty("DNS历史查询风险项")
    private List<RiskItem> dnsItems;

    /**
     * Per its annotation this field holds abnormal outbound connection items, whatever its name
     * suggests.
     */
    @ApiModelProperty("异常外联风险项")
    private List<RiskItem> otherItems;

    public List<RiskItem> getPwdItems() {
        return pwdItems;
    }

    public void setPwdItems(final List<RiskItem> pwdItems) {
        this.pwdItems = pwdItems;
    }

    public List<RiskItem> getSysItems() {
        return sysItems;
    }

    public void setSysItems(final List<RiskItem> sysItems) {
        this.sysItems = sysItems;
    }

    public List<RiskItem> getProcessItems() {
        return processItems;
    }

    public void setProcessItems(final List<RiskItem> processItems) {
        this.processItems = processItems;
    }

    public List<RiskItem> getPortItems() {
        return portItems;
    }

    public void setPortItems(final List<RiskItem> portItems) {
        this.portItems = portItems;
    }

    public List<RiskItem> getResourceItems() {
        return resourceItems;
    }

    public void setResourceItems(final List<RiskItem> resourceItems) {
        this.resourceItems = resourceItems;
    }

    public List<RiskItem> getDnsItems() {
        return dnsItems;
    }

    public void setDnsItems(final List<RiskItem> dnsItems) {
        this.dnsItems = dnsItems;
    }

    public List<RiskItem> getOtherItems() {
        return otherItems;
    }

    public void setOtherItems(final List<RiskItem> otherItems) {
        this.otherItems = otherItems;
    }
}
