/*
 * Holds one link between two terminals for an API response, with color, first and latest times,
 * protocol, port, a count and the detail rows shown when the link is clicked. Unlike the label
 * link type, identity here is only source and target, so links between the same pair with a
 * different protocol or port are equal and collapse to one entry in a set or map. Setters can
 * change every field, including the two used for hashing.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

@ApiModel(value = "终端links数据")
public class PortrayNodeLinkDTO {
    /**
     * Per the annotation, a colon-separated label id, IP and node id; equals compares it only as a
     * whole string.
     */
    @ApiModelProperty(value = "源终端(标签id:ip:nodeId)")
    private String source;
    @ApiModelProperty(value = "目的终端(标签id:ip:nodeId)")
    private String target;
    @ApiModelProperty(value = "颜色")
    private String color;
    @ApiModelProperty(value = "首次通信时间")
    private String first_time;
    @ApiModelProperty(value = "最新通信时间")
    private String last_time;
    @ApiModelProperty(value = "协议 tcp:6,udp：17,icmp:1")
    private String protocol;
    @ApiModelProperty(value = "端口")
    private String port;
    @ApiModelProperty(value = "通信次数")
    private Integer count;
    /**
     * Not part of equality; toString prints it, which calls toString on every element of the list.
     */
    @ApiModelProperty("终端links 点击后列表信息")
    private List<NodeLinkDetailDTO> node_link_detail;

    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if (!(o instanceof PortrayNodeLinkDTO)) {
            return false;
        }
        PortrayNodeLinkDTO that = (PortrayNodeLinkDTO) o;
        // Calls equals on this object's own values, so its source must be non-null, and its target
        // too whenever the sources match, or a NullPointerException is thrown; null values on the
        // other object just give false.
        return this.getSource().equals(that.getSource()) && this.getTarget().equals(that.getTarget());
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts nulls, so hashing works even where equals would throw, and it uses
        // the same two fields so equal links share a hash.
        return Objects.hash(this.getSource(), this.getTarget());
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public String getColor() {
        return color;
    }

    public String getFirst_time() {
        return first_time;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getPort() {
        return port;
    }

    public Integer getCount() {
        return count;
    }

    public List<NodeLinkDetailDTO> getNode_link_detail() {
        return node_link_detail;
    }

    public void setSource(final String source) {
        this.source = source;
    }

    public void setTarget(final String target) {
        this.target = target;
    }

    public void setColor(final String color) {
        this.color = color;
    }

    public void setFirst_time(final String first_time) {
        this.first_time = first_time;
    }

    public void setLast_time(final String last_time) {
        this.last_time = last_time;
    }

    public void setProtocol(final String protocol) {
        this.protocol = protocol;
    }

    public void setPort(final String port) {
        this.port = port;
    }

    public void setCount(final Integer count) {
        this.count = count;
    }

    public void setNode_link_detail(final List<NodeLinkDetailDTO> node_link_detail) {
        this.node_link_detail = node_link_detail;
    }

    @Override
    public String toString() {
        return "PortrayNodeLinkDTO(source=" + this.getSource() + ", target=" + this.getTarget() + ", color=" + this.getColor() + ", first_time=" + this.getFirst_time() + ", last_time=" + this.getLast_time() + ", protocol=" + this.getProtocol() + ", port=" + this.getPort() + ", count=" + this.getCount() + ", node_link_detail=" + this.getNode_link_detail() + ")";
    }

    /**
     * Takes values in field order and stores the list reference as given, so later changes to that
     * list show through this object.
     */
    public PortrayNodeLinkDTO(final String source, final String target, final String color, final String first_time, final String last_time, final String protocol, final String port, final Integer count, final List<NodeLinkDetailDTO> node_link_detail) {
        this.source = source;
        this.target = target;
        this.color = color;
        this.first_time = first_time;
        this.last_time = last_time;
        this.protocol = protocol;
        this.port = port;
        this.count = count;
        this.node_link_detail = node_link_detail;
    }

    public PortrayNodeLinkDTO() {
    }
}
