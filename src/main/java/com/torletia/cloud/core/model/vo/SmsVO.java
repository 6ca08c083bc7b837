/*
 * Holds a mobile phone number with an account uid and password for an SMS request, filled through
 * setters or the three-argument constructor taking phone, uid and password in that order.
 */
package com.torletia.cloud.core.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.ToString;

@ApiModel("短信描述")
@ToString
public class SmsVO {

    @ApiModelProperty("手机号")
    private String mobilePhone;

    @ApiModelProperty("账号")
    private String uid;

    @ApiModelProperty("密码")
    private String pwd;

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getUid() {
        return uid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setMobilePhone(final String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setUid(final String uid) {
        this.uid = uid;
    }

    public void setPwd(final String pwd) {
        this.pwd = pwd;
    }

    public SmsVO() {
    }

    public SmsVO(final String mobilePhone, final String uid, final String pwd) {
        this.mobilePhone = mobilePhone;
        this.uid = uid;
        this.pwd = pwd;
    }
}
