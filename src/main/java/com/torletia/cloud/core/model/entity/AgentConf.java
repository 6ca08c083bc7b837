package com.torletia.cloud.core.model.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * One platform setting of table agent_conf: key (the primary key, e.g. "rpc.ip") and its value.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class AgentConf implements Serializable {
    private static final long serialVersionUID = 4418325660937612604L;

    private String key;

    private String value;
}
