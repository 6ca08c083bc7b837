/*
 * Carries only a label name under the same 1–30 character @Size rule. A null name is not rejected
 * by that rule.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import javax.validation.constraints.Size;

/**
 * 描述：标签名
 */
@ApiModel
@Getter
@Setter
@NoArgsConstructor
public class LabelNameVO {

    @ApiModelProperty("标签名")
    @Size(min = 1,max = 30,message = "标签名不能超过30或小于1个字符")
    private String name;

    public LabelNameVO(String name){
        this.name=name;
    }
}
