/*
 * Builds controller answers: success picks code 200 and failure picks 400, and each passes its
 * message, and data if given, to the constructors.
 */
package com.torletia.cloud.common.common;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Body of every controller answer: error_code (200 success, 400 failure), message and data.
 */
@ApiModel("返回结果")
@Getter
@Setter
@ToString
@NoArgsConstructor
public class Result<T> {

    /**
     * Defaults to 200, so a Result made with the no-argument constructor reads as a success until
     * error_code is set.
     */
    @ApiModelProperty("状态码")
    private int error_code = 200;

    @ApiModelProperty("提示信息")
    private String message;

    @ApiModelProperty("数据")
    private T data;

    public Result(int error_code, String message) {
        this.error_code = error_code;
        this.message = message;
    }

    public Result(int error_code, String message, T data) {
        this(error_code, message);
        this.data = data;
    }

    public static <T> Result<T> success(String message) {
        return new Result<>(200, message);
    }

    public static <T> Result<T> success(String message, T data) {
        return new Result<>(200, message, data);
    }

    /**
     * A failure carries no data; only the code and message are set, and data stays null.
     */
    public static <T> Result<T> failure(String message) {
        return new Result<>(400, message);
    }
}
