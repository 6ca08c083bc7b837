/*
 * Holds one account of the audit and appends its fields after the common description. The all-args
 * constructor sets only these eight fields, and startTime is the one Date, formatted when it is
 * printed.
 */
package com.torletia.cloud.core.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An account of the fingerprint audit. The all-args constructor takes (isRoot, group, status,
 * dueDate, lastLogin, user, startTime, operation).
 */
@Data
@AllArgsConstructor
@ApiModel("指纹审计-账户")
public class FingerprintUserDTO extends FingerprintDTO {

    @ApiModelProperty("是否root权限")
    private String isRoot;
    @ApiModelProperty("用户组")
    private String group;
    @ApiModelProperty("账户状态")
    private String status;
    /**
     * The due date and the last login are held as text and printed unchanged, with a null printed
     * as "null".
     */
    @ApiModelProperty("到期时间")
    private String dueDate;
    @ApiModelProperty("最后登录时间")
    private String lastLogin;
    @ApiModelProperty("用户名")
    private String user;
    /**
     * This is printed under the label 创建时间 (creation time), not 启动时间.
     */
    @ApiModelProperty("创建时间")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date startTime;
    @ApiModelProperty("变更类型")
    private String operation;

    @Override
    public String toDesc() {
        // The print order is user, group, root flag, state, due date, last login, creation time
        // and change type, which differs from the order of the constructor arguments.
        StringBuffer stringBuffer = new StringBuffer(super.toDesc());
        stringBuffer.append("用户名:").append(getUser()).append(getSplit());
        stringBuffer.append("用户组:").append(getGroup()).append(getSplit());
        stringBuffer.append("是否root权限:").append(getIsRoot()).append(getSplit());
        stringBuffer.append("账户状态:").append(getStatus()).append(getSplit());
        stringBuffer.append("到期时间:").append(getDueDate()).append(getSplit());
        stringBuffer.append("最后登录时间:").append(getLastLogin()).append(getSplit());
        // A null time is printed as an empty value rather than "null".
        String startTime = getStartTime() == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getStartTime());
        stringBuffer.append("创建时间:").append(startTime).append(getSplit());
        stringBuffer.append("变更类型:").append(getOperation()).append(getSplit());
        return stringBuffer.toString();
    }
}
