/*
 * Carries one selected column key string; Lombok @Data adds accessors, equals, hashCode and
 * toString.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * vo实体类
 */
@ApiModel(value = "多选框信息")
@Data
public class CheckboxesVO {
    @ApiModelProperty(value = "选择")
    private String columnskey;
}
