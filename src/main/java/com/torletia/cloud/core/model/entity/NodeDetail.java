package com.torletia.cloud.core.model.entity;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * The machine details last fetched from a node's agent, one row per node: obj is the
 * rpc.bean.JMachineDetails as JSON.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class NodeDetail implements Serializable {
    private static final long serialVersionUID = 4410960233271862311L;

    private String id;

    private String nodeId;

    private String obj;
}
