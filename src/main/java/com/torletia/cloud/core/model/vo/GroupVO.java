/*
 * A plain user-group record with id, name, tenant administrator and a Long timestamp. Lombok adds
 * getters, setters, a no-arg constructor and an all-args constructor taking id, name, lessUser,
 * date in that order.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * <p>
 * 用户组表
 * </p>
 *
 */
@Api
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class GroupVO {

    @ApiModelProperty(value = "主键")
    private String id;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "租户管理员")
    private String lessUser;

    @ApiModelProperty(value = "时间戳儿")
    private Long date;

}
