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
 * A micro-isolation rule of a label, for one filter mode (mix or white). Its remote addresses are
 * remoteIp plus the addresses of the nodes carrying the labels of
 * microisolation_label_remote_ref.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
@TableName("microisolation_label")
public class MicroisolationLabel implements Serializable {

    private static final long serialVersionUID = -4470379862161328529L;

    private String id;

    /**
     * 所属标签ID
     */
    private String labelId;

    /**
     * 规则名称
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

    /**
     * mix-混合处理模式，white-白名单模式
     */
    private String mode;

    private String lessUser;
}
