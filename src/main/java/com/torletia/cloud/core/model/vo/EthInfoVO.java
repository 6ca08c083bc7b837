package com.torletia.cloud.core.model.vo;

import lombok.Data;

/**
 * 设置IP/MAC绑定: a network interface of a node and whether its IP is bound to its MAC.
 */
@Data
public class EthInfoVO {

    private String node_id;

    private String name;

    private String mac;

    private String ip;

    private Boolean is_bind;
}
