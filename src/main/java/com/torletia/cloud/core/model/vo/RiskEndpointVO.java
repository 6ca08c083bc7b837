/*
 * Describes one endpoint in a risk listing: its machine id, machine name and a count, set through
 * setters or the three-argument constructor in that order.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModelProperty;

/**
 * 风险终端
 */
public class RiskEndpointVO {

    /**
     * The underscore is kept in the accessors getNode_id and setNode_id, so bean tools derive the
     * property name node_id from them.
     */
    @ApiModelProperty("机器ID")
    private String node_id;

    @ApiModelProperty("机器名")
    private String name;

    @ApiModelProperty("数量")
    private Long count;

    public String getNode_id() {
        return node_id;
    }

    public String getName() {
        return name;
    }

    public Long getCount() {
        return count;
    }

    public void setNode_id(final String node_id) {
        this.node_id = node_id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setCount(final Long count) {
        this.count = count;
    }

    public RiskEndpointVO() {
    }

    public RiskEndpointVO(final String node_id, final String name, final Long count) {
        this.node_id = node_id;
        this.name = name;
        this.count = count;
    }
}
