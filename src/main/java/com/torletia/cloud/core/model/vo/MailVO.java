/*
 * Bundles mail settings: SMTP server, port, account, password, SSL and enable flags, a cycle
 * interval, recipients and an email suffix. Lombok supplies accessors, toString and both
 * constructors.
 */
package com.torletia.cloud.core.model.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ApiModel("邮箱数据")
@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class MailVO {

    @ApiModelProperty(value = "时间间隔")
    private Integer cycle;

    @ApiModelProperty(value = "邮箱地址后缀")
    private String email;

    /**
     * Recipients are kept as one comma-separated string, not a list.
     */
    @ApiModelProperty(value = "收件人邮箱(多个用,相隔)")
    private String mailReceivers;

    @ApiModelProperty(value = "是否启用")
    private Boolean openflag;

    @ApiModelProperty(value = "SMTP服务器端口")
    private String port;

    @ApiModelProperty(value = "SMTP密码")
    private String psw;

    @ApiModelProperty(value = "SMTP服务器地址")
    private String server;

    @ApiModelProperty(value = "ssl是否启用")
    private Boolean ssl;

    @ApiModelProperty(value = "SMTP帐号")
    private String user;

    @ApiModelProperty(value = "默认")
    @JsonProperty("default")
    private Integer default1;

}
