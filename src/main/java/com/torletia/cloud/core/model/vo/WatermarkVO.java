/*
 * Holds the protocol, port, key and name of an access watermark policy, built through Lombok's
 * builder or either constructor.
 */
package com.torletia.cloud.core.model.vo;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 访问水印策略vo
 */
@AllArgsConstructor
@Getter
@Setter
@NoArgsConstructor
@Builder
public class WatermarkVO {
    private String http;//请求协议
    private String port;//端口号
    private String pwd;//密钥
    private String name;//名称

}
