package com.torletia.cloud.common.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Typed success answer in the same shape as Result: error_code 200, message "success" and data.
 */
@ApiModel("返回结果")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class R<T> {

    @ApiModelProperty("状态码")
    private int error_code = 200;

    @ApiModelProperty("提示信息")
    private String message = "success";

    @ApiModelProperty("数据")
    private T data;

    public R(T data) {
        this.data = data;
    }
}
