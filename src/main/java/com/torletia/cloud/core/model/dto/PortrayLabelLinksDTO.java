/*
 * Holds one link between two labels for an API response: both endpoints, a display color, first
 * and latest communication times, protocol, port and a count. Equality and hashing use only
 * source, target, protocol and port, so two links that differ just in color, times or count are
 * the same entry in a HashSet or the same HashMap key. Every field has a setter, and changing one
 * of those four after the object is in a hash collection leaves it under its old hash, where
 * lookups no longer find it.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

@ApiModel(value = "标签间links信息")
public class PortrayLabelLinksDTO {
    /**
     * Per the annotation, a colon-separated string of label id, label name, node id and IP; the
     * code here compares it only as a whole string and never splits it.
     */
    @ApiModelProperty(value = "源标签(标签id:标签名:nodeId:ip)")
    private String source;
    @ApiModelProperty(value = "目的标签(标签id:标签名:nodeId:ip)")
    private String target;
    @ApiModelProperty(value = "颜色")
    private String color;
    @ApiModelProperty(value = "首次通信时间")
    private String first_time;
    @ApiModelProperty(value = "最新通信时间")
    private String last_time;
    /**
     * Kept as text of the IP protocol number, e.g. 6 for TCP, 17 for UDP and 1 for ICMP, so
     * equality compares that text, not a protocol name.
     */
    @ApiModelProperty(value = "协议 tcp:6,udp：17,icmp:1")
    private String protocol;
    @ApiModelProperty(value = "端口")
    private String port;
    /**
     * Not part of equals or hashCode, so a HashSet keeps only the first of two links that differ
     * only in count.
     */
    @ApiModelProperty(value = "统计次数")
    private Integer count;

    @Override
    public boolean equals(Object o) {
        if(this == o){
            return true;
        }
        if (!(o instanceof PortrayLabelLinksDTO)) {
            return false;
        }
        PortrayLabelLinksDTO that = (PortrayLabelLinksDTO) o;
        // Any of source, target, protocol and port may be null; a null field equals only a null
        // field.
        return Objects.equals(this.getSource(), that.getSource()) && Objects.equals(this.getTarget(), that.getTarget())
                && Objects.equals(this.getProtocol(), that.getProtocol()) && Objects.equals(this.getPort(), that.getPort());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields equals compares; a field added to or removed from one
        // must change in the other too, or equal objects could get different hashes.
        return Objects.hash(this.getSource(), this.getTarget(), this.getProtocol(), this.getPort());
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

    @Override
    public String toString() {
        return "PortrayLabelLinksDTO(source=" + this.getSource() + ", target=" + this.getTarget() + ", color=" + this.getColor() + ", first_time=" + this.getFirst_time() + ", last_time=" + this.getLast_time() + ", protocol=" + this.getProtocol() + ", port=" + this.getPort() + ", count=" + this.getCount() + ")";
    }

    /**
     * Arguments follow field order, and seven of them are Strings, so swapping two, such as the
     * two times or protocol and port, still compiles.
     */
    public PortrayLabelLinksDTO(final String source, final String target, final String color, final String first_time, final String last_time, final String protocol, final String port, final Integer count) {
        this.source = source;
        this.target = target;
        this.color = color;
        this.first_time = first_time;
        this.last_time = last_time;
        this.protocol = protocol;
        this.port = port;
        this.count = count;
    }

    public PortrayLabelLinksDTO() {
    }
}
