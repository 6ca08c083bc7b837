/*
 * Flattens one raw connection record from a map into a list row: addresses, ports, protocol,
 * direction, a count, two formatted times and a machine id. Lombok generates accessors, equals,
 * hashCode and toString over every field, plus the no-argument constructor.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.common.util.Utils;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Map;

@ApiModel(value = "数据")
@Data
@NoArgsConstructor
public class PortrayListDTO {
    @ApiModelProperty(value = "源IP")
    private String src_ip;
    @ApiModelProperty(value = "目的IP")
    private String dest_ip;
    @ApiModelProperty(value = "源端口")
    private Integer src_port;
    @ApiModelProperty(value = "目的端口")
    private Integer dest_port;
    @ApiModelProperty(value = "协议类型")
    private String protocol;
    @ApiModelProperty(value = "方向，入站(1) 出站(2)")
    private String link_type;
    @ApiModelProperty(value = "次数")
    private Integer number;
    @ApiModelProperty(value = "开始时间")
    private String start_time;
    @ApiModelProperty(value = "上次通讯时间")
    private String last_contact_time;
    @ApiModelProperty(value = "历史流量大小")
    private String history_traffic;
    @ApiModelProperty(value = "机器ID")
    private String machineId;

    /**
     * Each key read here must be present and non-null, or the toString call throws
     * NullPointerException; ports and number must be integer text and the two times long text, or
     * parsing throws NumberFormatException. history_traffic is not set and stays null.
     */
    public PortrayListDTO(Map m) {
        this.src_ip = m.get("localAddr").toString(); // 源IP
        this.dest_ip = m.get("remoteAddr").toString(); // 目的IP
        this.src_port = Integer.valueOf(m.get("localPort").toString()); // 源端口
        this.dest_port = Integer.valueOf(m.get("remotePort").toString()); // 目的端口
        this.protocol = m.get("protocol").toString(); // 协议类型
        this.link_type = m.get("linkType").toString(); // 方向
        this.number = Integer.valueOf(m.get("number").toString()); // 次数
        // The parsed long goes through Utils.convert2YMDHMS and only the returned text is stored,
        // not the raw number.
        this.start_time = Utils.convert2YMDHMS(Long.parseLong(m.get("timestamp").toString())); // 开始时间
        this.last_contact_time = Utils.convert2YMDHMS(Long.valueOf(m.get("lastContactTime").toString())); // 上次通讯时间
        this.machineId = m.get("machineId").toString(); // 机器ID
    }
}
