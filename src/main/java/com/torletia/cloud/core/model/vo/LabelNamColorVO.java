/*
 * Carries a label name and a color. The name is limited to 1–30 characters whenever Bean
 * Validation runs on the object.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import javax.validation.constraints.Size;

/**
 * 描述：标签的名称和颜色
 */
@ApiModel
@Getter
@Setter
@NoArgsConstructor
public class LabelNamColorVO {

    @ApiModelProperty("标签名")
    @Size(min = 1,max = 30,message = "标签名不能超过30或小于1个字符")
    private String name;

    @ApiModelProperty("新增字段-颜色")
    private String color;

    public LabelNamColorVO(String name,String color){
        this.name=name;
        this.color=color;
    }
}
