/*
 * Groups entries for the left-side list of application weak-password detection under one major
 * category, holding the category's name and its list of subcategory entries.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@AllArgsConstructor
@NoArgsConstructor
@ApiModel(value = "弱口令检测-应用弱口令-左侧列表-大类别")
public class WeakPasswordAppLeftTypeVO {

    @ApiModelProperty(value = "数据库类应用-大类别")
    private String type;

    @ApiModelProperty(value = "数据库类应用-左侧列-小类")
    private List<WeakPasswordAppLeftVO> weaks;
}
