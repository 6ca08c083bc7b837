package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

/**
 * A micro-isolation policy applied to single nodes (node_microisolation_ref). Its fields carry the
 * same names as MicroisolationLabel's, so BeanUtils.copyProperties turns a label rule into one.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@TableName("microisolation")
public class Microisolation implements Serializable {

    private static final long serialVersionUID = 8326510493724471823L;

    private String id;

    /**
     * 策略名称
     */
    private String name;

    /**
     * 出入站：0-双向，1-入站，2-出站
     */
    private Integer linkType;

    private String localIp;

    private String localPort;

    private String remoteIp;

    private String remotePort;

    private Integer protocol;

    /**
     * 处理方式：1-放行，0-阻止
     */
    private Integer type;

    /**
     * 是否启用：0-禁用，1-启用
     */
    private Integer active;

    private Date ts;

    private String lessUser;
}
