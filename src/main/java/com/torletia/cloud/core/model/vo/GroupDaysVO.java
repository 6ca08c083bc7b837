/*
 * A read-only view of a user group's day count and status, built only from a UserGroupRef plus an
 * API key. It has one constructor and no setters, so each field is fixed when the object is
 * created.
 */
package com.torletia.cloud.core.model.vo;

import com.torletia.cloud.core.model.entity.UserGroupRef;

import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 * 用户组表
 * </p>
 *
 */
public class GroupDaysVO {

    @ApiModelProperty(value = "主键")
    private String id;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "租户名称")
    private String lessUser;

    @ApiModelProperty(value = "时间戳儿")
    private Long date;

    @ApiModelProperty(value = "状态：1-开启，0-关闭")
    private Integer status;

    @ApiModelProperty(value = "天数")
    private Integer days;

    @ApiModelProperty(value = "apiKey")
    private String apiKey;

    /**
     * Copies five values from userGroupRef and takes apiKey separately; a null userGroupRef throws
     * NullPointerException on its first getter call.
     */
    public GroupDaysVO(UserGroupRef userGroupRef, String apiKey) {
        this.id = userGroupRef.getId();
        // name holds the group id from the reference, not a separate display name.
        this.name = userGroupRef.getGroupId();
        this.lessUser = userGroupRef.getLessUser();
        this.status = userGroupRef.getStatus();
        this.days = userGroupRef.getDays();
        this.apiKey = apiKey;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLessUser() {
        return lessUser;
    }

    public Long getDate() {
        return date;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getDays() {
        return days;
    }

    public String getApiKey() {
        return apiKey;
    }
}
