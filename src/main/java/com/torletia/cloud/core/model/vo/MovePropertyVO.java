/*
 * Carries a request to move terminals: a list of server IDs, the IP to move them to and a user
 * uuid. It is a plain mutable bean with hand-written accessors, an empty constructor and an
 * all-field constructor.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * @description: 终端迁移
 */
@ApiModel("终端迁移")
public class MovePropertyVO {

    @ApiModelProperty("服务器ID数组")
    private List<String> ids;
    @ApiModelProperty("迁移IP")
    private String ip;
    @ApiModelProperty("用户uuid")
    private String uuid;

    public List<String> getIds() {
        return ids;
    }

    public String getIp() {
        return ip;
    }

    public String getUuid() {
        return uuid;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public MovePropertyVO() {
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getIds.
     */
    public MovePropertyVO(List<String> ids, String ip, String uuid) {
        this.ids = ids;
        this.ip = ip;
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Nulls print as the text null, and the ids list prints through its own toString.
        return "MovePropertyVO(ids=" + this.getIds() + ", ip=" + this.getIp() + ", uuid=" + this.getUuid() + ")";
    }
}
