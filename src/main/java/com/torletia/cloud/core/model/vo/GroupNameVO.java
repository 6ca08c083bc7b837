package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import javax.validation.constraints.Size;

/**
 * 描述：分组名；with an id it renames that group, without one it adds a group.
 */
@ApiModel
@Getter
@Setter
@NoArgsConstructor
public class GroupNameVO {

    @ApiModelProperty("分组主键，新增时为空")
    private String id;

    @ApiModelProperty("分组名")
    @Size(min = 1, max = 30, message = "分组名不能超过30或小于1个字符")
    private String name;
}
