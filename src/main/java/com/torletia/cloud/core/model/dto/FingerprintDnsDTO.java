/*
 * Adds the queried domain and the address it resolved to after the common description.
 */
package com.torletia.cloud.core.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A DNS query of the fingerprint audit. The all-args constructor takes (domain, ip).
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel("指纹审计-DNS查询")
public class FingerprintDnsDTO extends FingerprintDTO {

    @ApiModelProperty("域名")
    private String domain;
    @ApiModelProperty("解析IP")
    private String ip;

    @Override
    public String toDesc() {
        // A null domain or IP appears as "null", for example "域名:null; 解析IP:null; ".
        StringBuffer stringBuffer = new StringBuffer(super.toDesc());
        stringBuffer.append("域名:").append(getDomain()).append(getSplit());
        stringBuffer.append("解析IP:").append(getIp()).append(getSplit());
        return stringBuffer.toString();
    }
}
