/*
 * Holds the id, name, tenant name and date of a node group, and can be filled from a NodeGroup
 * entity or through setters. Unlike in the entity, the date is a primitive long, so an absent date
 * reads as 0.
 */
package com.torletia.cloud.core.model.dto;

import com.torletia.cloud.core.model.entity.NodeGroup;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel("组")
public class NodeGroupDTO {
    @ApiModelProperty("id")
    private String id;

    @ApiModelProperty("名称")
    private String name;

    @ApiModelProperty("租户名")
    private String lessUser;

    @ApiModelProperty("时间")
    private long date;

    public NodeGroupDTO() {
    }

    /**
     * Copies only the entity values that are non-null, so a missing id, name or tenant stays null.
     * A null nodeGroup throws NullPointerException on the first getter call.
     */
    public NodeGroupDTO(NodeGroup nodeGroup) {
        if (nodeGroup.getId() != null) {
            this.id = nodeGroup.getId();
        }
        if (nodeGroup.getName() != null) {
            this.name = nodeGroup.getName();
        }
        if (nodeGroup.getLessUser() != null) {
            this.lessUser = nodeGroup.getLessUser();
        }
        // The check keeps a null boxed date from being unboxed into the primitive field, which
        // would throw NullPointerException; the date then stays 0.
        if (nodeGroup.getDate() != null) {
            this.date = nodeGroup.getDate();
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLessUser() {
        return lessUser;
    }

    public void setLessUser(String lessUser) {
        this.lessUser = lessUser;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
