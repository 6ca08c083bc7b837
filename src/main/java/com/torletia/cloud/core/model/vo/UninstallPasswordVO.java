/*
 * Wraps one password string. The explicit no-argument constructor is needed because declaring
 * @AllArgsConstructor removes Java's implicit default constructor.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ApiModel("卸载密码VO")
@Getter
@Setter
@ToString
@AllArgsConstructor
public class UninstallPasswordVO {
    @ApiModelProperty("密码")
    private String password;

    public UninstallPasswordVO() {

    }
}
