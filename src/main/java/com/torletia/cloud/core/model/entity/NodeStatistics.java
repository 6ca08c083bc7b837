package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Date;

/**
 * One change of a node's connection status (NodeStatusEnum: 1 online, 0 offline) at a time, so
 * the node's history of going on and off line can be followed. source names what recorded it
 * (the agent status callback "cb_machine_status", or "bindNode" when a node is bound).
 */
@TableName("node_statistics")
@Data
@NoArgsConstructor
@AllArgsConstructor
public class NodeStatistics implements Serializable {

    private static final long serialVersionUID = 4473385520641189251L;

    /**
     * Auto-increment key, filled in by insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    private String nodeId;

    private Integer status;

    private Date time;

    private String source;

    public NodeStatistics(String nodeId, Integer status, Date time, String source) {
        this.nodeId = nodeId;
        this.status = status;
        this.time = time;
        this.source = source;
    }
}
