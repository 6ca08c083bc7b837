package com.torletia.cloud.core.model.entity;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * When a kind of a node's system information was last fetched from its agent, at most one row per
 * node and type. type: Const.MACHINE_DETAILS ... Const.HOST_STARTUP; time: yyyy-MM-dd HH:mm:ss.
 */
@Getter
@Setter
@ToString
@NoArgsConstructor
public class NodeRefresh implements Serializable {
    private static final long serialVersionUID = -6046512260950419313L;

    private String id;

    private String nodeId;

    private Integer type;

    private String time;
}
