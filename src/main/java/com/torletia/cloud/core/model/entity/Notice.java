/*
 * Carries one alert for a node as an id, a text time, the alert text and an upload time kept as a
 * Long, with setters, getters and two constructors and no other behaviour.
 */
package com.torletia.cloud.core.model.entity;

import java.io.Serializable;

/**
 * 告警信息表
 */
public class Notice implements Serializable {
    /**
     * Pins the serialized form so stored or transmitted alerts stay readable when the class is
     * edited; changing it breaks reading of older data.
     */
    private static final long serialVersionUID = -82972431117149200L;
    /**
     * 主键
     */
    private String id;
    /**
     * 时间
     */
    private String time;
    /**
     * 节点信息
     */
    private String nodeId;
    /**
     * 告警信息
     */
    private String desc;
    /**
     * 上传时间
     */
    private Long uploadTime;

    public void setId(final String id) {
        this.id = id;
    }

    public void setTime(final String time) {
        this.time = time;
    }

    public void setNodeId(final String nodeId) {
        this.nodeId = nodeId;
    }

    public void setDesc(final String desc) {
        this.desc = desc;
    }

    public void setUploadTime(final Long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getId() {
        return this.id;
    }

    public String getTime() {
        return this.time;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public String getDesc() {
        return this.desc;
    }

    public Long getUploadTime() {
        return this.uploadTime;
    }

    public Notice() {
    }

    /**
     * Arguments follow field order; time and nodeId are both String, so passing them swapped
     * compiles without warning.
     */
    public Notice(final String id, final String time, final String nodeId, final String desc, final Long uploadTime) {
        this.id = id;
        this.time = time;
        this.nodeId = nodeId;
        this.desc = desc;
        this.uploadTime = uploadTime;
    }

    @Override
    public String toString() {
        // Null fields appear as the word null rather than throwing, because string concatenation
        // converts them.
        return "Notice(id=" + this.getId() + ", time=" + this.getTime() + ", nodeId=" + this.getNodeId() + ", desc=" + this.getDesc() + ", uploadTime=" + this.getUploadTime() + ")";
    }
}
