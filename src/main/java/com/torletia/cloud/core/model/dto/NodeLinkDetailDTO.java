/*
 * Holds one row of an endpoint's link details: first and last contact time, protocol number, port
 * and contact count. Lombok supplies the constructors, accessors and toString.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.Objects;

@ApiModel(value = "终端links 点击后列表信息 详情" )
@Data
@AllArgsConstructor
@NoArgsConstructor
public class NodeLinkDetailDTO {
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


    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if (!(obj instanceof NodeLinkDetailDTO)) {
            return false;
        }

        NodeLinkDetailDTO that = (NodeLinkDetailDTO) obj;
        return Objects.equals(this.getFirst_time(), that.getFirst_time())
                && Objects.equals(this.getLast_time(), that.getLast_time())
                && Objects.equals(this.getProtocol(), that.getProtocol())
                && Objects.equals(this.getPort(), that.getPort())
                && Objects.equals(this.getCount(), that.getCount());
    }


    /**
     * Hashes the same five fields that equals compares, so equal rows always hash alike and can
     * serve as HashSet or HashMap keys for de-duplication.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getFirst_time(), getLast_time(), getProtocol(), getPort(), getCount());
    }
}
