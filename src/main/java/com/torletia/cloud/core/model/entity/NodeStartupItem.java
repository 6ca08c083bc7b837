package com.torletia.cloud.core.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.torletia.cloud.common.util.Utils;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

import rpc.bean.JStartupItem;

/**
 * One startup item of a node, as last fetched from its agent. total is not a column: it carries
 * the count(id) of grouped queries.
 */
@TableName("node_startup_item")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class NodeStartupItem implements Serializable {
    private static final long serialVersionUID = -3021578463115021487L;

    private String id;

    private String nodeId;

    private String time;

    private String entry;

    @TableField("`desc`")
    private String desc;

    private String publisher;

    private String imagePath;

    private String timeStamp;

    /**
     * 0 signature verified, 1 unknown, 2 not found.
     */
    private Integer status;

    @TableField(exist = false)
    private Integer total;

    /**
     * Builds a row for the node from an agent item, with a fresh GUID as id and the fetch time.
     */
    public NodeStartupItem(String nodeId, String time, JStartupItem item) {
        this.id = Utils.getGUID();
        this.nodeId = nodeId;
        this.time = time;
        this.entry = item.getEntry();
        this.desc = item.getDesc();
        this.publisher = item.getPublisher();
        this.imagePath = item.getImage_path();
        this.timeStamp = item.getTime_stamp();
        this.status = item.getStatus();
    }
}
